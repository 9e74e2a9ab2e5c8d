/*
 * Wraps the views of the activity_promotion layout so callers reach them as typed fields instead
 * of repeated id lookups. Either inflate overload builds the layout and passes its root to bind,
 * which looks up all eleven child views by id and throws if any is absent. The private constructor
 * only stores what bind found. The references never change afterwards, so getRoot and every public
 * field return the same view instances for the life of the binding.
 */
package com.torderia.android.xmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderia.android.xmap.R;

public final class ActivityPromotionBinding implements ViewBinding {
  /**
   * Root of the inflated layout. Typed as LinearLayout because bind casts the view it receives to
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnDetails;

  @NonNull
  public final LinearLayout btnInvited;

  @NonNull
  public final LinearLayout btnService;

  /**
   * Declared as a TextView even though the name starts with btn, so only TextView methods are
   * available on it through this field.
   */
  @NonNull
  public final TextView btnShare;

  @NonNull
  public final LinearLayout btnWithdraw;

  @NonNull
  public final LinearLayout btnWithdrawDetails;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCommission;

  @NonNull
  public final TextView tvWithdrawing;

  @NonNull
  public final TextView tvWithdrawn;

  private ActivityPromotionBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull LinearLayout btnDetails, @NonNull LinearLayout btnInvited,
      @NonNull LinearLayout btnService, @NonNull TextView btnShare,
      @NonNull LinearLayout btnWithdraw, @NonNull LinearLayout btnWithdrawDetails,
      @NonNull TextView tvBalance, @NonNull TextView tvCommission, @NonNull TextView tvWithdrawing,
      @NonNull TextView tvWithdrawn) {
    // The constructor is private, so instances come only from bind, which passes a non-null view
    // for every parameter.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDetails = btnDetails;
    this.btnInvited = btnInvited;
    this.btnService = btnService;
    this.btnShare = btnShare;
    this.btnWithdraw = btnWithdraw;
    this.btnWithdrawDetails = btnWithdrawDetails;
    this.tvBalance = tvBalance;
    this.tvCommission = tvCommission;
    this.tvWithdrawing = tvWithdrawing;
    this.tvWithdrawn = tvWithdrawn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that bind received, so attaching or detaching it from a parent moves
    // the whole layout.
    return rootView;
  }

  @NonNull
  public static ActivityPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: with no parent the root gets no parent-derived layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is wanted. The parent then only supplies layout params, and
    // the inflater returns the layout's own root rather than the parent, which is the view bind
    // needs.
    View root = inflater.inflate(R.layout.activity_promotion, parent, false);
    // Attaching happens before bind, so the view is already in the parent even if bind then throws
    // for a missing child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromotionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that failed.
    // The checks run in this fixed order, so when several views are absent only the first one here
    // is reported.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDetails;
      LinearLayout btnDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnDetails == null) {
        break missingId;
      }

      id = R.id.btnInvited;
      LinearLayout btnInvited = ViewBindings.findChildViewById(rootView, id);
      if (btnInvited == null) {
        break missingId;
      }

      id = R.id.btnService;
      LinearLayout btnService = ViewBindings.findChildViewById(rootView, id);
      if (btnService == null) {
        break missingId;
      }

      id = R.id.btnShare;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnWithdraw;
      LinearLayout btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.btnWithdrawDetails;
      LinearLayout btnWithdrawDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdrawDetails == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvCommission;
      TextView tvCommission = ViewBindings.findChildViewById(rootView, id);
      if (tvCommission == null) {
        break missingId;
      }

      id = R.id.tvWithdrawing;
      TextView tvWithdrawing = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawing == null) {
        break missingId;
      }

      id = R.id.tvWithdrawn;
      TextView tvWithdrawn = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawn == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast throws ClassCastException if the
      // root passed to bind is not a LinearLayout.
      return new ActivityPromotionBinding((LinearLayout) rootView, btnBack, btnDetails, btnInvited,
          btnService, btnShare, btnWithdraw, btnWithdrawDetails, tvBalance, tvCommission,
          tvWithdrawing, tvWithdrawn);
    }
    // Example: if btnBack is found but btnDetails is not, id still holds R.id.btnDetails.
    // getResourceName turns it into a "package:id/btnDetails" style name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
