/*
 * Loads and shows AdMob and Facebook ads-SDK ads, keeping loaded ads and id rotation state in
 * static fields that NativeAdBinder also reads. Loading and showing are separate: loadNativeAd and
 * loadFacebookNativeBanner only fill nativeAd and nativeBannerAd, and the show methods later read
 * those fields, render into a caller's LinearLayout, cache the view in ViewCache and start the
 * next load. Ad unit ids rotate through AdConfig's lists via advanceNativeIndex and
 * advanceBannerIndex, and a failed AdMob load retries with the next id until the list is used up
 * and the non-list branch runs. showAdWithFrequency sits on top, routing by AdConfig.adNetwork and
 * nativeBannerType and inserting the fallback ad at a fixed interval.
 */
package app.nativeads;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennonix.videogalleryalbum.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.List;

import app.config.AdConfig;

public class NativeAdHelper {

    /**
     *  Native banner ads
     */
    public static  LinearLayout adContainer;
    /**
     * Used in populateNativeBannerView as the inflate parent for layout params and as the
     * AdOptionsView layout argument.
     */
    public static  NativeAdLayout nativeAdLayout;

    /**
     * Latest AdMob native ad, set by loadNativeAd's success callback, set to null when a load
     * fails, and read by showNativeAd, showAdWithFallback and NativeAdBinder.
     */
    public static   NativeAd nativeAd;
    /**
     * Replaced by a new, not yet loaded NativeBannerAd at the start of each Facebook load, which
     * is why the show paths check isAdLoaded before using it.
     */
    public static   NativeBannerAd nativeBannerAd;

    /**
     * Counts network-ad calls since the last fallback in showAdWithFrequency; it starts at 0, so
     * with an interval of 0 the very first call already shows the fallback.
     */
    public static int callsSinceFallback =0;
    /**
     * Position of the next id in AdConfig.bannerAdUnitIds; advanceBannerIndex reads then
     * increments it, and a successful load sets it back to 0 when it equals the list size or
     * rotation is off.
     */
    public static int bannerIndex = 0;
    /**
     * Same role for AdConfig.nativeAdUnitIds, moved by advanceNativeIndex and reset by the native
     * load callback.
     */
    public static int nativeIndex = 0;
    /**
     * Set by the advance methods: true when an id was taken from the list for this load, false
     * when the list is null, empty or used up, which sends that load down the non-AdMob branch.
     */
    public static boolean bannerFromList = false;
    public static boolean nativeFromList = false;

    /**
     * Records the AdMob native unit id of the most recent request.
     */
    public static String currentAdUnitId = "";
    /**
     * The AdView made by the latest loadBanner or loadBannerWithCache call; each call replaces it
     * with a new instance.
     */
    public static AdView bannerView;

    public static NativeBannerAd getNativeBannerAd() {
        return nativeBannerAd;
    }



