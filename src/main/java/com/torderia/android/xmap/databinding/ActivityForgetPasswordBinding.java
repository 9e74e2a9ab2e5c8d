/*
 * Typed view binding for the layout activity_forget_password, whose root must be a
 * ConstraintLayout. bind resolves nine child views in a fixed order, from btnBackToLogin to vLogo,
 * and builds the binding only after all of them are found. inflate is a thin front that produces
 * the tree and delegates to bind, and getRoot hands back the same ConstraintLayout.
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

public final class ActivityForgetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBackToLogin;

  @NonNull
  public final AppCompatButton btnGetCode;

  @NonNull
  public final AppCompatButton btnResetPassword;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final LinearLayout resetForm;

  @NonNull
  public final AppCompatImageView vLogo;

  /**
   * Stores references only; every lookup and its check happen in bind.
   */
  private ActivityForgetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnBackToLogin, @NonNull AppCompatButton btnGetCode,
      @NonNull AppCompatButton btnResetPassword, @NonNull EditText etAccount,
      @NonNull EditText etCode, @NonNull EditText etConfirmPassword,
      @NonNull EditText etNewPassword, @NonNull LinearLayout resetForm,
      @NonNull AppCompatImageView vLogo) {
    this.rootView = rootView;
    this.btnBackToLogin = btnBackToLogin;
    this.btnGetCode = btnGetCode;
    this.btnResetPassword = btnResetPassword;
    this.etAccount = etAccount;
    this.etCode = etCode;
    this.etConfirmPassword = etConfirmPassword;
    this.etNewPassword = etNewPassword;
    this.resetForm = resetForm;
    this.vLogo = vLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand rather than passed to the inflater, so the returned view
    // stays the layout root that bind expects instead of becoming parent.
    View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent is not allowed here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
    // The labeled block replaces nested ifs. Each failed lookup breaks out with id still set to
    // that view, and since the block ends in a return, the code after it runs only after such a
    // break.
    int id;
    missingId: {
      id = R.id.btnBackToLogin;
      // Searches the root's descendants for the id and returns null when none matches, which sends
      // control straight to the exception after the block.
      TextView btnBackToLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToLogin == null) {
        break missingId;
      }

      id = R.id.btnGetCode;
      AppCompatButton btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.btnResetPassword;
      AppCompatButton btnResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnResetPassword == null) {
        break missingId;
      }

      id = R.id.etAccount;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etConfirmPassword;
      EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.etNewPassword;
      EditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.resetForm;
      LinearLayout resetForm = ViewBindings.findChildViewById(rootView, id);
      if (resetForm == null) {
        break missingId;
      }

      id = R.id.vLogo;
      AppCompatImageView vLogo = ViewBindings.findChildViewById(rootView, id);
      if (vLogo == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other class throws
      // ClassCastException.
      return new ActivityForgetPasswordBinding((ConstraintLayout) rootView, btnBackToLogin,
          btnGetCode, btnResetPassword, etAccount, etCode, etConfirmPassword, etNewPassword,
          resetForm, vLogo);
    }
    // Turns the numeric id into its resource name, such as com.torderia.android.xmap:id/etCode
    // when only that field is absent, so the error identifies the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
