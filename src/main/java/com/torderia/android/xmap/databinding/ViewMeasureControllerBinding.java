/*
 * Wraps the view_measure_controller layout, exposing its ConstraintLayout root, nine
 * AppCompatButtons and a bottom LinearLayoutCompat as fields. Callers either inflate the layout
 * through one of the inflate overloads or pass an already inflated view to bind. bind checks ten
 * child IDs one after another and builds the binding only when all are present; otherwise it
 * throws a NullPointerException that names the first missing ID. The class holds only these final
 * references and does no work after construction.
 */
package com.torderia.android.xmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderia.android.xmap.R;

/**
 * The fields are filled once by bind and never reassigned, so they stay tied to the views found at
 * that moment.
 */
public final class ViewMeasureControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnClear;

  @NonNull
  public final AppCompatButton btnHaiBa;

  @NonNull
  public final AppCompatButton btnMark;

  @NonNull
  public final AppCompatButton btnMarkExit;

  @NonNull
  public final AppCompatButton btnMarkLine;

  @NonNull
  public final AppCompatButton btnMarkPolygon;

  @NonNull
  public final AppCompatButton btnMarkSetting;

  @NonNull
  public final AppCompatButton btnReverse;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final LinearLayoutCompat vBottom;

  /**
   * Private so that bind, which has already rejected null lookups, is the only caller.
   */
  private ViewMeasureControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnClear, @NonNull AppCompatButton btnHaiBa,
      @NonNull AppCompatButton btnMark, @NonNull AppCompatButton btnMarkExit,
      @NonNull AppCompatButton btnMarkLine, @NonNull AppCompatButton btnMarkPolygon,
      @NonNull AppCompatButton btnMarkSetting, @NonNull AppCompatButton btnReverse,
      @NonNull AppCompatButton btnSave, @NonNull LinearLayoutCompat vBottom) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnHaiBa = btnHaiBa;
    this.btnMark = btnMark;
    this.btnMarkExit = btnMarkExit;
    this.btnMarkLine = btnMarkLine;
    this.btnMarkPolygon = btnMarkPolygon;
    this.btnMarkSetting = btnMarkSetting;
    this.btnReverse = btnReverse;
    this.btnSave = btnSave;
    this.vBottom = vBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMeasureControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent, so the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMeasureControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching happens through addView so the returned binding's root
    // is the layout's own root. A true attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.view_measure_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMeasureControllerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup the ID goes into id, so when a lookup returns null the break carries that
    // ID to the error path. With all buttons present but vBottom absent, ten lookups run and the
    // message names vBottom.
    missingId: {
      id = R.id.btnClear;
      AppCompatButton btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      // Looked up right after btnClear; the order here decides which ID is reported when several
      // are missing.
      id = R.id.btnHaiBa;
      AppCompatButton btnHaiBa = ViewBindings.findChildViewById(rootView, id);
      if (btnHaiBa == null) {
        break missingId;
      }

      id = R.id.btnMark;
      AppCompatButton btnMark = ViewBindings.findChildViewById(rootView, id);
      if (btnMark == null) {
        break missingId;
      }

      id = R.id.btnMarkExit;
      AppCompatButton btnMarkExit = ViewBindings.findChildViewById(rootView, id);
      if (btnMarkExit == null) {
        break missingId;
      }

      id = R.id.btnMarkLine;
      AppCompatButton btnMarkLine = ViewBindings.findChildViewById(rootView, id);
      if (btnMarkLine == null) {
        break missingId;
      }

      id = R.id.btnMarkPolygon;
      AppCompatButton btnMarkPolygon = ViewBindings.findChildViewById(rootView, id);
      if (btnMarkPolygon == null) {
        break missingId;
      }

      id = R.id.btnMarkSetting;
      AppCompatButton btnMarkSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnMarkSetting == null) {
        break missingId;
      }

      id = R.id.btnReverse;
      AppCompatButton btnReverse = ViewBindings.findChildViewById(rootView, id);
      if (btnReverse == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.vBottom;
      LinearLayoutCompat vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      // Built only when all ten lookups succeed; the cast throws ClassCastException if the bound
      // view is not a ConstraintLayout.
      return new ViewMeasureControllerBinding((ConstraintLayout) rootView, btnClear, btnHaiBa,
          btnMark, btnMarkExit, btnMarkLine, btnMarkPolygon, btnMarkSetting, btnReverse, btnSave,
          vBottom);
    }
    // Converts the numeric ID into its resource name so the failure message shows a readable
    // identifier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
