/*
 * Checks that the next button on ProAct_Next starts the dashboard.
 */
package com.fennonix.videogalleryalbum.ProAct;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.fennonix.videogalleryalbum.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.config.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class ProAct_NextTest {

    @Test
    public void nextButtonOpensTheDashboard() {
        // adsClick is static, so it is set to zero here so that a value left by another test
        // cannot change what the click does.
        AdConfig.adsClick = 0;
        ProAct_Next activity = Robolectric.buildActivity(ProAct_Next.class).setup().get();
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals(ProAct_Dashboard.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
