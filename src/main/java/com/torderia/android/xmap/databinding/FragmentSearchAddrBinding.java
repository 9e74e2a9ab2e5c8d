/*
 * Binds the fragment_search_addr layout: a FrameLayout root with an AppCompatButton btnDetail and
 * two TextViews, tvAddress and tvName. The inflate overloads inflate the layout and route the
 * result through bind. bind finds each child by ID in a fixed order and throws a
 * NullPointerException naming the first one absent.
 */
package com.torderia.android.xmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderia.android.xmap.R;

public final class FragmentSearchAddrBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnDetail;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  private FragmentSearchAddrBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnDetail, @NonNull TextView tvAddress, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchAddrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchAddrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater uses parent only for layout parameters. The addView below attaches
    // the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_addr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchAddrBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.btnDetail;
      // The result is assigned to an AppCompatButton, so a view of another class under this ID
      // throws a ClassCastException instead of returning null.
      AppCompatButton btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      // tvAddress and tvName are both TextViews, so swapping their IDs in the layout would still
      // pass these checks.
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root.
      return new FragmentSearchAddrBinding((FrameLayout) rootView, btnDetail, tvAddress, tvName);
    }
    // If btnDetail and tvName were both missing, only btnDetail is reported, since the block exits
    // at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
