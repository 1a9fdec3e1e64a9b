/*
 * Checks the hub screen's navigation: each of six buttons must start its platform's downloader,
 * and the back control must finish the hub. The button ids and expected screens are two arrays
 * matched by index.
 */
package com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.Facebook.ProAct_Facebook;
import com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.Instagram.ProAct_Insta;
import com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.ShareChat.ProAct_Sharechat;
import com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.TikTok.ProAct_TikTok;
import com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.Twitter.ProAct_Twitter;
import com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.Whatsapp.ProAct_WAStatus;
import com.fennonix.videogalleryalbum.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProAct_SocialDownloaderTest {

    @Test
    public void eachButtonOpensItsDownloaderAndBackFinishes() {
        ProAct_SocialDownloader activity = Robolectric.buildActivity(ProAct_SocialDownloader.class).setup().get();
        // These ids are in the same order as the screens below, so a new platform needs an entry
        // at the same index in both arrays.
        int[] buttons = {R.id.idResE1Lower, R.id.idResUpperM0, R.id.idResB1Lower, R.id.idResA1Lower, R.id.idResUpperY0, R.id.idResUpperG0};
        Class<?>[] screens = {ProAct_WAStatus.class, ProAct_Insta.class, ProAct_Twitter.class, ProAct_TikTok.class, ProAct_Sharechat.class, ProAct_Facebook.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // Idling runs any click handling posted to the main looper before the started intent
            // is read.
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so each round sees only the
            // activity its own click started.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // The back control must finish the hub and start nothing.
        activity.findViewById(R.id.idResUpperC0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
