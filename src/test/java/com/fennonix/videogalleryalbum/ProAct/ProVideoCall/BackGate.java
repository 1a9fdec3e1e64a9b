/*
 * Shared by the ProVideoCall tests to check a back action gated on an interstitial; the caller
 * passes the activity and a Runnable that performs its back.
 */
package com.fennonix.videogalleryalbum.ProAct.ProVideoCall;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.Collections;

import app.config.AdConfig;

/** Back with an ad due on the back gate: the screen stays until the ad load answers, then finishes. */
final class BackGate {

    static void assertBackGoesThroughExitHelper(Activity activity, Runnable back) {
        // One back click and one interstitial id make the next back due an ad.
        AdConfig.backClick = 1;
        AdConfig.admobInterstitialIdList = Collections.singletonList("interstitial");
        try {
            back.run();
            assertFalse(activity.isFinishing());
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.isFinishing());
        } finally {
            AdConfig.backClick = 0;
            AdConfig.admobInterstitialIdList = null;
        }
    }
}
