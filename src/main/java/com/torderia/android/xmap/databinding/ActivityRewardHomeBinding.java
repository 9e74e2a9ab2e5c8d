/*
 * Wraps the root of the activity_reward_home layout together with typed references to its fourteen
 * child views, so screen code can reach them without its own findViewById calls. Instances come
 * from either inflate overload, which both end in bind, or from bind on a view inflated elsewhere.
 * bind resolves the ids in a fixed order and calls the private constructor only once all fourteen
 * are found, so each public field is set exactly once to a non-null view. getRoot hands back the
 * same root view that bind received.
 */
package com.torderia.android.xmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderia.android.xmap.R;
import com.torderia.android.xmap.ui.view.TopStatusHolderView;

/**
 * Holds references only and keeps no state beyond the views captured at bind time.
 */
public final class ActivityRewardHomeBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, whose return type narrows ViewBinding's View to
   * LinearLayoutCompat so callers need no cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final LinearLayoutCompat lytApply;

  @NonNull
  public final LinearLayoutCompat lytToApplyHistoryList;

  @NonNull
  public final LinearLayoutCompat lytToRechargeList;

  @NonNull
  public final LinearLayoutCompat lytToUserList;

  @NonNull
  public final LinearLayoutCompat lytUserService;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCommission;

  @NonNull
  public final TextView tvExtract;

  @NonNull
  public final TextView tvExtracting;

  @NonNull
  public final Toolbar vToolbar;

  @NonNull
  public final TopStatusHolderView vTopView;

  /**
   * Private so the only way in is bind, after every lookup has succeeded; the constructor copies
   * the references as given and checks nothing itself.
   */
  private ActivityRewardHomeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull TextView btnShare,
      @NonNull LinearLayoutCompat lytApply, @NonNull LinearLayoutCompat lytToApplyHistoryList,
      @NonNull LinearLayoutCompat lytToRechargeList, @NonNull LinearLayoutCompat lytToUserList,
      @NonNull LinearLayoutCompat lytUserService, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView tvBalance, @NonNull TextView tvCommission, @NonNull TextView tvExtract,
      @NonNull TextView tvExtracting, @NonNull Toolbar vToolbar,
      @NonNull TopStatusHolderView vTopView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnShare = btnShare;
    this.lytApply = lytApply;
    this.lytToApplyHistoryList = lytToApplyHistoryList;
    this.lytToRechargeList = lytToRechargeList;
    this.lytToUserList = lytToUserList;
    this.lytUserService = lytUserService;
    this.refreshLayout = refreshLayout;
    this.tvBalance = tvBalance;
    this.tvCommission = tvCommission;
    this.tvExtract = tvExtract;
    this.tvExtracting = tvExtracting;
    this.vToolbar = vToolbar;
    this.vTopView = vTopView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewardHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place getRoot() in a
    // window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it, while false keeps the
    // inflater from adding the view; with true, inflate would return parent rather than the new
    // root, and bind needs the new root.
    View root = inflater.inflate(R.layout.activity_reward_home, parent, false);
    // If attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that
    // failed: if btnBack and btnShare resolve but lytApply is absent, id holds R.id.lytApply and
    // the eleven lookups after it never run.
    missingId: {
      id = R.id.btnBack;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnShare;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.lytApply;
      LinearLayoutCompat lytApply = ViewBindings.findChildViewById(rootView, id);
      if (lytApply == null) {
        break missingId;
      }

      id = R.id.lytToApplyHistoryList;
      LinearLayoutCompat lytToApplyHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (lytToApplyHistoryList == null) {
        break missingId;
      }

      id = R.id.lytToRechargeList;
      LinearLayoutCompat lytToRechargeList = ViewBindings.findChildViewById(rootView, id);
      if (lytToRechargeList == null) {
        break missingId;
      }

      id = R.id.lytToUserList;
      LinearLayoutCompat lytToUserList = ViewBindings.findChildViewById(rootView, id);
      if (lytToUserList == null) {
        break missingId;
      }

      id = R.id.lytUserService;
      LinearLayoutCompat lytUserService = ViewBindings.findChildViewById(rootView, id);
      if (lytUserService == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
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

      id = R.id.tvExtract;
      TextView tvExtract = ViewBindings.findChildViewById(rootView, id);
      if (tvExtract == null) {
        break missingId;
      }

      id = R.id.tvExtracting;
      TextView tvExtracting = ViewBindings.findChildViewById(rootView, id);
      if (tvExtracting == null) {
        break missingId;
      }

      id = R.id.vToolbar;
      Toolbar vToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vToolbar == null) {
        break missingId;
      }

      id = R.id.vTopView;
      TopStatusHolderView vTopView = ViewBindings.findChildViewById(rootView, id);
      if (vTopView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the root itself is only cast, never
      // checked above, so this throws ClassCastException if the view passed in is not a
      // LinearLayoutCompat.
      return new ActivityRewardHomeBinding((LinearLayoutCompat) rootView, btnBack, btnShare,
          lytApply, lytToApplyHistoryList, lytToRechargeList, lytToUserList, lytUserService,
          refreshLayout, tvBalance, tvCommission, tvExtract, tvExtracting, vToolbar, vTopView);
    }
    // getResourceName returns the package:type/entry form, so in the example above the message
    // ends with id/lytApply; only the first missing view is reported even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
