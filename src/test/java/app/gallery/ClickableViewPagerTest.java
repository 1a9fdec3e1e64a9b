/*
 * Checks that a short tap on a ClickableViewPager reaches its click listener, with the pager
 * itself as the argument.
 */
package app.gallery;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ClickableViewPagerTest {

    @Test
    public void aConfirmedTapReportsThePager() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ClickableViewPager pager = new ClickableViewPager(activity);
        activity.setContentView(pager);
        // A one-slot array lets the lambda record the argument, since captured locals must be
        // effectively final.
        ViewPager[] clicked = new ViewPager[1];
        pager.setOnViewPagerClickListener(viewPager -> clicked[0] = viewPager);

        long now = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // The up event comes 50 ms after the down, at the same point. Idling the main looper for a
        // second runs any callback the pager posted before the assert.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertSame(pager, clicked[0]);
    }
}
