// Stand-in for the Google Mobile Ads SDK (not rebuilt here). Every native ad load answers no fill,
// on the main looper, unless a test has handed it an ad with serve().
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayDeque;
import java.util.Queue;

public class AdLoader {
    private static final Queue<NativeAd> served = new ArrayDeque<>();

    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    /** The next load delivers ad. */
    public static void serve(NativeAd ad) {
        served.add(ad);
    }

    AdLoader(NativeAd.OnNativeAdLoadedListener nativeListener, AdListener adListener) {
        this.nativeListener = nativeListener;
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        NativeAd ad = served.poll();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad != null) {
                nativeListener.onNativeAdLoaded(ad);
            } else {
                adListener.onAdFailedToLoad(new LoadAdError(LoadAdError.NO_FILL, "No fill."));
            }
        });
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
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
            return new AdLoader(nativeListener, adListener);
        }
    }
}
