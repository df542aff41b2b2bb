package com.renvatro.android.smartpanicsNG.features.alarmiamhere.multimedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * An event's video plays from the center's gallery in the screen's player; leaving the screen frees
 * the player and coming back builds a new one on the same video. A video the center cannot serve
 * ends in a player error, which the next return to the screen retries.
 */
@RunWith(AppTestRunner.class)
public class VideoPlayerTest {

    @Test
    public void theEventsVideoIsPreparedAndAPlayerErrorIsRetriedOnReturn() {
        String url = AppTestRunner.server().base() + "/gallery/evento-8-video.mp4";
        ActivityController<VideoPlayerActivity> controller = Robolectric.buildActivity(VideoPlayerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class).putExtra("EXTRA_MULTI_URL", url)).setup();
        VideoPlayerActivity screen = controller.get();
        PlayerView view = screen.findViewById(R.id.act_video_player_view);
        Player player = view.getPlayer();
        assertNotNull(player);
        assertEquals(url, player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(player.getPlayWhenReady());

        // The stub center has no such file: the player reports the failed load.
        assertTrue(AppHost.runUntil(screen, 10000, () -> player.getPlayerError() != null));
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());

        controller.pause();
        assertNull(view.getPlayer());
        controller.resume();
        Player again = view.getPlayer();
        assertNotSame(player, again);
        assertEquals(url, again.getCurrentMediaItem().localConfiguration.uri.toString());
        assertNull(again.getPlayerError());
        assertTrue(again.getPlaybackState() != Player.STATE_IDLE);

        controller.pause().stop().destroy();
        assertNull(view.getPlayer());
    }
}
