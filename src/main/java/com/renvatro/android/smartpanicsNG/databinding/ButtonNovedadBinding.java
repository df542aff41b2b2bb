/*
 * Binds the button_novedad layout, a RelativeLayout root with two inner RelativeLayouts and a
 * semicircle image. inflate builds the tree and hands it to bind, which needs all three IDs and
 * throws NullPointerException naming the first one absent.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class ButtonNovedadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutIcon;

  @NonNull
  public final RelativeLayout layoutText;

  @NonNull
  public final ImageView semiCirculo;

  private ButtonNovedadBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutIcon, @NonNull RelativeLayout layoutText,
      @NonNull ImageView semiCirculo) {
    this.rootView = rootView;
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
  public static ButtonNovedadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is detached and its root layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonNovedadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_novedad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * layoutIcon, layoutText and semi_circulo are also IDs in the assistance and fire buttons, so
   * rootView should be this button's own view; on a larger tree the lookups could pick up views
   * belonging to another button.
   */
  @NonNull
  public static ButtonNovedadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // Reached only when all three lookups succeed; the root cast here throws ClassCastException
      // if rootView is not a RelativeLayout.
      return new ButtonNovedadBinding((RelativeLayout) rootView, layoutIcon, layoutText,
          semiCirculo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
