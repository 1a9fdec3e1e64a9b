/*
 * Tests the tap counters in ExitHelper, which decide on which forward tap or back press an
 * interstitial is tried. The gates are AdConfig.adsClick and AdConfig.backClick.
 * InterstitialAd.serve() is called before a load that the test expects to succeed. A load with no
 * served ad calls back with false, and a served one calls back with true, but only after the main
 * looper runs.
 */
package app.nativeads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.config.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class ExitHelperTest {
    private Activity activity;
    /**
     * Each callback result is recorded here in arrival order, so the tests can check both the
     * values and when they arrive.
     */
    private final List<Boolean> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A gate of 1 fires on the next tap and starts its count over; with no ids it calls back.
        AdConfig.admobInterstitialIdList = null;
        AdConfig.adsClick = 1;
        AdConfig.backClick = 1;
        ExitHelper.showInterstitial(activity, clicked -> { });
        ExitHelper.confirmExit(activity, clicked -> { });
        AdConfig.admobInterstitialIdList = Collections.singletonList("interstitial");
    }

    @After
    public void tearDown() {
        // The AdConfig statics are reset so the gate values and the id list from this class do not
        // leak into other test classes.
        AdConfig.adsClick = 0;
        AdConfig.backClick = 0;
        AdConfig.admobInterstitialIdList = null;
    }

    @Test
    public void forwardShowsAnInterstitialEveryAdsClickTaps() {
        AdConfig.adsClick = 2;
        InterstitialAd.serve();
        ExitHelper.showInterstitial(activity, calls::add);
        // Under a gate of 2, the first tap tries no ad and calls back false at once.
        assertEquals(List.of(false), calls);

        ExitHelper.showInterstitial(activity, calls::add);
        // The second tap reaches the gate and starts a load, so its callback waits for the looper.
        assertEquals(1, calls.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(false, true), calls);
    }

    @Test
    public void backCallsBackOnNoFillEveryBackClickPresses() {
        AdConfig.backClick = 2;
        ExitHelper.confirmExit(activity, calls::add);
        ExitHelper.confirmExit(activity, calls::add);
        // Neither press calls back with an ad; both results are false once the looper has run, and
        // none is served.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(false, false), calls);
    }
}
