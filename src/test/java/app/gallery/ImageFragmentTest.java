/*
 * Checks that a background resource set before the fragment is attached ends up as its image
 * view's background colour.
 */
package app.gallery;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageFragmentTest {

    @Test
    public void showsItsBackground() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ImageFragment fragment = new ImageFragment();
        fragment.setBackgroundRes(android.R.color.holo_red_dark);
        // commitNow runs the transaction at once, so the fragment's view exists by the assert.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // getColor resolves the same resource, so both sides compare as ARGB ints.
        int expected = activity.getColor(android.R.color.holo_red_dark);
        assertEquals(expected, ((ColorDrawable) fragment.imageView.getBackground()).getColor());
    }
}
