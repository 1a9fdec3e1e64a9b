// Stand-in for the Google Mobile Ads SDK (not rebuilt here): a native ad's texts. Only a test
// makes one, to hand it to AdLoader.serve(); the assets it leaves out read as absent.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public class NativeAd {
    private final String headline;
    private final String body;
    private final String callToAction;

    /**
     * Public here so a test can build one; the SDK's NativeAd is abstract and is made only by its
     * loader.
     */
    public NativeAd(String headline, String body, String callToAction) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
    }

    /** Headline. */
    public String getHeadline() {
        return headline;
    }

    /** Body text. */
    public String getBody() {
        return body;
    }

    /** Call to action. */
    public String getCallToAction() {
        return callToAction;
    }

    /** Icon. */
    public Image getIcon() {
        return null;
    }

    /** Price. */
    public String getPrice() {
        return null;
    }

    /** Store. */
    public String getStore() {
        return null;
    }

    /** Star rating. */
    public Double getStarRating() {
        return null;
    }

    /** Advertiser. */
    public String getAdvertiser() {
        return null;
    }

    /** Media: an image, no video. */
    public MediaContent getMediaContent() {
        return new MediaContent();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public abstract static class Image {
        /** The image. */
        public abstract Drawable getDrawable();
    }
}
