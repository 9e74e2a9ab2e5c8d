/*
 * Binds the view_search_history_textview layout, whose root is a single TextView with no looked-up
 * children, so bind only checks for null and casts.
 */
package com.torderia.android.xmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torderia.android.xmap.R;

/**
 * Holds only the root; there are no child fields to fill.
 */
public final class ViewSearchHistoryTextviewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewSearchHistoryTextviewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchHistoryTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchHistoryTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the inflated TextView through addView when asked, so the binding wraps the TextView
    // itself; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.view_search_history_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchHistoryTextviewBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-ID path, so this explicit check is the only
    // failure reported by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed in is not a TextView.
    return new ViewSearchHistoryTextviewBinding((TextView) rootView);
  }
}
