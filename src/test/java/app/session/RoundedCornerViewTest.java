/*
 * Draws a 100×100 RoundedCornerView into a Canvas subclass that copies each path passed to
 * clipPath. The last captured path is turned into a Region, so the test can check which points the
 * view's drawing keeps.
 */
package app.session;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Region;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoundedCornerViewTest {

    @Test
    public void clipsItsDrawingToRoundedCorners() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RoundedCornerView view = new RoundedCornerView(activity);
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        Path[] clip = new Path[1];
        view.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public boolean clipPath(Path path) {
                // The copy keeps the shape as it was passed, even if the view changes or reuses
                // that Path object later.
                clip[0] = new Path(path);
                return super.clipPath(path);
            }
        });

        Region region = new Region();
        // Region.setPath needs a clip region, so the full view bounds are given and the path
        // decides the rest.
        region.setPath(clip[0], new Region(0, 0, 100, 100));
        assertTrue(region.contains(50, 50));
        assertTrue(region.contains(50, 1));
        // Points near the corners, such as (1,1) and (98,98), fall outside the rounded outline,
        // while the top-edge centre (50,1) stays inside.
        assertFalse(region.contains(1, 1));
        assertFalse(region.contains(98, 98));
    }
}
