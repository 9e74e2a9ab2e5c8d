/*
 * Binds the activity_user_list layout, whose root is a ConstraintLayout, exposing seven required
 * children including the RecyclerView rvUserList and the SwipeRefreshLayout refreshLayout. inflate
 * builds the view tree and passes its root to bind, which checks every id in field order and only
 * then constructs the binding, so a caller holding an instance can use every field without null
 * checks.
 */
package com.torderia.android.xmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderia.android.xmap.R;
import com.torderia.android.xmap.ui.view.TopStatusHolderView;

public final class ActivityUserListBinding implements ViewBinding {
  /**
   * The ConstraintLayout root, exposed through getRoot with that narrower type instead of plain
   * View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvUserList;

  @NonNull
  public final TextView tvShareTitle;

  @NonNull
  public final Toolbar vToolbar;

  @NonNull
  public final TopStatusHolderView vTopView;

  /**
   * Reachable only through bind, so a binding never exists with a field left unset.
   */
  private ActivityUserListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull TextView btnShare,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvUserList,
      @NonNull TextView tvShareTitle, @NonNull Toolbar vToolbar,
      @NonNull TopStatusHolderView vTopView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnShare = btnShare;
    this.refreshLayout = refreshLayout;
    this.rvUserList = rvUserList;
    this.tvShareTitle = tvShareTitle;
    this.vToolbar = vToolbar;
    this.vTopView = vTopView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root comes back detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call returns the new root; attaching is done by
    // hand below, after layout params have been taken from parent.
    View root = inflater.inflate(R.layout.activity_user_list, parent, false);
    // Requires a non-null parent when true; addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // id is assigned before each search so a break leaves the failing id behind; with btnBack,
    // btnShare and refreshLayout present but rvUserList absent, id ends as R.id.rvUserList and
    // tvShareTitle, vToolbar and vTopView are never searched.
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

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvUserList;
      RecyclerView rvUserList = ViewBindings.findChildViewById(rootView, id);
      if (rvUserList == null) {
        break missingId;
      }

      id = R.id.tvShareTitle;
      TextView tvShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTitle == null) {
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

      // Throws ClassCastException if the view given to bind is not itself a ConstraintLayout,
      // since the root is only cast and never checked.
      return new ActivityUserListBinding((ConstraintLayout) rootView, btnBack, btnShare,
          refreshLayout, rvUserList, tvShareTitle, vToolbar, vTopView);
    }
    // Only the first missing view reaches the message, as its full resource name, for example one
    // ending in id/rvUserList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
