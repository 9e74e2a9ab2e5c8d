/*
 * Typed view binding for activity_login with a ConstraintLayout root. bind walks ten ids from
 * btnForgotPassword to vLogo and stops at the first one that has no view, so only a full set
 * reaches the private constructor. inflate builds the tree and defers to bind, so both entry
 * points give the same guarantee: every public field refers to a live child view.
 */
package com.torderia.android.xmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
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

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnForgotPassword;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final TextView btnSkipLogin;

  @NonNull
  public final MaterialCheckBox cbUserAgreement;

  @NonNull
  public final EditText etLoginName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final LinearLayout loginForm;

  @NonNull
  public final TextView tvProtocolLinks;

  @NonNull
  public final AppCompatImageView vLogo;

  /**
   * Assigns fields only; all validation happens in bind before this runs.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnForgotPassword, @NonNull AppCompatButton btnLogin,
      @NonNull TextView btnRegister, @NonNull TextView btnSkipLogin,
      @NonNull MaterialCheckBox cbUserAgreement, @NonNull EditText etLoginName,
      @NonNull EditText etPassword, @NonNull LinearLayout loginForm,
      @NonNull TextView tvProtocolLinks, @NonNull AppCompatImageView vLogo) {
    this.rootView = rootView;
    this.btnForgotPassword = btnForgotPassword;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.btnSkipLogin = btnSkipLogin;
    this.cbUserAgreement = cbUserAgreement;
    this.etLoginName = etLoginName;
    this.etPassword = etPassword;
    this.loginForm = loginForm;
    this.tvProtocolLinks = tvProtocolLinks;
    this.vLogo = vLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // The resulting tree is attached nowhere until the caller adds getRoot() to a window or
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only informs LayoutParams; attaching happens below, so the returned view is
    // always the layout's root.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // One id variable serves all ten lookups and is overwritten before each, so after a break it
    // identifies exactly the failing view and no later ids are examined.
    int id;
    missingId: {
      id = R.id.btnForgotPassword;
      TextView btnForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPassword == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      TextView btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btnSkipLogin;
      TextView btnSkipLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnSkipLogin == null) {
        break missingId;
      }

      id = R.id.cbUserAgreement;
      // The checkbox type is enforced on assignment, so a different view class under this id
      // raises ClassCastException rather than the missing-view error.
      MaterialCheckBox cbUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbUserAgreement == null) {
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

      id = R.id.loginForm;
      LinearLayout loginForm = ViewBindings.findChildViewById(rootView, id);
      if (loginForm == null) {
        break missingId;
      }

      id = R.id.tvProtocolLinks;
      TextView tvProtocolLinks = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolLinks == null) {
        break missingId;
      }

      id = R.id.vLogo;
      AppCompatImageView vLogo = ViewBindings.findChildViewById(rootView, id);
      if (vLogo == null) {
        break missingId;
      }

      // Reached once all ten views exist; rootView must be a ConstraintLayout or the cast throws.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnForgotPassword, btnLogin,
          btnRegister, btnSkipLogin, cbUserAgreement, etLoginName, etPassword, loginForm,
          tvProtocolLinks, vLogo);
    }
    // Resolves the id to a name such as com.torderia.android.xmap:id/etPassword, so a layout that
    // drops that field fails with a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
