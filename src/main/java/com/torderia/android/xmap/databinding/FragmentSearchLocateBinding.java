/*
 * Binds the fragment_search_locate layout: a LinearLayoutCompat root with an AppCompatButton
 * btnSearch and two EditText fields, etSearchLat and etSearchLon. The inflate overloads inflate
 * the layout and hand the root to bind. bind resolves the three children by ID in order and throws
 * a NullPointerException naming the first missing one.
 */
package com.torderia.android.xmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderia.android.xmap.R;

public final class FragmentSearchLocateBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnSearch;

  /**
   * etSearchLat and etSearchLon share a type, so only their IDs tell them apart.
   */
  @NonNull
  public final EditText etSearchLat;

  @NonNull
  public final EditText etSearchLon;

  private FragmentSearchLocateBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnSearch, @NonNull EditText etSearchLat,
      @NonNull EditText etSearchLon) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.etSearchLat = etSearchLat;
    this.etSearchLon = etSearchLon;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchLocateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchLocateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached. addView then attaches it only when asked, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_search_locate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchLocateBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.btnSearch;
      // Assigning to AppCompatButton means a view of another class under this ID fails with a
      // ClassCastException rather than being reported as missing.
      AppCompatButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.etSearchLat;
      // Both inputs are plain EditText lookups. If their IDs were swapped in the layout, bind
      // would still succeed with the fields reversed.
      EditText etSearchLat = ViewBindings.findChildViewById(rootView, id);
      if (etSearchLat == null) {
        break missingId;
      }

      id = R.id.etSearchLon;
      EditText etSearchLon = ViewBindings.findChildViewById(rootView, id);
      if (etSearchLon == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat fails this cast.
      return new FragmentSearchLocateBinding((LinearLayoutCompat) rootView, btnSearch, etSearchLat,
          etSearchLon);
    }
    // With etSearchLat missing and etSearchLon present, id still holds etSearchLat's ID, and that
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
