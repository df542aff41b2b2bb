package com.renvatro.android.smartpanicsNG.features.videorecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.domain.video.Video;
import com.renvatro.android.smartpanicsNG.domain.video.VideoGroup;
import com.renvatro.android.smartpanicsNG.domain.video.VideoView;
import com.renvatro.android.smartpanicsNG.features.taccount.cameras.VideoGroupActivity;
import com.renvatro.android.smartpanicsNG.features.taccount.Screens;
import com.renvatro.android.smartpanicsNG.features.home.activities.FragmentHolderActivity;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;
import com.renvatro.android.smartpanicsNG.sharedpreferences.modulespref.ModulesSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.sharedpreferences.videogrouppref.VideogroupSharedPreferenceRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.videolan.libvlc.MediaPlayer;

import java.net.InetAddress;
import java.net.ServerSocket;

import java.util.List;

/**
 * The videos tab: the account's cameras come from the center, a new group (name, view type,
 * cameras) is made with the "+" wizard, kept on the phone and listed on the tab; opened, it is
 * playing each camera's link until closed, renamed and deleted from its configuration.
 */
@RunWith(AppTestRunner.class)
public class VideoGroupTest {

    @Test
    public void aNewGroupOfTheCentersCamerasIsSavedListedAndPlaysUntilClosed() throws Exception {
        // The home loads the server's modules; the videos tab asks for cameras only with VIDEO on.
        Activity home = Screens.home();
        assertTrue(AppHost.runUntil(home, 10000, () -> ModulesSharedPreferenceRepository.getVideoModuleEnabled() == 1));
        Activity videos = openVideosTab();
        assertTrue(AppHost.screen(videos), AppHost.runUntil(videos, 10000, () -> VideogroupSharedPreferenceRepository.getAllVideos() != null
                && !VideogroupSharedPreferenceRepository.getAllVideos().isEmpty()));

        AppHost.tap(videos, R.id.btnNewGroup);
        Activity wizard = AppHost.next(videos, 5000);
        assertNotNull(wizard);
        AppHost.type(wizard, R.id.etGroupName, "Frente");
        AppHost.tap(wizard, R.id.btnNext);
        AppHost.tap(wizard, R.id.rbColumnFour);
        AppHost.tap(wizard, R.id.btnNext);
        AppHost.run(wizard, 500);
        AppHost.tap(wizard, R.id.checkBox);
        AppHost.tap(wizard, R.id.btnAccept);
        AppHost.runUntil(wizard, 5000, wizard::isFinishing);

        List<VideoGroup> groups = VideogroupSharedPreferenceRepository.getVideoGroups();
        assertEquals(1, groups.size());
        assertEquals("Frente", groups.get(0).getGroupName());
        assertEquals(2, groups.get(0).getViewType());
        assertEquals(1, groups.get(0).getGroup().size());

        Activity again = openVideosTab();
        assertTrue(AppHost.screen(again), AppHost.runUntil(again, 10000, () -> AppHost.texts(again).contains("Frente")));

        // The group opens; its configuration renames it, then deletes it.
        android.widget.ListView list = again.findViewById(R.id.listGroups);
        Screens.rows(list);
        AppHost.tap(list.getChildAt(0));
        Intent open = org.robolectric.Shadows.shadowOf(again).getNextStartedActivity();
        Video camera = groups.get(0).getGroup().get(0);
        android.net.Uri link = android.net.Uri.parse(camera.getStream());
        // the camera answers on its address while the group is on screen
        try (ServerSocket answers = new ServerSocket(link.getPort() < 0 ? 554 : link.getPort(), 5, InetAddress.getLoopbackAddress())) {
            ActivityController<VideoGroupActivity> shown = Robolectric.buildActivity(VideoGroupActivity.class, open).setup();
            VideoGroupActivity tiles = shown.get();
            boolean playing = AppHost.runUntil(tiles, 8000, () -> !tiles.getVideoViews().isEmpty()
                    && tiles.getVideoViews().stream().allMatch(v -> v.getStatus() == VideoView.V_STATUS_PLAYING));
            assertTrue(link + " " + tiles.getVideoViews().stream().map(VideoView::getStatus).collect(java.util.stream.Collectors.toList()), playing);
            assertTrue(AppHost.texts(tiles).contains(camera.getName()));
            for (VideoView tile : tiles.getVideoViews()) {
                assertEquals(link, field(player(tile).getMedia(), "uri"));
                assertTrue(player(tile).isPlaying());
            }
            AppHost.tap(tiles, R.id.btnCloseView);
            assertTrue(tiles.isFinishing());
            shown.pause().stop().destroy();
            for (VideoView tile : tiles.getVideoViews()) {
                assertFalse("closing the group stops its players", player(tile).isPlaying());
            }
        }
        Activity group = AppHost.start(VideoGroupActivity.class, open);
        AppHost.tap(group, R.id.btnConfiguration);
        Activity config = AppHost.next(group, 5000);
        AppHost.tap(config, R.id.clEditName);
        AppHost.type(config, R.id.etGroupName, "Fondo");
        AppHost.tap(config, R.id.btnAccept);
        assertEquals("Fondo", VideogroupSharedPreferenceRepository.getVideoGroups().get(0).getGroupName());
        AppHost.tap(config, R.id.clDeleteGroup);
        AppHost.tap(config, R.id.btnAccept);
        assertTrue(VideogroupSharedPreferenceRepository.getVideoGroups().isEmpty());
        assertTrue(config.isFinishing());
    }

    /** The LibVLC player behind a tile (its VideoHelper's). */
    private static MediaPlayer player(VideoView tile) throws ReflectiveOperationException {
        Object helper = field(tile, "vh");
        return (MediaPlayer) field(helper, "mediaPlayer");
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static Activity openVideosTab() {
        return AppHost.start(FragmentHolderActivity.class, new Intent(RuntimeEnvironment.getApplication(), FragmentHolderActivity.class)
                .putExtra(FragmentHolderActivity.EXTRA_ACTIVITY_ID, FragmentHolderActivity.VIDEOS_FRAGMENT));
    }
}
