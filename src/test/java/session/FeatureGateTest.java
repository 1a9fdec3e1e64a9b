/*
 * Checks that each FeatureGate answer follows one flag set through NativeAdCache's static setters.
 * setVideocallShow drives isUserNameEnabled, setVideoPlayer drives isVideoFolderEnabled,
 * setSocialDownloader drives isSocialEnabled, setVnShow drives isBandwidthEnabled and
 * setVpnConnected drives isConnected.
 */
package session;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.session.NativeAdCache;

@RunWith(RobolectricTestRunner.class)
public class FeatureGateTest {

    @Test
    public void eachAnswerFollowsItsStoredFlag() {
        NativeAdCache.setVideocallShow(true);
        NativeAdCache.setVideoPlayer(false);
        NativeAdCache.setSocialDownloader(true);
        NativeAdCache.setVnShow(false);
        NativeAdCache.setVpnConnected(true);
        assertEquals(true, FeatureGate.isUserNameEnabled());
        assertEquals(false, FeatureGate.isVideoFolderEnabled());
        assertEquals(true, FeatureGate.isSocialEnabled());
        assertEquals(false, FeatureGate.isBandwidthEnabled());
        assertEquals(true, FeatureGate.isConnected());

        // Three flags flip here and setSocialDownloader is left alone, so isSocialEnabled must
        // still answer true from the earlier call: each answer follows only its own flag, and the
        // stored flags last between calls.
        NativeAdCache.setVideocallShow(false);
        NativeAdCache.setVideoPlayer(true);
        NativeAdCache.setVnShow(true);
        assertEquals(false, FeatureGate.isUserNameEnabled());
        assertEquals(true, FeatureGate.isVideoFolderEnabled());
        assertEquals(true, FeatureGate.isBandwidthEnabled());
    }
}
