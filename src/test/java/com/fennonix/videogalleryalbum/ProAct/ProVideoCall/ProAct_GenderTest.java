/*
 * Robolectric tests for ProAct_Gender: next without a choice, switching the choice between the two
 * images, and the gated back. A choice swaps the drawables of both images, so only the last one
 * tapped shows as selected. Next then opens ProAct_Age.
 */
package com.fennonix.videogalleryalbum.ProAct.ProVideoCall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.fennonix.videogalleryalbum.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProAct_GenderTest {

    @Test
    public void nextWithoutAGenderShowsTheToastAndStays() {
        ProAct_Gender activity = Robolectric.buildActivity(ProAct_Gender.class).setup().get();
        activity.findViewById(R.id.gender_next_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Select Gender", ShadowToast.getTextOfLatestToast());
        // No started intent and no finish means the screen keeps waiting for a choice.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theChosenGenderShowsSelectedAndOpensAge() {
        ProAct_Gender activity = Robolectric.buildActivity(ProAct_Gender.class).setup().get();
        ImageView male = activity.findViewById(R.id.gender_male_image);
        ImageView female = activity.findViewById(R.id.gender_female_image);
        // Male is tapped, then female. The second tap must also reset male, so the drawable
        // checked on male is its unselected one.
        male.performClick();
        female.performClick();
        // getCreatedFromResId gives the resource the drawable was inflated from, which tells which
        // image each view now shows.
        assertEquals(R.drawable.male_unselected, shadowOf(male.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.female_selected, shadowOf(female.getDrawable()).getCreatedFromResId());

        activity.findViewById(R.id.gender_next_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProAct_Age.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backGoesThroughExitHelperAndFinishes() {
        ProAct_Gender activity = Robolectric.buildActivity(ProAct_Gender.class).setup().get();
        // Back is the on-screen back image.
        BackGate.assertBackGoesThroughExitHelper(activity, () -> activity.findViewById(R.id.gender_back_image).performClick());
    }
}
