// Stand-in for the Facebook Audience Network SDK (not rebuilt here): where a native ad's icon shows.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    /**
     * Shows nothing, where the SDK's MediaView renders the ad's image.
     */
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
