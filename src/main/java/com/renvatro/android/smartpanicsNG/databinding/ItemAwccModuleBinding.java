/*
 * Binds a module item layout whose root is a LinearLayout. bind finds an icon and a text view
 * below the root, and exposes the root twice, as the root and as layoutModule. inflate builds the
 * tree unattached, optionally adds it to a parent, then calls bind, which throws naming the first
 * id it cannot find.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class ItemAwccModuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout layoutModule;

  @NonNull
  public final TextView text;

  private ItemAwccModuleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout layoutModule, @NonNull TextView text) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.layoutModule = layoutModule;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAwccModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAwccModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the layout root; a null parent with attachToParent true throws
    // at addView.
    View root = inflater.inflate(R.layout.item_awcc_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAwccModuleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is named in the error.
    int id;
    missingId: {
      // The icon is checked before the root cast, so a missing icon is reported even when the root
      // is not a LinearLayout.
      id = com.smartpanics.android.codigovioleta.R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // layoutModule is the root itself, not a child; a root of another type throws
      // ClassCastException here, after the icon lookup succeeds.
      LinearLayout layoutModule = (LinearLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root and layoutModule receive the same
      // LinearLayout.
      return new ItemAwccModuleBinding((LinearLayout) rootView, ivIcon, layoutModule, text);
    }
    // id holds whichever of the two ids failed, converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
