// Stand-in for the Google Mobile Ads SDK (not rebuilt here): told how an ad load ends.
package com.google.android.gms.ads;

/**
 * Has no onAdClosed or onAdImpression, which the SDK's AdListener has.
 */
public abstract class AdListener {
    /** The ad loaded. */
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    /** The ad was clicked. */
    public void onAdClicked() {
    }

    /** The ad opened an overlay. */
    public void onAdOpened() {
    }

    /** A swipe on the ad counted as a click. */
    public void onAdSwipeGestureClicked() {
    }
}
