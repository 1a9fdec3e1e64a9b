// Stand-in for the Facebook Audience Network SDK (not rebuilt here): a layout holding a native ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdLayout extends FrameLayout {
    /**
     * There is only a Context constructor, so unlike the SDK's class this one cannot be inflated
     * from a layout file.
     */
    public NativeAdLayout(Context context) {
        super(context);
    }
}
