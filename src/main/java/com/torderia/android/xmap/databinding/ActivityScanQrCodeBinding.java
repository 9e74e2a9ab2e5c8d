/*
 * Binds the activity_scan_qr_code layout: a LinearLayoutCompat root holding two image buttons, a
 * ZXingView and a TopStatusHolderView. The inflate overloads produce the view tree and hand its
 * root to bind. bind finds the four children by id in a fixed order and constructs the binding
 * only when all are present. Otherwise it throws a NullPointerException carrying the resource name
 * of the first one missing.
 */
package com.torderia.android.xmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.torderia.android.xmap.R;
import com.torderia.android.xmap.ui.view.TopStatusHolderView;

public final class ActivityScanQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final AppCompatImageButton btnToAlbum;

  /**
   * The scanner view as found under R.id.scanQrView. bind requires a ZXingView or a subclass
   * there.
   */
  @NonNull
  public final ZXingView scanQrView;

  @NonNull
  public final TopStatusHolderView vTopView;

  private ActivityScanQrCodeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull AppCompatImageButton btnToAlbum,
      @NonNull ZXingView scanQrView, @NonNull TopStatusHolderView vTopView) {
    // Reached only through bind, so none of these references is null.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnToAlbum = btnToAlbum;
    this.scanQrView = scanQrView;
    this.vTopView = vTopView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root. A true flag here would return
    // the parent instead and break the bind call below.
    View root = inflater.inflate(R.layout.activity_scan_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanQrCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is updated before every lookup, so after a break it names exactly the view that was not
    // found.
    missingId: {
      id = R.id.btnBack;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnToAlbum;
      AppCompatImageButton btnToAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btnToAlbum == null) {
        break missingId;
      }

      id = R.id.scanQrView;
      ZXingView scanQrView = ViewBindings.findChildViewById(rootView, id);
      if (scanQrView == null) {
        break missingId;
      }

      id = R.id.vTopView;
      TopStatusHolderView vTopView = ViewBindings.findChildViewById(rootView, id);
      if (vTopView == null) {
        break missingId;
      }

      // All four lookups succeeded. The cast throws ClassCastException if the supplied root is not
      // a LinearLayoutCompat.
      return new ActivityScanQrCodeBinding((LinearLayoutCompat) rootView, btnBack, btnToAlbum,
          scanQrView, vTopView);
    }
    // For example, when only scanQrView is missing, the message ends with its resource name in
    // "package:id/scanQrView" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
