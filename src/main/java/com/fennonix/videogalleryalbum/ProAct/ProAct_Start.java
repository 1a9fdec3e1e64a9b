/*
 * The start button runs ExitHelper's interstitial, and its callback opens ProAct_Next whatever the
 * clicked flag is. This screen is never finished, so back comes here again.
 */
package com.fennonix.videogalleryalbum.ProAct;

import android.content.Intent;
import android.os.Bundle;

import com.fennonix.videogalleryalbum.R;

import app.nativeads.ExitHelper;

import base.BaseActivity;

/**
 * Start screen that the splash opens by screen_show: its start button opens ProAct_Next once the
 * interstitial gate calls back.
 */
public class ProAct_Start extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        findViewById(R.id.btn_start).setOnClickListener(v -> ExitHelper.showInterstitial(this,
                clicked -> startActivity(new Intent(this, ProAct_Next.class))));
    }
}
