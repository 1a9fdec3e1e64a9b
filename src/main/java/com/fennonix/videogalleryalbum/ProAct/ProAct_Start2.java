/*
 * Runs a start screen whose button opens ProAct_Next after an interstitial, and whose back key
 * takes one of three exit paths. In ad mode 3, back shows a bottom exit dialog when NativeAdBinder
 * reports a native ad, and otherwise asks for a second press within three seconds. In any other
 * mode, ExitHelper.confirmExit decides when to finish. The dialog's exit button and the second
 * back press call finishAffinity, which also closes the activities below this one in its task,
 * while the confirmExit path calls finish().
 */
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

public class ProAct_Start2 extends BaseActivity {
    public Button startButton;
    /**
     * Set by the first back press on the double-press path and cleared by a delayed runnable 3000
     * ms later; a second press while it is true exits.
     */
    public boolean doubleBackToExitPressedOnce = false;
    /**
     * Static because showExitDialog is static and its exit button's listener dismisses the dialog
     * through this field.
     */
    public static Dialog exitDialog;
    @Override
    public void onBackPressed() {

        if (NativeAdCache.getAdMode() == 3) {

            if (NativeAdBinder.hasNativeAd()) {
                showExitDialog(ProAct_Start2.this);
            } else {
                if (doubleBackToExitPressedOnce) {
                    finishAffinity();
                    return;
                }


                doubleBackToExitPressedOnce = true;
                Toast.makeText(ProAct_Start2.this, "Please tap again!", Toast.LENGTH_SHORT).show();
                // The no-argument Handler binds to the calling thread's looper, here the main
                // thread, so the reset runs on the UI thread. For example, presses 2 s apart exit,
                // while presses 4 s apart only show the toast again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;
                    }
                }, 3000);
            }
        } else {
            // finish() runs whatever clicked holds, and only once ExitHelper calls back.
            ExitHelper.confirmExit(this, new ExitHelper.ExitCallback() {
                @Override
                public void onAdClosed(boolean clicked) {
                    finish();


                }
            });
        }


    }


    /**
     * Builds a new dialog on every call and keeps the latest one in exitDialog. Back or an
     * outside tap dismisses it without exiting.
     */
    public static void showExitDialog(Activity activity) {

        exitDialog = new Dialog(activity);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = exitDialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Makes the dialog window fullscreen and hides the navigation bar while it shows.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);


        LayoutInflater inflater = exitDialog.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.layoutResD, null);


        exitDialog.setContentView(dialogView);

        // Gravity and layout are set again after setContentView, so the dialog sits on the bottom
        // edge at full width.
        exitDialog.getWindow().setGravity(Gravity.BOTTOM);
        exitDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        exitDialog.getWindow().getAttributes().windowAnimations = R.style.styleResE;

        exitDialog.setCancelable(true);
        exitDialog.setCanceledOnTouchOutside(true);

        TextView exitButton = exitDialog.findViewById(R.id.idResW3Lower);

        final LinearLayout exitFallbackLayout = exitDialog.findViewById(R.id.idResUpperL1);

        final LinearLayout exitNativeAdLayout = exitDialog.findViewById(R.id.idResUpperN1);
        TextView callToActionText = exitDialog.findViewById(R.id.idResF);

        NativeAdBinder.showNativeAdInline(activity, exitNativeAdLayout, exitFallbackLayout, callToActionText);

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before finishAffinity so its window is not left attached
                // to a finishing activity.
                exitDialog.dismiss();
                activity.finishAffinity();

            }
        });
        exitDialog.show();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.layoutResUpperI);

        // bindViews must run first, because setupListeners dereferences startButton, which stays
        // null until bindViews finds it.
        bindViews();
        setupListeners();


    }

    public final void bindViews() {
        startButton = findViewById(R.id.idResUpperN0);

    }

    public final void setupListeners() {
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ProAct_Next starts only once ExitHelper calls back, and clicked is not checked.
                ExitHelper.showInterstitial(ProAct_Start2.this, new ExitHelper.ExitCallback() {
                    @Override
                    public void onAdClosed(boolean clicked) {
                        startActivity(new Intent(ProAct_Start2.this, ProAct_Next.class));

                    }
                });


            }
        });

    }
}
