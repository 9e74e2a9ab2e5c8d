/*
 * Binds the view_luo_pan_controller layout to typed fields. inflate builds the view tree from the
 * layout resource and, if asked, adds it to a parent, then hands the root to bind. bind finds each
 * required child by id and passes them all to the private constructor. A caller either gets a
 * binding with every field set or an exception, so no field is ever null. The root must be a
 * ConstraintLayout, and it also serves as vLuoPanController.
 */
package com.torderia.android.xmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderia.android.xmap.R;
import com.google.android.material.slider.Slider;

public final class ViewLuoPanControllerBinding implements ViewBinding {
  /**
   * The top view of the inflated tree; set once in the constructor and handed back unchanged by
   * getRoot, so it is the view to add to or remove from a container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnDeclinationMinus;

  @NonNull
  public final FrameLayout btnDeclinationPlus;

  @NonNull
  public final AppCompatButton btnLuoPanAlpha;

  @NonNull
  public final AppCompatButton btnLuoPanChange;

  @NonNull
  public final AppCompatButton btnLuoPanCiChang;

  @NonNull
  public final AppCompatButton btnLuoPanExit;

  @NonNull
  public final AppCompatButton btnLuoPanFollow;

  @NonNull
  public final AppCompatButton btnLuoPanLock;

  @NonNull
  public final AppCompatButton btnLuoPanTianXinXian;

  @NonNull
  public final AppCompatButton btnLuoPanTieDi;

  @NonNull
  public final AppCompatButton btnResetTianXinXian;

  @NonNull
  public final LinearLayout lytGeomagnetism;

  @NonNull
  public final LinearLayoutCompat lytLuoController;

  @NonNull
  public final LinearLayout lytLuoPanPanels;

  @NonNull
  public final LinearLayout lytSittingFacingTokens;

  @NonNull
  public final Slider sliderTianXinXian;

  @NonNull
  public final TextView tvDeclination;

  @NonNull
  public final TextView tvDeclinationValue;

  @NonNull
  public final TextView tvDegree;

  @NonNull
  public final TextView tvInclination;

  @NonNull
  public final TextView tvIntensity;

  @NonNull
  public final TextView tvSittingFacingDegrees;

  @NonNull
  public final LinearLayout vDeclinationAdjustController;

  /**
   * Holds the same object as rootView, because bind assigns the root itself here rather than
   * finding a child, so changes made through either field act on one view.
   */
  @NonNull
  public final ConstraintLayout vLuoPanController;

  @NonNull
  public final LinearLayout vSittingFacingPanel;

  @NonNull
  public final LinearLayout vTianXinXianSlider;

