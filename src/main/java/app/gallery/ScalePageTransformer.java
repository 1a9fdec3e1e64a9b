/*
 * Gives a ViewPager a cover-flow look. For each page, transformPage measures how far the page's
 * center sits from the pager's center. It shrinks the page in proportion and slides it toward the
 * center by up to translationDistance pixels. The pager is taken from the first page's parent and
 * reused after that.
 */
package app.gallery;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A PageTransformer that scale center view's like a cover flow
 */

public class ScalePageTransformer implements ViewPager.PageTransformer {
    public ViewPager viewPager;
    /**
     * x-axis translation distance
     */
    public int translationDistance;

    public ScalePageTransformer(Context context) {
        int cardWidth = 360;
        // cardWidth / 2 is the integer 180 dp. At density 2.0, dpToPx gives 360.5, truncated to
        // 360 px.
        translationDistance = dpToPx(context, cardWidth / 2);
    }

    public final int dpToPx(Context context, float dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return (int) (dp * displayMetrics.density + 0.5f);
    }

    @Override
    public void transformPage(View page, float position) {
        if (viewPager == null) {
            viewPager = (ViewPager) page.getParent();
        }
        int leftInScreen = page.getLeft() - viewPager.getScrollX();
        float pageCenterOffset = leftInScreen
                + (page.getMeasuredWidth() / 2)
                - (viewPager.getMeasuredWidth() / 2);
        // Example: with a 1000 px pager and the next page's left edge at 1000, the offset is 1000
        // and offsetRate is 0.38. That gives scale 0.62 and, at a 360 px distance, translation
        // −136.8 px.
        float offsetRate = pageCenterOffset * 0.38f / viewPager.getMeasuredWidth();

        //the centered page keeps its full size
        float scaleBase = 1f - Math.abs(offsetRate);

        //pages that would shrink to nothing are left untouched
        if (scaleBase > 0f) {
            page.setScaleX(scaleBase);
            page.setScaleY(scaleBase);
            page.setTranslationX(-translationDistance * offsetRate);
        }
    }
}
