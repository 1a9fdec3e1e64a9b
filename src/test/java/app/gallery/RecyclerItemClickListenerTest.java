/*
 * Checks that RecyclerItemClickListener reports a tap and a long press, each with the adapter
 * position of the row under the finger.
 */
package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery3.FixedRowsAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecyclerItemClickListenerTest {

    @Test
    public void reportsTapAndLongPressWithThePosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new FixedRowsAdapter(5, 100));
        activity.setContentView(recyclerView);
        // Idling lets the first layout run, so rows exist under the touch points.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> events = new ArrayList<>();
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(activity, recyclerView,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemLongClick(View view, int position) {
                        events.add("long " + position);
                    }

                    @Override
                    public void onItemClick(View view, int position) {
                        events.add("tap " + position);
                    }
                }));

        // The expected positions below fit rows 100 pixels tall: y 250 lies in row 2 (200 to 299)
        // and y 350 in row 3 (300 to 399).
        long now = SystemClock.uptimeMillis();
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 250, 0));
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, 250, 0));
        // A new down comes a second after the first gesture, with no up, so only the long-press
        // timeout can report it.
        now = SystemClock.uptimeMillis() + 1000;
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 350, 0));
        // Idling past the long-press timeout lets the held press fire. As no up follows, row 3
        // gets no tap, so the list must be exactly the tap on row 2 and then the long press on row
        // 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 1000));

        assertEquals(List.of("tap 2", "long 3"), events);
    }
}
