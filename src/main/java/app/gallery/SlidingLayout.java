/*
 * Lets the user drag a card vertically over a background: child 0 is backgroundView and child 1 is
 * dragView, the only child that moves. onLayout records two resting tops: anchorTop, where layout
 * placed the card, and offsetTop, its target when pushed upward. Touches pass through
 * onInterceptTouchEvent and onTouchEvent into ViewDragHelper. DragCallback damps the motion and,
 * on release, slides the card to one of the two tops, while computeScroll animates the slide. Each
 * position change fades and scales backgroundView, and a pull past offsetTop notifies
 * gotoDetailListener.
 */
package app.gallery;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.core.view.GestureDetectorCompat;
import androidx.customview.widget.ViewDragHelper;

import com.fennonix.videogalleryalbum.R;

import androidx.core.view.ViewCompat;

/**
 * A layout whose second child is dragged vertically over the first one using ViewDragHelper
 *
 */
public class SlidingLayout extends FrameLayout {

    public static final int FLING_THRESHOLD = 120;
    public static final int SCROLL_THRESHOLD = 100;
    public static final float ALPHA_MAX = 1;
    public static final float PARALLAX_FACTOR = 0.5f;
    public static final int FLING_VELOCITY = 800;
    /**
     * getCurrentState reports STATE_COLLAPSED when dragView sits within touchSlop of offsetTop,
     * and STATE_EXPANDED anywhere else.
     */
    public static final int STATE_COLLAPSED = 2;
    public static final int STATE_EXPANDED = 1;
    public View backgroundView;
    public int offsetMargin;
    /**
     * Captured at ACTION_DOWN. onViewReleased picks the snap target from this state rather than
     * from where the drag ended.
     */
    public int stateOnDown;
    public int touchSlop = 5;
    public int offsetTop = 0;  //top of dragView when it is pulled up
    public View dragView;
    public int headerHeight;
    public final ViewDragHelper dragHelper;
    public final GestureDetectorCompat gestureDetector;
    /**
     * anchorLeft and anchorTop hold dragView's laid-out position from the last changed layout
     * pass, which is the point it slides back to.
     */
    public int anchorLeft;
    public int anchorTop;
    public OnGotoDetailListener gotoDetailListener;

    public SlidingLayout(Context context) {
        this(context, null);
    }

