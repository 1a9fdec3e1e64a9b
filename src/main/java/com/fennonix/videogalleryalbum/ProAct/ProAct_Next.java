/*
 * Tapping next shows the interstitial through ExitHelper, then opens ProAct_Dashboard whether or
 * not the ad was clicked. This screen is not finished, so back returns to it.
 */
package com.fennonix.videogalleryalbum.ProAct;

import android.content.Intent;
import android.os.Bundle;

import com.fennonix.videogalleryalbum.R;

import app.nativeads.ExitHelper;

import base.BaseActivity;

/**
 * Screen after the start screens: its next button opens ProAct_Dashboard once the interstitial gate
 * calls back.
 */
public class ProAct_Next extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_next);
        findViewById(R.id.btn_next).setOnClickListener(v -> ExitHelper.showInterstitial(this,
                clicked -> startActivity(new Intent(this, ProAct_Dashboard.class))));
    }
}
