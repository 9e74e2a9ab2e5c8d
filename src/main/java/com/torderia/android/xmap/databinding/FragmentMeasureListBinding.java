/*
 * Binds the fragment_measure_list layout, whose root view is a RecyclerView. inflate builds the
 * view and passes it to bind, which stores that single view both as root and as list.
 */
package com.torderia.android.xmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torderia.android.xmap.R;

public final class FragmentMeasureListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Refers to the same RecyclerView as rootView.
   */
  @NonNull
  public final RecyclerView list;

  private FragmentMeasureListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeasureListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeasureListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching to the addView step, so a null parent with attachToParent true fails
    // there.
    View root = inflater.inflate(R.layout.fragment_measure_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeasureListBinding bind(@NonNull View rootView) {
    // Needed here because no child lookup runs that would reject a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Succeeds only if the inflated root is a RecyclerView; otherwise a ClassCastException is
    // thrown.
    RecyclerView list = (RecyclerView) rootView;

    return new FragmentMeasureListBinding((RecyclerView) rootView, list);
  }
}
