/*
 * Checks NativeAdCache's first-run defaults, then sets values, calls init with the application
 * context, and reads them back unchanged.
 */
package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NativeAdCacheTest {

    @Test
    public void storedSettingsOutliveARestartAndAFirstRunGivesDefaults() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("none", NativeAdCache.getVnCountryNameList());
        assertEquals(0, NativeAdCache.getScreenShow());

        NativeAdCache.setScreenShow(3);
        NativeAdCache.setAdsType("admob");
        NativeAdCache.setLive(true);
        // A null ads-click value reads back as 0, not as null.
        NativeAdCache.setAdsClick(null);
        // init comes after the setters, so the check shows that the stored values survive being
        // read again from the context.
        NativeAdCache.init(context);

        assertEquals(Integer.valueOf(3), NativeAdCache.getAdMode());
        assertEquals("admob", NativeAdCache.getAdsType());
        assertTrue(NativeAdCache.isLive());
        assertEquals(0, NativeAdCache.getAdsClick());
    }
}
