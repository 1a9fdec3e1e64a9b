package com.fennonix.videogalleryalbum.ProAct;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennonix.videogalleryalbum.R;

import app.nativeads.ExitHelper;
import app.nativeads.NativeAdBinder;
import app.session.NativeAdCache;

import base.BaseActivity;

/**
 * Launch screen. The start button opens ProAct_Next, and Back takes one of three exit paths
 * depending on ad mode and ad availability.
 */
public class ProAct_Start2 extends BaseActivity {
    public Button startButton;
    public boolean doubleBackToExitPressedOnce = false;
    public static Dialog exitDialogIns;
    @Override
    public void onBackPressed() {

        // Ad mode 3 handles Back here. Any other mode hands it to ExitHelper.
        if (NativeAdCache.getAdMode().intValue() == 3) {

            // When a native ad is available, Back opens the exit dialog instead of leaving.
            if (NativeAdBinder.hasNativeAd()) {
                showExitDialog(ProAct_Start2.this);
            } else {
                // A second Back within the window closes every activity in the task, not just this
                // one.
                if (doubleBackToExitPressedOnce) {
                    finishAffinity();
                    return;
                }


                doubleBackToExitPressedOnce = true;
                Toast.makeText(ProAct_Start2.this, "Please tap again!", Toast.LENGTH_SHORT).show();
                // The flag clears after 3000 ms, so two presses further apart only show the toast
                // again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;
                    }
                }, 3000);
            }
        } else {
            // finish() runs whatever proceed holds, and only once ExitHelper calls back.
            ExitHelper.confirmExit(this, new ExitHelper.ExitCallback() {
                @Override
                public void onAdClosed(boolean proceed) {
                    finish();


                }
            });
        }


    }


    /**
     * Builds a new dialog on every call and keeps the latest one in exitDialogIns. Back or an
     * outside tap dismisses it without exiting.
     */
    public static void showExitDialog(Activity activity) {

        exitDialogIns = new Dialog(activity);
        exitDialogIns.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = exitDialogIns.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);


        LayoutInflater loAlInflaterN = exitDialogIns.getLayoutInflater();
        View resolDiilayoutN = loAlInflaterN.inflate(R.layout.layoutResD, null);


        exitDialogIns.setContentView(resolDiilayoutN);

        exitDialogIns.getWindow().setGravity(Gravity.BOTTOM);
        // Applied again after setContentView, along with bottom gravity, so the sheet spans the
        // full width at the bottom of the screen.
        exitDialogIns.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        exitDialogIns.getWindow().getAttributes().windowAnimations = R.style.styleResE;

        exitDialogIns.setCancelable(true);
        exitDialogIns.setCanceledOnTouchOutside(true);

        TextView city = (TextView) exitDialogIns.findViewById(R.id.idResW3Lower);

        final LinearLayout exitNativeD = (LinearLayout) exitDialogIns.findViewById(R.id.idResUpperL1);

        final LinearLayout exitNativeAdLayout = (LinearLayout) exitDialogIns.findViewById(R.id.idResUpperN1);
        TextView txtG = (TextView) exitDialogIns.findViewById(R.id.idResF);

        NativeAdBinder.showNativeAdInline(activity, exitNativeAdLayout, exitNativeD, txtG);

        // Tapping this view ends the whole task of the given activity.
        city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialogIns.dismiss();
                activity.finishAffinity();

            }
        });
        exitDialogIns.show();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.layoutResUpperI);

        bindViews();
        setupListeners();


    }

    public final void bindViews() {
        startButton = (Button) findViewById(R.id.idResUpperN0);

    }

    public final void setupListeners() {
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ProAct_Next starts only once ExitHelper calls back, and proceed is not checked.
                ExitHelper.showInterstitial(ProAct_Start2.this, new ExitHelper.ExitCallback() {
                    @Override
                    public void onAdClosed(boolean proceed) {
                        startActivity(new Intent(ProAct_Start2.this, ProAct_Next.class));

                    }
                });


            }
        });

    }
}
