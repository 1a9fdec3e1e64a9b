/*
 * Lays out two 50 px rows in a vertical RecyclerView with a SpaceItemDecoration, and checks both
 * the offsets given to the second row and where that row ends up.
 */
package app.gallery3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpaceItemDecorationTest {

    @Test
    public void givesOnePixelOnEverySide() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new FixedRowsAdapter(2, 50));
        recyclerView.addItemDecoration(new SpaceItemDecoration(activity));
        activity.setContentView(recyclerView);
        shadowOf(Looper.getMainLooper()).idle();

        Rect offsets = new Rect();
        // Both rows fit on screen, so child 1 is the second row.
        recyclerView.getLayoutManager().calculateItemDecorationsForChild(recyclerView.getChildAt(1), offsets);
        assertEquals(new Rect(1, 1, 1, 1), offsets);
        // The offsets push the second row down by the first row's bottom and its own top gap.
        assertEquals(53, recyclerView.getChildAt(1).getTop());
    }
}
