package com.fennonix.videogalleryalbum.ProAct.ProVideoCall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fennonix.videogalleryalbum.R;

import app.config.AdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ProAct_CallViewTest {

    @Test
    public void endingTheCallOpensCallEnd() {
        ProAct_CallView activity = Robolectric.buildActivity(ProAct_CallView.class).setup().get();
        activity.findViewById(R.id.call_view_end_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProAct_CallEnd.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backGoesThroughExitHelperAndFinishes() {
        ProAct_CallView activity = Robolectric.buildActivity(ProAct_CallView.class).setup().get();
        AdConfig.backClick = 1;
        AdConfig.admobInterstitialIdList = Collections.singletonList("interstitial");
        try {
            activity.onBackPressed();
            assertFalse(activity.isFinishing());
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.isFinishing());
        } finally {
            AdConfig.backClick = 0;
            AdConfig.admobInterstitialIdList = null;
        }
    }
}
