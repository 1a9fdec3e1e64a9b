/*
 * Connects or disconnects the VPN through UnifiedSdk, depending on the type_connection extra. Each
 * callback records the result with setVpnConnected, then either moves on to a start screen or
 * finishes. A failed connect still opens the start screen, so the user is never left on this
 * screen. A failed stop finishes without changing the recorded flag, which stays connected.
 */
package com.fennonix.videogalleryalbum.Bandwith;

import android.content.Intent;
import android.os.Bundle;

import com.fennonix.videogalleryalbum.ProAct.ProAct_Next;
import com.fennonix.videogalleryalbum.ProAct.ProAct_Start;
import com.fennonix.videogalleryalbum.ProAct.ProAct_Start2;
import com.fennonix.videogalleryalbum.R;

import app.session.AppLauncher;
import app.session.NativeAdCache;

import base.BaseActivity;

import unified.vpn.sdk.CompletableCallback;
import unified.vpn.sdk.UnifiedSdk;
import unified.vpn.sdk.VpnException;

/**
 * The VPN screen. Extra type_connection "connection" (from the splash) connects the VPN, then opens
 * the start screen that screen_show names, as the splash does; "disconnect" (from the dashboard)
 * stops the VPN and returns.
 */
public class ProAct_Bandhwith extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bandhwith);
        // Only the exact string "disconnect" stops the VPN; a missing or different extra takes the
        // connect branch.
        if ("disconnect".equals(getIntent().getStringExtra("type_connection"))) {
            UnifiedSdk.getInstance().getVpn().stop("m_ui", new CompletableCallback() {
                @Override
                public void complete() {
                    setVpnConnected(false);
                    finish();
                }

                @Override
                public void error(VpnException error) {
                    finish();
                }
            });
        } else {
            UnifiedSdk.getInstance().getVpn().connect(new CompletableCallback() {
                @Override
                public void complete() {
                    setVpnConnected(true);
                    openStartScreen();
                }

                @Override
                public void error(VpnException error) {
                    openStartScreen();
                }
            });
        }
    }

    /**
     * Keeps the two copies of the VPN flag, in NativeAdCache and in AppLauncher, in step; both
     * successful callbacks go through here.
     */
    private void setVpnConnected(boolean connected) {
        NativeAdCache.setVpnConnected(connected);
        AppLauncher.isVpnConnected = connected;
    }

    private void openStartScreen() {
        int screenShow = NativeAdCache.getScreenShow();
        // screen_show of 3 or more opens ProAct_Start2, exactly 2 opens ProAct_Next, and anything
        // else, including 0 or negative, opens ProAct_Start.
        startActivity(new Intent(this, screenShow >= 3 ? ProAct_Start2.class : screenShow == 2 ? ProAct_Next.class : ProAct_Start.class));
        // Finishing drops this screen, so back from the start screen does not return to the VPN
        // step.
        finish();
    }
}
