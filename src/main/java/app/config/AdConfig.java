/*
 * Holds the ad settings as static fields, so every screen sees the last values copied in, and they
 * last as long as the process. The lists and colours stay null until they are filled. Besides
 * starting the SDK, styleCallToAction is the only behaviour here.
 */
package app.config;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.google.android.gms.ads.MobileAds;

import java.util.List;

/**
 * The ad settings every screen reads. The splash screen copies them here from the stored remote
 * config (copyConfigToGlobals); the ad code reads them. All static.
 */
public class AdConfig {
    /**
     * Ad unit id lists, null until the settings are copied in; ExitHelper only ever uses the first
     * interstitial id.
     */
    public static List<String> admobInterstitialIdList;
    public static List<String> admobBottomNativeIdList;
    public static List<String> appOpenIdList;
    public static List<String> nativeAdUnitIds;
    public static List<String> bannerAdUnitIds;
    /** The id being loaded, taken from the lists above by NativeAdHelper. */
    public static String nativeAdUnitId;
    public static String bannerAdUnitId;
    public static boolean rotateAdUnitIds;

    public static String fbInterstitialId;
    public static String fbNativeId;
    public static String facebookNativeBannerId;

    /** "admob" or "facebook". */
    public static String adNetwork = "";
    /** "banner" or "nativebanner". */
    public static String nativeBannerType = "";

    /** Forward taps between two interstitials (0: none). */
    public static int adsClick;
    /** Back presses between two interstitials (0: none). */
    public static int backClick;
    public static int nativeAdmobClick;
    public static int bannerAdmobClick;
    public static int nativeByPage;
    public static int appOpenInterstitialClick;
    public static boolean appOpenInterstitialShow;
    public static int appOpenBackInterstitialClick;
    public static int adsOpenAdmobClick;
    public static int interBackAdmobClick;
    public static boolean admobPage;
    public static boolean quizHeaderShow;
    public static String countryCode;
    public static String adsCountryStatusId;
    /**
     * The address the house ad opens; FallbackAdLoader ignores a tap while this is null or empty.
     */
    public static String link;

    /** The house ad (FallbackAdLoader) where no network ad is there. */
    public static boolean fallbackAdsEnabled;
    public static boolean fallbackNativeEnabled;
    public static boolean fallbackNativeBannerEnabled;
    /** When on, every fallbackInterval-th ad slot shows the house ad. */
    public static boolean fallbackIntervalEnabled;
    /**
     * The slot count for fallbackIntervalEnabled; for example, 3 makes every third ad slot show
     * the house ad.
     */
    public static int fallbackInterval;

    /**
     * Colour strings for native and native banner ads, null until they are copied in.
     */
    public static String nativeBackgroundColor;
    public static String nativeButtonColor;
    public static String nativeButtonTextColor;
    public static String nativeTextColor;
    public static String nativeBannerBackgroundColor;
    public static String nativeBannerButtonColor;
    public static String nativeBannerButtonTextColor;
    public static String nativeBannerTextColor;
    /** Any value but empty pulses the call-to-action button. */
    public static String adsButtonAnimationType;

    /** Starts the ad SDK. */
    public static void initialize(Context context) {
        MobileAds.initialize(context);
    }

    public static void styleCallToAction(View callToAction) {
        // A null or empty type leaves the button still.
        if (adsButtonAnimationType == null || adsButtonAnimationType.isEmpty()) {
            return;
        }
        // Scales from 100% to 105% around the view's centre.
        ScaleAnimation pulse = new ScaleAnimation(1f, 1.05f, 1f, 1.05f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(600);
        // Reverse mode with infinite repeats makes the button grow and shrink in 600 ms steps
        // until the view's animation is cleared.
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        callToAction.startAnimation(pulse);
    }
}
