/*
 * Minimal view binding for activity_logo that binds no child views and carries only the root
 * FrameLayout returned by getRoot; inflate creates that root and bind wraps it.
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

public final class ActivityLogoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityLogoBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the only way bind reports a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than FrameLayout throws ClassCastException.
    return new ActivityLogoBinding((FrameLayout) rootView);
  }
}
