/*
 * Binds the view_setting_mark_measure_selector layout to typed fields. inflate builds the view
 * tree and hands its root to bind, which looks up each of the fourteen required children by ID and
 * passes them, with the root, to the private constructor. Callers then read the public final
 * fields and getRoot(), and none of these is reassigned after construction. A layout that lacks
 * any child, or whose root is not a LinearLayoutCompat, fails inside bind rather than later when a
 * field is used.
 */
package com.torderia.android.xmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderia.android.xmap.R;

/**
 * Instances come only from bind, because the constructor is private, and every field points into
 * the tree under getRoot().
 */
public final class ViewSettingMarkMeasureSelectorBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat because bind casts the view it is given to that class.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clLineColor;

  @NonNull
  public final ConstraintLayout clLineSize;

  @NonNull
  public final ConstraintLayout clTitleColor;

  @NonNull
  public final ConstraintLayout clTitleSize;

  @NonNull
  public final AppCompatImageView ivLineColor;

  @NonNull
  public final AppCompatImageView ivTitleColor;

  @NonNull
  public final TextView tvLineColorTitle;

  @NonNull
  public final TextView tvLineSize;

  @NonNull
  public final TextView tvLineSizeTitle;

  @NonNull
  public final TextView tvSelectorTitle;

  @NonNull
  public final TextView tvTitleColorTitle;

  @NonNull
  public final TextView tvTitleSize;

  @NonNull
  public final TextView tvTitleSizeTitle;

  @NonNull
  public final ImageView vClose;

  private ViewSettingMarkMeasureSelectorBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clLineColor, @NonNull ConstraintLayout clLineSize,
      @NonNull ConstraintLayout clTitleColor, @NonNull ConstraintLayout clTitleSize,
      @NonNull AppCompatImageView ivLineColor, @NonNull AppCompatImageView ivTitleColor,
      @NonNull TextView tvLineColorTitle, @NonNull TextView tvLineSize,
      @NonNull TextView tvLineSizeTitle, @NonNull TextView tvSelectorTitle,
      @NonNull TextView tvTitleColorTitle, @NonNull TextView tvTitleSize,
      @NonNull TextView tvTitleSizeTitle, @NonNull ImageView vClose) {
    this.rootView = rootView;
    this.clLineColor = clLineColor;
    this.clLineSize = clLineSize;
    this.clTitleColor = clTitleColor;
    this.clTitleSize = clTitleSize;
    this.ivLineColor = ivLineColor;
    this.ivTitleColor = ivTitleColor;
    this.tvLineColorTitle = tvLineColorTitle;
    this.tvLineSize = tvLineSize;
    this.tvLineSizeTitle = tvLineSizeTitle;
    this.tvSelectorTitle = tvSelectorTitle;
    this.tvTitleColorTitle = tvTitleColorTitle;
    this.tvTitleSize = tvTitleSize;
    this.tvTitleSizeTitle = tvTitleSizeTitle;
    this.vClose = vClose;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * With no parent the root's layout_* attributes get no container to apply to and nothing is
   * attached, so the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static ViewSettingMarkMeasureSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingMarkMeasureSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent,
    // while a non-null parent still supplies matching LayoutParams; bind needs that root.
    View root = inflater.inflate(R.layout.view_setting_mark_measure_selector, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a view already inflated from this layout; its class must be LinearLayoutCompat, or the
   * cast at the return throws ClassCastException.
   */
  @NonNull
  public static ViewSettingMarkMeasureSelectorBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding that view's ID,
    // and only a full set reaches the return inside it; for example, if tvLineSize is absent, id
    // equals R.id.tvLineSize when control leaves the block and the later lookups are skipped.
    missingId: {
      id = R.id.clLineColor;
      ConstraintLayout clLineColor = ViewBindings.findChildViewById(rootView, id);
      if (clLineColor == null) {
        break missingId;
      }

      id = R.id.clLineSize;
      ConstraintLayout clLineSize = ViewBindings.findChildViewById(rootView, id);
      if (clLineSize == null) {
        break missingId;
      }

      id = R.id.clTitleColor;
      ConstraintLayout clTitleColor = ViewBindings.findChildViewById(rootView, id);
      if (clTitleColor == null) {
        break missingId;
      }

      id = R.id.clTitleSize;
      ConstraintLayout clTitleSize = ViewBindings.findChildViewById(rootView, id);
      if (clTitleSize == null) {
        break missingId;
      }

      id = R.id.ivLineColor;
      AppCompatImageView ivLineColor = ViewBindings.findChildViewById(rootView, id);
      if (ivLineColor == null) {
        break missingId;
      }

      id = R.id.ivTitleColor;
      AppCompatImageView ivTitleColor = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleColor == null) {
        break missingId;
      }

      id = R.id.tvLineColorTitle;
      TextView tvLineColorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLineColorTitle == null) {
        break missingId;
      }

      id = R.id.tvLineSize;
      TextView tvLineSize = ViewBindings.findChildViewById(rootView, id);
      if (tvLineSize == null) {
        break missingId;
      }

      id = R.id.tvLineSizeTitle;
      TextView tvLineSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLineSizeTitle == null) {
        break missingId;
      }

      id = R.id.tvSelectorTitle;
      TextView tvSelectorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectorTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleColorTitle;
      TextView tvTitleColorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleColorTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleSize;
      TextView tvTitleSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSize == null) {
        break missingId;
      }

      id = R.id.tvTitleSizeTitle;
      TextView tvTitleSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSizeTitle == null) {
        break missingId;
      }

      id = R.id.vClose;
      ImageView vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded, so no null ever reaches the constructor.
      return new ViewSettingMarkMeasureSelectorBinding((LinearLayoutCompat) rootView, clLineColor,
          clLineSize, clTitleColor, clTitleSize, ivLineColor, ivTitleColor, tvLineColorTitle,
          tvLineSize, tvLineSizeTitle, tvSelectorTitle, tvTitleColorTitle, tvTitleSize,
          tvTitleSizeTitle, vClose);
    }
    // getResourceName gives the full package:type/entry form, so the message names, for example,
    // id/tvLineSize instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised at bind time so an incomplete layout is reported with the missing view named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
