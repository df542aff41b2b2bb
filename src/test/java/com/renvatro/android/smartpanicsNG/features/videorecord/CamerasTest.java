package com.renvatro.android.smartpanicsNG.features.videorecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.features.home.activities.FragmentHolderActivity;
import com.renvatro.android.smartpanicsNG.features.taccount.Screens;
import com.renvatro.android.smartpanicsNG.features.taccount.cameras.VideoCameraActivity;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;
import com.renvatro.android.smartpanicsNG.sharedpreferences.modulespref.ModulesSharedPreferenceRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.TreeMap;

/**
 * The videos tab's camera list: the account cameras and the linked cameras from the center, each
 * opening its full screen with the stream link its camera type calls for (Hikvision RTSP by codec
 * and channel, D-Guard HTTP snapshot URL, a generic camera's own RTSP link).
 */
@RunWith(AppTestRunner.class)
public class CamerasTest {

    @Test
    public void eachCameraOpensTheStreamLinkOfItsType() {
        Activity home = Screens.home();
        assertTrue(AppHost.runUntil(home, 10000, () -> ModulesSharedPreferenceRepository.getVideoModuleEnabled() == 1));
        Activity videos = AppHost.start(FragmentHolderActivity.class, new Intent(RuntimeEnvironment.getApplication(), FragmentHolderActivity.class)
                .putExtra(FragmentHolderActivity.EXTRA_ACTIVITY_ID, FragmentHolderActivity.VIDEOS_FRAGMENT));
        View list = videos.findViewById(R.id.listVideos);
        assertTrue(AppHost.screen(videos), AppHost.runUntil(videos, 10000, () -> Screens.count(list) == 4));
        // The tab opens on the saved groups; its camera button shows the camera list.
        AppHost.tap(videos, R.id.btnCamsList);

        Map<String, String> links = new TreeMap<>();
        for (int i = 0; i < 4; i++) {
            Screens.tapRow(list, i);
            Intent open = shadowOf(videos).getNextStartedActivity();
            assertEquals(VideoCameraActivity.class.getName(), open.getComponent().getClassName());
            links.put(open.getStringExtra("EXTRA_CAMERA_NAME") + " / " + open.getStringExtra("EXTRA_CAMERA_DESC"), open.getStringExtra("EXTRA_LINK_RTSP"));
        }
        Map<String, String> expected = new TreeMap<>();
        // Hikvision (30): codec H = h264, M = MPEG-4, on the camera's channel.
        expected.put("Casa Pérez / Principal", "rtsp://admin:demo123@127.0.0.1:8554/h264/ch1/sub/av_stream");
        expected.put("Casa Pérez / Living", "rtsp://admin:demo123@127.0.0.1:8554/MPEG-4/ch2/sub/av_stream");
        // D-Guard (24): the server's JPEG snapshot URL with the credentials.
        expected.put("Comercio La Esquina / Principal",
                "http://admin:demo123@127.0.0.1:8081/camera.cgi?camera=1&resolucao=640x480&qualidade=50&formato=jpg");
        // Generic (22): its RTSP link as configured.
        expected.put("Comercio La Esquina / Depósito", "rtsp://127.0.0.1:8554/live");
        assertEquals(expected, links);
    }
}
