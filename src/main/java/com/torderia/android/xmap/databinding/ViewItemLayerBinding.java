/*
 * Binds the view_item_layer layout, exposing delete and use buttons, an edit icon, a name
 * container, and name and address labels. Each inflate overload creates the tree and then calls
 * bind, which looks up the six children by id one after another. The shared id variable always
 * holds the id of the current lookup. When a lookup returns null, the code after the labeled block
 * therefore reports exactly that id. A full set of views yields a holder whose final fields never
 * change.
 */
package com.torderia.android.xmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderia.android.xmap.R;

public final class ViewItemLayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final AppCompatButton btnUse;

  @NonNull
  public final ImageView ivEdit;

  /**
   * A nested container inside the root. The root and this container are both LinearLayoutCompat,
   * but only this one is found by id.
   */
  @NonNull
  public final LinearLayoutCompat lytLayerName;

  @NonNull
  public final TextView tvLayerAddress;

  @NonNull
  public final TextView tvLayerName;

  private ViewItemLayerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnDelete, @NonNull AppCompatButton btnUse,
      @NonNull ImageView ivEdit, @NonNull LinearLayoutCompat lytLayerName,
      @NonNull TextView tvLayerAddress, @NonNull TextView tvLayerName) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnUse = btnUse;
    this.ivEdit = ivEdit;
    this.lytLayerName = lytLayerName;
    this.tvLayerAddress = tvLayerAddress;
    this.tvLayerName = tvLayerName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the inflated root, not the parent, is returned for bind. A
    // given parent still provides layout params.
    View root = inflater.inflate(R.layout.view_item_layer, parent, false);
    // parent must be non-null on this branch, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemLayerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order matters for reporting: if several views are absent, the message names the
      // earliest one in this sequence.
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

      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.lytLayerName;
      LinearLayoutCompat lytLayerName = ViewBindings.findChildViewById(rootView, id);
      if (lytLayerName == null) {
        break missingId;
      }

      id = R.id.tvLayerAddress;
      TextView tvLayerAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvLayerAddress == null) {
        break missingId;
      }

      id = R.id.tvLayerName;
      TextView tvLayerName = ViewBindings.findChildViewById(rootView, id);
      if (tvLayerName == null) {
        break missingId;
      }

      return new ViewItemLayerBinding((LinearLayoutCompat) rootView, btnDelete, btnUse, ivEdit,
          lytLayerName, tvLayerAddress, tvLayerName);
    }
    // Gives a name like "com.torderia.android.xmap:id/ivEdit" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
