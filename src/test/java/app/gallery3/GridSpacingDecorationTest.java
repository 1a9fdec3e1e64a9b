/*
 * Checks the offsets GridSpacingDecoration gives a 3-column grid with 30 px spacing, with and
 * without the outer edge. Every check builds a fresh activity and RecyclerView holding six 50 px
 * rows, lays them out, and asks the layout manager for one child's offsets.
 */
package app.gallery3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GridSpacingDecorationTest {

    private static Rect offsetsOf(boolean includeEdge, int position) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        recyclerView.setAdapter(new FixedRowsAdapter(6, 50));
        recyclerView.addItemDecoration(new GridSpacingDecoration(3, 30, includeEdge));
        activity.setContentView(recyclerView);
        shadowOf(Looper.getMainLooper()).idle();
        Rect offsets = new Rect();
        // All six items fit on screen, so the child index is the same as the adapter position.
        recyclerView.getLayoutManager().calculateItemDecorationsForChild(recyclerView.getChildAt(position), offsets);
        return offsets;
    }

    @Test
    public void givesEvenGapsWithAndWithoutTheOuterEdge() {
        // Middle column, first row: the edge version also pads the top and bottom.
        assertEquals(new Rect(20, 30, 20, 30), offsetsOf(true, 1));
        assertEquals(new Rect(20, 0, 20, 30), offsetsOf(true, 4));
        // Without the edge: the first column has no left gap and only rows after the first get a top.
        assertEquals(new Rect(0, 0, 20, 0), offsetsOf(false, 0));
        assertEquals(new Rect(10, 30, 10, 0), offsetsOf(false, 4));
    }
}
