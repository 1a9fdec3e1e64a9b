/*
 * Lays out a SquareCardView that is 300 px wide with wrap_content height inside a FrameLayout, and
 * checks that its height is derived from its width.
 */
package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SquareCardViewTest {

    @Test
    public void heightFollowsTheWidthTimesTheAspectRatio() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        SquareCardView card = new SquareCardView(activity);
        parent.addView(card, new FrameLayout.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(parent);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(300, card.getWidth());
        // 360 is 300 × 1.2, so the height the card chooses is 1.2 times its measured width.
        assertEquals(360, card.getHeight());
    }
}
