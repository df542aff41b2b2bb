/*
 * Wraps the video_player_activity layout, whose root must be a RelativeLayout, and exposes its
 * PlayerView as a typed field. Callers can go through either inflate overload, since both end in
 * bind. They can also pass an already inflated root straight to bind. bind fails fast with the
 * resource name of the missing view instead of returning a partly filled object.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.renvatro.android.smartpanicsNG.R;

public final class VideoPlayerActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PlayerView actVideoPlayerView;

  private VideoPlayerActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull PlayerView actVideoPlayerView) {
    this.rootView = rootView;
    this.actVideoPlayerView = actVideoPlayerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself. parent only
    // supplies layout parameters here, and attaching is done by hand below. That step needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.video_player_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerActivityBinding bind(@NonNull View rootView) {
    // Reports the ID of the first required view that is missing.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the exception
    // below, with id naming the view that was not found.
    missingId: {
      PlayerView actVideoPlayerView = ViewBindings.findChildViewById(rootView, R.id.act_video_player_view);
      if (actVideoPlayerView == null) {
        id = R.id.act_video_player_view;
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a RelativeLayout.
      return new VideoPlayerActivityBinding((RelativeLayout) rootView, actVideoPlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
