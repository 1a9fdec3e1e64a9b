/*
 * Shows a back button and six platform buttons, each of which opens ProAct_ImageVideoListing with
 * a "Name" extra holding that platform's key, but only once ExitHelper's interstitial callback
 * runs. onCreate inflates the layout before initViews looks up the views, and initViews runs
 * before setClickListeners, which uses them.
 */
package com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.Download;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.fennonix.videogalleryalbum.R;

import app.nativeads.ExitHelper;

import app.session.AppLauncher;

import base.BaseActivity;

public class ProAct_Download extends BaseActivity {

    public ImageView facebookButton,instagramButton,whatsappButton,twitterButton,tiktokButton,sharechatButton,backButton;
    public final void initViews() {
        facebookButton = findViewById(R.id.idResUpperG0);
        instagramButton = findViewById(R.id.idResUpperM0);
        whatsappButton = findViewById(R.id.idResE1Lower);
        twitterButton = findViewById(R.id.idResB1Lower);
        tiktokButton = findViewById(R.id.idResA1Lower);
        sharechatButton = findViewById(R.id.idResUpperY0);
        backButton = findViewById(R.id.idResUpperC0);


    }
    public final void setClickListeners() {
        // The on-screen back button calls onBackPressed, so it gets the same exit confirmation as
        // the system back key.
        backButton.setOnClickListener((View v) -> {
            onBackPressed();
        });
        instagramButton.setOnClickListener((View v) -> {
            openListing("INSTAGRAM");
        });


        facebookButton.setOnClickListener((View v) -> {
            openListing("FACEBOOK");
        });

        whatsappButton.setOnClickListener((View v) -> {
            openListing("WHATSAPP");
        });
        twitterButton.setOnClickListener((View v) -> {
            openListing("TWITTER");
        });
        tiktokButton.setOnClickListener((View v) -> {
            openListing("TIKTOK");
        });
        sharechatButton.setOnClickListener((View v) -> {
            openListing("SHARECHAT");
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layoutResW);
        initViews();
        setClickListeners();
    }

    public final void openListing(String name) {
        // Nothing starts until ExitHelper invokes this callback; inside it, the static
        // AppLauncher.launchPending flag is set to false before the listing is launched.
        ExitHelper.showInterstitial(ProAct_Download.this, clicked -> {
            AppLauncher.launchPending = false;
            startActivity(new Intent(ProAct_Download.this, ProAct_ImageVideoListing.class).putExtra("Name", name));
        });
    }

    @Override
    public void onBackPressed() {
        // finish() is called only from the ExitHelper callback and super.onBackPressed is not
        // called, so the activity stays open until that callback runs.
        ExitHelper.confirmExit(ProAct_Download.this, clicked -> finish());
    }
}
