/*
 * Binds the pop_map_layer layout, which exposes no child views, only its ConstraintLayout root.
 * inflate builds the view and passes it to bind, which just checks for null and casts.
 */
package com.torderia.android.xmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torderia.android.xmap.R;

public final class PopMapLayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PopMapLayerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMapLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMapLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching to the addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.pop_map_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMapLayerBinding bind(@NonNull View rootView) {
    // The only null check here, because no child lookups run for this layout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the inflated root is not a ConstraintLayout.
    return new PopMapLayerBinding((ConstraintLayout) rootView);
  }
}
