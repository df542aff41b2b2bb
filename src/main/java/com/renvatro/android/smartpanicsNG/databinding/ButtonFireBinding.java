/*
 * Binds the button_fire layout, a RelativeLayout root with a fire image, a label, two inner
 * RelativeLayouts and a semicircle image. bind resolves five child IDs in order and builds the
 * binding only once all are present; otherwise it throws with the name of the first missing ID.
 * The layoutIcon, layoutText and semi_circulo IDs also occur in the assistance and novedad
 * buttons, so the lookup must be rooted at this button's own view when several buttons sit in one
 * tree.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class ButtonFireBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageFireButton;

  @NonNull
  public final TextView labelFire;

  @NonNull
  public final RelativeLayout layoutIcon;

  @NonNull
  public final RelativeLayout layoutText;

  @NonNull
  public final ImageView semiCirculo;

  private ButtonFireBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageFireButton, @NonNull TextView labelFire,
      @NonNull RelativeLayout layoutIcon, @NonNull RelativeLayout layoutText,
      @NonNull ImageView semiCirculo) {
    this.rootView = rootView;
    this.imageFireButton = imageFireButton;
    this.labelFire = labelFire;
    this.layoutIcon = layoutIcon;
    this.layoutText = layoutText;
    this.semiCirculo = semiCirculo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonFireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonFireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true, inflate would return the parent instead of the new view, so
    // attaching is done by hand and bind always receives the button's own root.
    View root = inflater.inflate(R.layout.button_fire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonFireBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each search, so a break leaves it on the ID that failed.
      id = R.id.imageFireButton;
      ImageView imageFireButton = ViewBindings.findChildViewById(rootView, id);
      if (imageFireButton == null) {
        break missingId;
      }

      id = R.id.labelFire;
      TextView labelFire = ViewBindings.findChildViewById(rootView, id);
      if (labelFire == null) {
        break missingId;
      }

      id = R.id.layoutIcon;
      RelativeLayout layoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutIcon == null) {
        break missingId;
      }

      id = R.id.layoutText;
      RelativeLayout layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.semi_circulo;
      ImageView semiCirculo = ViewBindings.findChildViewById(rootView, id);
      if (semiCirculo == null) {
        break missingId;
      }

      return new ButtonFireBinding((RelativeLayout) rootView, imageFireButton, labelFire,
          layoutIcon, layoutText, semiCirculo);
    }
    // For example, with imageFireButton present but labelFire absent, id is R.id.labelFire and the
    // message ends with package:id/labelFire.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
