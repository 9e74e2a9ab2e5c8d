/*
 * Gives typed access to the root and eleven child views of the activity_pay_vip layout. inflate
 * inflates the layout, optionally adds it to a parent, and passes its root to bind; bind may also
 * be called directly on a view inflated by other means. bind resolves the children in a fixed
 * order, keeping the current id in a local, and either returns a fully filled holder or throws for
 * the first id it cannot find. Fields are final and set only by the private constructor, so a
 * holder never changes after bind returns.
 */
package com.torderia.android.xmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderia.android.xmap.R;
import com.torderia.android.xmap.ui.view.TopStatusHolderView;

public final class ActivityPayVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final TextView btnPayVip;

  @NonNull
  public final LinearLayoutCompat lytCodePay;

  @NonNull
  public final LinearLayoutCompat lytWechatPay;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvVipLevelList;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final ImageView vCodePay;

  @NonNull
  public final Toolbar vToolbar;

  @NonNull
  public final TopStatusHolderView vTopView;

  @NonNull
  public final ImageView vWechatPay;

  /**
   * Private so that the only path to an instance is bind, which has already checked each of the
   * eleven arguments.
   */
  private ActivityPayVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull TextView btnPayVip,
      @NonNull LinearLayoutCompat lytCodePay, @NonNull LinearLayoutCompat lytWechatPay,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvVipLevelList,
      @NonNull TextView tvContact, @NonNull ImageView vCodePay, @NonNull Toolbar vToolbar,
      @NonNull TopStatusHolderView vTopView, @NonNull ImageView vWechatPay) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnPayVip = btnPayVip;
    this.lytCodePay = lytCodePay;
    this.lytWechatPay = lytWechatPay;
    this.refreshLayout = refreshLayout;
    this.rvVipLevelList = rvVipLevelList;
    this.tvContact = tvContact;
    this.vCodePay = vCodePay;
    this.vToolbar = vToolbar;
    this.vTopView = vTopView;
    this.vWechatPay = vWechatPay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout given to bind, which is the same view whose children the fields
    // point to.
    return rootView;
  }

  @NonNull
  public static ActivityPayVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is not attached and gets no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here, so inflate returns the layout root; with true
    // it would return the parent, and bind would receive the wrong view.
    View root = inflater.inflate(R.layout.activity_pay_vip, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayVipBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run from btnBack to vWechatPay, so if only vWechatPay is absent, ten lookups succeed
    // first and id ends as R.id.vWechatPay.
    missingId: {
      id = R.id.btnBack;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnPayVip;
      TextView btnPayVip = ViewBindings.findChildViewById(rootView, id);
      if (btnPayVip == null) {
        break missingId;
      }

      id = R.id.lytCodePay;
      LinearLayoutCompat lytCodePay = ViewBindings.findChildViewById(rootView, id);
      if (lytCodePay == null) {
        break missingId;
      }

      id = R.id.lytWechatPay;
      LinearLayoutCompat lytWechatPay = ViewBindings.findChildViewById(rootView, id);
      if (lytWechatPay == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvVipLevelList;
      RecyclerView rvVipLevelList = ViewBindings.findChildViewById(rootView, id);
      if (rvVipLevelList == null) {
        break missingId;
      }

      id = R.id.tvContact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.vCodePay;
      ImageView vCodePay = ViewBindings.findChildViewById(rootView, id);
      if (vCodePay == null) {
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

      id = R.id.vWechatPay;
      ImageView vWechatPay = ViewBindings.findChildViewById(rootView, id);
      if (vWechatPay == null) {
        break missingId;
      }

      // All eleven views were found; the cast requires the layout root to be a ConstraintLayout.
      return new ActivityPayVipBinding((ConstraintLayout) rootView, btnBack, btnPayVip, lytCodePay,
          lytWechatPay, refreshLayout, rvVipLevelList, tvContact, vCodePay, vToolbar, vTopView,
          vWechatPay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing NullPointerException instead of returning null means callers of inflate or bind
    // never get a partial holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
