/*
 * Stacks ViewPager pages into a deck. The current and earlier pages keep their normal look, the
 * next three are shrunk and pulled left, and farther pages are reset. All constants are static, so
 * every instance shares them.
 */
package app.gallery;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import androidx.core.view.ViewCompat;

public class SliderTransformer implements ViewPager.PageTransformer {
    public static String TAG = "SliderTransformer";
    public ViewPager viewPager;
    public static Float baseScale;
    public static Float scaleStep = 0.14F;
    public static Float minScale;
    public static Float minAlpha;
    public static Float minTranslation = 0.0F;
    public static Float translationDivisor = 1.2F;

    static {
        baseScale = 1.0F;
        minScale = 0.3F;
        // This must follow the baseScale assignment, which gives minAlpha the value 1.0.
        minAlpha = baseScale;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        if (this.viewPager == null) {
            this.viewPager = (ViewPager) page.getParent();
        }
        // Pages farther from position 0 get a lower elevation, so they are drawn beneath nearer
        // pages.
        ViewCompat.setElevation(page, -Math.abs(position));
        float scale = baseScale - position * scaleStep;
        if (position <= 0.0F) {
            page.setTranslationX(minTranslation.floatValue());
            page.setScaleX(baseScale.floatValue());
            page.setScaleY(baseScale.floatValue());
            page.setAlpha(1.0F);

        } else if (position <= 3.0F) {
            // 360 / 1.2 is 300. Position 1 gives translation −300 px and scale 0.86; position 3
            // gives −900 px and scale 0.58.
            page.setTranslationX(position * (-360.0F / translationDivisor));
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setAlpha(1.0F);
        } else {
            page.setTranslationX(minTranslation.floatValue());
            page.setScaleX(baseScale.floatValue());
            page.setScaleY(baseScale.floatValue());
            page.setAlpha(minAlpha.floatValue());
        }
    }
}
