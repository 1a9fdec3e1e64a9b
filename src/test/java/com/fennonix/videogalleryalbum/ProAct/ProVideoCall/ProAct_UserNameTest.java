/*
 * Robolectric tests for ProAct_UserName: an empty name is rejected on the field itself, a filled
 * name opens ProAct_Gender, and back goes through the exit helper.
 */
package com.fennonix.videogalleryalbum.ProAct.ProVideoCall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.fennonix.videogalleryalbum.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProAct_UserNameTest {

    @Test
    public void anEmptyNameShowsTheErrorOnTheFieldAndStays() {
        ProAct_UserName activity = Robolectric.buildActivity(ProAct_UserName.class).setup().get();
        // With the field left empty, tapping idResUpperO0 must set the error on the field, move
        // focus to it, and neither start an activity nor finish.
        activity.findViewById(R.id.idResUpperO0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        EditText name = activity.findViewById(R.id.idResUpperZ);
        // The message is compared exactly, trailing space included.
        assertEquals("Please Enter Name ", name.getError().toString());
        assertTrue(name.hasFocus());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aNameOpensGender() {
        ProAct_UserName activity = Robolectric.buildActivity(ProAct_UserName.class).setup().get();
        ((EditText) activity.findViewById(R.id.idResUpperZ)).setText("Ann");
        activity.findViewById(R.id.idResUpperE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProAct_Gender.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backGoesThroughExitHelperAndFinishes() {
        ProAct_UserName activity = Robolectric.buildActivity(ProAct_UserName.class).setup().get();
        // Back is the idResUpperC0 view.
        BackGate.assertBackGoesThroughExitHelper(activity, () -> activity.findViewById(R.id.idResUpperC0).performClick());
    }
}
