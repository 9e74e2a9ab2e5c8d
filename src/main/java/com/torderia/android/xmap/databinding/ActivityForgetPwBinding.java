/*
 * Gives typed access to the root and eight child views of the activity_forget_pw layout. Callers
 * get an instance from inflate, which inflates the layout and passes its root to bind, or by
 * calling bind on an existing view. bind looks up the eight children in a fixed order and either
 * returns a holder with all of them or throws, naming the first one not found. It never returns
 * null or a holder with null fields.
 */
package com.torderia.android.xmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderia.android.xmap.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class ActivityForgetPwBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnForget;

  @NonNull
  public final AppCompatButton btnGetCode;

  @NonNull
  public final TextView btnToLogin;

  @NonNull
  public final MaterialCheckBox cbUserAgreement;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etLoginName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final AppCompatImageView vLogo;

  private ActivityForgetPwBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnForget, @NonNull AppCompatButton btnGetCode,
      @NonNull TextView btnToLogin, @NonNull MaterialCheckBox cbUserAgreement,
      @NonNull EditText etCode, @NonNull EditText etLoginName, @NonNull EditText etPassword,
      @NonNull AppCompatImageView vLogo) {
    this.rootView = rootView;
    this.btnForget = btnForget;
    this.btnGetCode = btnGetCode;
    this.btnToLogin = btnToLogin;
    this.cbUserAgreement = cbUserAgreement;
    this.etCode = etCode;
    this.etLoginName = etLoginName;
    this.etPassword = etPassword;
    this.vLogo = vLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root exactly as it was passed to bind, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityForgetPwBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is left standalone for the caller
    // to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root rather than the parent; a given parent still
    // supplies its layout params, and attaching happens on the next lines.
    View root = inflater.inflate(R.layout.activity_forget_pw, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPwBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Because id is reassigned before each lookup, a missing etCode leaves id at R.id.etCode after
    // four successful lookups, and etLoginName, etPassword and vLogo are never searched.
    missingId: {
      id = R.id.btnForget;
      AppCompatButton btnForget = ViewBindings.findChildViewById(rootView, id);
      if (btnForget == null) {
        break missingId;
      }

      id = R.id.btnGetCode;
      AppCompatButton btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.btnToLogin;
      TextView btnToLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnToLogin == null) {
        break missingId;
      }

      id = R.id.cbUserAgreement;
      MaterialCheckBox cbUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbUserAgreement == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etLoginName;
      EditText etLoginName = ViewBindings.findChildViewById(rootView, id);
      if (etLoginName == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.vLogo;
      AppCompatImageView vLogo = ViewBindings.findChildViewById(rootView, id);
      if (vLogo == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityForgetPwBinding((ConstraintLayout) rootView, btnForget, btnGetCode,
          btnToLogin, cbUserAgreement, etCode, etLoginName, etPassword, vLogo);
    }
    // The resources come from rootView, so the name resolves against the resources of the view's
    // context.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
