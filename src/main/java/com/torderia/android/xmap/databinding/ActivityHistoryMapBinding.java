/*
 * Typed view binding for activity_history_map, holding the LinearLayoutCompat root and six child
 * views, one of which is the WebView. bind checks the children in the order btnBack, locateMap,
 * vTopView, webView, zoomIn, zoomOut. It creates the binding only when all six are found;
 * otherwise it throws NullPointerException with the name of the first missing id.
 */
package com.torderia.android.xmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderia.android.xmap.R;
import com.torderia.android.xmap.ui.view.TopStatusHolderView;

public final class ActivityHistoryMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final AppCompatImageButton locateMap;

  @NonNull
  public final TopStatusHolderView vTopView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final AppCompatImageButton zoomIn;

  @NonNull
  public final AppCompatImageButton zoomOut;

  /**
   * Only bind calls this, after every argument has been checked for null.
   */
  private ActivityHistoryMapBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull AppCompatImageButton locateMap,
      @NonNull TopStatusHolderView vTopView, @NonNull WebView webView,
      @NonNull AppCompatImageButton zoomIn, @NonNull AppCompatImageButton zoomOut) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.locateMap = locateMap;
    this.vTopView = vTopView;
    this.webView = webView;
    this.zoomIn = zoomIn;
    this.zoomOut = zoomOut;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; returning the layout root instead of parent keeps bind's
    // cast to LinearLayoutCompat valid.
    View root = inflater.inflate(R.layout.activity_history_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryMapBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a break leaves the failing id for the message after the block.
    int id;
    missingId: {
      id = R.id.btnBack;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.locateMap;
      AppCompatImageButton locateMap = ViewBindings.findChildViewById(rootView, id);
      if (locateMap == null) {
        break missingId;
      }

      id = R.id.vTopView;
      TopStatusHolderView vTopView = ViewBindings.findChildViewById(rootView, id);
      if (vTopView == null) {
        break missingId;
      }

      id = R.id.webView;
      // Declared as the plain android WebView, so the layout may use it or any subclass; a view of
      // an unrelated class fails with ClassCastException on this assignment.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.zoomIn;
      AppCompatImageButton zoomIn = ViewBindings.findChildViewById(rootView, id);
      if (zoomIn == null) {
        break missingId;
      }

      id = R.id.zoomOut;
      AppCompatImageButton zoomOut = ViewBindings.findChildViewById(rootView, id);
      if (zoomOut == null) {
        break missingId;
      }

      // All six lookups have succeeded here; the root must be a LinearLayoutCompat or this cast
      // throws.
      return new ActivityHistoryMapBinding((LinearLayoutCompat) rootView, btnBack, locateMap,
          vTopView, webView, zoomIn, zoomOut);
    }
    // Reached only through a break; the resource name makes the message read like
    // com.torderia.android.xmap:id/zoomOut.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
