/*
 * Checks that AutoFitRecyclerView sets its grid span count from the measured width and the
 * columnWidth attribute.
 */
package com.fennonix.videogalleryalbum.ProAct.Photos.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AutoFitRecyclerViewTest {

    @Test
    public void columnCountFollowsTheWidth() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AutoFitRecyclerView recyclerView = new AutoFitRecyclerView(activity,
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.columnWidth, "100px").build());

        // With columns of 100px, a 350px width fits 3 whole columns; the leftover 50px is not
        // enough for a fourth.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(350, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        assertEquals(3, recyclerView.layoutManager.getSpanCount());

        // A 60px width is narrower than one column yet still gives one span, never zero.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        assertEquals(1, recyclerView.layoutManager.getSpanCount());
    }
}
