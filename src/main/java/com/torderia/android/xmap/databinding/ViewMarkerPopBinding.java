/*
 * Gives typed access to the view_marker_pop layout: a LinearLayoutCompat root, three
 * AppCompatButtons and three TextViews. The inflate overloads inflate that layout and hand the
 * root to bind. bind finds the six children in the order they are declared and throws a
 * NullPointerException naming the first absent ID. Because only bind calls the private
 * constructor, every field of a returned binding is non-null.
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

/**
 * All fields are final and set once from bind, so each binding refers to the views of one inflated
 * instance of the layout.
 */
public final class ViewMarkerPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnClose;

  @NonNull
  public final AppCompatButton btnDaoHang;

  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final TextView tvMarkerName;

  @NonNull
  public final TextView tvMarkerRemark;

  @NonNull
  public final TextView tvMarkerType;

  private ViewMarkerPopBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnClose, @NonNull AppCompatButton btnDaoHang,
      @NonNull AppCompatButton btnDelete, @NonNull TextView tvMarkerName,
      @NonNull TextView tvMarkerRemark, @NonNull TextView tvMarkerType) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDaoHang = btnDaoHang;
    this.btnDelete = btnDelete;
    this.tvMarkerName = tvMarkerName;
    this.tvMarkerRemark = tvMarkerRemark;
    this.tvMarkerType = tvMarkerType;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMarkerPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMarkerPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the root itself instead of letting the inflater attach it, so the return value is
    // always the inflated root. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.view_marker_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMarkerPopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each ID is stored before its lookup, so a break leaves id naming the missing child. If only
    // tvMarkerRemark is absent, five lookups run, the fifth breaks, and tvMarkerType is never
    // searched for.
    missingId: {
      id = R.id.btnClose;
      AppCompatButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnDaoHang;
      AppCompatButton btnDaoHang = ViewBindings.findChildViewById(rootView, id);
      if (btnDaoHang == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      AppCompatButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.tvMarkerName;
      TextView tvMarkerName = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerName == null) {
        break missingId;
      }

      id = R.id.tvMarkerRemark;
      TextView tvMarkerRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerRemark == null) {
        break missingId;
      }

      id = R.id.tvMarkerType;
      TextView tvMarkerType = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerType == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayoutCompat; any other root type throws
      // ClassCastException here, after every child was found.
      return new ViewMarkerPopBinding((LinearLayoutCompat) rootView, btnClose, btnDaoHang,
          btnDelete, tvMarkerName, tvMarkerRemark, tvMarkerType);
    }
    // Resolves the failed ID to its resource name for the message; reached only through a break
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
