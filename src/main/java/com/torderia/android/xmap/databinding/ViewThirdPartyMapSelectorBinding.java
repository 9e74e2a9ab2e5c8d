/*
 * Binds the view_third_party_map_selector layout, a LinearLayoutCompat root with three TextViews
 * and a close ImageView, to typed fields. inflate builds the tree and passes its root to bind,
 * which checks the four children in a fixed order and then calls the private constructor. A
 * missing child makes bind throw with that child's resource name.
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

public final class ViewThirdPartyMapSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvToAMap;

  @NonNull
  public final TextView tvToBaidu;

  @NonNull
  public final TextView tvToTencent;

  @NonNull
  public final ImageView vClose;

  /**
   * Only stores references; bind has already rejected any null child.
   */
  private ViewThirdPartyMapSelectorBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvToAMap, @NonNull TextView tvToBaidu, @NonNull TextView tvToTencent,
      @NonNull ImageView vClose) {
    this.rootView = rootView;
    this.tvToAMap = tvToAMap;
    this.tvToBaidu = tvToBaidu;
    this.tvToTencent = tvToTencent;
    this.vClose = vClose;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewThirdPartyMapSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewThirdPartyMapSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind expects; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_third_party_map_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewThirdPartyMapSelectorBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // Lookups run in field order and the first null breaks out with id set to that view's ID; for
    // example, a layout without tvToTencent reports id/tvToTencent and never looks up vClose.
    missingId: {
      id = R.id.tvToAMap;
      TextView tvToAMap = ViewBindings.findChildViewById(rootView, id);
      if (tvToAMap == null) {
        break missingId;
      }

      id = R.id.tvToBaidu;
      TextView tvToBaidu = ViewBindings.findChildViewById(rootView, id);
      if (tvToBaidu == null) {
        break missingId;
      }

      id = R.id.tvToTencent;
      TextView tvToTencent = ViewBindings.findChildViewById(rootView, id);
      if (tvToTencent == null) {
        break missingId;
      }

      id = R.id.vClose;
      ImageView vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayoutCompat.
      return new ViewThirdPartyMapSelectorBinding((LinearLayoutCompat) rootView, tvToAMap,
          tvToBaidu, tvToTencent, vClose);
    }
    // Turns the numeric ID into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
