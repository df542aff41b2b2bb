/*
 * Binds item_dispositivo, a RelativeLayout root holding two images, two text views and a
 * LinearLayout, as final fields. inflate produces the tree and hands it to bind. bind checks the
 * five children in order and constructs the binding only when every one is present.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class ItemDispositivoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageGroup;

  @NonNull
  public final ImageView ivAdmin;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final TextView labelPhone;

  @NonNull
  public final LinearLayout layoutLeft;

  /**
   * Private; instances come only from bind, after each argument has passed its null check.
   */
  private ItemDispositivoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageGroup,
      @NonNull ImageView ivAdmin, @NonNull TextView labelName, @NonNull TextView labelPhone,
      @NonNull LinearLayout layoutLeft) {
    this.rootView = rootView;
    this.imageGroup = imageGroup;
    this.ivAdmin = ivAdmin;
    this.labelName = labelName;
    this.labelPhone = labelPhone;
    this.layoutLeft = layoutLeft;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDispositivoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDispositivoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false gives the root layout parameters suited to parent
    // without attaching it; the explicit addView then attaches it when requested.
    View root = inflater.inflate(R.layout.item_dispositivo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDispositivoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The resource entry is image_group while the field is imageGroup, so a miss here reports
      // image_group. Example: if this first lookup misses, id still holds R.id.image_group and no
      // later child is searched.
      id = R.id.image_group;
      ImageView imageGroup = ViewBindings.findChildViewById(rootView, id);
      if (imageGroup == null) {
        break missingId;
      }

      id = R.id.ivAdmin;
      ImageView ivAdmin = ViewBindings.findChildViewById(rootView, id);
      if (ivAdmin == null) {
        break missingId;
      }

      id = R.id.labelName;
      TextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = R.id.labelPhone;
      TextView labelPhone = ViewBindings.findChildViewById(rootView, id);
      if (labelPhone == null) {
        break missingId;
      }

      id = R.id.layoutLeft;
      LinearLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      // This cast requires item_dispositivo's root to be a RelativeLayout, or it throws
      // ClassCastException.
      return new ItemDispositivoBinding((RelativeLayout) rootView, imageGroup, ivAdmin, labelName,
          labelPhone, layoutLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
