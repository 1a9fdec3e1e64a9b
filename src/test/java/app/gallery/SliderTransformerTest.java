/*
 * Calls SliderTransformer directly on one page, without any layout, first for a page one place to
 * the right and then for one half off to the left.
 */
package app.gallery;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SliderTransformerTest {

    @Test
    public void stacksTheNextPageBehindTheCurrentOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        View page = new View(activity);
        pager.addView(page);
        SliderTransformer transformer = new SliderTransformer();

        transformer.transformPage(page, 1f);
        assertEquals(-300f, page.getTranslationX(), 1e-3f);
        assertEquals(0.86f, page.getScaleX(), 1e-4f);
        assertEquals(0.86f, page.getScaleY(), 1e-4f);
        assertEquals(1f, page.getAlpha(), 0f);
        // Negative elevation draws the next page below the current one.
        assertEquals(-1f, page.getElevation(), 0f);

        // The same page is reused, so these asserts show the transformer writes translation and
        // scale back to neutral rather than leaving the earlier values.
        transformer.transformPage(page, -0.5f);
        assertEquals(0f, page.getTranslationX(), 0f);
        assertEquals(1f, page.getScaleX(), 0f);
    }
}
