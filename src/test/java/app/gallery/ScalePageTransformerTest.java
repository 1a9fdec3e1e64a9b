/*
 * Lays out a two-page ViewPager at 400 by 400 pixels with ScalePageTransformer, then checks the
 * scale and shift it gives the centred page and its neighbour.
 */
package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScalePageTransformerTest {

    @Test
    public void scalesAndShiftsThePageBesideTheCentre() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        View[] pages = {new View(activity), new View(activity)};
        // With only two pages and the default off-screen limit of one, no page is ever destroyed,
        // so destroyItem is not overridden.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        pager.setPageTransformer(false, new ScalePageTransformer(activity));
        activity.setContentView(pager, new FrameLayout.LayoutParams(400, 400));
        // Idling runs the layout, which calls the transformer for each page.
        shadowOf(Looper.getMainLooper()).idle();

        // The centred page keeps its size; the next one, a pager width away, gets offset rate 0.38.
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals(1f, pages[0].getScaleX(), 1e-4f);
        // 0.62 is 1 minus the offset rate of 0.38.
        assertEquals(0.62f, pages[1].getScaleX(), 1e-4f);
        assertEquals(0.62f, pages[1].getScaleY(), 1e-4f);
        // 180 dp is turned into pixels rounded to the nearest int, and 0.38 of that is shifted
        // back toward the centre: at density 1 this is -68.4 pixels.
        assertEquals(-(int) (180 * density + 0.5f) * 0.38f, pages[1].getTranslationX(), 1e-3f);
    }
}
