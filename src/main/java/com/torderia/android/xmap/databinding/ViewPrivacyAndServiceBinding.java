/*
 * Binds a NestedScrollView root holding the single TextView tvIntroduce, inflated from
 * R.layout.view_privacy_and_service. inflate builds the tree and then delegates to bind. bind
 * returns a binding when tvIntroduce exists and otherwise throws a NullPointerException with its
 * resource name.
 */
package com.torderia.android.xmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderia.android.xmap.R;

public final class ViewPrivacyAndServiceBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tvIntroduce;

  private ViewPrivacyAndServiceBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView tvIntroduce) {
    this.rootView = rootView;
    this.tvIntroduce = tvIntroduce;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPrivacyAndServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPrivacyAndServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the row itself is returned and the parent is only used for layout
    // params.
    View root = inflater.inflate(R.layout.view_privacy_and_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPrivacyAndServiceBinding bind(@NonNull View rootView) {
    int id;
    // A single lookup, so the block can only exit with id equal to R.id.tvIntroduce.
    missingId: {
      id = R.id.tvIntroduce;
      TextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      // Any root other than a NestedScrollView throws ClassCastException here.
      return new ViewPrivacyAndServiceBinding((NestedScrollView) rootView, tvIntroduce);
    }
    // Turns the failed id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
