/*
 * Shows a call-end screen with a rate row, two back controls and two next controls. The rate row
 * opens the app's store page. The back controls go through the exit confirmation. The next
 * controls show an interstitial through ExitHelper and then open ProAct_CallView. onCreate sets
 * the content view, then binds the views, then attaches the listeners. This activity finishes only
 * from inside an ExitHelper callback.
 */
package com.fennonix.videogalleryalbum.ProAct.ProVideoCall;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fennonix.videogalleryalbum.R;

import app.nativeads.ExitHelper;
import base.BaseActivity;

public class ProAct_CallEnd extends BaseActivity
{

    public LinearLayout rateLayout;
    public ImageView nextImage, backImage;
    public Button nextButton, backButton;

    public final void bindViews()
    {
        rateLayout = findViewById(R.id.call_end_rate_layout);
        nextImage = findViewById(R.id.call_end_next_image);
        nextButton = findViewById(R.id.call_end_next_button);
        backImage = findViewById(R.id.call_end_back_image);
        backButton = findViewById(R.id.call_end_back_button);
    }

    public final void setListeners()
    {
        rateLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // An ACTION_VIEW intent lets the system pick which installed app handles the store
                // address.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.fennonix.videogalleryalbum"));
                startActivity(intent);
            }
        });

        backImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Calls the overridden onBackPressed, so this tap and the system back key take the
                // same exit-confirmation path.
                onBackPressed();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        nextImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ExitHelper.showInterstitial(ProAct_CallEnd.this, new ExitHelper.ExitCallback()
                {
                    @Override
                    public void onAdClosed(boolean clicked)
                    {
                        // The next screen opens only when the ExitHelper callback runs. Its
                        // clicked flag is not read.
                        startActivity(new Intent(ProAct_CallEnd.this, ProAct_CallView.class));

                        // Finishing after the start removes this screen, so going back from
                        // ProAct_CallView does not return here.
                        finish();
                    }
                });
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Repeats the nextImage handler exactly, so a change to one next control must be
                // made to the other as well.
                ExitHelper.showInterstitial(ProAct_CallEnd.this, new ExitHelper.ExitCallback()
                {
                    @Override
                    public void onAdClosed(boolean clicked)
                    {
                        startActivity(new Intent(ProAct_CallEnd.this, ProAct_CallView.class));

                        finish();
                    }
                });
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // bindViews needs the inflated layout and setListeners needs the bound fields, so this
        // order must be kept.
        setContentView(R.layout.activity_call_end);

        bindViews();
        setListeners();
    }

    @Override
    public void onBackPressed()
    {
        // Back goes through ExitHelper.confirmExit instead of the default handling. The activity
        // closes only when the callback runs, and its clicked flag is not read.
        ExitHelper.confirmExit(this, new ExitHelper.ExitCallback()
        {
            @Override
            public void onAdClosed(boolean clicked)
            {
                finish();
            }
        });
    }
}
