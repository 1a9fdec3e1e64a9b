/*
 * Shows the call layout, with one way forward. The end button runs ExitHelper's interstitial, then
 * starts ProAct_CallEnd and finishes this screen, so back cannot return into the ended call. Back
 * instead asks ExitHelper to confirm, and once its callback comes it finishes without opening the
 * end screen.
 */
package com.fennonix.videogalleryalbum.ProAct.ProVideoCall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fennonix.videogalleryalbum.R;

import app.nativeads.ExitHelper;
import base.BaseActivity;

/**
 * The call itself. Ending the call opens ProAct_CallEnd.
 */
public class ProAct_CallView extends BaseActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_call_view);

        findViewById(R.id.call_view_end_button).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ExitHelper.showInterstitial(ProAct_CallView.this, new ExitHelper.ExitCallback()
                {
                    @Override
                    public void onAdClosed(boolean clicked)
                    {
                        startActivity(new Intent(ProAct_CallView.this, ProAct_CallEnd.class));
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed()
    {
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
