/*
 * Binds the photo_device_fragment layout to typed fields. inflate builds the tree and hands its
 * root to bind. bind looks up seven required children by id and then calls the private
 * constructor, so a returned instance has every field set. The lookup stops at the first missing
 * child and throws with that child's resource name.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class PhotoDeviceFragmentBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, as the RelativeLayout that bind received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCerrar;

  @NonNull
  public final CardView cvOptions;

  @NonNull
  public final ImageView imgPicked;

  @NonNull
  public final LinearLayout llCamara;

  @NonNull
  public final LinearLayout llGaleria;

  @NonNull
  public final LinearLayout llImagenActual;

  @NonNull
  public final TextView tvTitle;

  private PhotoDeviceFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnCerrar,
      @NonNull CardView cvOptions, @NonNull ImageView imgPicked, @NonNull LinearLayout llCamara,
      @NonNull LinearLayout llGaleria, @NonNull LinearLayout llImagenActual,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCerrar = btnCerrar;
    this.cvOptions = cvOptions;
    this.imgPicked = imgPicked;
    this.llCamara = llCamara;
    this.llGaleria = llGaleria;
    this.llImagenActual = llImagenActual;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root comes back detached, and the caller must place getRoot()
    // into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done separately below so that bind
    // receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.photo_device_fragment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoDeviceFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnCerrar;
      ImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.cvOptions;
      CardView cvOptions = ViewBindings.findChildViewById(rootView, id);
      if (cvOptions == null) {
        break missingId;
      }

      // The id is spelled img_picked while the field is imgPicked. A missing view is reported
      // under the id, so the message ends in id/img_picked.
      id = R.id.img_picked;
      ImageView imgPicked = ViewBindings.findChildViewById(rootView, id);
      if (imgPicked == null) {
        break missingId;
      }

      id = R.id.llCamara;
      LinearLayout llCamara = ViewBindings.findChildViewById(rootView, id);
      if (llCamara == null) {
        break missingId;
      }

      id = R.id.llGaleria;
      LinearLayout llGaleria = ViewBindings.findChildViewById(rootView, id);
      if (llGaleria == null) {
        break missingId;
      }

      id = R.id.llImagenActual;
      LinearLayout llImagenActual = ViewBindings.findChildViewById(rootView, id);
      if (llImagenActual == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new PhotoDeviceFragmentBinding((RelativeLayout) rootView, btnCerrar, cvOptions,
          imgPicked, llCamara, llGaleria, llImagenActual, tvTitle);
    }
    // Example: if llGaleria is the first absent child, id still holds R.id.llGaleria and the
    // message ends in id/llGaleria.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
