/*
 * Robolectric tests for the call countdown of ProAct_MakeVideoCall. A tap on either start control
 * shows 5 and counts down; on reaching 0 it opens ProAct_CallView and finishes. The tests also
 * check three cases: a second tap restarts the count instead of adding another, pausing the
 * activity cancels it, and back during the count goes through the exit helper with no call opened.
 * Time is driven by advance in 100 ms slices.
 */
package com.fennonix.videogalleryalbum.ProAct.ProVideoCall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.fennonix.videogalleryalbum.R;

import app.config.AdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ProAct_MakeVideoCallTest {

    /** Small steps: one long idleFor runs a repeating tick only once. */
    private static void advance(long millis) {
        // For 4500 ms this makes 45 idleFor calls of 100 ms. A remainder under 100 still costs a
        // full step, so 150 would advance 200.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void theCountdownFromFiveOpensCallView() {
        // Frames wait for the clock, or the counter's animation would run the clock on at once.
        ShadowChoreographer.setPaused(true);
        ProAct_MakeVideoCall activity = Robolectric.buildActivity(ProAct_MakeVideoCall.class).setup().get();
        TextView counter = activity.findViewById(R.id.idResUpperQ2);
        activity.findViewById(R.id.idResUpperP).performClick();
        assertEquals("5", counter.getText().toString());

        // At 4.5 s the counter reads 1 and nothing has started. 0.6 s more passes the 5 s mark,
        // where it reads 0 and ProAct_CallView is started.
        advance(4500);
        assertEquals("1", counter.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        advance(600);
        assertEquals("0", counter.getText().toString());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProAct_CallView.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSecondTapRestartsTheCountdownAndOnlyOneCallOpens() {
        ShadowChoreographer.setPaused(true);
        ProAct_MakeVideoCall activity = Robolectric.buildActivity(ProAct_MakeVideoCall.class).setup().get();
        activity.findViewById(R.id.idResT2Lower).performClick();
        // The second tap comes 2 s in. Four seconds later the first count would have ended, yet
        // nothing has started. Six seconds after the second tap exactly one start is found,
        // because getNextStartedActivity removes what it returns.
        advance(2000);
        activity.findViewById(R.id.idResT2Lower).performClick();

        advance(4000);
        assertNull(shadowOf(activity).getNextStartedActivity());
        advance(2000);
        assertEquals(ProAct_CallView.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aCountdownCancelledByAPauseLetsTheStartButtonWorkAgain() {
        ActivityController<ProAct_MakeVideoCall> controller = Robolectric.buildActivity(ProAct_MakeVideoCall.class).setup();
        ProAct_MakeVideoCall activity = controller.get();
        activity.findViewById(R.id.idResUpperP).performClick();
        // Pausing cancels the running count, and resuming does not restart it, so 6 s pass with no
        // call.
        controller.pause().resume();
        advance(6000);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The cancelled count must leave the start control usable, so a new tap runs a full count.
        activity.findViewById(R.id.idResUpperP).performClick();
        advance(6000);
        assertEquals(ProAct_CallView.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backDuringTheCountdownGoesThroughExitHelperAndNoCallOpens() {
        ProAct_MakeVideoCall activity = Robolectric.buildActivity(ProAct_MakeVideoCall.class).setup().get();
        activity.findViewById(R.id.idResT2Lower).performClick();
        AdConfig.backClick = 1;
        AdConfig.admobInterstitialIdList = Collections.singletonList("interstitial");
        try {
            // Back during the count keeps the activity up until the ad load answers. It finishes
            // within the 6 s, and the count never gets to start a call.
            activity.findViewById(R.id.idResUpperC0).performClick();
            assertFalse(activity.isFinishing());
            advance(6000);
            assertTrue(activity.isFinishing());
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            AdConfig.backClick = 0;
            AdConfig.admobInterstitialIdList = null;
        }
    }
}
