// Stand-in for the Google Mobile Ads SDK (not rebuilt here): told how an ad load ends.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** The ad loaded. */
    public void l() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    /** The ad was clicked. */
    public void e() {
    }

    /** The ad opened an overlay. */
    public void p() {
    }

    /** The ad was swiped to. */
    public void u() {
    }
}
