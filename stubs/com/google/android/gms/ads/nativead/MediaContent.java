// Stand-in for the Google Mobile Ads SDK (not rebuilt here): a native ad's media, an image here.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoController;

public class MediaContent {
    /** Whether the media is a video. */
    public boolean hasVideoContent() {
        return false;
    }

    /**
     * A new controller on every call, so callbacks set on it are kept nowhere.
     */
    public VideoController getVideoController() {
        return new VideoController();
    }
}
