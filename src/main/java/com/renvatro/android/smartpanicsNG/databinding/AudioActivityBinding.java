/*
 * Binds the audio_activity layout, whose RelativeLayout root holds a play/pause ImageButton. bind
 * needs only that one lookup, and the root is stored twice: as the getRoot value and as
 * mainAudioView.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class AudioActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnPlayPause;

  @NonNull
  public final RelativeLayout mainAudioView;

  private AudioActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnPlayPause, @NonNull RelativeLayout mainAudioView) {
    this.rootView = rootView;
    this.btnPlayPause = btnPlayPause;
    this.mainAudioView = mainAudioView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent but not attached, so attached and detached trees
    // take the same bind path; attaching with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.audio_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_play_pause;
      // The result is cast to ImageButton at this assignment, so a view of another class under
      // this ID throws ClassCastException instead of breaking out.
      ImageButton btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      RelativeLayout mainAudioView = (RelativeLayout) rootView;

      return new AudioActivityBinding((RelativeLayout) rootView, btnPlayPause, mainAudioView);
    }
    // Only reached when btn_play_pause is absent, since the root cast cannot break out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
