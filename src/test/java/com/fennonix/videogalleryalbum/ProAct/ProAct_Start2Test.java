/*
 * Robolectric tests for the ProAct_Start2 screen: what back does with and without a loaded native
 * ad, the double-tap exit, and the start button. Every test depends on static fields in AdConfig,
 * NativeAdHelper and NativeAdCache, so setUp writes known values before building the activity and
 * tearDown clears the ad fields again. The exit dialog is a static field on ProAct_Start2. Tests
 * read its views after onBackPressed, or set it to null to take the path with no dialog.
 */
package com.fennonix.videogalleryalbum.ProAct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennonix.videogalleryalbum.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import app.config.AdConfig;
import app.nativeads.NativeAdHelper;
import app.session.NativeAdCache;

@RunWith(RobolectricTestRunner.class)
public class ProAct_Start2Test {
    private ProAct_Start2 activity;

    @Before
    public void setUp() {
        NativeAdCache.setScreenShow(3);
        NativeAdHelper.nativeAd = null;
        NativeAdHelper.nativeIndex = 0;
        AdConfig.adsClick = 0;
        AdConfig.backClick = 0;
        AdConfig.nativeAdUnitIds = null;
        AdConfig.adNetwork = "admob";
        AdConfig.fallbackAdsEnabled = false;
        AdConfig.fallbackNativeEnabled = false;
        // The activity is built last because the fields above are static and outlive each test.
        // Setting them before creation gives every test the same start, in screen-show mode 3.
        activity = Robolectric.buildActivity(ProAct_Start2.class).setup().get();
    }

    @After
    public void tearDown() {
        NativeAdHelper.nativeAd = null;
        AdConfig.nativeAdUnitIds = null;
        AdConfig.adNetwork = "";
        AdConfig.fallbackAdsEnabled = false;
        AdConfig.fallbackNativeEnabled = false;
    }

    @Test
    public void backOpensTheExitSheetWithTheCachedAdAndExitEndsTheTask() {
        // Only one unit id is configured, and serve registers the ad that id answers. loadNativeAd
        // then asks for it, and idling the main looper lets the answer arrive before back is
        // pressed.
        AdConfig.nativeAdUnitIds = Collections.singletonList("native-1");
        AdLoader.serve("native-1", new NativeAd("Headline", "Body", "Install"));
        NativeAdHelper.loadNativeAd(activity);
        shadowOf(Looper.getMainLooper()).idle();

        activity.onBackPressed();

        assertTrue(ProAct_Start2.exitDialog.isShowing());
        LinearLayout adContainer = ProAct_Start2.exitDialog.findViewById(R.id.idResUpperN1);
        assertEquals("Headline", ((TextView) adContainer.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Install", ((TextView) ProAct_Start2.exitDialog.findViewById(R.id.idResF)).getText().toString());
        assertFalse(activity.isFinishing());

        // The exit control on the sheet is what ends the task, since back alone left the activity
        // running.
        ProAct_Start2.exitDialog.findViewById(R.id.idResW3Lower).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAnAdTheSheetShowsTheHouseAdWhenTheFallbackIsOn() {
        AdConfig.fallbackAdsEnabled = true;
        AdConfig.fallbackNativeEnabled = true;

        activity.onBackPressed();

        assertNotNull(ProAct_Start2.exitDialog.findViewById(R.id.house_ad_open));
        assertEquals(View.GONE, ProAct_Start2.exitDialog.findViewById(R.id.idResF).getVisibility());
    }

    @Test
    public void inAnotherModeBackPassesTheBackGateAndFinishes() {
        // Mode 4 instead of setUp's 3 sends back through the back gate, which finishes without the
        // sheet.
        NativeAdCache.setScreenShow(4);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startButtonOpensTheNextScreen() {
        activity.findViewById(R.id.idResUpperN0).performClick();
        assertEquals(ProAct_Next.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAnAdASecondBackWithinThreeSecondsEndsTheTask() {
        // With no dialog, the first back only warns. Waiting 3100 ms passes the three-second
        // window, so the next back counts as a first tap again, and only the back right after it
        // finishes.
        ProAct_Start2.exitDialog = null;
        activity.onBackPressed();
        assertEquals("Please tap again!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertNull(ProAct_Start2.exitDialog);
    }
}
