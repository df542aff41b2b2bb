/*
 * Opens the full-screen image screen two ways: with a gallery URL on the test server, waiting for
 * a decoded bitmap in its image view, and with no URL extra, expecting the screen to finish at
 * once.
 */
package com.renvatro.android.smartpanicsNG.features.alarmiamhere.multimedia;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * An event's photo opens full screen from the center's gallery; without a link the screen closes.
 */
@RunWith(AppTestRunner.class)
public class ImageViewTest {

    @Test
    public void theEventsPhotoIsLoadedFromTheCenter() {
        ImageViewActivity screen = AppHost.start(ImageViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), ImageViewActivity.class)
                .putExtra("EXTRA_MULTI_URL", AppTestRunner.server().base() + "/gallery/evento-3-living.jpg"));
        ImageView image = screen.findViewById(R.id.image);
        // The drawable becomes a BitmapDrawable only after the download has been decoded and set;
        // up to 10 s is allowed.
        assertTrue(AppHost.runUntil(screen, 10000, () -> image.getDrawable() instanceof BitmapDrawable));
    }

    @Test
    public void withoutALinkTheScreenCloses() {
        ImageViewActivity screen = AppHost.start(ImageViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), ImageViewActivity.class));
        // Checked right after start, with no EXTRA_MULTI_URL extra at all.
        assertTrue(screen.isFinishing());
    }
}
