/*
 * Binds the view_layer_image_info layout, exposing an icon and a name label inside a
 * LinearLayoutCompat root. inflate creates the tree and passes the root to bind. bind looks up the
 * icon first and then the label, and returns a holder only when both exist.
 */
package com.torderia.android.xmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderia.android.xmap.R;

public final class ViewLayerImageInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivLayerIcon;

  @NonNull
  public final TextView tvLayerName;

  private ViewLayerImageInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivLayerIcon, @NonNull TextView tvLayerName) {
    this.rootView = rootView;
    this.ivLayerIcon = ivLayerIcon;
    this.tvLayerName = tvLayerName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLayerImageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLayerImageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root. When attachToParent is true, the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.view_layer_image_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLayerImageInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivLayerIcon;
      AppCompatImageView ivLayerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLayerIcon == null) {
        break missingId;
      }

      id = R.id.tvLayerName;
      TextView tvLayerName = ViewBindings.findChildViewById(rootView, id);
      if (tvLayerName == null) {
        break missingId;
      }

      return new ViewLayerImageInfoBinding((LinearLayoutCompat) rootView, ivLayerIcon, tvLayerName);
    }
    // id still holds the value of the lookup that failed. Because lookup stops at the first null,
    // an absent icon is reported even when the label is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
