/*
 * Holds typed references to the view_mark_controller layout: a ConstraintLayout root, ten
 * AppCompatButton children and a bottom LinearLayoutCompat, so callers reach them as fields
 * instead of looking them up by ID. Both inflate overloads inflate the layout and pass the result
 * to bind. bind looks up each child in a fixed order and fails with a NullPointerException naming
 * the first ID it cannot find. The constructor is private and only bind calls it, so every field
 * of a returned binding is non-null, and the binding keeps no other state.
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
 * Each lookup happens once, in bind; the fields are final, so a binding keeps pointing at the
 * views found then, and a later inflate produces a separate binding over other views.
 */
public final class ViewMarkControllerBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as ConstraintLayout because bind casts the view it is given to that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnClear;

  @NonNull
  public final AppCompatButton btnMark;

  @NonNull
  public final AppCompatButton btnMarkCircle;

  @NonNull
  public final AppCompatButton btnMarkExit;

  @NonNull
  public final AppCompatButton btnMarkLine;

  @NonNull
  public final AppCompatButton btnMarkPoint;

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
   * Private, so bind is the only way to build one; it stores views that bind has already checked
   * and does no checks of its own.
   */
  private ViewMarkControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnClear, @NonNull AppCompatButton btnMark,
      @NonNull AppCompatButton btnMarkCircle, @NonNull AppCompatButton btnMarkExit,
      @NonNull AppCompatButton btnMarkLine, @NonNull AppCompatButton btnMarkPoint,
      @NonNull AppCompatButton btnMarkPolygon, @NonNull AppCompatButton btnMarkSetting,
      @NonNull AppCompatButton btnReverse, @NonNull AppCompatButton btnSave,
      @NonNull LinearLayoutCompat vBottom) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnMark = btnMark;
    this.btnMarkCircle = btnMarkCircle;
    this.btnMarkExit = btnMarkExit;
    this.btnMarkLine = btnMarkLine;
    this.btnMarkPoint = btnMarkPoint;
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
  public static ViewMarkControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root is detached and the caller must add it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMarkControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards. The inflater can still use
    // parent to build the root's layout params, and the result is the inflated root rather than
    // the parent. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_mark_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMarkControllerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding the first child that was not
    // found. For example, with btnClear and btnMark present and btnMarkCircle absent, the third
    // check breaks and the message names btnMarkCircle. Lookups stop at the first miss, so any
    // later missing IDs go unreported.
    missingId: {
      id = R.id.btnClear;
      AppCompatButton btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnMark;
      AppCompatButton btnMark = ViewBindings.findChildViewById(rootView, id);
      if (btnMark == null) {
        break missingId;
      }

      id = R.id.btnMarkCircle;
      AppCompatButton btnMarkCircle = ViewBindings.findChildViewById(rootView, id);
      if (btnMarkCircle == null) {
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

      id = R.id.btnMarkPoint;
      AppCompatButton btnMarkPoint = ViewBindings.findChildViewById(rootView, id);
      if (btnMarkPoint == null) {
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

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // view passed to bind is not a ConstraintLayout.
      return new ViewMarkControllerBinding((ConstraintLayout) rootView, btnClear, btnMark,
          btnMarkCircle, btnMarkExit, btnMarkLine, btnMarkPoint, btnMarkPolygon, btnMarkSetting,
          btnReverse, btnSave, vBottom);
    }
    // Runs only after a break. It turns the numeric ID into its package:type/entry resource name
    // so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
