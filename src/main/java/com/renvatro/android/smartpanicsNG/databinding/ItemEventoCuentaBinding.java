/*
 * Binds item_evento_cuenta, whose LinearLayout root holds four text views and one plain View, into
 * final fields. inflate builds the tree and passes it to bind. bind resolves the five children in
 * order and throws on the first one missing, so a binding never exists with a null field.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class ItemEventoCuentaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelDateTime;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final TextView labelUser;

  @NonNull
  public final TextView labelZona;

  /**
   * Declared as plain View, so only View members are available on it without a cast.
   */
  @NonNull
  public final View viewColor;

  private ItemEventoCuentaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView labelDateTime, @NonNull TextView labelName, @NonNull TextView labelUser,
      @NonNull TextView labelZona, @NonNull View viewColor) {
    this.rootView = rootView;
    this.labelDateTime = labelDateTime;
    this.labelName = labelName;
    this.labelUser = labelUser;
    this.labelZona = labelZona;
    this.viewColor = viewColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventoCuentaBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container builds layout parameters for the root, so its layout_
    // attributes are not applied in this form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventoCuentaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_evento_cuenta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventoCuentaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.labelDateTime;
      TextView labelDateTime = ViewBindings.findChildViewById(rootView, id);
      if (labelDateTime == null) {
        break missingId;
      }

      id = R.id.labelName;
      TextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = R.id.labelUser;
      TextView labelUser = ViewBindings.findChildViewById(rootView, id);
      if (labelUser == null) {
        break missingId;
      }

      id = R.id.labelZona;
      TextView labelZona = ViewBindings.findChildViewById(rootView, id);
      if (labelZona == null) {
        break missingId;
      }

      id = R.id.viewColor;
      // Searched as a plain View, so a view of any type carrying this id satisfies the lookup.
      // Example: if the four labels resolve and this one is missing, id is R.id.viewColor when the
      // block exits and the message names it.
      View viewColor = ViewBindings.findChildViewById(rootView, id);
      if (viewColor == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast to succeed; otherwise it throws
      // ClassCastException.
      return new ItemEventoCuentaBinding((LinearLayout) rootView, labelDateTime, labelName,
          labelUser, labelZona, viewColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
