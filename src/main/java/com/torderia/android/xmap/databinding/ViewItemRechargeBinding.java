/*
 * Wraps one inflated recharge row, exposing its root ConstraintLayout and six TextViews as final
 * fields. Both inflate overloads build the tree from R.layout.view_item_recharge and hand it to
 * bind. bind checks the children in declaration order and returns a binding only when every one is
 * present. Otherwise it throws a NullPointerException that names the first absent id.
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

public final class ViewItemRechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountTitle;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvOrderTitle;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvUserAccount;

  /**
   * Reached only from bind, after every child reference passed its null check.
   */
  private ViewItemRechargeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAmount,
      @NonNull TextView tvAmountTitle, @NonNull TextView tvCreateTime,
      @NonNull TextView tvOrderTitle, @NonNull TextView tvStatus, @NonNull TextView tvUserAccount) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvAmountTitle = tvAmountTitle;
    this.tvCreateTime = tvCreateTime;
    this.tvOrderTitle = tvOrderTitle;
    this.tvStatus = tvStatus;
    this.tvUserAccount = tvUserAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater read the root's layout attributes. Because attaching is
    // false, the returned view is the row itself.
    View root = inflater.inflate(R.layout.view_item_recharge, parent, false);
    // addView is called on parent with no null check, so a true flag needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemRechargeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, and a break skips the return. If tvAmount,
    // tvAmountTitle and tvCreateTime exist but tvOrderTitle does not, the exception reports
    // tvOrderTitle.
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

      id = R.id.tvCreateTime;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvOrderTitle;
      TextView tvOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTitle == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvUserAccount;
      TextView tvUserAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAccount == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type fails
      // here with ClassCastException.
      return new ViewItemRechargeBinding((ConstraintLayout) rootView, tvAmount, tvAmountTitle,
          tvCreateTime, tvOrderTitle, tvStatus, tvUserAccount);
    }
    // Looks up the resource name of whichever id was last assigned, which is the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
