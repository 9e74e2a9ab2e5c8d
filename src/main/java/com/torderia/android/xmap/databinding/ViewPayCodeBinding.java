/*
 * Binds a NestedScrollView root holding one EditText, inflated from R.layout.view_pay_code. bind
 * either returns a binding with edtPayCode set or throws a NullPointerException naming that id.
 */
package com.torderia.android.xmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderia.android.xmap.R;

public final class ViewPayCodeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText edtPayCode;

  /**
   * Private, so edtPayCode is non-null in every instance.
   */
  private ViewPayCodeBinding(@NonNull NestedScrollView rootView, @NonNull EditText edtPayCode) {
    this.rootView = rootView;
    this.edtPayCode = edtPayCode;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPayCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPayCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false so that the call returns the inflated root.
    View root = inflater.inflate(R.layout.view_pay_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPayCodeBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only id this block can report is R.id.edtPayCode.
    missingId: {
      id = R.id.edtPayCode;
      EditText edtPayCode = ViewBindings.findChildViewById(rootView, id);
      if (edtPayCode == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView throws ClassCastException here.
      return new ViewPayCodeBinding((NestedScrollView) rootView, edtPayCode);
    }
    // Builds the message from the resource name of edtPayCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
