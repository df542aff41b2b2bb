package com.renvatro.android.smartpanicsNG.features.videorecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.domain.video.VideoGroup;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;
import com.renvatro.android.smartpanicsNG.features.home.activities.FragmentHolderActivity;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;
import com.renvatro.android.smartpanicsNG.sharedpreferences.modulespref.ModulesSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.sharedpreferences.videogrouppref.VideogroupSharedPreferenceRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The videos tab: the account's cameras come from the center, a new group (name, view type,
 * cameras) is made with the "+" wizard, kept on the phone and listed on the tab.
 */
@RunWith(AppTestRunner.class)
public class VideoGroupTest {

    @Test
    public void aNewGroupOfTheCentersCamerasIsSavedAndListed() {
        AppHost.login("Ana Gómez", "+5491160000001");
        // The home loads the server's modules; the videos tab asks for cameras only with VIDEO on.
        Activity home = AppHost.start(HomeActivity.class, new Intent());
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
    }

    private static Activity openVideosTab() {
        return AppHost.start(FragmentHolderActivity.class, new Intent(RuntimeEnvironment.getApplication(), FragmentHolderActivity.class)
                .putExtra(FragmentHolderActivity.EXTRA_ACTIVITY_ID, FragmentHolderActivity.VIDEOS_FRAGMENT));
    }
}
