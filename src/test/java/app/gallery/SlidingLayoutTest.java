/*
 * Robolectric tests for SlidingLayout, each building it in code with a 400×600 first child and a
 * 400-wide second child, placed in a 400×1000 content area. The first test drags the second child
 * up with touch events and checks that it follows the finger at a damped rate. After release it
 * draws frames until the view settles at offsetTop, and checks that only a later click fires the
 * goto-detail listener. The second test checks that giving that child new layout params makes it
 * laid out again at its new size.
 */
package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SlidingLayoutTest {

    @Test
    public void dragsTheSecondChildUpAndReportsGoingToDetail() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SlidingLayout layout = new SlidingLayout(activity);
        layout.addView(new View(activity), new FrameLayout.LayoutParams(400, 600));
        FrameLayout.LayoutParams dragParams = new FrameLayout.LayoutParams(400, 400);
        dragParams.topMargin = 600;
        View dragView = new View(activity);
        layout.addView(dragView, dragParams);
        // Views added in code are never inflated, so nothing else would call onFinishInflate; it
        // is called by hand after both children are in place.
        layout.onFinishInflate();
        activity.setContentView(layout, new FrameLayout.LayoutParams(400, 1000));
        // Running the main looper lets the pending measure and layout pass finish, so the children
        // have positions before any touch arrives.
        shadowOf(Looper.getMainLooper()).idle();
        // A one-slot array gives the lambda a counter it can change, since a captured local must
        // stay effectively final.
        int[] details = new int[1];
        layout.setGotoDetailListener(() -> details[0]++);

        // All events share one downTime, and each move is 20 ms after the last, so the layout sees
        // a steady upward drag.
        long now = SystemClock.uptimeMillis();
        // From 700 to 100 the finger travels 600 px, while the view only rises from its 600 top
        // margin to 350, which is 250 px.
        int[] ys = {700, 600, 500, 300, 100};
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE, 200, ys[i], 0));
        }
        // The upward drag follows the finger at a damped rate.
        assertEquals(350, dragView.getTop());
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 200, ys[ys.length - 1], 0));
        // Frames drawn as the screen would, each one letting computeScroll carry the slide on.
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 1000, Bitmap.Config.ARGB_8888));
        // A hundred 16 ms frames give the slide about 1.6 s of looper time, and each draw of the
        // decor view gives computeScroll a turn.
        for (int frame = 0; frame < 100; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.getWindow().getDecorView().draw(canvas);
        }
        // Pulled more than SCROLL_THRESHOLD above the anchor, it snaps up to offsetTop, the header
        // fully shown.
        assertEquals(layout.offsetTop, dragView.getTop());
        assertEquals(1f, layout.backgroundView.getAlpha(), 0f);
        // Snapping up does not fire the listener; the count stays 0 until the drag view is
        // clicked.
        assertEquals(0, details[0]);
        dragView.performClick();
        assertEquals(1, details[0]);
    }

    @Test
    public void aChildThatChangesSizeIsLaidOutAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SlidingLayout layout = new SlidingLayout(activity);
        layout.addView(new View(activity), new FrameLayout.LayoutParams(400, 600));
        View dragView = new View(activity);
        layout.addView(dragView, new FrameLayout.LayoutParams(400, 400));
        layout.onFinishInflate();
        activity.setContentView(layout, new FrameLayout.LayoutParams(400, 1000));
        shadowOf(Looper.getMainLooper()).idle();

        // New params request a layout, and the looper idle that follows runs it, so the height
        // reads back as 300.
        dragView.setLayoutParams(new FrameLayout.LayoutParams(400, 300));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(300, dragView.getHeight());
    }
}