    public SlidingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // headerHeight and offsetMargin both default to 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlidingLayout, 0, 0);
        headerHeight = (int) typedArray.getDimension(R.styleable.SlidingLayout_headerHeight, 0);
        offsetMargin = (int) typedArray.getDimension(R.styleable.SlidingLayout_backgroundOffsetMargin, 0);
        typedArray.recycle();
        // A sensitivity of 10 makes the helper's own slop a tenth of the system's, so a drag
        // starts after very little movement.
        dragHelper = ViewDragHelper.create(this, 10f, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_TOP);
        // Used only to report scrolls past touchSlop to onInterceptTouchEvent.
        gestureDetector = new GestureDetectorCompat(context, new ScrollGestureListener());
        gestureDetector.setIsLongpressEnabled(false);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    }

    public class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distX, float distY) {
            return Math.abs(distY) + Math.abs(distX) > touchSlop;
        }
    }

    public class DragCallback extends ViewDragHelper.Callback {
        /**
         * A nonzero range lets ViewDragHelper start a drag over clickable children. The value does
         * not bound movement; clampViewPositionVertical does that.
         */
        @Override
        public int getViewVerticalDragRange(View child) {
            return 600;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return 600;
        }

        /**
         * Downward steps are halved. Upward steps shrink more the higher the card already is,
         * divided by 2, 4, 8, 16, 32, 48 or 64. Example: top 300 asked to move to 260 gives −40 /
         * 4 = −10, so the result is 290. Integer division drops steps smaller than the divisor.
         */
        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            int childTop = child.getTop();
            if (top > child.getTop()) {
                return childTop + (top - childTop) / 2;
            }
            if (childTop > 360) {
                return childTop + (top - childTop) / 2;
            }
            if (childTop > 240) {
                return childTop + (top - childTop) / 4;
            }
            if (childTop > 0) {
                return childTop + (top - childTop) / 8;
            }
            if (childTop > -120) {
                return childTop + (top - childTop) / 16;
            }
            if (childTop > -240) {
                return childTop + (top - childTop) / 32;
            }
            if (childTop > -360) {
                return childTop + (top - childTop) / 48;
            }
            return childTop + (top - childTop) / 64;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return child.getLeft();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            if (changedView == dragView)
                updateHeaderAnimation();
        }

        /**
         * From STATE_EXPANDED, the card goes to offsetTop after rising more than SCROLL_THRESHOLD
         * above anchorTop or an upward fling faster than FLING_VELOCITY; otherwise it returns to
         * anchorTop. From STATE_COLLAPSED, a drop of more than SCROLL_THRESHOLD below offsetTop or
         * a fast downward fling sends it to anchorTop.
         */
        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int top = anchorTop;
            boolean crossedThreshold;

            if (stateOnDown == STATE_EXPANDED) {
                crossedThreshold = (anchorTop - releasedChild.getTop() >  SCROLL_THRESHOLD)
                        || yvel < -FLING_VELOCITY;

                if (crossedThreshold) top = offsetTop;
            } else {
                crossedThreshold = (releasedChild.getTop() - offsetTop >  SCROLL_THRESHOLD)
                        || yvel > FLING_VELOCITY;

                if (!crossedThreshold) {
                    top = offsetTop;
                    // dragged above offsetTop: open the detail and put the view back later
                    if (offsetTop - releasedChild.getTop() > touchSlop) {
                        // Example: with offsetTop 200, a release at 150 and a slop of 16, 50 > 16.
                        // The listener is called and the card is moved back after 500 ms instead
                        // of sliding.
                        dispatchGotoDetail();
                        settleDragViewDelayed();
                        return;
                    }
                }
            }
            if (dragHelper.smoothSlideViewTo(releasedChild, anchorLeft, top)) {
                ViewCompat.postInvalidateOnAnimation(SlidingLayout.this);
            }
        }

        @Override
        public boolean tryCaptureView(View child, int id) {
            return child == dragView; //only capture dragView
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public final void dispatchGotoDetail() {
        if (gotoDetailListener != null) {
            gotoDetailListener.onGotoDetail();
        }
    }

    public interface OnGotoDetailListener {
        void onGotoDetail();
    }

    /**
     * Below anchorTop the background is hidden and its scale is left as it is. Above anchorTop,
     * alpha grows by 0.01 per pixel and is full from 100 px up. Scale runs from 0.5 at anchorTop
     * to 1 at offsetTop. Example: with anchorTop 800, offsetTop 200 and top 500, pos is 300 of
     * 600, so scale is 0.75.
     */
    public final void updateHeaderAnimation() {
        float alpha;
        float scale;
        if (dragView.getTop() > anchorTop) {
            alpha = 0;
            backgroundView.setAlpha(alpha);
        } else {
            alpha = (anchorTop - dragView.getTop()) * 0.01F;
            if (alpha > ALPHA_MAX) alpha = ALPHA_MAX;
            backgroundView.setAlpha(alpha);

            int max = anchorTop - offsetTop;
            int pos = dragView.getTop() - offsetTop;
            scale = (float) pos / max;
            if (pos > 0) {
                scale = PARALLAX_FACTOR + (1 - scale) * PARALLAX_FACTOR;
            } else {
                scale = 1F;
            }

            backgroundView.setScaleX(scale);
            backgroundView.setScaleY(scale);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.backgroundView = getChildAt(0);
        this.dragView = getChildAt(1);

        dragView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCurrentState() == STATE_COLLAPSED) {
                    dispatchGotoDetail();
                } else {
                    if (dragHelper.smoothSlideViewTo(dragView, anchorLeft, offsetTop)) {
                        ViewCompat.postInvalidateOnAnimation(SlidingLayout.this);
                    }
                }
            }
        });
    }

    private int getCurrentState() {
        return Math.abs(dragView.getTop() - offsetTop) <= touchSlop ? STATE_COLLAPSED : STATE_EXPANDED;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Both calls see every event. Interception needs the helper to want the gesture and the
        // detector to have seen movement past touchSlop, so plain taps reach the card's click
        // listener.
        boolean scroll = gestureDetector.onTouchEvent(event);
        boolean helperIntercepts = false;
        try {
            helperIntercepts = dragHelper.shouldInterceptTouchEvent(event);
        } catch (Exception ex) {
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            stateOnDown = getCurrentState();
            // Feeding the down event here gives the helper the gesture's start. The card consumes
            // the down event, and later moves reach onTouchEvent only after interception.
            dragHelper.processTouchEvent(event); //initialize drag helper
        }
        return helperIntercepts && scroll;
    }

    @Override
    public void onLayout(boolean isChanged, int left, int top, int right, int bottom) {
        // Children are always placed; anchors and offsetTop are recomputed only when the layout's
        // position or size changed.
        super.onLayout(isChanged, left, top, right, bottom);
        if (!isChanged) return;
        anchorLeft = (int) dragView.getX();
        anchorTop = (int) dragView.getY();
        // This places dragView's bottom headerHeight above backgroundView's bottom.
        offsetTop = backgroundView.getBottom() - headerHeight - dragView.getMeasuredHeight();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: with headerHeight 200, dragView 400 and backgroundView 400 tall, (200 + 200 −
        // 200) / 2 = 100, less offsetMargin. The new margin takes effect in a later layout,
        // because setLayoutParams requests one.
        int topMargin = (this.headerHeight + this.dragView.getMeasuredHeight() / 2 - this.backgroundView.getMeasuredHeight() / 2) / 2 - this.offsetMargin;
        LayoutParams layoutParams = (LayoutParams) backgroundView.getLayoutParams();
        layoutParams.setMargins(0, topMargin, 0, 0);
        backgroundView.setLayoutParams(layoutParams);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // The helper receives every event that reaches this layout, and returning true keeps
            // the rest of the gesture coming here.
            dragHelper.processTouchEvent(event);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }

    //moves dragView back to offsetTop after a short delay
    public final void settleDragViewDelayed() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Jumps straight to offsetTop with no animation and without the helper, so
                // onViewPositionChanged does not run.
                SlidingLayout.this.dragView.offsetTopAndBottom(offsetTop - dragView.getTop());
            }
        }, 500L);
    }

    public void setGotoDetailListener(OnGotoDetailListener gotoDetailListener) {
        this.gotoDetailListener = gotoDetailListener;
    }

}
