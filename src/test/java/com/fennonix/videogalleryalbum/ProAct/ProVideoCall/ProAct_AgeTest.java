/*
 * Robolectric tests for ProAct_Age: next without a chosen age, choosing an age by scrolling the
 * horizontal picker, and the gated back. The picker marks the cell at its centre by scale and by
 * tag. The activity's pickerLayoutManager reports the selected position that the next button acts
 * on.
 */
package com.fennonix.videogalleryalbum.ProAct.ProVideoCall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fennonix.videogalleryalbum.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * A fixed screen size keeps the picker's width, and so where a 300 px scroll stops, the same on
 * every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProAct_AgeTest {

    @Test
    public void nextWithoutAChosenAgeShowsTheToastAndStays() {
        ProAct_Age activity = Robolectric.buildActivity(ProAct_Age.class).setup().get();
        activity.findViewById(R.id.age_next_button).performClick();
        // Idling runs anything the click posted, so the missing start and the toast are final
        // results, not pending ones.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Select Age", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theAgeCentredWhenScrollingStopsIsChosenAndOpensMakeVideoCall() {
        ProAct_Age activity = Robolectric.buildActivity(ProAct_Age.class).setup().get();
        RecyclerView picker = activity.findViewById(R.id.age_picker);
        picker.smoothScrollBy(300, 0);
        // Two seconds of main-looper time let the smooth scroll settle before anything is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // The cell under the centre is the largest, and its tag is the chosen position.
        View centred = picker.findChildViewUnder(picker.getWidth() / 2f, picker.getHeight() / 2f);
        // The centred cell is scaled to 1.8 and every other child to less, so the largest cell is
        // the chosen one. At this screen size, the 300 px scroll ends on the cell showing 20.
        assertEquals(1.8f, centred.getScaleX(), 0.01f);
        for (int i = 0; i < picker.getChildCount(); i++) {
            assertTrue(picker.getChildAt(i) == centred || picker.getChildAt(i).getScaleX() < 1.8f);
        }
        assertEquals(centred.getTag(), activity.pickerLayoutManager.getSelectedPosition());
        assertEquals("20", ((android.widget.TextView) centred).getText().toString());

        activity.findViewById(R.id.age_next_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProAct_MakeVideoCall.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backGoesThroughExitHelperAndFinishes() {
        ProAct_Age activity = Robolectric.buildActivity(ProAct_Age.class).setup().get();
        BackGate.assertBackGoesThroughExitHelper(activity, () -> activity.findViewById(R.id.age_back_image).performClick());
    }
}
