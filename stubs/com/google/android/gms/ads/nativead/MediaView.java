// Stand-in for the Google Mobile Ads SDK (not rebuilt here): where a native ad's media shows.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores scaleType, which the SDK's view applies to the ad's image.
     */
    public void setImageScaleType(ImageView.ScaleType scaleType) {
    }
}
