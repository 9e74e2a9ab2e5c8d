/*
 * Binds the views of the activity_main layout to typed, non-null fields, so callers reach each
 * control without doing their own id lookups. Either inflate overload inflates the layout and
 * hands its root to bind. bind looks up each required id under that root in a fixed order and, at
 * the first absent one, throws a NullPointerException naming it, so a binding exists only when
 * every view was found. The root view is kept twice, as the value of getRoot and as cltRootView,
 * and no field changes after construction.
 */
package com.torderia.android.xmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderia.android.xmap.R;
import com.torderia.android.xmap.ui.map.NoLocationMapView;
import com.torderia.android.xmap.ui.view.DrawViewController;
import com.torderia.android.xmap.ui.view.LuoPanController;
import com.torderia.android.xmap.ui.view.LuoPanImageView;
import com.torderia.android.xmap.ui.view.MapCenterMarkerView;
import com.torderia.android.xmap.ui.view.MarkController;
import com.torderia.android.xmap.ui.view.MeasureController;
import com.torderia.android.xmap.ui.view.TianXinXianView;
import com.torderia.android.xmap.ui.view.TopStatusHolderView;

/**
 * Holds one final reference per view; each public field is set once by the constructor and refers
 * to a view inside the tree returned by getRoot.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Outermost view of the inflated layout; bind casts it to ConstraintLayout and also passes it as
   * cltRootView, so both names point at one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat bottomLayout;

  @NonNull
  public final AppCompatButton btnFullScreen;

  @NonNull
  public final AppCompatButton btnMine;

  @NonNull
  public final AppCompatButton btnMyFavor;

  @NonNull
  public final AppCompatButton btnRoadLine;

  @NonNull
  public final AppCompatButton btnSearch;

  @NonNull
  public final AppCompatButton btnSetting;

  @NonNull
  public final AppCompatButton btnShowContour;

  @NonNull
  public final AppCompatButton btnShowLuoPan;

  @NonNull
  public final AppCompatButton btnShowMarkController;

  @NonNull
  public final AppCompatButton btnShowWater;

  @NonNull
  public final AppCompatButton btnTools;

  @NonNull
  public final AppCompatImageButton change2D3D;

  /**
   * Not found by an id lookup: bind passes the root itself here, so this is always the same
   * instance that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout cltRootView;

  @NonNull
  public final LinearLayoutCompat leftController;

  @NonNull
  public final AppCompatImageButton locateMap;

  @NonNull
  public final LinearLayoutCompat lytLongClick;

  @NonNull
  public final LinearLayoutCompat lytTianDiTuApproval;

  @NonNull
  public final NoLocationMapView mapView;

  @NonNull
  public final AppCompatButton markPolygon;

  @NonNull
  public final LinearLayoutCompat rightController;

  @NonNull
  public final AppCompatButton showHistory;

  @NonNull
  public final AppCompatButton showLayerPop;

  @NonNull
  public final AppCompatButton showMeasure;

  @NonNull
  public final AppCompatButton showStreetCamera;

  @NonNull
  public final LinearLayoutCompat topController;

  @NonNull
  public final TextView tvCoordinate;

  @NonNull
  public final TextView tvDistanceHaiBa;

  @NonNull
  public final TextView tvLongCLickAddress;

  @NonNull
  public final TextView tvLongClickSave;

  @NonNull
  public final TextView tvLongClickThird;

  @NonNull
  public final AppCompatImageView vCompass;

  @NonNull
  public final DrawViewController vDrawViewController;

  /**
   * Declared as a plain View, so whatever widget class the layout uses under this id is accepted;
   * only its absence makes bind fail.
   */
  @NonNull
  public final View vLongClickClose;

  @NonNull
  public final LuoPanImageView vLuoPan2DView;

  @NonNull
  public final LuoPanController vLuoPanController;

  @NonNull
  public final MapCenterMarkerView vMapCenter;

  @NonNull
  public final MarkController vMarkController;

  @NonNull
  public final MeasureController vMeasureController;

  @NonNull
  public final TianXinXianView vTianXinXian;

  @NonNull
  public final TopStatusHolderView vTopView;

  @NonNull
  public final AppCompatImageButton zoomIn;

  @NonNull
  public final AppCompatImageButton zoomOut;

  /**
   * Private, so the only way in is through bind, which has already checked every argument for
   * null; the constructor itself checks nothing and only stores the views.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat bottomLayout, @NonNull AppCompatButton btnFullScreen,
      @NonNull AppCompatButton btnMine, @NonNull AppCompatButton btnMyFavor,
      @NonNull AppCompatButton btnRoadLine, @NonNull AppCompatButton btnSearch,
      @NonNull AppCompatButton btnSetting, @NonNull AppCompatButton btnShowContour,
      @NonNull AppCompatButton btnShowLuoPan, @NonNull AppCompatButton btnShowMarkController,
      @NonNull AppCompatButton btnShowWater, @NonNull AppCompatButton btnTools,
      @NonNull AppCompatImageButton change2D3D, @NonNull ConstraintLayout cltRootView,
      @NonNull LinearLayoutCompat leftController, @NonNull AppCompatImageButton locateMap,
      @NonNull LinearLayoutCompat lytLongClick, @NonNull LinearLayoutCompat lytTianDiTuApproval,
      @NonNull NoLocationMapView mapView, @NonNull AppCompatButton markPolygon,
      @NonNull LinearLayoutCompat rightController, @NonNull AppCompatButton showHistory,
      @NonNull AppCompatButton showLayerPop, @NonNull AppCompatButton showMeasure,
      @NonNull AppCompatButton showStreetCamera, @NonNull LinearLayoutCompat topController,
      @NonNull TextView tvCoordinate, @NonNull TextView tvDistanceHaiBa,
      @NonNull TextView tvLongCLickAddress, @NonNull TextView tvLongClickSave,
      @NonNull TextView tvLongClickThird, @NonNull AppCompatImageView vCompass,
      @NonNull DrawViewController vDrawViewController, @NonNull View vLongClickClose,
      @NonNull LuoPanImageView vLuoPan2DView, @NonNull LuoPanController vLuoPanController,
      @NonNull MapCenterMarkerView vMapCenter, @NonNull MarkController vMarkController,
      @NonNull MeasureController vMeasureController, @NonNull TianXinXianView vTianXinXian,
      @NonNull TopStatusHolderView vTopView, @NonNull AppCompatImageButton zoomIn,
      @NonNull AppCompatImageButton zoomOut) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnFullScreen = btnFullScreen;
    this.btnMine = btnMine;
    this.btnMyFavor = btnMyFavor;
    this.btnRoadLine = btnRoadLine;
    this.btnSearch = btnSearch;
    this.btnSetting = btnSetting;
    this.btnShowContour = btnShowContour;
    this.btnShowLuoPan = btnShowLuoPan;
    this.btnShowMarkController = btnShowMarkController;
    this.btnShowWater = btnShowWater;
    this.btnTools = btnTools;
    this.change2D3D = change2D3D;
    this.cltRootView = cltRootView;
    this.leftController = leftController;
    this.locateMap = locateMap;
    this.lytLongClick = lytLongClick;
    this.lytTianDiTuApproval = lytTianDiTuApproval;
    this.mapView = mapView;
    this.markPolygon = markPolygon;
    this.rightController = rightController;
    this.showHistory = showHistory;
    this.showLayerPop = showLayerPop;
    this.showMeasure = showMeasure;
    this.showStreetCamera = showStreetCamera;
    this.topController = topController;
    this.tvCoordinate = tvCoordinate;
    this.tvDistanceHaiBa = tvDistanceHaiBa;
    this.tvLongCLickAddress = tvLongCLickAddress;
    this.tvLongClickSave = tvLongClickSave;
    this.tvLongClickThird = tvLongClickThird;
    this.vCompass = vCompass;
    this.vDrawViewController = vDrawViewController;
    this.vLongClickClose = vLongClickClose;
    this.vLuoPan2DView = vLuoPan2DView;
    this.vLuoPanController = vLuoPanController;
    this.vMapCenter = vMapCenter;
    this.vMarkController = vMarkController;
    this.vMeasureController = vMeasureController;
    this.vTianXinXian = vTianXinXian;
    this.vTopView = vTopView;
    this.zoomIn = zoomIn;
    this.zoomOut = zoomOut;
  }

  /**
   * Returns the same ConstraintLayout object that is exposed as cltRootView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the attach step never runs. With no
   * parent, the inflater has nothing to build layout params from, and the root's own layout_*
   * attributes take effect only once some container adds it.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching. The parent is then used only to create the root's layout
    // params, and the inflater returns the new root rather than the parent, which is what bind
    // must search from. Passing true would make inflate return the parent instead.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // attachToParent true requires a non-null parent; with a null parent, the addView call below
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root already added to the parent by the line above stays attached there.
    return bind(root);
  }

  /**
   * Searches under rootView for each required id and returns a binding only when all of them are
   * present; otherwise it throws, so callers never see a partly filled binding. rootView must also
   * be a ConstraintLayout, or the cast further down fails.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.bottomLayout;
      // Lookups run in a fixed order and the first miss ends the block, so when several views are
      // absent only the earliest one in this sequence is reported. For example, with both
      // bottomLayout and zoomOut missing, the message names bottomLayout.
      LinearLayoutCompat bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnFullScreen;
      // Each lookup result is assigned to its declared type. If the view under this id belongs to
      // an unrelated class, the assignment throws ClassCastException instead of reaching the
      // missing-view message.
      AppCompatButton btnFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnFullScreen == null) {
        break missingId;
      }

      id = R.id.btnMine;
      AppCompatButton btnMine = ViewBindings.findChildViewById(rootView, id);
      if (btnMine == null) {
        break missingId;
      }

      id = R.id.btnMyFavor;
      AppCompatButton btnMyFavor = ViewBindings.findChildViewById(rootView, id);
      if (btnMyFavor == null) {
        break missingId;
      }

      id = R.id.btnRoadLine;
      AppCompatButton btnRoadLine = ViewBindings.findChildViewById(rootView, id);
      if (btnRoadLine == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      AppCompatButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btnSetting;
      AppCompatButton btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      // The resource id uses underscores (btn_show_contour) while the field is btnShowContour, so
      // renaming the layout id means changing this reference as well.
      id = R.id.btn_show_contour;
      AppCompatButton btnShowContour = ViewBindings.findChildViewById(rootView, id);
      if (btnShowContour == null) {
        break missingId;
      }

      id = R.id.btnShowLuoPan;
      AppCompatButton btnShowLuoPan = ViewBindings.findChildViewById(rootView, id);
      if (btnShowLuoPan == null) {
        break missingId;
      }

      id = R.id.btnShowMarkController;
      AppCompatButton btnShowMarkController = ViewBindings.findChildViewById(rootView, id);
      if (btnShowMarkController == null) {
        break missingId;
      }

      // Same split between id and field naming as btn_show_contour: the id is btn_show_water, the
      // field is btnShowWater.
      id = R.id.btn_show_water;
      AppCompatButton btnShowWater = ViewBindings.findChildViewById(rootView, id);
      if (btnShowWater == null) {
        break missingId;
      }

      id = R.id.btnTools;
      AppCompatButton btnTools = ViewBindings.findChildViewById(rootView, id);
      if (btnTools == null) {
        break missingId;
      }

      id = R.id.change2D3D;
      AppCompatImageButton change2D3D = ViewBindings.findChildViewById(rootView, id);
      if (change2D3D == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because it is the view the search starts from. If
      // the layout's outer view is not a ConstraintLayout, this throws ClassCastException, but
      // only after the thirteen lookups above have all succeeded.
      ConstraintLayout cltRootView = (ConstraintLayout) rootView;

      id = R.id.leftController;
      LinearLayoutCompat leftController = ViewBindings.findChildViewById(rootView, id);
      if (leftController == null) {
        break missingId;
      }

      id = R.id.locateMap;
      AppCompatImageButton locateMap = ViewBindings.findChildViewById(rootView, id);
      if (locateMap == null) {
        break missingId;
      }

      id = R.id.lytLongClick;
      LinearLayoutCompat lytLongClick = ViewBindings.findChildViewById(rootView, id);
      if (lytLongClick == null) {
        break missingId;
      }

      id = R.id.lytTianDiTuApproval;
      LinearLayoutCompat lytTianDiTuApproval = ViewBindings.findChildViewById(rootView, id);
      if (lytTianDiTuApproval == null) {
        break missingId;
      }

      id = R.id.mapView;
      NoLocationMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.markPolygon;
      AppCompatButton markPolygon = ViewBindings.findChildViewById(rootView, id);
      if (markPolygon == null) {
        break missingId;
      }

      id = R.id.rightController;
      LinearLayoutCompat rightController = ViewBindings.findChildViewById(rootView, id);
      if (rightController == null) {
        break missingId;
      }

      id = R.id.showHistory;
      AppCompatButton showHistory = ViewBindings.findChildViewById(rootView, id);
      if (showHistory == null) {
        break missingId;
      }

      id = R.id.showLayerPop;
      AppCompatButton showLayerPop = ViewBindings.findChildViewById(rootView, id);
      if (showLayerPop == null) {
        break missingId;
      }

      id = R.id.showMeasure;
      AppCompatButton showMeasure = ViewBindings.findChildViewById(rootView, id);
      if (showMeasure == null) {
        break missingId;
      }

      id = R.id.showStreetCamera;
      AppCompatButton showStreetCamera = ViewBindings.findChildViewById(rootView, id);
      if (showStreetCamera == null) {
        break missingId;
      }

      id = R.id.topController;
      LinearLayoutCompat topController = ViewBindings.findChildViewById(rootView, id);
      if (topController == null) {
        break missingId;
      }

      id = R.id.tvCoordinate;
      TextView tvCoordinate = ViewBindings.findChildViewById(rootView, id);
      if (tvCoordinate == null) {
        break missingId;
      }

      id = R.id.tvDistanceHaiBa;
      TextView tvDistanceHaiBa = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceHaiBa == null) {
        break missingId;
      }

      id = R.id.tvLongCLickAddress;
      TextView tvLongCLickAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvLongCLickAddress == null) {
        break missingId;
      }

      id = R.id.tvLongClickSave;
      TextView tvLongClickSave = ViewBindings.findChildViewById(rootView, id);
      if (tvLongClickSave == null) {
        break missingId;
      }

      id = R.id.tvLongClickThird;
      TextView tvLongClickThird = ViewBindings.findChildViewById(rootView, id);
      if (tvLongClickThird == null) {
        break missingId;
      }

      id = R.id.vCompass;
      AppCompatImageView vCompass = ViewBindings.findChildViewById(rootView, id);
      if (vCompass == null) {
        break missingId;
      }

      id = R.id.vDrawViewController;
      DrawViewController vDrawViewController = ViewBindings.findChildViewById(rootView, id);
      if (vDrawViewController == null) {
        break missingId;
      }

      id = R.id.vLongClickClose;
      // Typed only as View, so no class constraint applies to this id; any widget found under
      // vLongClickClose passes the check.
      View vLongClickClose = ViewBindings.findChildViewById(rootView, id);
      if (vLongClickClose == null) {
        break missingId;
      }

      id = R.id.vLuoPan2DView;
      LuoPanImageView vLuoPan2DView = ViewBindings.findChildViewById(rootView, id);
      if (vLuoPan2DView == null) {
        break missingId;
      }

      id = R.id.vLuoPanController;
      LuoPanController vLuoPanController = ViewBindings.findChildViewById(rootView, id);
      if (vLuoPanController == null) {
        break missingId;
      }

      id = R.id.vMapCenter;
      MapCenterMarkerView vMapCenter = ViewBindings.findChildViewById(rootView, id);
      if (vMapCenter == null) {
        break missingId;
      }

      id = R.id.vMarkController;
      MarkController vMarkController = ViewBindings.findChildViewById(rootView, id);
      if (vMarkController == null) {
        break missingId;
      }

      id = R.id.vMeasureController;
      MeasureController vMeasureController = ViewBindings.findChildViewById(rootView, id);
      if (vMeasureController == null) {
        break missingId;
      }

      id = R.id.vTianXinXian;
      TianXinXianView vTianXinXian = ViewBindings.findChildViewById(rootView, id);
      if (vTianXinXian == null) {
        break missingId;
      }

      id = R.id.vTopView;
      TopStatusHolderView vTopView = ViewBindings.findChildViewById(rootView, id);
      if (vTopView == null) {
        break missingId;
      }

      id = R.id.zoomIn;
      AppCompatImageButton zoomIn = ViewBindings.findChildViewById(rootView, id);
      if (zoomIn == null) {
        break missingId;
      }

      // Last required id. Adding a view to the binding takes a lookup-and-null-check pair in this
      // block, plus a matching constructor parameter and field, kept in the same order as the
      // constructor's parameter list.
      id = R.id.zoomOut;
      AppCompatImageButton zoomOut = ViewBindings.findChildViewById(rootView, id);
      if (zoomOut == null) {
        break missingId;
      }

      // Reached only after every check above has succeeded, so each constructor argument is
      // non-null. rootView goes in twice: once as the root returned by getRoot and once as
      // cltRootView.
      return new ActivityMainBinding((ConstraintLayout) rootView, bottomLayout, btnFullScreen,
          btnMine, btnMyFavor, btnRoadLine, btnSearch, btnSetting, btnShowContour, btnShowLuoPan,
          btnShowMarkController, btnShowWater, btnTools, change2D3D, cltRootView, leftController,
          locateMap, lytLongClick, lytTianDiTuApproval, mapView, markPolygon, rightController,
          showHistory, showLayerPop, showMeasure, showStreetCamera, topController, tvCoordinate,
          tvDistanceHaiBa, tvLongCLickAddress, tvLongClickSave, tvLongClickThird, vCompass,
          vDrawViewController, vLongClickClose, vLuoPan2DView, vLuoPanController, vMapCenter,
          vMarkController, vMeasureController, vTianXinXian, vTopView, zoomIn, zoomOut);
    }
    // The name has the form package:type/entry. A missing zoomOut, for example, gives
    // "com.torderia.android.xmap:id/zoomOut", so the message names the id, not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view as a NullPointerException with the resolved name appended. Nothing is
    // returned, and the views already found are dropped along with the local variables that held
    // them.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
