/*
 * Checks that each of the six platform buttons of ProAct_Download opens ProAct_ImageVideoListing
 * with that platform's name in the Name extra, and that idResUpperC0 finishes the screen.
 */
package com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.Download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fennonix.videogalleryalbum.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProAct_DownloadTest {

    @Test
    public void eachButtonOpensItsPlatformsListingAndBackFinishes() {
        ProAct_Download activity = Robolectric.buildActivity(ProAct_Download.class).setup().get();
        // buttons and names are paired by index, so both arrays must keep the same order and
        // length.
        int[] buttons = {R.id.idResUpperG0, R.id.idResUpperM0, R.id.idResE1Lower, R.id.idResB1Lower, R.id.idResA1Lower, R.id.idResUpperY0};
        String[] names = {"FACEBOOK", "INSTAGRAM", "WHATSAPP", "TWITTER", "TIKTOK", "SHARECHAT"};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only the start its own click made.
            Intent listing = shadowOf(activity).getNextStartedActivity();
            assertEquals(ProAct_ImageVideoListing.class.getName(), listing.getComponent().getClassName());
            assertEquals(names[i], listing.getStringExtra("Name"));
        }
        activity.findViewById(R.id.idResUpperC0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
