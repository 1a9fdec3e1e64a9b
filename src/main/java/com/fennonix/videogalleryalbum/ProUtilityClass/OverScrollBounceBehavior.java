/*
 * Lets a nested scroll that runs past its content drag the target's children along, then springs
 * them back. Each gesture resets the offset, unconsumed vertical scroll adds into one translation
 * applied to every child, and stopping animates all of them to zero.
 */
package com.fennonix.videogalleryalbum.ProUtilityClass;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.core.view.ViewCompat;

public class OverScrollBounceBehavior extends CoordinatorLayout.Behavior<View> {
    public int offset;

    public OverScrollBounceBehavior() {}

    public OverScrollBounceBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child,
                     View directTargetChild, View target, int nestedScrollAxes) {
        // Accepts every axis so each nested scroll reaches this behavior, and starts each gesture
        // at zero.
        offset = 0;
        return true;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target,
                              int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if(dyUnconsumed == 0){
            return;
        }
        // Unconsumed dy values of 15 then 10 give an offset of -25, moving every child up 25 px;
        // the target must be a ViewGroup or the cast below throws.
        offset -= dyUnconsumed;
        ViewGroup targetGroup = (ViewGroup) target;
        int count = targetGroup.getChildCount();
        for(int i = 0; i < count; i++){
            View view = targetGroup.getChildAt(i);
            view.setTranslationY(offset);
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target) {
        // Animate the children back to their resting position
        ViewGroup targetGroup = (ViewGroup) target;
        int count = targetGroup.getChildCount();
        for(int i = 0; i < count; i++){
            View v = targetGroup.getChildAt(i);
            ViewCompat.animate(v).translationY(0).start();
        }
    }
}
