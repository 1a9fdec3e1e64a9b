/*
 * Robolectric tests for ProAct_CallView: ending the call opens ProAct_CallEnd and finishes the
 * screen, and the system back goes through the shared exit-helper gate.
 */
package com.fennonix.videogalleryalbum.ProAct.ProVideoCall;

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
public class ProAct_CallViewTest {

    @Test
    public void endingTheCallOpensCallEnd() {
        ProAct_CallView activity = Robolectric.buildActivity(ProAct_CallView.class).setup().get();
        activity.findViewById(R.id.call_view_end_button).performClick();
        // The start is read only after idling, because it may be posted to the main looper rather
        // than made inside the click.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProAct_CallEnd.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backGoesThroughExitHelperAndFinishes() {
        ProAct_CallView activity = Robolectric.buildActivity(ProAct_CallView.class).setup().get();
        // Unlike the other screens, back here is onBackPressed itself, not a view click.
        BackGate.assertBackGoesThroughExitHelper(activity, () -> activity.onBackPressed());
    }
}
