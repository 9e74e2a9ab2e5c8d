/*
 * Binds the view_drawview_controller layout: a ConstraintLayout root holding a DrawView, three
 * RadioButtons and their RadioGroup, a Material Slider, three ImageViews, two layout containers
 * and two TextViews. The inflate overloads inflate the layout and pass the root to bind. bind
 * looks up all thirteen children by ID, one at a time in declaration order. If any lookup returns
 * null, it throws a NullPointerException naming that ID.
 */
package com.torderia.android.xmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderia.android.xmap.R;
import com.torderia.android.xmap.ui.view.DrawView;
import com.google.android.material.slider.Slider;

public final class ViewDrawviewControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An instance of the app's DrawView class from ui.view, bound like the other children.
   */
  @NonNull
  public final DrawView drawView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDrawClear;

  @NonNull
  public final ImageView ivDrawUnDo;

  @NonNull
  public final LinearLayout lytAction;

  /**
   * A LinearLayoutCompat, while lytAction is a plain LinearLayout; each lookup below checks
   * against its own type.
   */
  @NonNull
  public final LinearLayoutCompat lytDrawBottom;

  @NonNull
  public final RadioButton rbPenBlue;

  @NonNull
  public final RadioButton rbPenRed;

  @NonNull
  public final RadioButton rbPenYellow;

  @NonNull
  public final RadioGroup rgPenColor;

  /**
   * A com.google.android.material.slider.Slider, not a framework SeekBar.
   */
  @NonNull
  public final Slider sliderDraw;

  @NonNull
  public final TextView tvActionSave;

  @NonNull
  public final TextView tvActionToggle;

  private ViewDrawviewControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawView drawView, @NonNull ImageView ivClose, @NonNull ImageView ivDrawClear,
      @NonNull ImageView ivDrawUnDo, @NonNull LinearLayout lytAction,
      @NonNull LinearLayoutCompat lytDrawBottom, @NonNull RadioButton rbPenBlue,
      @NonNull RadioButton rbPenRed, @NonNull RadioButton rbPenYellow,
      @NonNull RadioGroup rgPenColor, @NonNull Slider sliderDraw, @NonNull TextView tvActionSave,
      @NonNull TextView tvActionToggle) {
    this.rootView = rootView;
    this.drawView = drawView;
    this.ivClose = ivClose;
    this.ivDrawClear = ivDrawClear;
    this.ivDrawUnDo = ivDrawUnDo;
    this.lytAction = lytAction;
    this.lytDrawBottom = lytDrawBottom;
    this.rbPenBlue = rbPenBlue;
    this.rbPenRed = rbPenRed;
    this.rbPenYellow = rbPenYellow;
    this.rgPenColor = rgPenColor;
    this.sliderDraw = sliderDraw;
    this.tvActionSave = tvActionSave;
    this.tvActionToggle = tvActionToggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDrawviewControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDrawviewControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the inflater only borrows parent's layout parameters. The addView below does the
    // attaching and fails if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.view_drawview_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDrawviewControllerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.drawView;
      // The assignment fixes the inferred type. A non-DrawView under this ID fails with a
      // ClassCastException, not the missing-view exception.
      DrawView drawView = ViewBindings.findChildViewById(rootView, id);
      if (drawView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDrawClear;
      ImageView ivDrawClear = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawClear == null) {
        break missingId;
      }

      id = R.id.ivDrawUnDo;
      ImageView ivDrawUnDo = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawUnDo == null) {
        break missingId;
      }

      id = R.id.lytAction;
      LinearLayout lytAction = ViewBindings.findChildViewById(rootView, id);
      if (lytAction == null) {
        break missingId;
      }

      id = R.id.lytDrawBottom;
      LinearLayoutCompat lytDrawBottom = ViewBindings.findChildViewById(rootView, id);
      if (lytDrawBottom == null) {
        break missingId;
      }

      // The three pen buttons are looked up before rgPenColor. This order only decides which ID is
      // reported when several are missing.
      id = R.id.rbPenBlue;
      RadioButton rbPenBlue = ViewBindings.findChildViewById(rootView, id);
      if (rbPenBlue == null) {
        break missingId;
      }

      id = R.id.rbPenRed;
      RadioButton rbPenRed = ViewBindings.findChildViewById(rootView, id);
      if (rbPenRed == null) {
        break missingId;
      }

      id = R.id.rbPenYellow;
      RadioButton rbPenYellow = ViewBindings.findChildViewById(rootView, id);
      if (rbPenYellow == null) {
        break missingId;
      }

      id = R.id.rgPenColor;
      // Found by ID like the buttons. bind makes no check of how the buttons relate to this group.
      RadioGroup rgPenColor = ViewBindings.findChildViewById(rootView, id);
      if (rgPenColor == null) {
        break missingId;
      }

      id = R.id.sliderDraw;
      // Only a Slider, or a subclass, passes the implicit cast on this assignment.
      Slider sliderDraw = ViewBindings.findChildViewById(rootView, id);
      if (sliderDraw == null) {
        break missingId;
      }

      id = R.id.tvActionSave;
      TextView tvActionSave = ViewBindings.findChildViewById(rootView, id);
      if (tvActionSave == null) {
        break missingId;
      }

      id = R.id.tvActionToggle;
      // The last of the thirteen checks. Reaching the return below means every child was found.
      TextView tvActionToggle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionToggle == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout, or this cast throws a
      // ClassCastException.
      return new ViewDrawviewControllerBinding((ConstraintLayout) rootView, drawView, ivClose,
          ivDrawClear, ivDrawUnDo, lytAction, lytDrawBottom, rbPenBlue, rbPenRed, rbPenYellow,
          rgPenColor, sliderDraw, tvActionSave, tvActionToggle);
    }
    // Example: if ivDrawClear and sliderDraw are both missing, the block exits at ivDrawClear, the
    // third lookup, and only that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
