/*
 * Tests NativeAdHelper, which keeps its loaded native ad, banner ad and id indices in static
 * fields and reads its unit-id lists and flags from AdConfig statics. setUp resets every one of
 * those statics to the admob network with no rotation, no fallback and no ids, so each test sets
 * only what it needs. AdLoader.serve and AdView.serve register a fill for one unit id; any id
 * without one gets no fill. Loads deliver their results through the main looper.
 */
package app.nativeads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennonix.videogalleryalbum.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import app.config.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class NativeAdHelperTest {
    private Activity activity;
    private LinearLayout container;
    private LinearLayout containerFacebook;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new LinearLayout(activity);
        containerFacebook = new LinearLayout(activity);
        // Static ads and indices would otherwise carry a loaded ad or a mid-list position from an
        // earlier test.
        NativeAdHelper.nativeAd = null;
        NativeAdHelper.nativeBannerAd = null;
        NativeAdHelper.nativeIndex = 0;
        NativeAdHelper.bannerIndex = 0;
        AdConfig.adNetwork = "admob";
        AdConfig.rotateAdUnitIds = false;
        AdConfig.fallbackAdsEnabled = false;
        AdConfig.fallbackNativeBannerEnabled = false;
        AdConfig.nativeAdUnitIds = null;
        AdConfig.bannerAdUnitIds = null;
    }

    @After
    public void tearDown() {
        NativeAdHelper.nativeAd = null;
        NativeAdHelper.nativeBannerAd = null;
        AdConfig.adNetwork = "";
        AdConfig.fallbackAdsEnabled = false;
        AdConfig.fallbackNativeBannerEnabled = false;
        AdConfig.nativeAdUnitIds = null;
        AdConfig.bannerAdUnitIds = null;
    }

    /**
     * Queued main-looper tasks are where loads report success or failure, so each test runs them
     * before it checks results.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsAServedNativeAdInTheContainer() {
        AdConfig.nativeAdUnitIds = Collections.singletonList("native-1");
        AdLoader.serve("native-1", new NativeAd("Headline", "Body", "Install"));
        NativeAdHelper.loadNativeAd(activity);
        idle();

        // The show step displays the ad cached by the finished load, so it must come after idle().
        NativeAdHelper.showNativeAd(activity, container, containerFacebook);

        NativeAdView adView = (NativeAdView) container.getChildAt(0);
        assertEquals("Headline", ((TextView) adView.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Install", ((TextView) adView.findViewById(R.id.ad_call_to_action)).getText().toString());
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(View.GONE, containerFacebook.getVisibility());
    }

    @Test
    public void showsAServedBannerInItsContainer() {
        AdConfig.bannerAdUnitIds = Collections.singletonList("banner-1");
        AdView.serve("banner-1");
        // The container starts hidden, so the VISIBLE check below proves that loadBanner itself
        // showed it.
        container.setVisibility(View.GONE);
        NativeAdHelper.loadBanner(activity, container, containerFacebook);
        idle();

        assertTrue(container.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(View.GONE, containerFacebook.getVisibility());
    }

    @Test
    public void walksToTheNextUnitIdOnNoFill() {
        // native-1 has no fill and native-2 has one, so the helper has to move past the first id.
        AdConfig.nativeAdUnitIds = Arrays.asList("native-1", "native-2", "native-3");
        AdLoader.serve("native-2", new NativeAd("Second", null, null));
        NativeAdHelper.loadNativeAd(activity);
        idle();

        assertNotNull(NativeAdHelper.nativeAd);
        assertEquals("Second", NativeAdHelper.nativeAd.getHeadline());
        // The id that filled is recorded in AdConfig.nativeAdUnitId, and nativeIndex reads 0 again
        // after the success.
        assertEquals("native-2", AdConfig.nativeAdUnitId);
        assertEquals(0, NativeAdHelper.nativeIndex);
    }

    @Test
    public void showsTheHouseAdOrHidesTheContainersWhenTheIdsRunOut() {
        // banner-1 is never served, so its load fails and the list of ids runs out after one try.
        AdConfig.bannerAdUnitIds = Collections.singletonList("banner-1");
        AdConfig.fallbackAdsEnabled = true;
        AdConfig.fallbackNativeBannerEnabled = true;
        NativeAdHelper.loadBanner(activity, container, containerFacebook);
        idle();
        // With both fallback flags on, the house ad view is placed into the container and shown.
        assertNotNull(container.findViewById(R.id.house_ad_open));
        assertEquals(View.VISIBLE, container.getVisibility());

        // With fallbackAdsEnabled off, the same failure hides both containers instead.
        AdConfig.fallbackAdsEnabled = false;
        NativeAdHelper.loadBanner(activity, container, containerFacebook);
        idle();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(View.GONE, containerFacebook.getVisibility());
    }
}
