/*
 * Puts a house ad layout into an ad container in place of whatever it held; both public entry
 * points do exactly the same thing.
 */
package app.nativeads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennonix.videogalleryalbum.R;

import app.config.AdConfig;

/**
 * The app's own house ad, shown in an ad container when no network ad is there. Tapping it opens
 * AdConfig.link.
 */
public class FallbackAdLoader {

    /** In place of a native banner. */
    public static void showNativeBannerFallback(Context context, ViewGroup container) {
        show(context, container);
    }

    /** In place of a full native ad. */
    public static void showNativeFallback(Context context, ViewGroup container) {
        show(context, container);
    }

    private static void show(Context context, ViewGroup container) {
        // Inflated without being attached, so it joins the container only after the container is
        // emptied.
        View houseAd = LayoutInflater.from(context).inflate(R.layout.house_ad, container, false);
        houseAd.findViewById(R.id.house_ad_open).setOnClickListener(v -> {
            // With a null or empty link, a tap does nothing.
            if (AdConfig.link != null && !AdConfig.link.isEmpty()) {
                // NEW_TASK lets a non-Activity Context start the viewing activity.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdConfig.link))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
        // Afterwards the container holds only the house ad, so any earlier ad view is dropped.
        container.removeAllViews();
        container.addView(houseAd);
    }
}
