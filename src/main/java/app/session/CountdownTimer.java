/*
 * Runs a once-a-second countdown on the main thread through a Handler: showCurrent draws a number
 * and posts tick, and tick lowers the count, then either draws again or ends. Both start and reset
 * first cancel any pending tick, so only one count runs at a time.
 */
package app.session;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

/**
 * Counts down on a TextView: from the start value, one number a second, each number played with the
 * given animation. After the last number the view is hidden and the listener's onFinished runs.
 */
public class CountdownTimer {

    public interface CountdownListener {
        void onFinished(CountdownTimer countdownTimer);
    }

    private final TextView textView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int startSeconds;
    private int currentSeconds;
    private Animation animation;
    private CountdownListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Example from 3: it shows 3, then 2 and 1 a second apart, and one second after 1 the
            // count reaches 0 and ends, so 0 never shows. A start value of 0 or less shows that
            // value once and ends one second later.
            currentSeconds--;
            if (currentSeconds > 0) {
                showCurrent();
            } else {
                // The view is hidden before the listener runs, so the listener can call start
                // again to show it.
                textView.clearAnimation();
                textView.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onFinished(CountdownTimer.this);
                }
            }
        }
    };

    public CountdownTimer(TextView textView, int startSeconds) {
        this.textView = textView;
        this.startSeconds = startSeconds;
    }

    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public void setStartSeconds(int startSeconds) {
        this.startSeconds = startSeconds;
    }

    public void start() {
        handler.removeCallbacks(tick);
        currentSeconds = startSeconds;
        showCurrent();
    }

    /** Stops the count and shows the start value again, without calling the listener. */
    public void reset() {
        handler.removeCallbacks(tick);
        textView.clearAnimation();
        textView.setText(String.valueOf(startSeconds));
        textView.setVisibility(View.VISIBLE);
    }

    private void showCurrent() {
        textView.setText(String.valueOf(currentSeconds));
        textView.setVisibility(View.VISIBLE);
        if (animation != null) {
            // The duration is set to one second for each number, so the animation fills the gap
            // until the next tick.
            animation.setDuration(1000);
            textView.startAnimation(animation);
        }
        handler.postDelayed(tick, 1000);
    }
}