    /**
     * Starts one asynchronous request and returns at once; results land only in the static
     * nativeAd, so a show call displays what an earlier load produced.
     */
    public static void loadNativeAd(Context c) {

        // Must run first: it sets nativeFromList and copies the chosen id into
        // AdConfig.nativeAdUnitId, which the builder below reads.
        advanceNativeIndex();
        if (nativeFromList) {
            currentAdUnitId = AdConfig.nativeAdUnitId;

            AdLoader adLoader = new AdLoader.Builder(c,AdConfig.nativeAdUnitId)
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd loadedAd) {
                            if(nativeAd!=null){
                                nativeAd=null;
                            }
                            nativeAd = loadedAd;
                            // Example with ids [A, B] and rotation on: loads use A (index becomes
                            // 1), then B (index 2); after B succeeds the index equals the size and
                            // wraps to 0, so the next load uses A. With rotation off, every
                            // success resets to 0, so the next load uses the first id again.
                            if(AdConfig.rotateAdUnitIds){
                                if(AdConfig.nativeAdUnitIds!=null){
                                    if(AdConfig.nativeAdUnitIds.size()!=0){
                                        if(AdConfig.nativeAdUnitIds.size()==nativeIndex){
                                            nativeIndex = 0;
                                        }
                                    }
                                }
                            }else{
                                nativeIndex = 0;
                            }


                        }
                    })
                    .withAdListener(new AdListener() {

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.e("NativeFull_Show","admob Native ad failed to load: " + loadAdError.getCode());
                            Log.e("ArrayListId","admob Native ad failed to load: " + loadAdError.getMessage());
                            // The old ad is dropped so show paths fall through to other sources,
                            // then loading restarts with the next id. Example with [A, B]: if B
                            // fails, index is 2, advanceNativeIndex resets it to 0 with
                            // nativeFromList false, and that retry takes the Facebook branch.
                            if(nativeAd!=null){
                                nativeAd=null;
                            }
                            loadNativeAd(c);

                        }

                        @Override
                        public void onAdSwipeGestureClicked() {

                        }


                    })
                    .build();
            Log.e("NativeFull_Show","admob Native ad to loading: ");

            adLoader.loadAd(new AdRequest.Builder().build());

        }else {


            // When no list id was taken, only the network value "admob" starts a Facebook native
            // banner load; any other value loads nothing here.
            if(AdConfig.adNetwork.equals("admob")){
                loadFacebookNativeBanner(c);
            }


        }

    }

    /**
     * Shows, in priority order, the cached AdMob native ad, a loaded Facebook native banner, the
     * fallback native banner, or nothing, and on every path ends by starting the next AdMob load.
     */
    public static void showNativeAd(Context context,LinearLayout container, LinearLayout containerFacebook) {

        if (nativeAd != null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            NativeAdView adView = (NativeAdView) inflater.inflate(R.layout.native_ad_admob, null);
            containerFacebook.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);
            populateNativeAdView(nativeAd,  adView);
            Log.e("NativeFull_Show","admob Native ad show : ");
            container.removeAllViews();
            container.addView(adView);
            ViewCache.views.put(ViewCache.currentKey, adView);

        } else {
            // The field is replaced before each Facebook load, so isAdLoaded filters out an object
            // whose load is still pending or has failed.
            if (nativeBannerAd != null && nativeBannerAd.isAdLoaded()) {
                container.setVisibility(View.VISIBLE);
                containerFacebook.setVisibility(View.GONE);
                container.removeAllViews();
                populateNativeBannerView(nativeBannerAd, context,container);
            } else {
            if(AdConfig.fallbackAdsEnabled&& AdConfig.fallbackNativeBannerEnabled){
                containerFacebook.setVisibility(View.GONE);
                container.setVisibility(View.VISIBLE);
                FallbackAdLoader.showNativeBannerFallback(context,container);
            }else {
                container.setVisibility(View.GONE);
                containerFacebook.setVisibility(View.GONE);
            }
            }
        }
        loadNativeAd(context);
    }

    /**
     * c must be an Activity because getBannerSize casts it; any other Context throws
     * ClassCastException.
     */
    public static void loadBanner(Context c, LinearLayout adContainer, LinearLayout adContainerFB) {

        adContainerFB.setVisibility(View.GONE);
        // Copies the next banner id into AdConfig.bannerAdUnitId and sets bannerFromList; the
        // AdMob branch runs only when an id was taken.
        advanceBannerIndex();
        if (bannerFromList){
            // Old children are removed and the new AdView attached before the request starts;
            // container visibility changes only when the load succeeds.
            adContainer.removeAllViews();
            String adUnitId = AdConfig.bannerAdUnitId;

            bannerView = new AdView(c);
            bannerView.setAdUnitId(adUnitId);
            adContainer.addView(bannerView);

            AdSize adSize = getBannerSize((Activity) c);
            bannerView.setAdSize(adSize);

            AdRequest adRequest = new AdRequest.Builder().build();
            bannerView.loadAd(adRequest);
            bannerView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    if(AdConfig.rotateAdUnitIds){
                        if(AdConfig.bannerAdUnitIds!=null){
                            if(AdConfig.bannerAdUnitIds.size()!=0){
                                if(AdConfig.bannerAdUnitIds.size()==bannerIndex){
                                    bannerIndex = 0;
                                }
                            }
                        }
                    }else{
                        bannerIndex = 0;
                    }
                    adContainer.setVisibility(View.VISIBLE);
                    adContainerFB.setVisibility(View.GONE);

                }
                @Override
                public void onAdSwipeGestureClicked() {
                }
                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {

                    Log.d("native_banner", "onAdFailedToLoad = " + adError.getCode());

                    // Each failure retries with the next id; once advanceBannerIndex finds the
                    // list used up, it resets to 0 and that retry takes the non-list branch.
                    loadBanner(c, adContainer,adContainerFB);
                }
                @Override
                public void onAdClicked() {
                }
            });
        }else {
            // With no list id, network "admob" falls to a Facebook native banner, and any other
            // value shows the fallback banner or hides both containers.
            if(AdConfig.adNetwork.equals("admob")){
                loadFacebookBanner(c, adContainer,adContainerFB);
            }else {
                    if(AdConfig.fallbackAdsEnabled&& AdConfig.fallbackNativeBannerEnabled){
                        adContainerFB.setVisibility(View.GONE);
                        adContainer.setVisibility(View.VISIBLE);
                        FallbackAdLoader.showNativeBannerFallback(c, adContainer);
                    }else{
                        adContainer.setVisibility(View.GONE);
                        adContainerFB.setVisibility(View.GONE);
                    }

            }
        }

    }

    /**
     * Same flow as loadBanner, except that a successful load also stores bannerView in ViewCache.
     */
    public static void loadBannerWithCache(Context c, LinearLayout adContainer, LinearLayout adContainerFB) {
        adContainerFB.setVisibility(View.GONE);
        advanceBannerIndex();
        if (bannerFromList){
            adContainer.removeAllViews();
            String adUnitId = AdConfig.bannerAdUnitId;

            bannerView = new AdView(c);
            bannerView.setAdUnitId(adUnitId);
            adContainer.addView(bannerView);

            AdSize adSize = getBannerSize((Activity) c);
            bannerView.setAdSize(adSize);

            AdRequest adRequest = new AdRequest.Builder().build();
            bannerView.loadAd(adRequest);
            bannerView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    if(AdConfig.rotateAdUnitIds){
                        if(AdConfig.bannerAdUnitIds!=null){
                            if(AdConfig.bannerAdUnitIds.size()!=0){
                                if(AdConfig.bannerAdUnitIds.size()==bannerIndex){
                                    bannerIndex = 0;
                                }
                            }
                        }
                    }else{
                        bannerIndex = 0;
                    }
                    adContainer.setVisibility(View.VISIBLE);
                    adContainerFB.setVisibility(View.GONE);
                    // Only fills an empty slot, so a view already cached under the current key is
                    // kept; it stores whatever bannerView holds when the callback runs.
                    if(ViewCache.views.get(ViewCache.currentKey)==null){
                        ViewCache.views.put(ViewCache.currentKey,bannerView);

                    }
                }
                @Override
                public void onAdSwipeGestureClicked() {
                }
                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {

                    Log.d("native_banner", "onAdFailedToLoad = " + adError.getCode());

                    // Retries go through loadBanner, not this method, so a banner that loads on a
                    // retry is not written to ViewCache.
                    loadBanner(c, adContainer,adContainerFB);
                }
                @Override
                public void onAdClicked() {
                }
            });
        }else {
            if(AdConfig.adNetwork.equals("admob")){
                loadFacebookBanner(c, adContainer,adContainerFB);
            }else {
                if(AdConfig.fallbackAdsEnabled&& AdConfig.fallbackNativeBannerEnabled){
                    adContainerFB.setVisibility(View.GONE);
                    adContainer.setVisibility(View.VISIBLE);
                    FallbackAdLoader.showNativeBannerFallback(c, adContainer);
                }else
                {
                    adContainer.setVisibility(View.GONE);
                    adContainerFB.setVisibility(View.GONE);}
            }
        }

    }

    /**
     * Example with ids [A, B, C]: index 0 picks A and becomes 1; at index 3 the size is reached,
     * so it resets to 0 and bannerFromList is false for that call. A null or empty list always
     * gives false.
     */
    public static void advanceBannerIndex() {
        try{
            if(AdConfig.bannerAdUnitIds!= null && AdConfig.bannerAdUnitIds.size()!= 0&&AdConfig.bannerAdUnitIds.size() != bannerIndex){
                bannerFromList=true;
                AdConfig.bannerAdUnitId = AdConfig.bannerAdUnitIds.get(bannerIndex);
                bannerIndex++;
            }else{
                bannerIndex = 0;
                bannerFromList=false;
            }
        }catch (NullPointerException e){
            // Any exception is printed and swallowed, leaving bannerFromList and
            // AdConfig.bannerAdUnitId as the previous call set them.
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Only loads: success just logs, and the ad is shown later by showNativeAd or
     * showAdWithFallback once isAdLoaded is true.
     */
    public static void loadFacebookNativeBanner(Context c) {
        String placementId = AdConfig.facebookNativeBannerId;
        nativeBannerAd = new NativeBannerAd(c, placementId);
        NativeAdListener listener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("Facebook_Native_banner", "onError: " + adError.getErrorMessage());
                // On error, an AdMob native load is started only when the network is "facebook"
                // and the type is "nativebanner"; otherwise the error is just logged.
                if(AdConfig.adNetwork.equals("facebook")) {
                    if (AdConfig.nativeBannerType.equals("nativebanner")) {
                        loadNativeAd(c);
                    }
                }
             }
            @Override
            public void onAdLoaded(Ad ad) {

                Log.d("Facebook_Native_banner", "onAdLoaded: ");
            }
            @Override

            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(listener)
                        .build());
    }

    /**
     * adContainer receives the ad, and adContainerFB is hidden on every path. Callers pass their
     * main container first.
     */
    public static void loadFacebookBanner(Context c, LinearLayout adContainer, LinearLayout adContainerFB) {
        // Each call puts a fresh NativeBannerAd in the shared field, replacing any earlier one.
        String placementId = AdConfig.facebookNativeBannerId;
        nativeBannerAd = new NativeBannerAd(c, placementId);
        NativeAdListener listener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("Facebook_Native_banner", "onError: " + adError.getErrorMessage());
                if(AdConfig.fallbackAdsEnabled&& AdConfig.fallbackNativeBannerEnabled){
                    adContainerFB.setVisibility(View.GONE);
                    adContainer.setVisibility(View.VISIBLE);
                    FallbackAdLoader.showNativeBannerFallback(c, adContainer);
                }else{
                    adContainer.setVisibility(View.GONE);
                    adContainerFB.setVisibility(View.GONE);
                }
            }
            @Override
            public void onAdLoaded(Ad ad) {

                Log.d("Facebook_Native_banner", "onAdLoaded: ");
                // Reads the shared field rather than the callback's ad, so if a later call has
                // already replaced nativeBannerAd, the newer object is checked and, when it is not
                // yet loaded, both containers are hidden.
                if (getNativeBannerAd() != null && getNativeBannerAd().isAdLoaded()) {
                    adContainer.setVisibility(View.VISIBLE);
                    adContainerFB.setVisibility(View.GONE);
                    adContainer.removeAllViews();
                    populateNativeBannerView(getNativeBannerAd(), c, adContainer);
                } else {
                    adContainer.setVisibility(View.GONE);
                    adContainerFB.setVisibility(View.GONE);
                }
            }
            @Override

            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(listener)
                        .build());
    }

    /**
     * Tries a loaded Facebook native banner first; otherwise type "banner" loads an AdMob banner,
     * and any other type shows the cached AdMob native ad, the fallback banner, or nothing.
     */
    public static void showAdWithFallback(Context context, LinearLayout container, LinearLayout containerFacebook) {

        if (nativeBannerAd != null && nativeBannerAd.isAdLoaded()) {
            container.setVisibility(View.VISIBLE);
            containerFacebook.setVisibility(View.GONE);
            container.removeAllViews();
            populateNativeBannerView(nativeBannerAd, context, container);
        }else{
            if(AdConfig.nativeBannerType.equals("banner")){
                loadBanner(context,container,containerFacebook);
            }else{
            if (nativeAd != null) {

                LayoutInflater inflater = (LayoutInflater) context.getSystemService
                        (Context.LAYOUT_INFLATER_SERVICE);
                NativeAdView adView = (NativeAdView) inflater.inflate(R.layout.native_ad_admob, null);
                containerFacebook.setVisibility(View.GONE);
                container.setVisibility(View.VISIBLE);
                populateNativeAdView(nativeAd, adView);
                Log.e("NativeFull_Show", "admob Native ad show : ");
                container.removeAllViews();
                container.addView(adView);
                ViewCache.views.put(ViewCache.currentKey, adView);
            } else {
                if (AdConfig.fallbackAdsEnabled && AdConfig.fallbackNativeBannerEnabled) {
                    containerFacebook.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                    FallbackAdLoader.showNativeBannerFallback(context, container);
                } else {
                    container.setVisibility(View.GONE);
                    containerFacebook.setVisibility(View.GONE);
                }
             }
            }
        }
        // Runs on every path, replacing nativeBannerAd with a new load for the next call; a banner
        // shown above is already bound to its views.
        loadFacebookNativeBanner(context);

    }
    /**
     * Mirrors advanceBannerIndex for native ids, writing the chosen id into
     * AdConfig.nativeAdUnitId and setting nativeFromList.
     */
    public static void advanceNativeIndex() {
        try{
            if(AdConfig.nativeAdUnitIds!= null && AdConfig.nativeAdUnitIds.size()!= 0&&AdConfig.nativeAdUnitIds.size() != nativeIndex){
                nativeFromList=true;
                AdConfig.nativeAdUnitId = AdConfig.nativeAdUnitIds.get(nativeIndex);
                nativeIndex++;
            }else{
                nativeIndex = 0;
                nativeFromList=false;
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        }
            /**
             * Hides containerFacebook first; every later path shows its ad in container.
             */
            public static void showAdWithFrequency(
                Context context,
                LinearLayout container,
                LinearLayout containerFacebook) {
                    containerFacebook.setVisibility(View.GONE);

                    // Every N-th call shows the fallback ad instead of a network ad.
                    if (AdConfig.fallbackAdsEnabled&& AdConfig.fallbackIntervalEnabled) {
                        if (AdConfig.fallbackNativeBannerEnabled) {
                            // Example with fallbackInterval 3: calls 1 to 3 raise callsSinceFallback to 1, 2
                            // and 3 and show network ads. Call 4 shows the fallback and resets the
                            // count, so the fallback appears on every fourth call. With 0, every
                            // call shows the fallback. callsSinceFallback only moves while all three flags
                            // are on.
                            if (callsSinceFallback == AdConfig.fallbackInterval) {

                                callsSinceFallback = 0;
                                containerFacebook.setVisibility(View.GONE);
                                container.setVisibility(View.VISIBLE);
                                FallbackAdLoader.showNativeBannerFallback(context, container);
                                return;

                            } else {
                                callsSinceFallback++;
                            }
                        }
                    }
                    // After the frequency check, network "admob" shows an AdMob banner or a native
                    // ad depending on nativeBannerType, and any other network goes through
                    // showAdWithFallback, which tries Facebook first.
                    if(AdConfig.adNetwork.equals("admob")){
                        if (AdConfig.nativeBannerType.equals("banner")) {
                            loadBanner(context,container , containerFacebook);
                        }else {
                            showNativeAd(context, container, containerFacebook);
                        }

                    }else{
                        showAdWithFallback(context, container, containerFacebook);
                    }
                    }
        /**
         * Passes the display width in dp to
         * AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize. Example: 1080 px at density 2.625
         * gives 411.4, truncated to 411 dp.
         */
        public static AdSize getBannerSize(Activity c) {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = c.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        // Ad size for the screen width in dp.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(c, (int) (adWidthPixels / density));
        }

        /**
         * Unregisters the ad from earlier views so it can be registered on the newly inflated
         * ones, binds its text, adds it to layout and caches it. It appends without clearing, and
         * every caller here removes old children first.
         */
        public static void populateNativeBannerView( NativeBannerAd nativeBannerAd, Context context,LinearLayout layout) {

        // Unregister last ad
        nativeBannerAd.unregisterView();
        LayoutInflater
                inflater = LayoutInflater.from(context);

        // The inflated root goes into the static adContainer field, replaced on every call;
        // because attachToRoot is false, nativeAdLayout only supplies layout params.
        adContainer = (LinearLayout) inflater.inflate(R.layout.native_banner_ad, nativeAdLayout, false);

        LinearLayout linearLayout = adContainer.findViewById(R.id.ad_content);

        RelativeLayout adChoicesContainer = adContainer.findViewById(R.id.options_container);

        AdOptionsView adOptionsView = new AdOptionsView(context, nativeBannerAd, nativeAdLayout);

        // Removes whatever the layout already placed in the options container before inserting the
        // AdOptionsView as its first child.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = adContainer.findViewById(R.id.ad_title);
        TextView nativeAdSocialContext = adContainer.findViewById(R.id.ad_subtitle);
        TextView sponsoredLabel = adContainer.findViewById(R.id.ad_body);
        MediaView nativeAdIconView = adContainer.findViewById(R.id.ad_media);
        TextView nativeAdCallToAction = adContainer.findViewById(R.id.ad_cta);
        // A null or unparsable color string makes Color.parseColor throw, so the remaining colors
        // in this block keep their layout defaults while text and click binding still run.
        try {
            linearLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AdConfig.nativeBannerBackgroundColor)));
            nativeAdCallToAction.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AdConfig.nativeBannerButtonColor)));
            nativeAdCallToAction.setTextColor(Color.parseColor(AdConfig.nativeBannerButtonTextColor));
            nativeAdSocialContext.setTextColor(Color.parseColor(AdConfig.nativeBannerTextColor));
            nativeAdTitle.setTextColor(Color.parseColor(AdConfig.nativeBannerTextColor));
        }catch (NullPointerException e){
            e.printStackTrace();

        }catch (Exception e){
            e.printStackTrace();

        }
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());

        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());


        // Only the title and call-to-action are registered as clickable; the MediaView is passed
        // separately as the icon view, and the subtitle and sponsored label are not registered.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Registering a touch listener to detect if the ad is clicked
        nativeBannerAd.registerViewForInteraction(adContainer,

                nativeAdIconView,clickableViews);


        layout.addView(adContainer);


        // Caches the inflated banner root under the current key, replacing any earlier view there.
        ViewCache.views.put(ViewCache.currentKey, adContainer);
        }

        /**
         * Same binding as NativeAdBinder.populateInlineAdView, but it uses the layout's own
         * call-to-action button, which becomes INVISIBLE rather than GONE when missing, and it
         * sets no colors or alpha on price, store or advertiser.
         */
        public static void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {

        // ad_background must be a FrameLayout in the layout; any other view type makes this lookup
        // throw ClassCastException.
        FrameLayout background = adView.findViewById(R.id.ad_background);

        // Written fully qualified because the imported MediaView here is the Facebook SDK's class.
        com.google.android.gms.ads.nativead.MediaView mediaView = adView.findViewById(R.id.ad_media_view);
        TextView adCtaText = adView.findViewById(R.id.ad_secondary_cta);


        adView.setMediaView(mediaView);

        // Set other ad assets.

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));

        adView.setBodyView(adView.findViewById(R.id.ad_body_text));

        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        adView.setIconView(adView.findViewById(R.id.ad_icon));

        adView.setPriceView(adView.findViewById(R.id.ad_price));

        adView.setStarRatingView(adView.findViewById(R.id.ad_star_rating));

        adView.setStoreView(adView.findViewById(R.id.ad_store));

        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));


        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);

            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        // If any color string fails to parse, the rest of this block, including styleCallToAction,
        // is skipped while asset binding continues.
        try{
            background.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AdConfig.nativeBackgroundColor)));
            adView.getCallToActionView().setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AdConfig.nativeButtonColor)));
            ((TextView) adView.getCallToActionView()).setTextColor(Color.parseColor(AdConfig.nativeButtonTextColor));
            ((TextView) adView.getBodyView()).setTextColor(Color.parseColor(AdConfig.nativeTextColor));
            ((TextView) adView.getHeadlineView()).setTextColor(Color.parseColor(AdConfig.nativeTextColor));
            adCtaText.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AdConfig.nativeButtonColor)));
            adCtaText.setTextColor(Color.parseColor(AdConfig.nativeButtonTextColor));
            AdConfig.styleCallToAction(adView.getCallToActionView());
        } catch (NullPointerException e){
            e.printStackTrace();
        }
        catch (Exception e){
            e.printStackTrace();
        }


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


        // Runs after every asset view is set and filled, the order the AdMob SDK expects when it
        // attaches the ad.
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
