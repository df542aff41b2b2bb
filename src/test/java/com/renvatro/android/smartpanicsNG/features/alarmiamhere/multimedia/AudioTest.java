/*
 * Starts the audio screen on a gallery URL that Robolectric's media player shadow has been told
 * about. It then waits for the play/pause button to be enabled and show the pause icon. Finally it
 * taps the button and expects the play icon.
 */
package com.renvatro.android.smartpanicsNG.features.alarmiamhere.multimedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * An event's audio plays as soon as the stream is ready; the button pauses and resumes it.
 */
@RunWith(AppTestRunner.class)
public class AudioTest {

    @Test
    public void theEventsAudioPlaysAndTheButtonPausesIt() {
        String url = AppTestRunner.server().base() + "/gallery/evento-6-sos.m4a";
        // Without this registration the shadow player cannot prepare the URL; the info gives a
        // 5000 ms track with no preparation delay, so the stream is ready at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 0));
        AudioActivity screen = AppHost.start(AudioActivity.class, new Intent(RuntimeEnvironment.getApplication(), AudioActivity.class)
                .putExtra("EXTRA_MULTI_URL", url));
        ImageView button = screen.findViewById(R.id.btn_play_pause);
        // Polls for up to 3 s for the button to become enabled, which is how the test sees that
        // the stream is ready.
        assertTrue(AppHost.runUntil(screen, 3000, button::isEnabled));
        assertEquals(android.R.drawable.ic_media_pause, Shadows.shadowOf(button.getDrawable()).getCreatedFromResId());

        AppHost.tap(screen, R.id.btn_play_pause);
        assertEquals(android.R.drawable.ic_media_play, Shadows.shadowOf(button.getDrawable()).getCreatedFromResId());
    }
}
