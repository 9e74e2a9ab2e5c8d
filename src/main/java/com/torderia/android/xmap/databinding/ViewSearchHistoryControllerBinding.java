/*
 * Gives typed access to the view_search_history_controller layout: a FlowLayout, two TextViews and
 * the LinearLayoutCompat root. inflate inflates that layout and calls bind. bind looks up the
 * three children and throws a NullPointerException naming the first missing ID. The root is
 * exposed twice, through getRoot and through vLuoPanController, and both hold the same view.
 */
package com.torderia.android.xmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderia.android.xmap.R;
import com.example.flowlayout.FlowLayout;

/**
 * Fields are final and set once in bind, so a binding keeps the views of one inflated instance.
 */
public final class ViewSearchHistoryControllerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FlowLayout flySearchHistoryList;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvEmptyView;

  /**
   * Not looked up as a child; bind assigns the root view itself, so this field and getRoot return
   * the same object.
   */
  @NonNull
  public final LinearLayoutCompat vLuoPanController;

  private ViewSearchHistoryControllerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FlowLayout flySearchHistoryList, @NonNull TextView tvClear,
      @NonNull TextView tvEmptyView, @NonNull LinearLayoutCompat vLuoPanController) {
    this.rootView = rootView;
    this.flySearchHistoryList = flySearchHistoryList;
    this.tvClear = tvClear;
    this.tvEmptyView = tvEmptyView;
    this.vLuoPanController = vLuoPanController;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchHistoryControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchHistoryControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment goes through addView so the binding is built from the root view; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_search_history_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchHistoryControllerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each ID is set before its lookup so a break reports the right one; if tvClear is missing,
      // the second check breaks and tvEmptyView is not searched for.
      id = R.id.flySearchHistoryList;
      FlowLayout flySearchHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (flySearchHistoryList == null) {
        break missingId;
      }

      id = R.id.tvClear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tvEmptyView;
      TextView tvEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyView == null) {
        break missingId;
      }

      // No lookup is needed because this view is the root; the cast throws ClassCastException if
      // the bound view is not a LinearLayoutCompat.
      LinearLayoutCompat vLuoPanController = (LinearLayoutCompat) rootView;

      return new ViewSearchHistoryControllerBinding((LinearLayoutCompat) rootView,
          flySearchHistoryList, tvClear, tvEmptyView, vLuoPanController);
    }
    // Reached only after a break; resolves the stored ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
