/*
 * Binds item_contacto_cuenta, a LinearLayout root with one image and three text views, and exposes
 * them as final fields. The inflate overloads build the tree and pass it to bind. bind finds all
 * four children in order and throws for the first one absent, so an instance always has every
 * field set.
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

public final class ItemContactoCuentaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView labelLista;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final TextView labelPhone;

  /**
   * Reached only from bind, after its four null checks.
   */
  private ItemContactoCuentaBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView1,
      @NonNull TextView labelLista, @NonNull TextView labelName, @NonNull TextView labelPhone) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.labelLista = labelLista;
    this.labelName = labelName;
    this.labelPhone = labelPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactoCuentaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactoCuentaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false in the inflater call, so parent only supplies layout parameters;
    // addView attaches the view afterwards when requested.
    View root = inflater.inflate(R.layout.item_contacto_cuenta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactoCuentaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Example: if imageView1 resolves but labelLista does not, id is R.id.labelLista at the
      // break, and getResourceName reports that entry.
      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.labelLista;
      TextView labelLista = ViewBindings.findChildViewById(rootView, id);
      if (labelLista == null) {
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

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemContactoCuentaBinding((LinearLayout) rootView, imageView1, labelLista,
          labelName, labelPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
