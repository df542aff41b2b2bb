/*
 * Wraps the settings_device_fragment layout, a RelativeLayout root, in a holder with typed
 * references to fourteen required child views: a switch, image buttons, cards, labels, linear
 * containers and a spinner. Both inflate overloads build the view tree and hand its root to bind.
 * bind resolves the children one by one in field order and constructs the holder only after all
 * fourteen are found. Otherwise it throws a NullPointerException naming the first id that is
 * absent. The fields are final, so a holder always refers to the views present when it was bound.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class SettingsDeviceFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as SwitchCompat despite the btn prefix, so callers get checked-state methods rather than
   * plain click handling.
   */
  @NonNull
  public final SwitchCompat btnAdmin;

  @NonNull
  public final ImageView btnCerrar;

  /**
   * Typed as CardView, so any click listener for this control is set on the card itself.
   */
  @NonNull
  public final CardView btnSave;

  @NonNull
  public final CardView cvOptions;

  @NonNull
  public final ImageView ivAdmin;

  @NonNull
  public final ImageView ivGroup;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final TextView labelPhone;

  @NonNull
  public final LinearLayout llAudioVideo;

  @NonNull
  public final LinearLayout llAudioVideoOption;

  @NonNull
  public final LinearLayout llOptions;

  @NonNull
  public final LinearLayout llSelImage;

  /**
   * The only Spinner in this layout; callers set its adapter and selection through this reference.
   */
  @NonNull
  public final Spinner sAudioVideo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the fourteen arguments always come from bind after each has been checked for null.
   */
  private SettingsDeviceFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchCompat btnAdmin, @NonNull ImageView btnCerrar, @NonNull CardView btnSave,
      @NonNull CardView cvOptions, @NonNull ImageView ivAdmin, @NonNull ImageView ivGroup,
      @NonNull TextView labelName, @NonNull TextView labelPhone, @NonNull LinearLayout llAudioVideo,
      @NonNull LinearLayout llAudioVideoOption, @NonNull LinearLayout llOptions,
      @NonNull LinearLayout llSelImage, @NonNull Spinner sAudioVideo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAdmin = btnAdmin;
    this.btnCerrar = btnCerrar;
    this.btnSave = btnSave;
    this.cvOptions = cvOptions;
    this.ivAdmin = ivAdmin;
    this.ivGroup = ivGroup;
    this.labelName = labelName;
    this.labelPhone = labelPhone;
    this.llAudioVideo = llAudioVideo;
    this.llAudioVideoOption = llAudioVideoOption;
    this.llOptions = llOptions;
    this.llSelImage = llSelImage;
    this.sAudioVideo = sAudioVideo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the layout is inflated detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, so root is this layout's RelativeLayout even when
    // attaching; the explicit addView below does the attaching and fails if parent is null.
    View root = inflater.inflate(R.layout.settings_device_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsDeviceFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding exactly the id that was
    // not found. For example, if btn_admin through labelPhone resolve but llAudioVideo does not,
    // the remaining five lookups are skipped and the message ends in id/llAudioVideo. Reordering
    // these steps changes which id is reported when several are missing.
    missingId: {
      id = R.id.btn_admin;
      SwitchCompat btnAdmin = ViewBindings.findChildViewById(rootView, id);
      if (btnAdmin == null) {
        break missingId;
      }

      id = R.id.btnCerrar;
      ImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.btnSave;
      CardView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cvOptions;
      CardView cvOptions = ViewBindings.findChildViewById(rootView, id);
      if (cvOptions == null) {
        break missingId;
      }

      id = R.id.ivAdmin;
      ImageView ivAdmin = ViewBindings.findChildViewById(rootView, id);
      if (ivAdmin == null) {
        break missingId;
      }

      id = R.id.ivGroup;
      ImageView ivGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivGroup == null) {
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

      id = R.id.llAudioVideo;
      LinearLayout llAudioVideo = ViewBindings.findChildViewById(rootView, id);
      if (llAudioVideo == null) {
        break missingId;
      }

      id = R.id.llAudioVideoOption;
      LinearLayout llAudioVideoOption = ViewBindings.findChildViewById(rootView, id);
      if (llAudioVideoOption == null) {
        break missingId;
      }

      id = R.id.llOptions;
      LinearLayout llOptions = ViewBindings.findChildViewById(rootView, id);
      if (llOptions == null) {
        break missingId;
      }

      id = R.id.llSelImage;
      LinearLayout llSelImage = ViewBindings.findChildViewById(rootView, id);
      if (llSelImage == null) {
        break missingId;
      }

      id = R.id.sAudioVideo;
      Spinner sAudioVideo = ViewBindings.findChildViewById(rootView, id);
      if (sAudioVideo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other type throws
      // ClassCastException here.
      return new SettingsDeviceFragmentBinding((RelativeLayout) rootView, btnAdmin, btnCerrar,
          btnSave, cvOptions, ivAdmin, ivGroup, labelName, labelPhone, llAudioVideo,
          llAudioVideoOption, llOptions, llSelImage, sAudioVideo, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
