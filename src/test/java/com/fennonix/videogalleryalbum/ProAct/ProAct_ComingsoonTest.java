/*
 * Opens the coming-soon screen and checks that it runs under the Appcontroller application and
 * shows its layout.
 */
package com.fennonix.videogalleryalbum.ProAct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.fennonix.videogalleryalbum.ProUtilityClass.Appcontroller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProAct_ComingsoonTest {

    @Test
    public void opensWithItsLayoutUnderTheApplication() {
        ProAct_Comingsoon activity = Robolectric.buildActivity(ProAct_Comingsoon.class).setup().get();
        assertTrue(activity.getApplication() instanceof Appcontroller);
        // The content frame's first child is the inflated layout root, whose first child must be
        // the text reading Coming Soon.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Coming Soon", ((TextView) root.getChildAt(0)).getText().toString());
    }
}
