// Stand-in for the Facebook Audience Network SDK (not rebuilt here). Every load answers no fill,
// on the main looper, unless a test has handed it an ad's texts with serve().
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

public class NativeBannerAd implements Ad {
    private static final Queue<String[]> served = new ArrayDeque<>();

    private String advertiserName;
    private String callToAction;
    private boolean loaded;

    /** The next load delivers an ad by advertiserName with this call to action (null: none). */
    public static void serve(String advertiserName, String callToAction) {
        served.add(new String[]{advertiserName, callToAction});
    }

    /**
     * Ignores context and placementId.
     */
    public NativeBannerAd(Context context, String placementId) {
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        String[] ad = served.poll();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad != null) {
                advertiserName = ad[0];
                callToAction = ad[1];
                loaded = true;
                config.listener.onAdLoaded(this);
            } else {
                config.listener.onError(this, new AdError("No fill"));
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void unregisterView() {
    }

    /**
     * Does nothing, so no clicks or impressions are tracked and onAdClicked and
     * onLoggingImpression never fire, unlike the SDK.
     */
    public void registerViewForInteraction(View view, MediaView iconView, List<View> clickableViews) {
    }

    public String getAdvertiserName() {
        return advertiserName;
    }

    public boolean hasCallToAction() {
        return callToAction != null;
    }

    public String getAdCallToAction() {
        return callToAction;
    }

    /**
     * Always null here; the SDK returns the ad's social context.
     */
    public String getAdSocialContext() {
        return null;
    }

    /**
     * Fixed English text, where the SDK gives a localized label.
     */
    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public static class NativeAdLoadConfigBuilder {
        private NativeAdListener listener;

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }

    public static class NativeLoadAdConfig {
        final NativeAdListener listener;

        NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }
}
