/*
 * Keeps direct references to the audio player layout's views. Either inflate builds the view tree
 * and hands it to bind, or bind is called on a tree that already exists. bind finds each required
 * child by id and builds an instance only when all of them are present; otherwise it throws,
 * naming the first missing id.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class ActivityAudioPlayerBinding implements ViewBinding {
  /**
   * The view the layout was inflated or bound from, returned by getRoot and typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ibNxtFive;

  @NonNull
  public final ImageButton ibPlay;

  @NonNull
  public final ImageButton ibPrvFive;

  @NonNull
  public final SeekBar sbAudio;

  @NonNull
  public final TextView tvEta;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so the only way to get an instance is through bind, which passes only views it has
   * found.
   */
  private ActivityAudioPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton ibNxtFive, @NonNull ImageButton ibPlay,
      @NonNull ImageButton ibPrvFive, @NonNull SeekBar sbAudio, @NonNull TextView tvEta,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ibNxtFive = ibNxtFive;
    this.ibPlay = ibPlay;
    this.ibPrvFive = ibPrvFive;
    this.sbAudio = sbAudio;
    this.tvEta = tvEta;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false lets the inflater use the parent to build layout
    // params without adding the view. Attachment happens below only on request, and then the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_audio_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioPlayerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block to the exception below.
    int id;
    missingId: {
      id = R.id.ibNxtFive;
      // The result type comes from the variable. A view with this id but of another widget type
      // throws ClassCastException here instead of yielding null.
      ImageButton ibNxtFive = ViewBindings.findChildViewById(rootView, id);
      if (ibNxtFive == null) {
        break missingId;
      }

      id = R.id.ibPlay;
      ImageButton ibPlay = ViewBindings.findChildViewById(rootView, id);
      if (ibPlay == null) {
        break missingId;
      }

      id = R.id.ibPrvFive;
      ImageButton ibPrvFive = ViewBindings.findChildViewById(rootView, id);
      if (ibPrvFive == null) {
        break missingId;
      }

      id = R.id.sbAudio;
      SeekBar sbAudio = ViewBindings.findChildViewById(rootView, id);
      if (sbAudio == null) {
        break missingId;
      }

      id = R.id.tvEta;
      TextView tvEta = ViewBindings.findChildViewById(rootView, id);
      if (tvEta == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityAudioPlayerBinding((RelativeLayout) rootView, ibNxtFive, ibPlay,
          ibPrvFive, sbAudio, tvEta, tvTime);
    }
    // getResourceName gives the full package:id/entry name, so a missing seek bar yields a message
    // ending in id/sbAudio.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