  /**
   * Private, so instances come only from bind, which supplies each argument only after every
   * lookup has succeeded; the fields are therefore all non-null and never reassigned.
   */
  private ViewLuoPanControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnDeclinationMinus, @NonNull FrameLayout btnDeclinationPlus,
      @NonNull AppCompatButton btnLuoPanAlpha, @NonNull AppCompatButton btnLuoPanChange,
      @NonNull AppCompatButton btnLuoPanCiChang, @NonNull AppCompatButton btnLuoPanExit,
      @NonNull AppCompatButton btnLuoPanFollow, @NonNull AppCompatButton btnLuoPanLock,
      @NonNull AppCompatButton btnLuoPanTianXinXian, @NonNull AppCompatButton btnLuoPanTieDi,
      @NonNull AppCompatButton btnResetTianXinXian, @NonNull LinearLayout lytGeomagnetism,
      @NonNull LinearLayoutCompat lytLuoController, @NonNull LinearLayout lytLuoPanPanels,
      @NonNull LinearLayout lytSittingFacingTokens, @NonNull Slider sliderTianXinXian,
      @NonNull TextView tvDeclination, @NonNull TextView tvDeclinationValue,
      @NonNull TextView tvDegree, @NonNull TextView tvInclination, @NonNull TextView tvIntensity,
      @NonNull TextView tvSittingFacingDegrees,
      @NonNull LinearLayout vDeclinationAdjustController,
      @NonNull ConstraintLayout vLuoPanController, @NonNull LinearLayout vSittingFacingPanel,
      @NonNull LinearLayout vTianXinXianSlider) {
    this.rootView = rootView;
    this.btnDeclinationMinus = btnDeclinationMinus;
    this.btnDeclinationPlus = btnDeclinationPlus;
    this.btnLuoPanAlpha = btnLuoPanAlpha;
    this.btnLuoPanChange = btnLuoPanChange;
    this.btnLuoPanCiChang = btnLuoPanCiChang;
    this.btnLuoPanExit = btnLuoPanExit;
    this.btnLuoPanFollow = btnLuoPanFollow;
    this.btnLuoPanLock = btnLuoPanLock;
    this.btnLuoPanTianXinXian = btnLuoPanTianXinXian;
    this.btnLuoPanTieDi = btnLuoPanTieDi;
    this.btnResetTianXinXian = btnResetTianXinXian;
    this.lytGeomagnetism = lytGeomagnetism;
    this.lytLuoController = lytLuoController;
    this.lytLuoPanPanels = lytLuoPanPanels;
    this.lytSittingFacingTokens = lytSittingFacingTokens;
    this.sliderTianXinXian = sliderTianXinXian;
    this.tvDeclination = tvDeclination;
    this.tvDeclinationValue = tvDeclinationValue;
    this.tvDegree = tvDegree;
    this.tvInclination = tvInclination;
    this.tvIntensity = tvIntensity;
    this.tvSittingFacingDegrees = tvSittingFacingDegrees;
    this.vDeclinationAdjustController = vDeclinationAdjustController;
    this.vLuoPanController = vLuoPanController;
    this.vSittingFacingPanel = vSittingFacingPanel;
    this.vTianXinXianSlider = vTianXinXianSlider;
  }

  /**
   * Satisfies ViewBinding by returning the root field, the same view the inflater produced or that
   * was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach, so the root gets no layout params from a
   * parent and must be added to a container by the caller.
   */
  @NonNull
  public static ViewLuoPanControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLuoPanControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when a parent is given: the parent is still used to
    // build layout params for the root, and attaching is done separately below so bind always
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.view_luo_pan_controller, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds this layout's ids, including one inflated elsewhere;
   * rootView itself must be a ConstraintLayout because it is cast for both the root field and
   * vLuoPanController.
   */
  @NonNull
  public static ViewLuoPanControllerBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id set to the missing view.
    int id;
    // Lookups run in declaration order and stop at the first null, so only one missing view is
    // ever reported: if btnDeclinationMinus and btnDeclinationPlus are found but btnLuoPanAlpha is
    // not, the break leaves id as R.id.btnLuoPanAlpha and the later views are never searched.
    missingId: {
      id = R.id.btnDeclinationMinus;
      // ViewBindings.findChildViewById returns null rather than throwing when no view with the id
      // is found under rootView, which is what each null check below relies on.
      FrameLayout btnDeclinationMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnDeclinationMinus == null) {
        break missingId;
      }

      id = R.id.btnDeclinationPlus;
      FrameLayout btnDeclinationPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnDeclinationPlus == null) {
        break missingId;
      }

      id = R.id.btnLuoPanAlpha;
      AppCompatButton btnLuoPanAlpha = ViewBindings.findChildViewById(rootView, id);
      if (btnLuoPanAlpha == null) {
        break missingId;
      }

      id = R.id.btnLuoPanChange;
      AppCompatButton btnLuoPanChange = ViewBindings.findChildViewById(rootView, id);
      if (btnLuoPanChange == null) {
        break missingId;
      }

      id = R.id.btnLuoPanCiChang;
      AppCompatButton btnLuoPanCiChang = ViewBindings.findChildViewById(rootView, id);
      if (btnLuoPanCiChang == null) {
        break missingId;
      }

      id = R.id.btnLuoPanExit;
      AppCompatButton btnLuoPanExit = ViewBindings.findChildViewById(rootView, id);
      if (btnLuoPanExit == null) {
        break missingId;
      }

      id = R.id.btnLuoPanFollow;
      AppCompatButton btnLuoPanFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnLuoPanFollow == null) {
        break missingId;
      }

      id = R.id.btnLuoPanLock;
      AppCompatButton btnLuoPanLock = ViewBindings.findChildViewById(rootView, id);
      if (btnLuoPanLock == null) {
        break missingId;
      }

      id = R.id.btnLuoPanTianXinXian;
      AppCompatButton btnLuoPanTianXinXian = ViewBindings.findChildViewById(rootView, id);
      if (btnLuoPanTianXinXian == null) {
        break missingId;
      }

      id = R.id.btnLuoPanTieDi;
      AppCompatButton btnLuoPanTieDi = ViewBindings.findChildViewById(rootView, id);
      if (btnLuoPanTieDi == null) {
        break missingId;
      }

      id = R.id.btnResetTianXinXian;
      AppCompatButton btnResetTianXinXian = ViewBindings.findChildViewById(rootView, id);
      if (btnResetTianXinXian == null) {
        break missingId;
      }

      id = R.id.lytGeomagnetism;
      LinearLayout lytGeomagnetism = ViewBindings.findChildViewById(rootView, id);
      if (lytGeomagnetism == null) {
        break missingId;
      }

      id = R.id.lytLuoController;
      LinearLayoutCompat lytLuoController = ViewBindings.findChildViewById(rootView, id);
      if (lytLuoController == null) {
        break missingId;
      }

      id = R.id.lytLuoPanPanels;
      LinearLayout lytLuoPanPanels = ViewBindings.findChildViewById(rootView, id);
      if (lytLuoPanPanels == null) {
        break missingId;
      }

      id = R.id.lytSittingFacingTokens;
      LinearLayout lytSittingFacingTokens = ViewBindings.findChildViewById(rootView, id);
      if (lytSittingFacingTokens == null) {
        break missingId;
      }

      id = R.id.sliderTianXinXian;
      Slider sliderTianXinXian = ViewBindings.findChildViewById(rootView, id);
      if (sliderTianXinXian == null) {
        break missingId;
      }

      id = R.id.tvDeclination;
      TextView tvDeclination = ViewBindings.findChildViewById(rootView, id);
      if (tvDeclination == null) {
        break missingId;
      }

      id = R.id.tvDeclinationValue;
      TextView tvDeclinationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDeclinationValue == null) {
        break missingId;
      }

      id = R.id.tvDegree;
      TextView tvDegree = ViewBindings.findChildViewById(rootView, id);
      if (tvDegree == null) {
        break missingId;
      }

      id = R.id.tvInclination;
      TextView tvInclination = ViewBindings.findChildViewById(rootView, id);
      if (tvInclination == null) {
        break missingId;
      }

      id = R.id.tvIntensity;
      TextView tvIntensity = ViewBindings.findChildViewById(rootView, id);
      if (tvIntensity == null) {
        break missingId;
      }

      id = R.id.tvSittingFacingDegrees;
      TextView tvSittingFacingDegrees = ViewBindings.findChildViewById(rootView, id);
      if (tvSittingFacingDegrees == null) {
        break missingId;
      }

      id = R.id.vDeclinationAdjustController;
      LinearLayout vDeclinationAdjustController = ViewBindings.findChildViewById(rootView, id);
      if (vDeclinationAdjustController == null) {
        break missingId;
      }

      // Not looked up: the root is this view, so it is cast directly; a root of another type
      // throws ClassCastException here, before vSittingFacingPanel and vTianXinXianSlider are
      // searched.
      ConstraintLayout vLuoPanController = (ConstraintLayout) rootView;

      id = R.id.vSittingFacingPanel;
      LinearLayout vSittingFacingPanel = ViewBindings.findChildViewById(rootView, id);
      if (vSittingFacingPanel == null) {
        break missingId;
      }

      id = R.id.vTianXinXianSlider;
      LinearLayout vTianXinXianSlider = ViewBindings.findChildViewById(rootView, id);
      if (vTianXinXianSlider == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so the constructor never receives
      // null.
      return new ViewLuoPanControllerBinding((ConstraintLayout) rootView, btnDeclinationMinus,
          btnDeclinationPlus, btnLuoPanAlpha, btnLuoPanChange, btnLuoPanCiChang, btnLuoPanExit,
          btnLuoPanFollow, btnLuoPanLock, btnLuoPanTianXinXian, btnLuoPanTieDi, btnResetTianXinXian,
          lytGeomagnetism, lytLuoController, lytLuoPanPanels, lytSittingFacingTokens,
          sliderTianXinXian, tvDeclination, tvDeclinationValue, tvDegree, tvInclination,
          tvIntensity, tvSittingFacingDegrees, vDeclinationAdjustController, vLuoPanController,
          vSittingFacingPanel, vTianXinXianSlider);
    }
    // Only reached through a break; getResourceName turns the numeric id into its
    // package:type/entry name, so the message names the view, for example ending in
    // id/btnLuoPanAlpha.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning a partly filled binding, so callers
    // get either every view or none.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
