/*
 * A LinearLayoutManager that swallows index errors raised during a layout pass, so a list whose
 * adapter reports changes late keeps running.
 */
package com.fennonix.videogalleryalbum.ProUtilityClass.Player.CustomUi;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The player's queue list layout. QueueAdapter reports a removal after its rows already changed,
 * so RecyclerView can find its old rows out of step for one layout pass: that pass is dropped
 * instead of ending the screen, and the next one lays out the new rows.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only IndexOutOfBoundsException is caught, and any other failure in the layout still
        // propagates. The dropped pass simply ends at the point where the exception was thrown.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException outOfStep) {
            // the rows changed before the adapter said so; the next pass shows them
        }
    }
}
