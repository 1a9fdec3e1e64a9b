// Stand-in for the Google Mobile Ads SDK (not rebuilt here): told when a full-screen ad closes.
package com.google.android.gms.ads;

/**
 * Only the dismiss callback; the SDK's class also has onAdShowedFullScreenContent and
 * onAdFailedToShowFullScreenContent.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
