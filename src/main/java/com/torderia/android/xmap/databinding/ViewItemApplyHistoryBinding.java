/*
 * Holds one inflated history row and exposes its root ConstraintLayout and seven TextViews as
 * final fields, so callers can fill the row without repeating view lookups. Both inflate overloads
 * build the tree from R.layout.view_item_apply_history and pass it to bind. bind looks up each
 * child by id in a fixed order and builds the object only when all seven are found. If any child
 * is missing, bind throws a NullPointerException that names that id, so a partial binding is never
 * returned.
 */
package com.torderia.android.xmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderia.android.xmap.R;

public final class ViewItemApplyHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountTitle;

  @NonNull
  public final TextView tvAuditStatus;

  @NonNull
  public final TextView tvAuditTime;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvPayStatus;

  @NonNull
  public final TextView tvPayTime;

  /**
   * Private, so every instance comes from bind, which has already checked that none of these views
   * is null.
   */
  private ViewItemApplyHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAmount,
      @NonNull TextView tvAmountTitle, @NonNull TextView tvAuditStatus,
      @NonNull TextView tvAuditTime, @NonNull TextView tvCreateTime, @NonNull TextView tvPayStatus,
      @NonNull TextView tvPayTime) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvAmountTitle = tvAmountTitle;
    this.tvAuditStatus = tvAuditStatus;
    this.tvAuditTime = tvAuditTime;
    this.tvCreateTime = tvCreateTime;
    this.tvPayStatus = tvPayStatus;
    this.tvPayTime = tvPayTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemApplyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container until some caller adds it
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemApplyHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // stays false here so that the call returns the row itself rather than the parent.
    View root = inflater.inflate(R.layout.view_item_apply_history, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemApplyHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first child that
    // was not found. For example, if tvAmount and tvAmountTitle exist but tvAuditStatus does not,
    // id ends as R.id.tvAuditStatus.
    missingId: {
      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAmountTitle;
      TextView tvAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTitle == null) {
        break missingId;
      }

      id = R.id.tvAuditStatus;
      TextView tvAuditStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAuditStatus == null) {
        break missingId;
      }

      id = R.id.tvAuditTime;
      TextView tvAuditTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAuditTime == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvPayStatus;
      TextView tvPayStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPayStatus == null) {
        break missingId;
      }

      id = R.id.tvPayTime;
      TextView tvPayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTime == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all seven
      // children have been found.
      return new ViewItemApplyHistoryBinding((ConstraintLayout) rootView, tvAmount, tvAmountTitle,
          tvAuditStatus, tvAuditTime, tvCreateTime, tvPayStatus, tvPayTime);
    }
    // Converts the numeric id into its package:id/entry resource name, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
