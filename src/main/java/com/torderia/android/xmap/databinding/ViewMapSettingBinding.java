/*
 * Binds the view_map_setting layout to typed references under a LinearLayoutCompat root: a
 * RadioGroup with three RadioButtons, five SwitchMaterial toggles, an ImageView and a nested
 * LinearLayoutCompat. inflate creates the tree from the layout resource and, if asked, adds it to
 * a parent before passing the root to bind. bind finds each child by id in a fixed order and hands
 * them to the private constructor. A returned binding therefore has every field set, and a missing
 * id ends in an exception instead.
 */
package com.torderia.android.xmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderia.android.xmap.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ViewMapSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RadioButton rbFollowBoth;

  @NonNull
  public final RadioButton rbFollowLuoPan;

  @NonNull
  public final RadioButton rbFollowMap;

  /**
   * Looked up by its own id, separately from the three RadioButtons above, so all four of these
   * views must be present in the layout for bind to succeed.
   */
  @NonNull
  public final RadioGroup rgFollow;

  @NonNull
  public final SwitchMaterial swLockXuanZhuan;

  @NonNull
  public final SwitchMaterial swRasterFilter;

  @NonNull
  public final SwitchMaterial swShowShizi;

  @NonNull
  public final SwitchMaterial swTrace;

  @NonNull
  public final SwitchMaterial swZoom;

  @NonNull
  public final ImageView vClose;

  @NonNull
  public final LinearLayoutCompat vMyFavor;

  private ViewMapSettingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RadioButton rbFollowBoth, @NonNull RadioButton rbFollowLuoPan,
      @NonNull RadioButton rbFollowMap, @NonNull RadioGroup rgFollow,
      @NonNull SwitchMaterial swLockXuanZhuan, @NonNull SwitchMaterial swRasterFilter,
      @NonNull SwitchMaterial swShowShizi, @NonNull SwitchMaterial swTrace,
      @NonNull SwitchMaterial swZoom, @NonNull ImageView vClose,
      @NonNull LinearLayoutCompat vMyFavor) {
    this.rootView = rootView;
    this.rbFollowBoth = rbFollowBoth;
    this.rbFollowLuoPan = rbFollowLuoPan;
    this.rbFollowMap = rbFollowMap;
    this.rgFollow = rgFollow;
    this.swLockXuanZhuan = swLockXuanZhuan;
    this.swRasterFilter = swRasterFilter;
    this.swShowShizi = swShowShizi;
    this.swTrace = swTrace;
    this.swZoom = swZoom;
    this.vClose = vClose;
    this.vMyFavor = vMyFavor;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMapSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, which leaves the root without a parent's layout
    // params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMapSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root; attaching happens
    // below only when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.view_map_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMapSettingBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id set to the missing view.
    int id;
    // With rbFollowBoth and rbFollowLuoPan present but rbFollowMap absent, the break leaves id as
    // R.id.rbFollowMap, the message names rbFollowMap, and swLockXuanZhuan onward are never
    // searched.
    missingId: {
      id = R.id.rbFollowBoth;
      RadioButton rbFollowBoth = ViewBindings.findChildViewById(rootView, id);
      if (rbFollowBoth == null) {
        break missingId;
      }

      id = R.id.rbFollowLuoPan;
      RadioButton rbFollowLuoPan = ViewBindings.findChildViewById(rootView, id);
      if (rbFollowLuoPan == null) {
        break missingId;
      }

      id = R.id.rbFollowMap;
      RadioButton rbFollowMap = ViewBindings.findChildViewById(rootView, id);
      if (rbFollowMap == null) {
        break missingId;
      }

      id = R.id.rgFollow;
      RadioGroup rgFollow = ViewBindings.findChildViewById(rootView, id);
      if (rgFollow == null) {
        break missingId;
      }

      id = R.id.swLockXuanZhuan;
      SwitchMaterial swLockXuanZhuan = ViewBindings.findChildViewById(rootView, id);
      if (swLockXuanZhuan == null) {
        break missingId;
      }

      id = R.id.swRasterFilter;
      SwitchMaterial swRasterFilter = ViewBindings.findChildViewById(rootView, id);
      if (swRasterFilter == null) {
        break missingId;
      }

      id = R.id.swShowShizi;
      SwitchMaterial swShowShizi = ViewBindings.findChildViewById(rootView, id);
      if (swShowShizi == null) {
        break missingId;
      }

      id = R.id.swTrace;
      SwitchMaterial swTrace = ViewBindings.findChildViewById(rootView, id);
      if (swTrace == null) {
        break missingId;
      }

      id = R.id.swZoom;
      SwitchMaterial swZoom = ViewBindings.findChildViewById(rootView, id);
      if (swZoom == null) {
        break missingId;
      }

      id = R.id.vClose;
      ImageView vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      id = R.id.vMyFavor;
      LinearLayoutCompat vMyFavor = ViewBindings.findChildViewById(rootView, id);
      if (vMyFavor == null) {
        break missingId;
      }

      // Only reached when all eleven lookups found a view; the root is cast only now, so a root
      // that is not a LinearLayoutCompat fails with ClassCastException after the searches.
      return new ViewMapSettingBinding((LinearLayoutCompat) rootView, rbFollowBoth, rbFollowLuoPan,
          rbFollowMap, rgFollow, swLockXuanZhuan, swRasterFilter, swShowShizi, swTrace, swZoom,
          vClose, vMyFavor);
    }
    // getResourceName converts the stored id to its full resource name, so the
    // NullPointerException message identifies the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
