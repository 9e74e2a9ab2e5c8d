/*
 * Exposes the six children of the activity_update_password layout: a back button, an update
 * button, three EditText fields and a TopStatusHolderView, all under a LinearLayoutCompat root.
 * Callers get an instance from an inflate overload, which inflates the layout and delegates to
 * bind, or from bind on an existing view. bind resolves the ids in a fixed order and either
 * returns a binding with every field set or throws a NullPointerException naming the first missing
 * view.
 */
package com.torderia.android.xmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderia.android.xmap.R;
import com.torderia.android.xmap.ui.view.TopStatusHolderView;

public final class ActivityUpdatePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final AppCompatButton btnUpdate;

  /**
   * The three password fields are plain EditText views. Comparing or validating their contents is
   * not done here, only lookup by id.
   */
  @NonNull
  public final EditText etConfirmPw;

  @NonNull
  public final EditText etNewPw;

  @NonNull
  public final EditText etOriginalPw;

  @NonNull
  public final TopStatusHolderView vTopView;

  private ActivityUpdatePasswordBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull AppCompatButton btnUpdate,
      @NonNull EditText etConfirmPw, @NonNull EditText etNewPw, @NonNull EditText etOriginalPw,
      @NonNull TopStatusHolderView vTopView) {
    // Only bind calls this constructor, after confirming each view exists.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnUpdate = btnUpdate;
    this.etConfirmPw = etConfirmPw;
    this.etNewPw = etNewPw;
    this.etOriginalPw = etOriginalPw;
    this.vTopView = vTopView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // The root view itself. Passing it to setContentView or a parent places the whole layout.
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as the layout root even when a parent is given. The
    // parent then just shapes the layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.activity_update_password, parent, false);
    if (attachToParent) {
      // The view joins the parent before bind runs, so an exception from bind still leaves it
      // attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each lookup stores its id first. Because the checks run in this order, when several views
    // are absent the one reported is the earliest here, not the earliest in the layout file.
    missingId: {
      id = R.id.btnBack;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      AppCompatButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.etConfirmPw;
      EditText etConfirmPw = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPw == null) {
        break missingId;
      }

      id = R.id.etNewPw;
      EditText etNewPw = ViewBindings.findChildViewById(rootView, id);
      if (etNewPw == null) {
        break missingId;
      }

      // etOriginalPw is checked after etNewPw, so if both are missing the message names etNewPw.
      id = R.id.etOriginalPw;
      EditText etOriginalPw = ViewBindings.findChildViewById(rootView, id);
      if (etOriginalPw == null) {
        break missingId;
      }

      id = R.id.vTopView;
      TopStatusHolderView vTopView = ViewBindings.findChildViewById(rootView, id);
      if (vTopView == null) {
        break missingId;
      }

      // Every field was found. The cast throws ClassCastException unless the root is a
      // LinearLayoutCompat.
      return new ActivityUpdatePasswordBinding((LinearLayoutCompat) rootView, btnBack, btnUpdate,
          etConfirmPw, etNewPw, etOriginalPw, vTopView);
    }
    // getResourceName yields the full "package:id/entry" name, for example one ending in
    // etConfirmPw when that field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
