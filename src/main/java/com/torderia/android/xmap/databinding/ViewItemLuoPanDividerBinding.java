/*
 * Wraps the view_item_luo_pan_divider layout, whose root is a FrameLayout with no children
 * exposed, so the holder only gives back that root. inflate builds the tree, and bind checks for
 * null and casts.
 */
package com.torderia.android.xmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torderia.android.xmap.R;

public final class ViewItemLuoPanDividerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewItemLuoPanDividerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemLuoPanDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemLuoPanDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the FrameLayout itself. The optional addView that
    // follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_item_luo_pan_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemLuoPanDividerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewItemLuoPanDividerBinding((FrameLayout) rootView);
  }
}
