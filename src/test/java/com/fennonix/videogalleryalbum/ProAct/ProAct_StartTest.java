/*
 * Checks that the start button of ProAct_Start opens ProAct_Next. The click count in AdConfig is
 * static, so it is zeroed before the activity is built and the test starts from a known count.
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
public class ProAct_StartTest {

    @Test
    public void startButtonOpensTheNextScreen() {
        AdConfig.adsClick = 0;
        ProAct_Start activity = Robolectric.buildActivity(ProAct_Start.class).setup().get();
        activity.findViewById(R.id.btn_start).performClick();
        assertEquals(ProAct_Next.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
