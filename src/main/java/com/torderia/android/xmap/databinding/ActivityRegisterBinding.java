/*
 * Gives typed access to the ten child views of the activity_register layout, whose root is a
 * ConstraintLayout. Inflation and binding are split: the inflate overloads create the view tree,
 * optionally add it to a parent, and always finish in bind. bind resolves every id in a fixed
 * order and either returns a fully populated binding or throws naming the first absent view, so a
 * returned instance never has a null field.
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

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * The root view as bind received it, cast to ConstraintLayout. Any other root type fails in bind
   * before this field is set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnGetCode;

  @NonNull
  public final AppCompatButton btnRegister;

  @NonNull
  public final TextView btnToLogin;

  /**
   * Typed as the material library's MaterialCheckBox, so bind's lookup must find that class or a
   * subclass under this id.
   */
  @NonNull
  public final MaterialCheckBox cbUserAgreement;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etLoginName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final LinearLayout registerForm;

  @NonNull
  public final TextView tvProtocolLinks;

  @NonNull
  public final AppCompatImageView vLogo;

  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnGetCode, @NonNull AppCompatButton btnRegister,
      @NonNull TextView btnToLogin, @NonNull MaterialCheckBox cbUserAgreement,
      @NonNull EditText etCode, @NonNull EditText etLoginName, @NonNull EditText etPassword,
      @NonNull LinearLayout registerForm, @NonNull TextView tvProtocolLinks,
      @NonNull AppCompatImageView vLogo) {
    // Only bind calls this constructor, so each argument has already been checked for null.
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.btnRegister = btnRegister;
    this.btnToLogin = btnToLogin;
    this.cbUserAgreement = cbUserAgreement;
    this.etCode = etCode;
    this.etLoginName = etLoginName;
    this.etPassword = etPassword;
    this.registerForm = registerForm;
    this.tvProtocolLinks = tvProtocolLinks;
    this.vLogo = vLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach. The returned root has no parent and
    // default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so that inflate returns the layout root itself. When
    // attachToParent is set, the add is done by hand on the next lines instead.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      // Runs before bind, so the parent keeps the view even if bind then throws for a missing
      // child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Labelled block: any failed lookup breaks out with id still set to that lookup's id, skipping
    // the return and falling through to the throw below.
    missingId: {
      id = R.id.btnGetCode;
      AppCompatButton btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      AppCompatButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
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

      id = R.id.registerForm;
      // registerForm is a LinearLayout nested inside the ConstraintLayout root. The lookup
      // searches below the root, not only its direct children.
      LinearLayout registerForm = ViewBindings.findChildViewById(rootView, id);
      if (registerForm == null) {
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

      // Only reached with all ten views non-null. The cast fails if the view given to bind is not
      // a ConstraintLayout.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, btnGetCode, btnRegister,
          btnToLogin, cbUserAgreement, etCode, etLoginName, etPassword, registerForm,
          tvProtocolLinks, vLogo);
    }
    // Converts the numeric id into its full resource name. With etCode absent, for instance, the
    // message ends in a name of the form "package:id/etCode".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
