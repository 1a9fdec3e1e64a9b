/*
 * Each method forwards straight to one NativeAdCache getter, with no caching here. The names
 * differ from the getters they read; for example, isBandwidthEnabled reads isVnShow.
 */
package session;

import app.session.NativeAdCache;

/**
 * Which parts of the home screen are on, as the remote config stored by the splash screen says.
 */
public class FeatureGate {
    public static boolean isUserNameEnabled() {
        return NativeAdCache.isVideocallShow();
    }

    public static boolean isVideoFolderEnabled() {
        return NativeAdCache.isVideoPlayer();
    }

    public static boolean isSocialEnabled() {
        return NativeAdCache.isSocialDownloader();
    }

    public static boolean isBandwidthEnabled() {
        return NativeAdCache.isVnShow();
    }

    public static boolean isConnected() {
        return NativeAdCache.isVpnConnected();
    }
}
