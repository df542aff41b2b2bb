/*
 * Binds the record_video layout to typed fields, so callers reach the capture button, the button
 * row, the preview container, the time label and the record icon without doing their own lookups.
 * Callers either use one of the two inflate overloads, both of which end in bind, or pass an
 * already inflated root straight to bind. bind resolves each required child by id in a fixed
 * order. It then either returns an instance with every field set or throws, so a returned binding
 * never holds a null view.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

/**
 * Instances come only from bind, because the constructor is private; every field is final and is
 * set once there.
 */
public final class RecordVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonCapture;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final LinearLayout cameraPreview;

  @NonNull
  public final TextView labelTime;

  @NonNull
  public final ImageView recordIcon;

  private RecordVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonCapture, @NonNull LinearLayout buttonsLayout,
      @NonNull LinearLayout cameraPreview, @NonNull TextView labelTime,
      @NonNull ImageView recordIcon) {
    this.rootView = rootView;
    this.buttonCapture = buttonCapture;
    this.buttonsLayout = buttonsLayout;
    this.cameraPreview = cameraPreview;
    this.labelTime = labelTime;
    this.recordIcon = recordIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent with attach false lets parent supply the layout parameters while the
   * inflater still returns the layout root; the view is added by hand only when attachToParent is
   * true, and then parent must be non-null because addView is called on it.
   */
  @NonNull
  public static RecordVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.record_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.button_capture;
      AppCompatButton buttonCapture = ViewBindings.findChildViewById(rootView, id);
      if (buttonCapture == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      LinearLayout cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.label_time;
      TextView labelTime = ViewBindings.findChildViewById(rootView, id);
      if (labelTime == null) {
        break missingId;
      }

      id = R.id.record_icon;
      ImageView recordIcon = ViewBindings.findChildViewById(rootView, id);
      if (recordIcon == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here instead of reaching the missing-view error.
      return new RecordVideoBinding((RelativeLayout) rootView, buttonCapture, buttonsLayout,
          cameraPreview, labelTime, recordIcon);
    }
    // id still holds the lookup that came back null. For example, if only label_time is absent,
    // the first three lookups pass, id is R.id.label_time, and the message ends with its full
    // resource name in the form package:id/label_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
