/*
 * Binds the activity_share_qr layout, whose LinearLayoutCompat root must hold six required
 * children: btnBack, btnSaveToAlarm, the image ivQR, refreshLayout, vToolbar and vTopView. Both
 * inflate overloads funnel into bind, which either returns a binding with every field set or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.torderia.android.xmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderia.android.xmap.R;
import com.torderia.android.xmap.ui.view.TopStatusHolderView;

public final class ActivityShareQrBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final Button btnSaveToAlarm;

  @NonNull
  public final AppCompatImageView ivQR;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar vToolbar;

  @NonNull
  public final TopStatusHolderView vTopView;

  /**
   * Called only from bind after all six lookups succeed; it stores the references without checking
   * them.
   */
  private ActivityShareQrBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull Button btnSaveToAlarm,
      @NonNull AppCompatImageView ivQR, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull Toolbar vToolbar, @NonNull TopStatusHolderView vTopView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSaveToAlarm = btnSaveToAlarm;
    this.ivQR = ivQR;
    this.refreshLayout = refreshLayout;
    this.vToolbar = vToolbar;
    this.vTopView = vTopView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareQrBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params but the inflater never attaches; the view is added below only
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_share_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareQrBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order; if btnBack and btnSaveToAlarm resolve but ivQR is absent, id is
    // R.id.ivQR at the break and the three after it are skipped.
    missingId: {
      id = R.id.btnBack;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSaveToAlarm;
      Button btnSaveToAlarm = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveToAlarm == null) {
        break missingId;
      }

      id = R.id.ivQR;
      AppCompatImageView ivQR = ViewBindings.findChildViewById(rootView, id);
      if (ivQR == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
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

      // The root is never looked up, only cast, so a root that is not a LinearLayoutCompat fails
      // here with ClassCastException.
      return new ActivityShareQrBinding((LinearLayoutCompat) rootView, btnBack, btnSaveToAlarm,
          ivQR, refreshLayout, vToolbar, vTopView);
    }
    // Converts the recorded id to its package:type/entry resource name, so the message for the
    // example above ends in id/ivQR.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
