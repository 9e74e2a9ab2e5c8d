/*
 * Holds typed references to the views of the view_item_luo_pan_img layout: two image views and two
 * labels under a ConstraintLayout root. inflate produces the tree and delegates to bind. bind
 * resolves each child by id in the order ivAddCustomLouPan, ivLuoPan, tvDelCustomLuoPan,
 * tvLuoPanName. The first null stops the sequence and leads to a NullPointerException; otherwise a
 * holder with final fields is returned.
 */
package com.torderia.android.xmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderia.android.xmap.R;

/**
 * The constructor is private, so every instance comes from a successful bind.
 */
public final class ViewItemLuoPanImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAddCustomLouPan;

  @NonNull
  public final AppCompatImageView ivLuoPan;

  @NonNull
  public final TextView tvDelCustomLuoPan;

  @NonNull
  public final TextView tvLuoPanName;

  private ViewItemLuoPanImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAddCustomLouPan, @NonNull AppCompatImageView ivLuoPan,
      @NonNull TextView tvDelCustomLuoPan, @NonNull TextView tvLuoPanName) {
    this.rootView = rootView;
    this.ivAddCustomLouPan = ivAddCustomLouPan;
    this.ivLuoPan = ivLuoPan;
    this.tvDelCustomLuoPan = tvDelCustomLuoPan;
    this.tvLuoPanName = tvLuoPanName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemLuoPanImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemLuoPanImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the ConstraintLayout root for bind.
    // Attaching afterwards through addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_item_luo_pan_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemLuoPanImgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivAddCustomLouPan;
      AppCompatImageView ivAddCustomLouPan = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCustomLouPan == null) {
        break missingId;
      }

      id = R.id.ivLuoPan;
      AppCompatImageView ivLuoPan = ViewBindings.findChildViewById(rootView, id);
      if (ivLuoPan == null) {
        break missingId;
      }

      id = R.id.tvDelCustomLuoPan;
      TextView tvDelCustomLuoPan = ViewBindings.findChildViewById(rootView, id);
      if (tvDelCustomLuoPan == null) {
        break missingId;
      }

      id = R.id.tvLuoPanName;
      TextView tvLuoPanName = ViewBindings.findChildViewById(rootView, id);
      if (tvLuoPanName == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed. A layout root other than ConstraintLayout makes
      // this cast throw a ClassCastException.
      return new ViewItemLuoPanImgBinding((ConstraintLayout) rootView, ivAddCustomLouPan, ivLuoPan,
          tvDelCustomLuoPan, tvLuoPanName);
    }
    // E.g. "com.torderia.android.xmap:id/ivLuoPan" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
