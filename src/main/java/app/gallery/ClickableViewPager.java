/*
 * Detects single taps on a ViewPager without taking over its swiping. Both constructors install a
 * touch listener that passes each delivered MotionEvent to a GestureDetector. That detector's
 * TapListener calls clickListener once a tap is confirmed as single. clickListener is set through
 * setOnViewPagerClickListener and may stay null, in which case taps are consumed with no callback.
 */
package app.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that reports single taps on its pages to a listener.
 */
public class ClickableViewPager extends ViewPager {

    public ClickableViewPager(Context context) {
        super(context);
        initGestureDetector();
    }

    public ClickableViewPager(Context context,
                               AttributeSet attrs) {
        super(context, attrs);
        this.initGestureDetector();
    }

    public final void initGestureDetector() {
        final GestureDetector detector = new GestureDetector(this.getContext(), new TapListener());
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                detector.onTouchEvent(event);
                // Returning false leaves the event unconsumed, so the ViewPager's own onTouchEvent
                // still runs and paging keeps working.
                return false;
            }
        });
    }

    public interface OnPageClickListener {
        public void onPageClick(ViewPager viewPager);
    }

    public OnPageClickListener clickListener;

    public void setOnViewPagerClickListener(OnPageClickListener listener) {
        clickListener = listener;
    }

    public class TapListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * This fires only after the double-tap timeout passes with no second tap, so a quick
         * double tap reports no page click.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent ev) {
            if (ClickableViewPager.this.clickListener != null) {
                ClickableViewPager.this.clickListener.onPageClick(ClickableViewPager.this);
            }
            return true;
        }
    }
}
