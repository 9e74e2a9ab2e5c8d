/*
 * Holds typed references to the children of the view_edit_marker layout: two labels and two
 * editable fields. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks each child up by id in a fixed order, then either returns a new holder or throws naming
 * the first id it could not find. All references are final and set once, so a holder keeps
 * pointing at the views of the tree it was bound to.
 */
package com.torderia.android.xmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderia.android.xmap.R;

public final class ViewEditMarkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvMarkerAttr;

  @NonNull
  public final AppCompatEditText tvMarkerName;

  @NonNull
  public final AppCompatEditText tvMarkerRemark;

  @NonNull
  public final TextView tvMarkerType;

  private ViewEditMarkerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvMarkerAttr, @NonNull AppCompatEditText tvMarkerName,
      @NonNull AppCompatEditText tvMarkerRemark, @NonNull TextView tvMarkerType) {
    this.rootView = rootView;
    this.tvMarkerAttr = tvMarkerAttr;
    this.tvMarkerName = tvMarkerName;
    this.tvMarkerRemark = tvMarkerRemark;
    this.tvMarkerType = tvMarkerType;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes the call return the layout's own root, which bind
    // needs, while a non-null parent still supplies layout params. When attachToParent is true,
    // parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_edit_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditMarkerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tvMarkerAttr;
      TextView tvMarkerAttr = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerAttr == null) {
        break missingId;
      }

      id = R.id.tvMarkerName;
      AppCompatEditText tvMarkerName = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerName == null) {
        break missingId;
      }

      id = R.id.tvMarkerRemark;
      AppCompatEditText tvMarkerRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerRemark == null) {
        break missingId;
      }

      id = R.id.tvMarkerType;
      TextView tvMarkerType = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerType == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayoutCompat. Any other root type throws a
      // ClassCastException here, after all four lookups have succeeded.
      return new ViewEditMarkerBinding((LinearLayoutCompat) rootView, tvMarkerAttr, tvMarkerName,
          tvMarkerRemark, tvMarkerType);
    }
    // The name has the form "package:type/entry", e.g. "com.torderia.android.xmap:id/tvMarkerType".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
