// Stand-in for the Google Mobile Ads SDK (not rebuilt here): a banner's size.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    /** An adaptive banner as wide as width dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Ignores context and width; this AdSize has no dimensions, unlike the SDK's one, which
        // has getWidth() and getHeight().
        return new AdSize();
    }
}
