/*
 * Robolectric tests for the ProAct_CallEnd screen: the rate row, the next button and the back
 * button. Rating starts a view intent for this app's store page and leaves the screen open. Next
 * moves on to ProAct_CallView and finishes the screen.
 */
package com.fennonix.videogalleryalbum.ProAct.ProVideoCall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
public class ProAct_CallEndTest {

    @Test
    public void rateSendsTheStoreIntentAndStays() {
        ProAct_CallEnd activity = Robolectric.buildActivity(ProAct_CallEnd.class).setup().get();
        activity.findViewById(R.id.call_end_rate_layout).performClick();

        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The data string is compared whole, so the package named in it must match this app's
        // exactly.
        assertEquals("https://play.google.com/store/apps/details?id=com.fennonix.videogalleryalbum",
                rate.getDataString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void nextOpensCallView() {
        ProAct_CallEnd activity = Robolectric.buildActivity(ProAct_CallEnd.class).setup().get();
        activity.findViewById(R.id.call_end_next_button).performClick();
        // Idling first lets a start that the click posts to the main looper show up in
        // getNextStartedActivity.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProAct_CallView.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backGoesThroughExitHelperAndFinishes() {
        ProAct_CallEnd activity = Robolectric.buildActivity(ProAct_CallEnd.class).setup().get();
        // Back here is the on-screen button, not the system back.
        BackGate.assertBackGoesThroughExitHelper(activity, () -> activity.findViewById(R.id.call_end_back_button).performClick());
    }
}
