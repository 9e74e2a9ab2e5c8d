/*
 * Holds typed references to the activity_my_favor layout: a back button, a TabLayout, a
 * TopStatusHolderView and a ViewPager. inflate builds the layout and passes its root to bind,
 * which finds those four views by ID in order and stores them in final fields. The first one that
 * is missing aborts bind with a NullPointerException naming its resource.
 */
package com.torderia.android.xmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.torderia.android.xmap.R;
import com.torderia.android.xmap.ui.view.TopStatusHolderView;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMyFavorBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final TabLayout tabLayoutFavor;

  /**
   * Typed as the app's own TopStatusHolderView, so bind only succeeds if the view under this ID is
   * of that class.
   */
  @NonNull
  public final TopStatusHolderView vTopView;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMyFavorBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull TabLayout tabLayoutFavor,
      @NonNull TopStatusHolderView vTopView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tabLayoutFavor = tabLayoutFavor;
    this.vTopView = vTopView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyFavorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyFavorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the inflated layout rather than parent; attaching happens on
    // the next step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_favor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyFavorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it names the first of the four views that
    // could not be found.
    missingId: {
      id = R.id.btnBack;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tabLayoutFavor;
      TabLayout tabLayoutFavor = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutFavor == null) {
        break missingId;
      }

      id = R.id.vTopView;
      TopStatusHolderView vTopView = ViewBindings.findChildViewById(rootView, id);
      if (vTopView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all four views were found; the cast requires the layout root to be a
      // LinearLayoutCompat.
      return new ActivityMyFavorBinding((LinearLayoutCompat) rootView, btnBack, tabLayoutFavor,
          vTopView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
