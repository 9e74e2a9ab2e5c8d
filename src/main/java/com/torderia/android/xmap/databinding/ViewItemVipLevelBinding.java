/*
 * Binds a VIP level item whose root is a LinearLayoutCompat holding two TextViews. The views are
 * inflated from R.layout.view_item_vip_level and validated by bind. The root is exposed twice:
 * privately through getRoot and publicly as lytVipLevel, and both refer to the same object.
 * Missing children end bind with a NullPointerException naming the id.
 */
package com.torderia.android.xmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderia.android.xmap.R;

public final class ViewItemVipLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Set from the root itself in bind, so it is the same instance that getRoot returns.
   */
  @NonNull
  public final LinearLayoutCompat lytVipLevel;

  @NonNull
  public final TextView tvVipLevelName;

  @NonNull
  public final TextView tvVipPrice;

  private ViewItemVipLevelBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat lytVipLevel, @NonNull TextView tvVipLevelName,
      @NonNull TextView tvVipPrice) {
    this.rootView = rootView;
    this.lytVipLevel = lytVipLevel;
    this.tvVipLevelName = tvVipLevelName;
    this.tvVipPrice = tvVipPrice;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemVipLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemVipLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the LinearLayoutCompat root and not the
    // parent.
    View root = inflater.inflate(R.layout.view_item_vip_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemVipLevelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    LinearLayoutCompat lytVipLevel = (LinearLayoutCompat) rootView;

    // The root cast above runs before any child lookup, so a root of the wrong type throws
    // ClassCastException before any missing child is reported.
    int id;
    missingId: {
      id = R.id.tvVipLevelName;
      TextView tvVipLevelName = ViewBindings.findChildViewById(rootView, id);
      if (tvVipLevelName == null) {
        break missingId;
      }

      id = R.id.tvVipPrice;
      TextView tvVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPrice == null) {
        break missingId;
      }

      // The root is cast a second time here, and the result is the same object already held in
      // lytVipLevel.
      return new ViewItemVipLevelBinding((LinearLayoutCompat) rootView, lytVipLevel, tvVipLevelName,
          tvVipPrice);
    }
    // If tvVipLevelName is found but tvVipPrice is not, the message names tvVipPrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
