/*
 * Binds the video-recording layout, a FrameLayout root holding a camera preview container, a timer
 * area, a time label and a record icon, to typed fields. inflate builds the view tree, and bind
 * fetches the four children by id in order. The private constructor is reached only when every
 * child exists, so no field is left null. The root has no field of its own and is reached only
 * through getRoot.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class FragmentVideoRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FrameLayout child found by id, separate from the root even though both are FrameLayouts.
   */
  @NonNull
  public final FrameLayout fraVideorecordCameraPreview;

  @NonNull
  public final RelativeLayout fraVideorecordLayTimer;

  @NonNull
  public final TextView labelTime;

  @NonNull
  public final ImageView recordIcon;

  private FragmentVideoRecordBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fraVideorecordCameraPreview,
      @NonNull RelativeLayout fraVideorecordLayTimer, @NonNull TextView labelTime,
      @NonNull ImageView recordIcon) {
    this.rootView = rootView;
    this.fraVideorecordCameraPreview = fraVideorecordCameraPreview;
    this.fraVideorecordLayTimer = fraVideorecordLayTimer;
    this.labelTime = labelTime;
    this.recordIcon = recordIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and does not attach; the caller places the root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the parent only supplies layout parameters, and a manual
    // addView follows, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_video_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoRecordBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    // Breaking out of this block skips the return and reaches the throw, with id set to the lookup
    // that failed.
    missingId: {
      // Order matters only for the error: if several children are missing, the one checked first
      // is reported.
      id = R.id.fra_videorecord_camera_preview;
      FrameLayout fraVideorecordCameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (fraVideorecordCameraPreview == null) {
        break missingId;
      }

      id = R.id.fra_videorecord_lay_timer;
      RelativeLayout fraVideorecordLayTimer = ViewBindings.findChildViewById(rootView, id);
      if (fraVideorecordLayTimer == null) {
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

      // The root must be a FrameLayout; any other root type makes this cast throw
      // ClassCastException.
      return new FragmentVideoRecordBinding((FrameLayout) rootView, fraVideorecordCameraPreview,
          fraVideorecordLayTimer, labelTime, recordIcon);
    }
    // Resolves the failing id to its resource name, e.g. ":id/record_icon", so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
