/*
 * Binds the fragment_favor_list layout, whose root is itself a RecyclerView. inflate builds the
 * view and hands it to bind, which exposes that one object both through getRoot() and as list.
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

public final class FragmentFavorListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView, not a child of it.
   */
  @NonNull
  public final RecyclerView list;

  private FragmentFavorListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the addView step below, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_favor_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavorListBinding bind(@NonNull View rootView) {
    // An explicit check, because this bind performs no child lookup that would otherwise reject a
    // null view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup by ID takes place. A root of any class other than RecyclerView fails this cast
    // with a ClassCastException.
    RecyclerView list = (RecyclerView) rootView;

    return new FragmentFavorListBinding((RecyclerView) rootView, list);
  }
}
