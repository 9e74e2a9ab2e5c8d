/*
 * Binds a NestedScrollView root containing one TextView, inflated from R.layout.view_permission.
 * Both inflate overloads go through bind. bind fails with a NullPointerException naming
 * tvPermissionInc if that view is absent.
 */
package com.torderia.android.xmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderia.android.xmap.R;

public final class ViewPermissionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tvPermissionInc;

  private ViewPermissionBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView tvPermissionInc) {
    this.rootView = rootView;
    this.tvPermissionInc = tvPermissionInc;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. If attachToParent is true, addView below needs that
    // parent to be non-null.
    View root = inflater.inflate(R.layout.view_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPermissionBinding bind(@NonNull View rootView) {
    int id;
    // Only one id is checked, so any failure here always reports tvPermissionInc.
    missingId: {
      id = R.id.tvPermissionInc;
      TextView tvPermissionInc = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionInc == null) {
        break missingId;
      }

      // The cast means the layout's root must be a NestedScrollView, or ClassCastException
      // follows.
      return new ViewPermissionBinding((NestedScrollView) rootView, tvPermissionInc);
    }
    // Resolves the id to its package:id/entry name so the error names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
