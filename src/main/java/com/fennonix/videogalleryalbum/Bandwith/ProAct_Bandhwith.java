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

import unified.vpn.sdk.lq;
import unified.vpn.sdk.q3_2;
import unified.vpn.sdk.ut;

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
        if ("disconnect".equals(getIntent().getStringExtra("type_connection"))) {
            lq.g().f().c("m_ui", new q3_2() {
                @Override
                public void j() {
                    setVpnConnected(false);
                    finish();
                }

                @Override
                public void a(ut error) {
                    finish();
                }
            });
        } else {
            lq.g().f().connect(new q3_2() {
                @Override
                public void j() {
                    setVpnConnected(true);
                    openStartScreen();
                }

                @Override
                public void a(ut error) {
                    openStartScreen();
                }
            });
        }
    }

    private void setVpnConnected(boolean connected) {
        NativeAdCache.setVpnConnected(connected);
        AppLauncher.isVpnConnected = connected;
    }

    private void openStartScreen() {
        int screenShow = NativeAdCache.getScreenShow();
        startActivity(new Intent(this, screenShow >= 3 ? ProAct_Start2.class : screenShow == 2 ? ProAct_Next.class : ProAct_Start.class));
        finish();
    }
}
