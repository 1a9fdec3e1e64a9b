// Stand-in for the Google Mobile Ads SDK (not rebuilt here): a native ad's video, never played here.
package com.google.android.gms.ads;

public class VideoController {
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    /**
     * Only onVideoEnd; the SDK's callbacks also have onVideoStart, onVideoPlay and onVideoPause.
     */
    public abstract static class VideoLifecycleCallbacks {
        /** The video ended. */
        public void onVideoEnd() {
        }
    }
}
