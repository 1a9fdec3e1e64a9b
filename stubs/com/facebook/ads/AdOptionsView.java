// Stand-in for the Facebook Audience Network SDK (not rebuilt here): the ad's choices icon.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdOptionsView extends FrameLayout {
    /**
     * Ignores ad and layout and draws nothing, where the SDK's view shows the ad's choices icon.
     */
    public AdOptionsView(Context context, NativeBannerAd ad, NativeAdLayout layout) {
        super(context);
    }
}
