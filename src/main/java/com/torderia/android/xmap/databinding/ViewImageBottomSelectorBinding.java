/*
 * Binds the view_image_bottom_selector layout: a LinearLayoutCompat root with the TextViews
 * toAlbum and toCamera and the ImageView vClose. Both inflate overloads end in bind, which returns
 * a binding only when all three are found and otherwise throws a NullPointerException naming the
 * first missing id.
 */
package com.torderia.android.xmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderia.android.xmap.R;

public final class ViewImageBottomSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView toAlbum;

  @NonNull
  public final TextView toCamera;

  @NonNull
  public final ImageView vClose;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private ViewImageBottomSelectorBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView toAlbum, @NonNull TextView toCamera, @NonNull ImageView vClose) {
    this.rootView = rootView;
    this.toAlbum = toAlbum;
    this.toCamera = toCamera;
    this.vClose = vClose;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageBottomSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageBottomSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but attached only below, and only when
    // attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.view_image_bottom_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageBottomSelectorBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Searches run toAlbum, toCamera, vClose; if toAlbum is missing, id stays R.id.toAlbum and the
    // other two are never searched.
    missingId: {
      id = R.id.toAlbum;
      TextView toAlbum = ViewBindings.findChildViewById(rootView, id);
      if (toAlbum == null) {
        break missingId;
      }

      id = R.id.toCamera;
      TextView toCamera = ViewBindings.findChildViewById(rootView, id);
      if (toCamera == null) {
        break missingId;
      }

      id = R.id.vClose;
      ImageView vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat throws ClassCastException here, since the checks
      // above never look at the root itself.
      return new ViewImageBottomSelectorBinding((LinearLayoutCompat) rootView, toAlbum, toCamera,
          vClose);
    }
    // The message carries the full package:type/entry name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
