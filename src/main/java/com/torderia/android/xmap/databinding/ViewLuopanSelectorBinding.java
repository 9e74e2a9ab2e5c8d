/*
 * Binds the view_luopan_selector layout, whose root must be a LinearLayoutCompat, to two typed
 * children: the ImageButton btnCloseLuoPanSelector and the RecyclerView rvLuoPan. inflate builds
 * the tree, optionally adds it to a parent, and then calls bind. bind looks up both children by id
 * and either returns a complete binding or throws, naming the first one it cannot find.
 */
package com.torderia.android.xmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderia.android.xmap.R;

public final class ViewLuopanSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageButton btnCloseLuoPanSelector;

  @NonNull
  public final RecyclerView rvLuoPan;

  private ViewLuopanSelectorBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageButton btnCloseLuoPanSelector, @NonNull RecyclerView rvLuoPan) {
    this.rootView = rootView;
    this.btnCloseLuoPanSelector = btnCloseLuoPanSelector;
    this.rvLuoPan = rvLuoPan;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLuopanSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLuopanSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the layout root rather than the parent; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.view_luopan_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLuopanSelectorBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id set to the missing view.
    int id;
    // btnCloseLuoPanSelector is searched first, so if both children are absent the exception names
    // it, not rvLuoPan.
    missingId: {
      id = R.id.btnCloseLuoPanSelector;
      ImageButton btnCloseLuoPanSelector = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseLuoPanSelector == null) {
        break missingId;
      }

      id = R.id.rvLuoPan;
      RecyclerView rvLuoPan = ViewBindings.findChildViewById(rootView, id);
      if (rvLuoPan == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed; a root that is not a LinearLayoutCompat
      // throws ClassCastException here.
      return new ViewLuopanSelectorBinding((LinearLayoutCompat) rootView, btnCloseLuoPanSelector,
          rvLuoPan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
