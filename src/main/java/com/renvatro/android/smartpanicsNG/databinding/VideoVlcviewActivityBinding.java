/*
 * Wraps the video_vlcview_activity layout, a RelativeLayout root holding a SurfaceView and a
 * FrameLayout, as typed fields. Both inflate overloads end in bind, which looks the two views up
 * below the root. It builds the object only when both are present, and otherwise throws with the
 * missing view's resource name.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class VideoVlcviewActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SurfaceView surface;

  @NonNull
  public final FrameLayout videoSurfaceFrame;

  private VideoVlcviewActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull SurfaceView surface, @NonNull FrameLayout videoSurfaceFrame) {
    this.rootView = rootView;
    this.surface = surface;
    this.videoSurfaceFrame = videoSurfaceFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoVlcviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoVlcviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the addView call below rather than to the inflater, so the
    // returned view is the layout root. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.video_vlcview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoVlcviewActivityBinding bind(@NonNull View rootView) {
    // Reports the ID of the first required view that is missing.
    int id;
    // Lookups run in field order, so when several views are missing only the first is reported.
    // With neither surface nor video_surface_frame present, id is R.id.surface.
    missingId: {
      SurfaceView surface = ViewBindings.findChildViewById(rootView, R.id.surface);
      if (surface == null) {
        id = R.id.surface;
        break missingId;
      }

      FrameLayout videoSurfaceFrame = ViewBindings.findChildViewById(rootView, R.id.video_surface_frame);
      if (videoSurfaceFrame == null) {
        id = R.id.video_surface_frame;
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a RelativeLayout.
      return new VideoVlcviewActivityBinding((RelativeLayout) rootView, surface, videoSurfaceFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
