/*
 * Runs a countdown screen that, after about five seconds, shows an interstitial through ExitHelper
 * and then replaces itself with ProAct_CallView. A tap on the start button or the call layout goes
 * through beginCountdown to startCountdownTimer. That method starts the animated CountdownTimer
 * display and a platform CountDownTimer, and the platform timer drives the actual screen change.
 * The clickEnabled flag and the countDownTimer field are the shared state. Pausing or pressing
 * back cancels the timer and re-enables the button, so leaving the screen stops the pending
 * transition.
 */
package com.fennonix.videogalleryalbum.ProAct.ProVideoCall;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennonix.videogalleryalbum.R;

import base.BaseActivity;
import app.nativeads.ExitHelper;
import app.session.CountdownTimer;

public class ProAct_MakeVideoCall extends BaseActivity implements CountdownTimer.CountdownListener {

    public RelativeLayout callLayout;
    public Button startButton;
    public CountdownTimer counter;
    public TextView counterText;
    public CountDownTimer countDownTimer;
    /**
     * Starts true so the first button tap goes through. startCounter clears it, and onFinish,
     * onPause and onBackPressed set it back.
     */
    public boolean clickEnabled = true;
    public ImageView backButton;




    /**
     * Registered as counter's listener in createCounter. It leaves the display showing 0 and
     * visible.
     */
    @Override
    public void onFinished(CountdownTimer countdownTimer) {
        counterText.setText("0");
        counterText.setVisibility(View.VISIBLE);
    }

    /**
     * Must run after setContentView, since every lookup reads the inflated layout. The back icon
     * shares the system back path, so it also cancels a running countdown.
     */
    public final void bindViews() {
        callLayout = findViewById(R.id.idResT2Lower);
        startButton = findViewById(R.id.idResUpperP);
        counterText = findViewById(R.id.idResUpperQ2);
        backButton = findViewById(R.id.idResUpperC0);


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Needs bindViews first: createCounter passes counterText, and the two listeners go on
     * callLayout and startButton.
     */
    public final void setListeners() {
        createCounter();


        // Taps here skip the clickEnabled check, so each tap restarts the five-second wait from
        // that moment.
        callLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                beginCountdown(ProAct_MakeVideoCall.this,5);

            }
        });


        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clickEnabled blocks a second start from this button while a countdown runs.
                // onFinish, or the cancel in onPause or onBackPressed, sets it back to true.
                if (clickEnabled) {
                    clickEnabled = false;
                    beginCountdown(ProAct_MakeVideoCall.this,5);

                }
            }
        });
    }

    public final void createCounter() {

        // Built during setup, before any tap, so startCounter and stopCounter always find a
        // non-null counter.
        counter = new CountdownTimer(counterText, 5);
        counter.setListener(this);
    }


    public final void startCounter() {
        clickEnabled = false;

        // Shrinks the view from full size to nothing around its own center (pivot 0.5, 0.5
        // relative to itself), while the alpha animation fades it out.
        ScaleAnimation scaleAnim = new ScaleAnimation(1, 0, 1, 0,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        AlphaAnimation alphaAnim = new AlphaAnimation(1, 0);

        // With false, each child animation keeps its own interpolator instead of sharing the
        // set's.
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(scaleAnim);
        set.addAnimation(alphaAnim);

        counter.setAnimation(set);

        // Always 5 here, matching the 5 * 1000 ms timer built in startCountdownTimer.
        counter.setStartSeconds(5);
        counter.start();
    }


    public final void startCountdownTimer(int startSeconds) {
        startCounter();
        // A countdown still running is replaced, so only the latest one opens the call screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // Runs 5000 ms in total with 1000 ms ticks. onTick does nothing, so only onFinish, after
        // about five seconds, has any effect.
        countDownTimer = new CountDownTimer(5 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Resets the counter display before the ad. The ad callback then opens
                // ProAct_CallView and finishes this screen, so back from the call screen does not
                // return here.
                onCountdownEnd(ProAct_MakeVideoCall.this);

                clickEnabled = true;
                counterText.setText("0");
                counterText.setVisibility(View.VISIBLE);

               ExitHelper.showInterstitial(ProAct_MakeVideoCall.this, new ExitHelper.ExitCallback() {
                   @Override
                   public void onAdClosed(boolean clicked) {

                       startActivity(new Intent(ProAct_MakeVideoCall.this , ProAct_CallView.class));
                       finish();

                   }
               });

            }
        }.start();
    }


    public static void onCountdownEnd(ProAct_MakeVideoCall activity) {
        activity.stopCounter();
    }

    public static void beginCountdown(ProAct_MakeVideoCall activity, int startSeconds) {
        activity.startCountdownTimer(startSeconds);
    }

    public final void stopCounter() {
        counter.reset();
    }


    @Override
    public void onBackPressed() {
        // Cancelling first stops a pending onFinish from opening the call screen while the exit
        // confirmation is showing.
        if(countDownTimer != null){
            countDownTimer.cancel();
            clickEnabled = true;

        }

        ExitHelper.confirmExit(ProAct_MakeVideoCall.this, new ExitHelper.ExitCallback() {
            @Override
            public void onAdClosed(boolean clicked) {
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layoutResUpperK);
        bindViews();
        setListeners();

    }

    @Override
    public void onPause() {
        super.onPause();

        // The timer is dropped rather than paused, so after returning to the screen a new tap is
        // needed to start again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            clickEnabled = true;
        }

    }
}
