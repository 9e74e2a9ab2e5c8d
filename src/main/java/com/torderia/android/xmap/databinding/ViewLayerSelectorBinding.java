/*
 * Holds typed references to the view_layer_selector layout: a flexbox container, a nested list
 * container with a RecyclerView and an empty-state label, and three image views. inflate builds
 * the tree and passes its root to bind, which resolves seven children by id in a fixed order and
 * halts at the first null. A complete lookup yields a holder whose final fields point at those
 * views. A partial one throws a NullPointerException naming the first absent id. The holder only
 * stores references and sets no adapter, listener or visibility on them.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderia.android.xmap.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Instances come only from bind, through the private constructor.
 */
public final class ViewLayerSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FlexboxLayout fblInner;

  @NonNull
  public final LinearLayoutCompat lytLayerList;

  @NonNull
  public final RecyclerView rvLayerList;

  @NonNull
  public final TextView tvEmptyView;

  @NonNull
  public final ImageView vAddLayer;

  @NonNull
  public final ImageView vClose;

  @NonNull
  public final ImageView vScanLayer;

  private ViewLayerSelectorBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FlexboxLayout fblInner, @NonNull LinearLayoutCompat lytLayerList,
      @NonNull RecyclerView rvLayerList, @NonNull TextView tvEmptyView,
      @NonNull ImageView vAddLayer, @NonNull ImageView vClose, @NonNull ImageView vScanLayer) {
    this.rootView = rootView;
    this.fblInner = fblInner;
    this.lytLayerList = lytLayerList;
    this.rvLayerList = rvLayerList;
    this.tvEmptyView = tvEmptyView;
    this.vAddLayer = vAddLayer;
    this.vClose = vClose;
    this.vScanLayer = vScanLayer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLayerSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLayerSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the LinearLayoutCompat root comes back for bind, and a given
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.view_layer_selector, parent, false);
    // addView needs a non-null parent on this branch, otherwise it throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLayerSelectorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // If, say, both rvLayerList and vClose were absent, the sequence stops at rvLayerList, so
      // only that id appears in the message.
      id = R.id.fblInner;
      FlexboxLayout fblInner = ViewBindings.findChildViewById(rootView, id);
      if (fblInner == null) {
        break missingId;
      }

      id = R.id.lytLayerList;
      LinearLayoutCompat lytLayerList = ViewBindings.findChildViewById(rootView, id);
      if (lytLayerList == null) {
        break missingId;
      }

      id = R.id.rvLayerList;
      RecyclerView rvLayerList = ViewBindings.findChildViewById(rootView, id);
      if (rvLayerList == null) {
        break missingId;
      }

      id = R.id.tvEmptyView;
      TextView tvEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyView == null) {
        break missingId;
      }

      id = R.id.vAddLayer;
      ImageView vAddLayer = ViewBindings.findChildViewById(rootView, id);
      if (vAddLayer == null) {
        break missingId;
      }

      id = R.id.vClose;
      ImageView vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      id = R.id.vScanLayer;
      ImageView vScanLayer = ViewBindings.findChildViewById(rootView, id);
      if (vScanLayer == null) {
        break missingId;
      }

      // All seven lookups succeeded here. The cast still throws a ClassCastException if the layout
      // root is not a LinearLayoutCompat.
      return new ViewLayerSelectorBinding((LinearLayoutCompat) rootView, fblInner, lytLayerList,
          rvLayerList, tvEmptyView, vAddLayer, vClose, vScanLayer);
    }
    // Gives a name such as "com.torderia.android.xmap:id/vScanLayer" for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
