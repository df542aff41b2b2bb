/*
 * Streams a remote audio file through a MediaPlayer that is prepared asynchronously. onCreate
 * wires the prepared, completion and error listeners before setting the source. The prepared flag
 * and startWhenResumed tie playback to the lifecycle: if preparation ends while the screen is not
 * resumed, playback waits for onResume. Errors disable the button and show a toast, and onDestroy
 * releases the player.
 */
package com.renvatro.android.smartpanicsNG.features.alarmiamhere.multimedia;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.databinding.AudioActivityBinding;

import java.io.IOException;

/**
 * Plays the audio at EXTRA_MULTI_URL (a voice message sent with an "I am here" event). Playback
 * starts once the stream is prepared; the button toggles play and pause, and playback pauses
 * when the screen leaves the foreground.
 */
public class AudioActivity extends AppCompatActivity {

    private static final String TAG = AudioActivity.class.getSimpleName();

    private AudioActivityBinding binding;
    private MediaPlayer mediaPlayer;
    /**
     * Set only by the prepared listener and cleared on a playback error; start and pause are
     * reached only while it is true.
     */
    private boolean prepared = false;
    /**
     * Set when preparation finishes below RESUMED; onResume uses it once and then clears it.
     */
    private boolean startWhenResumed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AudioActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Log.d(TAG, "onCreate");

        String audioUrl = getIntent().getStringExtra("EXTRA_MULTI_URL");
        // The button stays disabled until the stream is prepared, so early taps do nothing.
        binding.btnPlayPause.setEnabled(false);
        binding.btnPlayPause.setImageResource(android.R.drawable.ic_media_play);
        binding.btnPlayPause.setOnClickListener(v -> togglePlayback());

        // Without a url no player is created; mediaPlayer stays null, which every later method
        // checks.
        if (audioUrl == null || audioUrl.isEmpty()) {
            showError();
            return;
        }

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build());
        // Runs when prepareAsync finishes. Starting right away only while resumed keeps audio from
        // playing on a screen the user has already left.
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            binding.btnPlayPause.setEnabled(true);
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                start();
            } else {
                startWhenResumed = true;
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> binding.btnPlayPause.setImageResource(android.R.drawable.ic_media_play));
        // Returning true marks the error as handled, so MediaPlayer does not then call the
        // completion listener.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            Log.e(TAG, "Playback error " + what + "/" + extra);
            prepared = false;
            showError();
            return true;
        });
        try {
            mediaPlayer.setDataSource(audioUrl);
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            Log.e(TAG, "Audio could not be opened", e);
            showError();
        }
    }

    private void togglePlayback() {
        // Ignored before preparation or after an error, when the player cannot be started or
        // paused.
        if (mediaPlayer == null || !prepared) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            pause();
        } else {
            start();
        }
    }

    private void start() {
        mediaPlayer.start();
        binding.btnPlayPause.setImageResource(android.R.drawable.ic_media_pause);
    }

    private void pause() {
        mediaPlayer.pause();
        binding.btnPlayPause.setImageResource(android.R.drawable.ic_media_play);
    }

    private void showError() {
        binding.btnPlayPause.setEnabled(false);
        Toast.makeText(this, R.string.error, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (startWhenResumed && mediaPlayer != null && prepared) {
            startWhenResumed = false;
            start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only pauses and does not set startWhenResumed, so playback stays paused on return until
        // the button is tapped.
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Releasing frees the player's resources; the null makes any later check skip it.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
