// Stand-in for the Google Mobile Ads SDK (not rebuilt here). Every native ad load answers no fill,
// on the main looper, unless a test has handed it an ad for that unit id with serve().
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.HashMap;
import java.util.Map;

public class AdLoader {
    /**
     * Keyed by unit id, so a second serve() for a unit before its load replaces the first ad.
     */
    private static final Map<String, NativeAd> served = new HashMap<>();

    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    /** The next load for adUnitId delivers ad. */
    public static void serve(String adUnitId, NativeAd ad) {
        served.put(adUnitId, ad);
    }

    AdLoader(String adUnitId, NativeAd.OnNativeAdLoadedListener nativeListener, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.nativeListener = nativeListener;
        this.adListener = adListener;
    }

    /**
     * Ignores request. Each served ad is removed on use, so a later load for the same unit answers
     * no fill again.
     */
    public void loadAd(AdRequest request) {
        NativeAd ad = served.remove(adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad != null) {
                nativeListener.onNativeAdLoaded(ad);
            } else {
                adListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill."));
            }
        });
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adUnitId, nativeListener, adListener);
        }
    }
}
