package com.renvatro.android.smartpanicsNG.features.alarmiamhere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.features.alarmiamhere.iamheredetail.IamHereDetailFragment;
import com.renvatro.android.smartpanicsNG.features.alarmiamhere.multimedia.AudioActivity;
import com.renvatro.android.smartpanicsNG.features.alarmiamhere.multimedia.ImageViewActivity;
import com.renvatro.android.smartpanicsNG.features.alarmiamhere.multimedia.MultimediaListActivity;
import com.renvatro.android.smartpanicsNG.features.alarmiamhere.multimedia.VideoPlayerActivity;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;
import com.renvatro.android.smartpanicsNG.features.notificationcenter.NotificationCenterTest;
import com.renvatro.android.smartpanicsNG.features.taccount.Screens;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The notification center's "I am here" list: the group's events, newest first; one opens its
 * detail with the map at the event's position, its accuracy circle, and its audio, video and images.
 */
@RunWith(AppTestRunner.class)
public class IamHereEventsTest {

    @Test
    public void anEventOpensItsDetailWithMapAccuracyAndEachOfItsMedia() {
        // Starts from the Home screen and opens the side menu's notification center entry.
        HomeActivity home = Screens.home();
        AppHost.tap(home, R.id.button_nav_view);
        AppHost.tap(home, R.id.llNotifCenter);
        // With messages, polls and chat shown, "I am here" is the tile of the second row.
        assertTrue(AppHost.runUntil(home, 10000, () -> NotificationCenterTest.shown(home, R.id.llEstoyAquiD)));
        AppHost.tap(home, R.id.llEstoyAquiD);
        // Waits up to 3 s for the list to be inflated before its RecyclerView is read.
        assertTrue(AppHost.runUntil(home, 3000, () -> home.findViewById(R.id.list_eventos_aqui) != null));
        RecyclerView list = home.findViewById(R.id.list_eventos_aqui);
        // The row texts, read once the list has loaded.
        List<String> rows = Screens.awaitRows(home, list);
        // Newest first: Carla two hours ago, Bruno six.
        assertTrue(rows.toString(), rows.indexOf("Carla Gómez") >= 0 && rows.indexOf("Carla Gómez") < rows.indexOf("Bruno Gómez"));

        // Taps the newer event's row. The detail opens as a fragment inside Home, so it is looked
        // up by class and not as a new activity.
        Screens.tapRow(list, Screens.position(list, "Carla Gómez"));
        assertTrue(AppHost.runUntil(home, 3000, () -> Screens.find(home, IamHereDetailFragment.class) != null));
        IamHereDetailFragment detail = Screens.find(home, IamHereDetailFragment.class);
        assertNotNull(detail);
        View buttons = home.findViewById(R.id.lay_multi);
        // Waits up to 10 s for the media buttons' container to become visible before the detail is
        // inspected.
        assertTrue(AppHost.runUntil(home, 10000, () -> buttons.getVisibility() == View.VISIBLE));
        assertTrue(Screens.texts(detail.getView()).contains("Carla Gómez"));
        // The map and its circles are read from private fields by reflection: the fragment's
        // mGoogleMap and the map's circles list. Exactly one circle is expected.
        GoogleMap map = ReflectionHelpers.getField(detail, "mGoogleMap");
        List<Object> circles = ReflectionHelpers.getField(map, "circles");
        assertEquals(1, circles.size());
        LatLng center = ReflectionHelpers.getField(circles.get(0), "center");
        // The centre latitude must match the event to 1e-6 degrees, and the radius, the event's
        // accuracy, must be 10 (metres for a map circle).
        assertEquals(-34.5880, center.latitude, 1e-6);
        assertEquals(10.0, (double) ReflectionHelpers.getField(circles.get(0), "radius"), 1e-6);

        // Expected URLs are built from the stub server's base, so the assertions hold whatever
        // port it runs on.
        String gallery = AppTestRunner.server().base() + "/gallery/";
        // Each button must be enabled and start exactly one activity of the named class, carrying
        // the URL in EXTRA_MULTI_URL. Images arrive as an ordered list of two.
        assertEquals(gallery + "evento-8-voz.mp3", opened(home, R.id.btn_audio, AudioActivity.class).getStringExtra("EXTRA_MULTI_URL"));
        assertEquals(gallery + "evento-8-video.mp4", opened(home, R.id.btn_video, VideoPlayerActivity.class).getStringExtra("EXTRA_MULTI_URL"));
        Intent images = opened(home, R.id.btn_img, MultimediaListActivity.class);
        assertEquals(List.of(gallery + "evento-8-puerta.jpg", gallery + "evento-8-calle.jpg"), images.getStringArrayListExtra("EXTRA_MULTI_URL"));

        // The captured intent is replayed to start the image list. Its rows are labelled with the
        // multi_img string plus a 1-based index.
        Activity imageList = AppHost.start(MultimediaListActivity.class, images);
        RecyclerView urls = imageList.findViewById(R.id.list_multi);
        assertEquals(List.of(imageList.getString(R.string.multi_img) + " 1", imageList.getString(R.string.multi_img) + " 2"), Screens.rows(urls));
        // Index 1 is the second row. Button 0 tells opened() not to tap anything, because the row
        // tap has already started the viewer.
        Screens.tapRow(urls, 1);
        assertEquals(gallery + "evento-8-calle.jpg", opened(imageList, 0, ImageViewActivity.class).getStringExtra("EXTRA_MULTI_URL"));
    }

    @Test
    public void theMultimediaListOpensThePlayerOfItsType() {
        String url = AppTestRunner.server().base() + "/gallery/evento-8-video.mp4";
        // Runs once per type label with the same .mp4 URL, so the chosen player depends on
        // EXTRA_MULTI_TYPE and not on the file.
        for (int type : new int[]{R.string.multi_video, R.string.multi_audio}) {
            Activity screen = AppHost.start(MultimediaListActivity.class, new Intent(RuntimeEnvironment.getApplication(), MultimediaListActivity.class)
                    .putExtra("EXTRA_MULTI_TYPE", RuntimeEnvironment.getApplication().getString(type))
                    .putStringArrayListExtra("EXTRA_MULTI_URL", new ArrayList<>(List.of(url))));
            Screens.tapRow(screen.findViewById(R.id.list_multi), 0);
            // The video label must open VideoPlayerActivity and the audio label AudioActivity.
            Intent player = opened(screen, 0, type == R.string.multi_video ? VideoPlayerActivity.class : AudioActivity.class);
            assertEquals(url, player.getStringExtra("EXTRA_MULTI_URL"));
        }
    }

    /** Taps the button (0: none) and returns the activity the screen then started, checking its class. */
    private static Intent opened(Activity screen, int button, Class<? extends Activity> type) {
        // 0 means no tap, for callers whose own tap already started the activity.
        if (button != 0) {
            View view = screen.findViewById(button);
            // Asserted first, because a tap on a disabled button would start nothing and the
            // failure would only show at the null check below.
            assertTrue(view.isEnabled());
            AppHost.tap(screen, button);
        }
        // Takes the oldest started intent from the shadow's queue. The null check two lines down
        // makes sure the action started one activity and no more.
        Intent started = Shadows.shadowOf(screen).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(type.getName(), started.getComponent().getClassName());
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
        return started;
    }
}
