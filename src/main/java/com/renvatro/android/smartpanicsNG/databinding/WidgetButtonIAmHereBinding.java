/*
 * Binds the views of the widget_button_i_am_here layout to final fields for direct access. The
 * inflate overloads inflate the layout, optionally add the root to a parent, then hand the root to
 * bind. bind searches for six child IDs in order and builds the binding only if all are present.
 * Otherwise it throws a NullPointerException with the first missing ID's resource name. This
 * binding looks up semi_circuloEstoyAqui where the sibling bindings use semi_circulo.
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

public final class WidgetButtonIAmHereBinding implements ViewBinding {
  /**
   * Layout root, exposed through getRoot and cast to RelativeLayout in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEstoyAqui;

  @NonNull
  public final ImageView ivEstoyAqui2;

  @NonNull
  public final RelativeLayout layoutIcon;

  @NonNull
  public final RelativeLayout layoutText;

  @NonNull
  public final ImageView semiCirculoEstoyAqui;

  @NonNull
  public final TextView txtWidgetIamHere;

  /**
   * Private: instances come only from bind, with every argument already checked for null.
   */
  private WidgetButtonIAmHereBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivEstoyAqui,
      @NonNull ImageView ivEstoyAqui2, @NonNull RelativeLayout layoutIcon,
      @NonNull RelativeLayout layoutText, @NonNull ImageView semiCirculoEstoyAqui,
      @NonNull TextView txtWidgetIamHere) {
    this.rootView = rootView;
    this.ivEstoyAqui = ivEstoyAqui;
    this.ivEstoyAqui2 = ivEstoyAqui2;
    this.layoutIcon = layoutIcon;
    this.layoutText = layoutText;
    this.semiCirculoEstoyAqui = semiCirculoEstoyAqui;
    this.txtWidgetIamHere = txtWidgetIamHere;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetButtonIAmHereBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must add the root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetButtonIAmHereBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching
    // happens through addView, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.widget_button_i_am_here, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetButtonIAmHereBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Each step first stores the ID in id, so a break leaves id pointing at the view that was
      // not found.
      id = R.id.ivEstoyAqui;
      ImageView ivEstoyAqui = ViewBindings.findChildViewById(rootView, id);
      if (ivEstoyAqui == null) {
        break missingId;
      }

      id = R.id.ivEstoyAqui2;
      ImageView ivEstoyAqui2 = ViewBindings.findChildViewById(rootView, id);
      if (ivEstoyAqui2 == null) {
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

      // This semicircle view has its own ID in this layout, unlike the shared semi_circulo used by
      // the other widget button bindings.
      id = R.id.semi_circuloEstoyAqui;
      ImageView semiCirculoEstoyAqui = ViewBindings.findChildViewById(rootView, id);
      if (semiCirculoEstoyAqui == null) {
        break missingId;
      }

      id = R.id.txtWidgetIamHere;
      TextView txtWidgetIamHere = ViewBindings.findChildViewById(rootView, id);
      if (txtWidgetIamHere == null) {
        break missingId;
      }

      // Fails with ClassCastException instead of the missing-ID message if the root is not a
      // RelativeLayout.
      return new WidgetButtonIAmHereBinding((RelativeLayout) rootView, ivEstoyAqui, ivEstoyAqui2,
          layoutIcon, layoutText, semiCirculoEstoyAqui, txtWidgetIamHere);
    }
    // The resource name built from id makes the message name the missing view rather than its
    // numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
