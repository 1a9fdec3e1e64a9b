// Stand-in for the Google Mobile Ads SDK (not rebuilt here): starting it needs nothing here.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * No overload taking a completion listener, which the SDK offers.
     */
    public static void initialize(Context context) {
    }
}
