/*
 * Binds a layout whose NestedScrollView root contains an EditText and a TextView. The tree is
 * inflated from R.layout.view_log_off and passed to bind. bind checks edtLogOffConfirm first and
 * then tvLogOffConfirmText, and returns a binding only when both exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.torderia.android.xmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderia.android.xmap.R;

public final class ViewLogOffBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The only input field this binding exposes; callers read its text directly from here.
   */
  @NonNull
  public final EditText edtLogOffConfirm;

  @NonNull
  public final TextView tvLogOffConfirmText;

  private ViewLogOffBinding(@NonNull NestedScrollView rootView, @NonNull EditText edtLogOffConfirm,
      @NonNull TextView tvLogOffConfirmText) {
    this.rootView = rootView;
    this.edtLogOffConfirm = edtLogOffConfirm;
    this.tvLogOffConfirmText = tvLogOffConfirmText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLogOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLogOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attachment, when requested, happens below.
    View root = inflater.inflate(R.layout.view_log_off, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLogOffBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because edtLogOffConfirm is checked first, it is the id reported when both children are
    // absent.
    missingId: {
      id = R.id.edtLogOffConfirm;
      EditText edtLogOffConfirm = ViewBindings.findChildViewById(rootView, id);
      if (edtLogOffConfirm == null) {
        break missingId;
      }

      id = R.id.tvLogOffConfirmText;
      TextView tvLogOffConfirmText = ViewBindings.findChildViewById(rootView, id);
      if (tvLogOffConfirmText == null) {
        break missingId;
      }

      // Requires the root to be a NestedScrollView; any other type throws ClassCastException.
      return new ViewLogOffBinding((NestedScrollView) rootView, edtLogOffConfirm,
          tvLogOffConfirmText);
    }
    // Turns the failed id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
