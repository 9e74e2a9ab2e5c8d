/*
 * Binds the activity_webview_contact layout: a back button, a title TextView, a
 * TopStatusHolderView and a WebView under a LinearLayoutCompat root. The inflate overloads build
 * the view tree and always finish in bind. bind looks up the four children by id in a fixed order
 * and constructs the binding only when all are found, so the public fields are never null once an
 * instance exists.
 */
package com.torderia.android.xmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderia.android.xmap.R;
import com.torderia.android.xmap.ui.view.TopStatusHolderView;

public final class ActivityWebviewContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  /**
   * The title text view. The binding only holds the reference and sets no text.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TopStatusHolderView vTopView;

  @NonNull
  public final WebView webView;

  private ActivityWebviewContactBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull TextView tvTitle,
      @NonNull TopStatusHolderView vTopView, @NonNull WebView webView) {
    // Private constructor, reached only from bind with every lookup already confirmed.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvTitle = tvTitle;
    this.vTopView = vTopView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than the parent, which is what bind below
    // must receive.
    View root = inflater.inflate(R.layout.activity_webview_contact, parent, false);
    // Attached before binding, so the parent holds the view even if a child lookup then fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewContactBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is assigned before each search, so a break carries out the id of the first absent view in
    // this order.
    missingId: {
      id = R.id.btnBack;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vTopView;
      TopStatusHolderView vTopView = ViewBindings.findChildViewById(rootView, id);
      if (vTopView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // All four children exist. A root that is not a LinearLayoutCompat makes this cast throw
      // ClassCastException.
      return new ActivityWebviewContactBinding((LinearLayoutCompat) rootView, btnBack, tvTitle,
          vTopView, webView);
    }
    // The numeric id becomes a readable resource name. With tvTitle missing, the message ends in a
    // name of the form "package:id/tvTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
