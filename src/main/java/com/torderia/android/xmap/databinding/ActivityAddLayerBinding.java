/*
 * Typed view binding for the layout activity_add_layer. inflate creates the view tree and passes
 * its root to bind, which finds each of the ten child views by id and only then calls the private
 * constructor, so every public field is non-null once a binding exists. bind also requires the
 * root itself to be a LinearLayoutCompat, which getRoot returns. The first child that is absent
 * stops the lookup with a NullPointerException naming its id.
 */
package com.torderia.android.xmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderia.android.xmap.R;
import com.torderia.android.xmap.ui.view.TopStatusHolderView;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class ActivityAddLayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnAdd;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final EditText etLayerAddress;

  @NonNull
  public final EditText etLayerName;

  @NonNull
  public final MaterialRadioButton rbHistoryLayer;

  @NonNull
  public final MaterialRadioButton rbMapLayer;

  @NonNull
  public final RadioGroup rgLayerType;

  @NonNull
  public final TextView tvLayerAddressExplain;

  @NonNull
  public final TopStatusHolderView vTopView;

  /**
   * Private, so bind is the only way to obtain an instance.
   */
  private ActivityAddLayerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnAdd, @NonNull AppCompatImageButton btnBack,
      @NonNull AppCompatButton btnCancel, @NonNull EditText etLayerAddress,
      @NonNull EditText etLayerName, @NonNull MaterialRadioButton rbHistoryLayer,
      @NonNull MaterialRadioButton rbMapLayer, @NonNull RadioGroup rgLayerType,
      @NonNull TextView tvLayerAddressExplain, @NonNull TopStatusHolderView vTopView) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.etLayerAddress = etLayerAddress;
    this.etLayerName = etLayerName;
    this.rbHistoryLayer = rbHistoryLayer;
    this.rbMapLayer = rbMapLayer;
    this.rgLayerType = rgLayerType;
    this.tvLayerAddressExplain = tvLayerAddressExplain;
    this.vTopView = vTopView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddLayerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no LayoutParams built from its
    // layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater always returns the layout's own root, whereas true
    // would return the parent. Attaching separately below lets bind work on the inflated root
    // while parent still shapes its LayoutParams.
    View root = inflater.inflate(R.layout.activity_add_layer, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddLayerBinding bind(@NonNull View rootView) {
    // id always holds the lookup in progress, so after a break the message below names the one
    // that failed. For example, if btnAdd and btnBack are found but btnCancel is absent, it
    // reports btnCancel and checks nothing further.
    int id;
    missingId: {
      id = R.id.btnAdd;
      // The declared field type is checked at this assignment, so a view of another class under
      // this id throws ClassCastException instead of taking the missing-id path.
      AppCompatButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnBack;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.etLayerAddress;
      EditText etLayerAddress = ViewBindings.findChildViewById(rootView, id);
      if (etLayerAddress == null) {
        break missingId;
      }

      id = R.id.etLayerName;
      EditText etLayerName = ViewBindings.findChildViewById(rootView, id);
      if (etLayerName == null) {
        break missingId;
      }

      id = R.id.rbHistoryLayer;
      MaterialRadioButton rbHistoryLayer = ViewBindings.findChildViewById(rootView, id);
      if (rbHistoryLayer == null) {
        break missingId;
      }

      id = R.id.rbMapLayer;
      MaterialRadioButton rbMapLayer = ViewBindings.findChildViewById(rootView, id);
      if (rbMapLayer == null) {
        break missingId;
      }

      id = R.id.rgLayerType;
      RadioGroup rgLayerType = ViewBindings.findChildViewById(rootView, id);
      if (rgLayerType == null) {
        break missingId;
      }

      id = R.id.tvLayerAddressExplain;
      TextView tvLayerAddressExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvLayerAddressExplain == null) {
        break missingId;
      }

      id = R.id.vTopView;
      TopStatusHolderView vTopView = ViewBindings.findChildViewById(rootView, id);
      if (vTopView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; a root that is not a LinearLayoutCompat throws
      // ClassCastException here.
      return new ActivityAddLayerBinding((LinearLayoutCompat) rootView, btnAdd, btnBack, btnCancel,
          etLayerAddress, etLayerName, rbHistoryLayer, rbMapLayer, rgLayerType,
          tvLayerAddressExplain, vTopView);
    }
    // getResourceName gives the full "package:type/entry" form, such as
    // com.torderia.android.xmap:id/btnCancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
