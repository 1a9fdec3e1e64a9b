// Stand-in for the Google Mobile Ads SDK (not rebuilt here). A banner view whose every load
// answers no fill, on the main looper, unless a test has made its unit id fill with serve().
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

public class AdView extends FrameLayout {
    private static final Set<String> served = new HashSet<>();

    private String adUnitId;
    private AdListener adListener;

    /** Makes the next banner load for adUnitId fill. */
    public static void serve(String adUnitId) {
        served.add(adUnitId);
    }

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /**
     * There is no check that a unit id and size were set; the SDK's loadAd throws
     * IllegalStateException when they were not. A serve() is used up by one load.
     */
    public void loadAd(AdRequest request) {
        boolean fill = served.remove(adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener == null) {
                return;
            }
            if (fill) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill."));
            }
        });
    }
}
