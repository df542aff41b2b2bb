package com.renvatro.android.smartpanicsNG.features.taccount.cameras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A camera full screen: a stream that answers plays (the snapshot button comes up and saves a
 * snapshot file), one that can't be reached shows the retry view.
 */
@RunWith(AppTestRunner.class)
public class VideoCameraActivityTest {

    @Test
    public void aReachableStreamPlaysAndAnUnreachableOneShowsRetry() {
        VideoCameraActivity playing = open("rtsp://127.0.0.1:" + AppTestRunner.server().port() + "/Streaming/Channels/101");
        assertTrue(AppHost.runUntil(playing, 10000, () -> playing.findViewById(R.id.ibSnapshot).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, playing.findViewById(R.id.view_retry).getVisibility());
        // The snapshot is saved as a JPEG named after the camera; the toast tells where.
        AppHost.tap(playing.findViewById(R.id.ibSnapshot));
        String saved = playing.getString(R.string.my_cams_captured_image);
        assertTrue(AppHost.runUntil(playing, 5000, () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(saved)));
        java.io.File shot = new java.io.File(ShadowToast.getTextOfLatestToast().substring(saved.length()).trim());
        assertTrue(shot.getPath(), shot.getName().matches("Living\\d+\\.jpg") && shot.length() > 0);

        VideoCameraActivity failing = open("rtsp://127.0.0.1:1/Streaming/Channels/101");
        assertTrue(AppHost.runUntil(failing, 10000, () -> failing.findViewById(R.id.view_retry).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, failing.findViewById(R.id.view_loading).getVisibility());
    }

    /** Opens the camera as a list tap does; the device then gives the player its surface. */
    private static VideoCameraActivity open(String link) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCameraActivity.class)
                .putExtra(VideoCameraActivity.LINK_RTSP, link)
                .putExtra(VideoCameraActivity.CAMERA_NAME, "Living")
                .putExtra(VideoCameraActivity.CAMERA_DESC, "Casa Pérez");
        VideoCameraActivity activity = AppHost.start(VideoCameraActivity.class, intent);
        TextureView texture = activity.findViewById(R.id.vlc_texture_view);
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 480);
        return activity;
    }
}
