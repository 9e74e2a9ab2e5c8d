/*
 * Binds the view_map_tool layout, rooted at a LinearLayoutCompat, to a SwitchMaterial, a Slider
 * with the TextView tvExaggerationValue, an ImageView and a nested LinearLayoutCompat. inflate
 * creates the tree, optionally adds it to a parent, and then calls bind. bind resolves all five
 * children by id and returns a binding only if each is found; otherwise it throws with the name of
 * the first missing id.
 */
package com.torderia.android.xmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderia.android.xmap.R;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ViewMapToolBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final SwitchMaterial isShowShizi;

  /**
   * The binding only holds references; nothing here ties the slider's value to
   * tvExaggerationValue, so keeping the text in step is up to the code that uses the binding.
   */
  @NonNull
  public final Slider sliderExaggeration;

  @NonNull
  public final TextView tvExaggerationValue;

  @NonNull
  public final ImageView vClose;

  @NonNull
  public final LinearLayoutCompat vExportImg;

  private ViewMapToolBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SwitchMaterial isShowShizi, @NonNull Slider sliderExaggeration,
      @NonNull TextView tvExaggerationValue, @NonNull ImageView vClose,
      @NonNull LinearLayoutCompat vExportImg) {
    this.rootView = rootView;
    this.isShowShizi = isShowShizi;
    this.sliderExaggeration = sliderExaggeration;
    this.tvExaggerationValue = tvExaggerationValue;
    this.vClose = vClose;
    this.vExportImg = vExportImg;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMapToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMapToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind gets the layout root; the parent, if given, only
    // supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_map_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMapToolBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id set to the missing view.
    int id;
    // The search order is isShowShizi, sliderExaggeration, tvExaggerationValue, vClose,
    // vExportImg, and the first null ends it; for example, a layout lacking both vClose and
    // vExportImg is reported as missing vClose.
    missingId: {
      id = R.id.isShowShizi;
      SwitchMaterial isShowShizi = ViewBindings.findChildViewById(rootView, id);
      if (isShowShizi == null) {
        break missingId;
      }

      id = R.id.sliderExaggeration;
      Slider sliderExaggeration = ViewBindings.findChildViewById(rootView, id);
      if (sliderExaggeration == null) {
        break missingId;
      }

      id = R.id.tvExaggerationValue;
      TextView tvExaggerationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvExaggerationValue == null) {
        break missingId;
      }

      id = R.id.vClose;
      ImageView vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      id = R.id.vExportImg;
      LinearLayoutCompat vExportImg = ViewBindings.findChildViewById(rootView, id);
      if (vExportImg == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root cast throws ClassCastException if
      // the root is not a LinearLayoutCompat.
      return new ViewMapToolBinding((LinearLayoutCompat) rootView, isShowShizi, sliderExaggeration,
          tvExaggerationValue, vClose, vExportImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
