/*
 * Gives typed access to the views of the view_item_favor layout: delete and detail buttons plus
 * name, remark and type labels. inflate creates the tree and passes its root to bind, which
 * resolves the five children by id in declaration order and stops at the first null. A complete
 * set produces a holder whose final fields keep pointing at those view objects. An incomplete set
 * produces a NullPointerException naming the first absent id.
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
 * The constructor is private, so instances come only from inflate and bind, and every field is set
 * from a successful lookup.
 */
public final class ViewItemFavorBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final AppCompatButton btnDetail;

  @NonNull
  public final TextView tvMarkerName;

  @NonNull
  public final TextView tvMarkerRemark;

  @NonNull
  public final TextView tvMarkerType;

  private ViewItemFavorBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnDelete, @NonNull AppCompatButton btnDetail,
      @NonNull TextView tvMarkerName, @NonNull TextView tvMarkerRemark,
      @NonNull TextView tvMarkerType) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnDetail = btnDetail;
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
  public static ViewItemFavorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemFavorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the return value is the inflated root, not the parent.
    // Attaching is then done by addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_item_favor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemFavorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnDelete;
      AppCompatButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnDetail;
      AppCompatButton btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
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

      // Reached only when all five lookups returned views. The cast needs the layout root to be a
      // LinearLayoutCompat, or it throws a ClassCastException.
      return new ViewItemFavorBinding((LinearLayoutCompat) rootView, btnDelete, btnDetail,
          tvMarkerName, tvMarkerRemark, tvMarkerType);
    }
    // Resolves the id to a readable name such as "com.torderia.android.xmap:id/btnDetail".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
