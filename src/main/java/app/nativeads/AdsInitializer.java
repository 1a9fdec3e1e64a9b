/*
 * Starts the native ad load and reports at once whether NativeAdHelper already holds an ad.
 */
package app.nativeads;

import android.app.Activity;

/**
 * The splash screen's last step: preloads the first native ad, then calls back.
 */
public class AdsInitializer {

    public interface Callback {
        /** loaded: a native ad is cached already. */
        void onLoaded(boolean loaded);
    }

    public static void load(Activity activity, Callback callback) {
        NativeAdHelper.loadNativeAd(activity);
        // This is read right after loadNativeAd returns, so it is true only when an ad is held by
        // then.
        callback.onLoaded(NativeAdHelper.nativeAd != null);
    }
}
