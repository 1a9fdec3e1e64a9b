// Stand-in for the Google Mobile Ads SDK (not rebuilt here): a native ad's texts. Only a test
// makes one, to hand it to AdLoader.serve(); the assets it leaves out read as absent.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public class NativeAd {
    private final String headline;
    private final String body;
    private final String callToAction;

    public NativeAd(String headline, String body, String callToAction) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
    }

    /** Headline. */
    public String i() {
        return headline;
    }

    /** Body text. */
    public String f() {
        return body;
    }

    /** Call to action. */
    public String g() {
        return callToAction;
    }

    /** Icon. */
    public Image j() {
        return null;
    }

    /** Price. */
    public String n() {
        return null;
    }

    /** Store. */
    public String q() {
        return null;
    }

    /** Star rating. */
    public Double p() {
        return null;
    }

    /** Advertiser. */
    public String e() {
        return null;
    }

    /** Media: an image, no video. */
    public MediaContent l() {
        return new MediaContent();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public abstract static class Image {
        /** The image. */
        public abstract Drawable a();
    }
}
