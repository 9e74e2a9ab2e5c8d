/*
 * Binds the fragment_search_addr_list layout: a LinearLayoutCompat root holding btnSearch, the
 * etSearchKey input, lytResultLayout, the rvResultList RecyclerView, a SearchHistoryController
 * view and tvNoSearchResult. The inflate overloads inflate the layout and pass the root to bind.
 * bind checks six IDs in declaration order. It returns a binding only when all six resolve;
 * otherwise it throws a NullPointerException naming the first ID it could not find.
 */
package com.torderia.android.xmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderia.android.xmap.R;
import com.torderia.android.xmap.ui.view.SearchHistoryController;

public final class FragmentSearchAddrListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView btnSearch;

  @NonNull
  public final EditText etSearchKey;

  /**
   * Typed as a plain LinearLayout, unlike the LinearLayoutCompat root.
   */
  @NonNull
  public final LinearLayout lytResultLayout;

  @NonNull
  public final RecyclerView rvResultList;

  /**
   * A SearchHistoryController from the app's ui.view package, bound like any other child view.
   */
  @NonNull
  public final SearchHistoryController searchHistoryController;

  @NonNull
  public final TextView tvNoSearchResult;

  private FragmentSearchAddrListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView btnSearch, @NonNull EditText etSearchKey,
      @NonNull LinearLayout lytResultLayout, @NonNull RecyclerView rvResultList,
      @NonNull SearchHistoryController searchHistoryController,
      @NonNull TextView tvNoSearchResult) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.etSearchKey = etSearchKey;
    this.lytResultLayout = lytResultLayout;
    this.rvResultList = rvResultList;
    this.searchHistoryController = searchHistoryController;
    this.tvNoSearchResult = tvNoSearchResult;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchAddrListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchAddrListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attachment to addView, so attachToParent true must come with a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_addr_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchAddrListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.btnSearch;
      // findChildViewById infers its return type from this assignment. A view of the wrong class
      // under the ID therefore fails with a ClassCastException here, not with the missing-view
      // exception.
      AppCompatImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.etSearchKey;
      EditText etSearchKey = ViewBindings.findChildViewById(rootView, id);
      if (etSearchKey == null) {
        break missingId;
      }

      id = R.id.lytResultLayout;
      LinearLayout lytResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (lytResultLayout == null) {
        break missingId;
      }

      id = R.id.rvResultList;
      RecyclerView rvResultList = ViewBindings.findChildViewById(rootView, id);
      if (rvResultList == null) {
        break missingId;
      }

      id = R.id.searchHistoryController;
      // Only an instance of SearchHistoryController, or a subclass of it, passes the implicit cast
      // on this assignment.
      SearchHistoryController searchHistoryController = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryController == null) {
        break missingId;
      }

      id = R.id.tvNoSearchResult;
      TextView tvNoSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSearchResult == null) {
        break missingId;
      }

      // Each of the six children is non-null here. The root must be a LinearLayoutCompat or this
      // cast throws.
      return new FragmentSearchAddrListBinding((LinearLayoutCompat) rootView, btnSearch, etSearchKey,
          lytResultLayout, rvResultList, searchHistoryController, tvNoSearchResult);
    }
    // Example: if rvResultList and tvNoSearchResult are both absent, id was last set to
    // rvResultList's ID before the break, so that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
