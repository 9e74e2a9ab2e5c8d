/*
 * Wraps the view_item_luo_pan_category layout, whose root is a single TextView. bind exposes that
 * one view twice, as getRoot and as tvCategory, so both refer to the same object.
 */
package com.torderia.android.xmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torderia.android.xmap.R;

public final class ViewItemLuoPanCategoryBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvCategory;

  private ViewItemLuoPanCategoryBinding(@NonNull TextView rootView, @NonNull TextView tvCategory) {
    this.rootView = rootView;
    this.tvCategory = tvCategory;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemLuoPanCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemLuoPanCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_item_luo_pan_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemLuoPanCategoryBinding bind(@NonNull View rootView) {
    // Rejects a null root before any cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done because the root itself is the category label. A root that is not a
    // TextView throws a ClassCastException here.
    TextView tvCategory = (TextView) rootView;

    return new ViewItemLuoPanCategoryBinding((TextView) rootView, tvCategory);
  }
}
