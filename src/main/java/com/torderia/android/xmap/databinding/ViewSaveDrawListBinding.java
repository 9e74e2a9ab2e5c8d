/*
 * Binds the view_save_draw_list layout, giving typed access to a LinearLayoutCompat root, a
 * Button, an EditText and an ImageView. inflate inflates the layout and passes the root to bind,
 * which finds the three children in order and either returns a binding or throws a
 * NullPointerException naming the first missing ID. The binding only stores these final
 * references.
 */
package com.torderia.android.xmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderia.android.xmap.R;

/**
 * Uses plain Button, EditText and ImageView types, so each lookup result must be an instance of
 * that type.
 */
public final class ViewSaveDrawListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etDrawTitle;

  @NonNull
  public final ImageView vClose;

  private ViewSaveDrawListBinding(@NonNull LinearLayoutCompat rootView, @NonNull Button btnSave,
      @NonNull EditText etDrawTitle, @NonNull ImageView vClose) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etDrawTitle = etDrawTitle;
    this.vClose = vClose;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSaveDrawListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSaveDrawListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the root through addView rather than the inflater so the result stays the root view;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_save_draw_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSaveDrawListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id records the ID being searched before each lookup; if etDrawTitle is absent, btnSave is
    // found, the second check breaks, and the message names etDrawTitle while vClose is never
    // looked up.
    missingId: {
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etDrawTitle;
      EditText etDrawTitle = ViewBindings.findChildViewById(rootView, id);
      if (etDrawTitle == null) {
        break missingId;
      }

      id = R.id.vClose;
      ImageView vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      // Reached only when all three children exist; the cast requires a LinearLayoutCompat root.
      return new ViewSaveDrawListBinding((LinearLayoutCompat) rootView, btnSave, etDrawTitle,
          vClose);
    }
    // Maps the failed ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
