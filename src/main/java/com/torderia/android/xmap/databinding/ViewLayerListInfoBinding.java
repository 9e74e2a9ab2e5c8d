/*
 * Gives typed access to the view_layer_list_info layout: delete and use buttons, and labels for a
 * layer name and URL. Both inflate overloads reach bind, which resolves the four children by id in
 * that order and stops at the first one not found. Success returns a holder with final references
 * to the views it found.
 */
package com.torderia.android.xmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderia.android.xmap.R;

public final class ViewLayerListInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final AppCompatButton btnUse;

  @NonNull
  public final TextView tvLayerName;

  @NonNull
  public final TextView tvLayerUrl;

  private ViewLayerListInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnDelete, @NonNull AppCompatButton btnUse,
      @NonNull TextView tvLayerName, @NonNull TextView tvLayerUrl) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnUse = btnUse;
    this.tvLayerName = tvLayerName;
    this.tvLayerUrl = tvLayerUrl;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLayerListInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLayerListInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the root for bind. The optional attach that
    // follows requires a non-null parent.
    View root = inflater.inflate(R.layout.view_layer_list_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLayerListInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnDelete;
      AppCompatButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnUse;
      AppCompatButton btnUse = ViewBindings.findChildViewById(rootView, id);
      if (btnUse == null) {
        break missingId;
      }

      id = R.id.tvLayerName;
      TextView tvLayerName = ViewBindings.findChildViewById(rootView, id);
      if (tvLayerName == null) {
        break missingId;
      }

      id = R.id.tvLayerUrl;
      TextView tvLayerUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvLayerUrl == null) {
        break missingId;
      }

      // The cast needs a LinearLayoutCompat layout root; any other type throws a
      // ClassCastException.
      return new ViewLayerListInfoBinding((LinearLayoutCompat) rootView, btnDelete, btnUse,
          tvLayerName, tvLayerUrl);
    }
    // Turns the int id left by the failed lookup into its resource name for the message. For
    // example, when only tvLayerUrl is absent, the message names the tvLayerUrl id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
