/*
 * Counts forward taps and back presses in two static counters shared by every screen, and on every
 * Nth one loads and shows an AdMob interstitial. The callback is the only way forward, and the
 * caller should move on only inside it, because when an ad shows the callback comes after the ad
 * is dismissed.
 */
package app.nativeads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.List;

import app.config.AdConfig;

/**
 * The ad gates in front of the screens' moves: going forward shows an interstitial every
 * AdConfig.adsClick taps, going back every AdConfig.backClick presses. Both always call back,
 * after the ad is closed when one shows, at once otherwise.
 */
public class ExitHelper {

    public interface ExitCallback {
        /** adShown: an interstitial was shown and closed before this call. */
        void onAdClosed(boolean adShown);
    }

    /**
     * Counts since the last ad; each resets to 0 when an ad is due, and both last for the whole
     * process.
     */
    private static int forwardTaps = 0;
    private static int backPresses = 0;

    public static void showInterstitial(Activity activity, ExitCallback callback) {
        // Example with adsClick 3: taps one and two call back with false at once, and tap three
        // resets the count and loads an ad; with adsClick 0 the counter never moves.
        if (AdConfig.adsClick > 0 && ++forwardTaps >= AdConfig.adsClick) {
            forwardTaps = 0;
            loadAndShow(activity, callback);
        } else {
            callback.onAdClosed(false);
        }
    }

    public static void confirmExit(Activity activity, ExitCallback callback) {
        if (AdConfig.backClick > 0 && ++backPresses >= AdConfig.backClick) {
            backPresses = 0;
            loadAndShow(activity, callback);
        } else {
            callback.onAdClosed(false);
        }
    }

    private static void loadAndShow(Activity activity, ExitCallback callback) {
        // Only the first id in the list is used.
        List<String> ids = AdConfig.admobInterstitialIdList;
        if (ids == null || ids.isEmpty()) {
            callback.onAdClosed(false);
            return;
        }
        InterstitialAd.load(activity, ids.get(0), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        callback.onAdClosed(true);
                    }
                });
                ad.show(activity);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // A failed load still calls back, so the screen moves on without an ad.
                callback.onAdClosed(false);
            }
        });
    }
}
