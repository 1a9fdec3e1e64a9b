/*
 * Acts as a menu of social-media download screens: WhatsApp status, Instagram, Twitter, TikTok,
 * ShareChat and Facebook each have an icon. Each icon first shows an interstitial through
 * ExitHelper and opens its platform screen only from the onAdClosed callback, whatever value
 * clicked has. This screen is not finished on those paths, so back from a platform screen returns
 * here. onCreate inflates the layout, binds the views, then attaches listeners, and that order is
 * required because each step uses what the previous one set up.
 */
package com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.Facebook.ProAct_Facebook;
import com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.Instagram.ProAct_Insta;
import com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.ShareChat.ProAct_Sharechat;
import com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.TikTok.ProAct_TikTok;
import com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.Twitter.ProAct_Twitter;
import com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.Whatsapp.ProAct_WAStatus;
import com.fennonix.videogalleryalbum.R;

import base.BaseActivity;
import app.nativeads.ExitHelper;

    public class ProAct_SocialDownloader extends BaseActivity {

    /**
     * All seven fields stay null until bindViews runs. setListeners dereferences each one, so an
     * id missing from layoutResUpperP would throw a NullPointerException there.
     */
    public ImageView  instaButton, whatsappButton, facebookButton, twitterButton, tiktokButton, backButton, sharechatButton;


        /**
         * Runs after setContentView in onCreate, since findViewById only finds views of the
         * inflated layout.
         */
        public final void bindViews() {
            backButton = findViewById(R.id.idResUpperC0);

            facebookButton = findViewById(R.id.idResUpperG0);
            instaButton = findViewById(R.id.idResUpperM0);
            whatsappButton = findViewById(R.id.idResE1Lower);
            twitterButton = findViewById(R.id.idResB1Lower);
            tiktokButton = findViewById(R.id.idResA1Lower);
            sharechatButton = findViewById(R.id.idResUpperY0);

        }

        public final void setListeners() {


            // Sends the back icon through onBackPressed, so it gets the same exit confirmation as
            // the system back key.
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            whatsappButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The platform screen is started inside onAdClosed, so it opens only once
                    // ExitHelper calls back.
                    ExitHelper.showInterstitial(ProAct_SocialDownloader.this,
                            new ExitHelper.ExitCallback() {
                                @Override
                                public void onAdClosed(boolean clicked) {
                                    // Unlike the call and name screens, there is no finish here,
                                    // so this menu stays on the back stack under ProAct_WAStatus.
                                    startActivity(
                                            new Intent(ProAct_SocialDownloader.this, ProAct_WAStatus.class));
                                }
                            });

                }
            });

            // Follows the same pattern as WhatsApp: the ad comes first, then ProAct_Insta opens
            // from the close callback.
            instaButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ExitHelper.showInterstitial(ProAct_SocialDownloader.this,
                            new ExitHelper.ExitCallback() {
                                @Override
                                public void onAdClosed(boolean clicked) {
                                    startActivity(
                                            new Intent(ProAct_SocialDownloader.this, ProAct_Insta.class));
                                }
                            });

                }
            });

            // Opens ProAct_Twitter the same way, and this menu stays open underneath it.
            twitterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    ExitHelper.showInterstitial(ProAct_SocialDownloader.this,
                            new ExitHelper.ExitCallback() {
                                @Override
                                public void onAdClosed(boolean clicked) {
                                    startActivity(
                                            new Intent(ProAct_SocialDownloader.this, ProAct_Twitter.class));
                                }
                            });


                }
            });

            // Opens ProAct_TikTok from the ad callback, and this menu stays on the stack.
            tiktokButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExitHelper.showInterstitial(ProAct_SocialDownloader.this,
                            new ExitHelper.ExitCallback() {
                                @Override
                                public void onAdClosed(boolean clicked) {
                                    startActivity(
                                            new Intent(ProAct_SocialDownloader.this, ProAct_TikTok.class));
                                }
                            });
                }
            });


            // Opens ProAct_Sharechat from the ad callback, keeping this menu underneath.
            sharechatButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ExitHelper.showInterstitial(ProAct_SocialDownloader.this,
                            new ExitHelper.ExitCallback() {
                                @Override
                                public void onAdClosed(boolean clicked) {
                                    startActivity(
                                            new Intent(ProAct_SocialDownloader.this, ProAct_Sharechat.class));
                                }
                            });


                }
            });

            // The Facebook entry uses the same ad-then-open order, with ProAct_Facebook as the
            // target.
            facebookButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ExitHelper.showInterstitial(ProAct_SocialDownloader.this,
                            new ExitHelper.ExitCallback() {
                                @Override
                                public void onAdClosed(boolean clicked) {
                                    startActivity(
                                            new Intent(ProAct_SocialDownloader.this, ProAct_Facebook.class));
                                }
                            });

                }
            });
        }


        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.layoutResUpperP);
            bindViews();
            setListeners();



        }


        /**
         * Overrides the default so back does not close the screen at once. finish runs only from
         * the confirmExit callback.
         */
        @Override
        public void onBackPressed() {
            ExitHelper.confirmExit(ProAct_SocialDownloader.this, new ExitHelper.ExitCallback() {
                @Override
                public void onAdClosed(boolean clicked) {
                    finish();
                }
            });
        }
    }
