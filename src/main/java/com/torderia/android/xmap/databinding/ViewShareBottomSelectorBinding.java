/*
 * Binds a selector panel whose LinearLayoutCompat root holds four ImageViews and one TextView. The
 * tree is inflated from R.layout.view_share_bottom_selector and checked by bind, which looks up
 * the five children in a fixed order. All five references are set when bind returns. Otherwise
 * bind throws a NullPointerException naming the first id it could not find.
 */
package com.torderia.android.xmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderia.android.xmap.R;

public final class ViewShareBottomSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Like the other view fields, final and non-null once bind has returned.
   */
  @NonNull
  public final ImageView btnShareQR;

  @NonNull
  public final ImageView btnShareWechat;

  @NonNull
  public final ImageView btnShareWechatPyq;

  @NonNull
  public final TextView tvSelectorTitle;

  @NonNull
  public final ImageView vClose;

  private ViewShareBottomSelectorBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView btnShareQR, @NonNull ImageView btnShareWechat,
      @NonNull ImageView btnShareWechatPyq, @NonNull TextView tvSelectorTitle,
      @NonNull ImageView vClose) {
    this.rootView = rootView;
    this.btnShareQR = btnShareQR;
    this.btnShareWechat = btnShareWechat;
    this.btnShareWechatPyq = btnShareWechatPyq;
    this.tvSelectorTitle = tvSelectorTitle;
    this.vClose = vClose;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareBottomSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareBottomSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching is false gives the root its layout params and returns the
    // panel itself.
    View root = inflater.inflate(R.layout.view_share_bottom_selector, parent, false);
    // Adding to the parent here needs a non-null parent whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareBottomSelectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup, so a break reports the first missing view. If btnShareQR and
    // btnShareWechat are found but btnShareWechatPyq is not, the error names btnShareWechatPyq,
    // and tvSelectorTitle and vClose are never checked.
    missingId: {
      id = R.id.btnShareQR;
      ImageView btnShareQR = ViewBindings.findChildViewById(rootView, id);
      if (btnShareQR == null) {
        break missingId;
      }

      id = R.id.btnShareWechat;
      ImageView btnShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (btnShareWechat == null) {
        break missingId;
      }

      id = R.id.btnShareWechatPyq;
      ImageView btnShareWechatPyq = ViewBindings.findChildViewById(rootView, id);
      if (btnShareWechatPyq == null) {
        break missingId;
      }

      id = R.id.tvSelectorTitle;
      TextView tvSelectorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectorTitle == null) {
        break missingId;
      }

      id = R.id.vClose;
      ImageView vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new ViewShareBottomSelectorBinding((LinearLayoutCompat) rootView, btnShareQR,
          btnShareWechat, btnShareWechatPyq, tvSelectorTitle, vClose);
    }
    // Converts the failed id to its package:id/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
