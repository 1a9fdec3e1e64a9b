/*
 * Binds the AdMob native ad cached in NativeAdHelper.nativeAd into an inflated NativeAdView and
 * places it in a caller's container, with the caller's own TextView serving as the ad's
 * call-to-action button. hasNativeAd reports whether showNativeAdInline will put anything in the
 * container. showNativeAdInline chooses between the cached AdMob ad, FallbackAdLoader's native ad,
 * or hiding both containers, and then asks NativeAdHelper to load the next ad.
 * populateInlineAdView does the binding and applies colors read from AdConfig, and the rendered
 * AdMob view is stored in ViewCache.
 */
package app.nativeads;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fennonix.videogalleryalbum.R;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.config.AdConfig;

/**
 * Shows the cached NativeAdHelper ad inline, using the caller's own button as its call to action.
 */
public class NativeAdBinder {

    /**
     * True when showNativeAdInline would fill the container, meaning an AdMob ad is cached or both
     * fallback flags are on; it starts no load itself.
     */
    public static boolean hasNativeAd() {
        if (NativeAdHelper.nativeAd != null)
            return true;
        return AdConfig.fallbackAdsEnabled && AdConfig.fallbackNativeEnabled;
    }

    public static void showNativeAdInline(
        Context context,
        LinearLayout container,
        LinearLayout containerFacebook,
        TextView buttonCta) {

        // The cached ad is read straight from the shared static and is not cleared here, so the
        // same ad can be shown again until a later load replaces or clears it.
        if (NativeAdHelper.nativeAd != null) {
            LayoutInflater inflater =
                (LayoutInflater) context.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            // native_ad_inline's root must be a NativeAdView or the cast throws
            // ClassCastException; with a null parent, the root's layout_ attributes are not
            // applied.
            NativeAdView adView = (NativeAdView) inflater.inflate(R.layout.native_ad_inline, null);
            // containerFacebook is hidden on every path; content always goes into container.
            containerFacebook.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);
            // buttonCta becomes the ad's call-to-action here, so its text and visibility now
            // follow the ad's call-to-action asset.
            populateInlineAdView(NativeAdHelper.nativeAd, adView, buttonCta);
            Log.e("NativeFull_Show", "admob Native ad show : ");
            container.removeAllViews();
            container.addView(adView);
            // Stores the new view in the shared ViewCache map, replacing any view already saved
            // under the current key.
            ViewCache.views.put(ViewCache.currentKey, adView);

        } else {
            // Without an AdMob ad the caller's button is hidden on both the fallback path and the
            // empty path.
            buttonCta.setVisibility(View.GONE);
            if (AdConfig.fallbackAdsEnabled && AdConfig.fallbackNativeEnabled) {
                containerFacebook.setVisibility(View.GONE);
                container.setVisibility(View.VISIBLE);
                FallbackAdLoader.showNativeFallback(context, container);
            } else {
                container.setVisibility(View.GONE);
                containerFacebook.setVisibility(View.GONE);
            }
        }

        // Preload the next ad
        NativeAdHelper.loadNativeAd(context);
    }

    public static void populateInlineAdView(
        NativeAd nativeAd,
        NativeAdView adView,
        TextView buttonCta) {

        MediaView mediaView =
            adView.findViewById(R.id.ad_media_view);

        // ad_background must be a FrameLayout in native_ad_inline, or this lookup throws
        // ClassCastException.
        FrameLayout background = adView.findViewById(R.id.ad_background);
        TextView adCtaText = adView.findViewById(R.id.ad_secondary_cta);


        adView.setMediaView(mediaView);

        // Set other ad assets.

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));

        adView.setBodyView(adView.findViewById(R.id.ad_body_text));

        // The layout's own call-to-action is hidden; the caller's button is used instead.
        adView.findViewById(R.id.ad_call_to_action).setVisibility(View.GONE);
        adView.setCallToActionView(buttonCta);


        adView.setIconView(adView.findViewById(R.id.ad_icon));

        adView.setPriceView(adView.findViewById(R.id.ad_price));

        adView.setStarRatingView(adView.findViewById(R.id.ad_star_rating));

        adView.setStoreView(adView.findViewById(R.id.ad_store));

        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));


        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // A missing body stays INVISIBLE and keeps its space, while a missing call to action
        // removes the caller's button entirely with GONE.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);

            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        // Each color is a string from AdConfig parsed by Color.parseColor; a null or unparsable
        // value throws, and the catch skips all styling after that point, including
        // styleCallToAction, while asset binding below still runs.
        try {
            background.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AdConfig.nativeBackgroundColor)));

            adView.getCallToActionView().setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AdConfig.nativeButtonColor)));
            ((TextView) adView.getCallToActionView()).setTextColor(Color.parseColor(AdConfig.nativeButtonTextColor));
            ((TextView) adView.getBodyView()).setTextColor(Color.parseColor(AdConfig.nativeTextColor));
            ((TextView) adView.getHeadlineView()).setTextColor(Color.parseColor(AdConfig.nativeTextColor));
            adCtaText.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AdConfig.nativeButtonColor)));
            adCtaText.setTextColor(Color.parseColor(AdConfig.nativeButtonTextColor));
            ((TextView) adView.getPriceView()).setTextColor(Color.parseColor(AdConfig.nativeTextColor));
            // Price, store and advertiser text are set to half opacity; these alpha calls are
            // skipped if any earlier parse in the block throws.
            adView.getPriceView().setAlpha(0.5f);
            ((TextView) adView.getStoreView()).setTextColor(Color.parseColor(AdConfig.nativeTextColor));
            adView.getStoreView().setAlpha(0.5f);
            ((TextView) adView.getAdvertiserView()).setTextColor(Color.parseColor(AdConfig.nativeTextColor));
            adView.getAdvertiserView().setAlpha(0.5f);

            AdConfig.styleCallToAction(adView.getCallToActionView());
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each optional asset is hidden when the ad lacks it: store uses INVISIBLE to keep its
        // space, and icon, price, rating and advertiser use GONE.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }


        // Called last, once all asset views are registered and filled, which is the order the
        // AdMob SDK expects when it attaches the ad to the view.
        adView.setNativeAd(nativeAd);

        // Video media gets lifecycle callbacks; image media is center-cropped.
        if (nativeAd.getMediaContent().hasVideoContent()) {
            nativeAd.getMediaContent().getVideoController().setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        } else {

            mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);

        }


    }
}
