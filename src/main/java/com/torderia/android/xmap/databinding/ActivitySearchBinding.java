/*
 * Holds typed references to the four children of the activity_search layout: a back button, a
 * TabLayout, a TopStatusHolderView and a ViewPager under a LinearLayoutCompat root. Construction
 * always goes through bind, either directly on an existing view or after one of the inflate
 * overloads. bind checks every id in a fixed order and throws on the first absent view, so a
 * returned binding never carries a null field.
 */
package com.torderia.android.xmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.torderia.android.xmap.R;
import com.torderia.android.xmap.ui.view.TopStatusHolderView;
import com.google.android.material.tabs.TabLayout;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  /**
   * Paired in the same layout with viewPager below. The binding only exposes both, and any linking
   * between them is left to callers.
   */
  @NonNull
  public final TabLayout tabLayoutSearchType;

  @NonNull
  public final TopStatusHolderView vTopView;

  @NonNull
  public final ViewPager viewPager;

  private ActivitySearchBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull TabLayout tabLayoutSearchType,
      @NonNull TopStatusHolderView vTopView, @NonNull ViewPager viewPager) {
    // The constructor is private, so these values always come from the checked lookups in bind.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tabLayoutSearchType = tabLayoutSearchType;
    this.vTopView = vTopView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: there is no parent to borrow layout params from, and nothing is added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root. Attaching is done separately
    // so bind still receives the right view.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // The add happens before bind, so a failed bind leaves the new view inside the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in this order with id set first, so a break leaves id on the first view that
    // could not be found.
    missingId: {
      id = R.id.btnBack;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tabLayoutSearchType;
      TabLayout tabLayoutSearchType = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutSearchType == null) {
        break missingId;
      }

      id = R.id.vTopView;
      TopStatusHolderView vTopView = ViewBindings.findChildViewById(rootView, id);
      if (vTopView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Only reached when all four views exist. A root of any type other than LinearLayoutCompat
      // causes a ClassCastException here.
      return new ActivitySearchBinding((LinearLayoutCompat) rootView, btnBack, tabLayoutSearchType,
          vTopView, viewPager);
    }
    // Turns the id into a "package:id/name" style string. With viewPager missing, the message ends
    // in that name for viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
