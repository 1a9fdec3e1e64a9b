/*
 * Checks OverScrollBounceBehavior inside a real CoordinatorLayout. Unconsumed vertical scroll past
 * the edge shifts the list's first child by the summed overscroll, and ending the nested scroll
 * animates that child back to rest.
 */
package com.fennonix.videogalleryalbum.ProUtilityClass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OverScrollBounceBehaviorTest {

    @Test
    public void movesTheContentOnOverScrollAndSpringsBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CoordinatorLayout coordinator = new CoordinatorLayout(activity);
        FrameLayout list = new FrameLayout(activity);
        View row = new View(activity);
        list.addView(row);
        // A fixed 300 by 300 size gives the list a laid-out height once the main looper has been
        // drained below.
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(300, 300);
        params.setBehavior(new OverScrollBounceBehavior());
        coordinator.addView(list, params);
        activity.setContentView(coordinator);
        shadowOf(Looper.getMainLooper()).idle();

        // The scrolling list asks its parent in turn, as a nested-scrolling child does at its edge.
        assertTrue(coordinator.onStartNestedScroll(list, list, ViewCompat.SCROLL_AXIS_VERTICAL));
        coordinator.onNestedScrollAccepted(list, list, ViewCompat.SCROLL_AXIS_VERTICAL);
        // Each call reports 30 px of unconsumed upward scroll (dyUnconsumed -30). The two add up
        // to the 60 px downward shift asserted on the row, not on the list itself.
        coordinator.onNestedScroll(list, 0, 0, 0, -30);
        coordinator.onNestedScroll(list, 0, 0, 0, -30);
        assertEquals(60f, row.getTranslationY(), 0f);

        coordinator.onStopNestedScroll(list);
        // Two seconds of looper time lets the spring-back animation run to its end, so the
        // translation is exactly 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0f, row.getTranslationY(), 0f);
    }
}
