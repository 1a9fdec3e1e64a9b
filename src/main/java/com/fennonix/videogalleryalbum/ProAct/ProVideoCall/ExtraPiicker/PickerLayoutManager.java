package com.fennonix.videogalleryalbum.ProAct.ProVideoCall.ExtraPiicker;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that scales and fades children by their distance from the center. When
 * scrolling stops, it reports the largest child as selected.
 */
public class PickerLayoutManager extends LinearLayoutManager {
    public ItemSelectedListener itemSelectedListener;
    public ItemClickListener itemClickListener;
    public PickerLayoutManager linkedManager;
    public boolean alphaEnabled;
    public float minScale;
    public Context context;
    public float maxScale;
    public int selectedPosition;

    {
        minScale = 0.66f;
        maxScale = 0.9f;
        alphaEnabled = true;
        // NO_POSITION means nothing has been selected yet. resetSelectedPosition restores it.
        selectedPosition = RecyclerView.NO_POSITION;
    }

    public PickerLayoutManager(Context context, int orientation, boolean reverse) {
        super(context, orientation, reverse);
        this.context = context;
    }

    public final void updateItemScales() {
        // Children shrink with their distance from the horizontal center
        float centerX = getWidth() / 2f;
        // Beyond maxDistance, every child gets the smallest scale.
        float maxDistance = centerX * maxScale;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCenterX = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
            float distance = Math.min(maxDistance, Math.abs(centerX - childCenterX));
            // With defaults, a centered child gets 1.8, and one at maxDistance or further gets 1.8
            // - 0.66 = 1.14. Example: if getWidth() is 1080, centerX is 540 and maxDistance is 486, so a
            // child 243 away gets 1.8 - 0.33 = 1.47.
            float scale = -1 * minScale * distance / maxDistance + 1.8f;
            child.setScaleX(scale);
            child.setScaleY(scale);
            // Alpha is half the scale, so with defaults it runs from 0.9 down to 0.57.
            if (alphaEnabled)
                child.setAlpha(scale / 2f);
        }

    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only a horizontal layout reaches super. Otherwise the call reports 0 and leaves scales
        // untouched.
        if (getOrientation() == HORIZONTAL) {
            int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
            // Rescale after every pass so the scales follow the new child positions.
            updateItemScales();
            return scrolled;
        } else {
            return 0;
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // Rescale after super so freshly placed children get their scale too.
        updateItemScales();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        /*
         * When scrolling stops (state 0), the largest, centered list item is selected
         */
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // Starts at 0 and compares with <, so on a tie the first child wins. pos stays 0 if no
            // scale exceeds 0.
            float maxScaleValue = 0f;
            int pos = 0;
            View selectedView = null;
            try {

                for (int i = 0; i < getChildCount(); i++) {
                    if (maxScaleValue < getChildAt(i).getScaleY()) {
                        maxScaleValue = getChildAt(i).getScaleY();
                        pos = i;
                    }
                }
                // Each child's tag must hold an Integer. A null or other tag throws here, the
                // exception is printed, and selectedPosition and the listener stay untouched.
                selectedPosition = (int) getChildAt(pos).getTag();
                selectedView = getChildAt(pos);
                if (itemSelectedListener != null) {
                    itemSelectedListener.onItemSelected(selectedView);
                }


            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();

            }

        }
    }



    public boolean isAlphaEnabled() {
        return alphaEnabled;
    }

    public void resetSelectedPosition() {
        selectedPosition = RecyclerView.NO_POSITION;
    }



    /**
     * Enables or disables alpha transition.
     *
     * @param alphaEnabled Set true to enable alpha transition and false to disable.
     */
    public void setAlphaEnabled(boolean alphaEnabled) {
        this.alphaEnabled = alphaEnabled;
    }



    /**
     * Sets the paired layout manager.
     *
     * @param linkedManager Corresponding right/ left layout manager.
     */
    public void setLinkedManager(PickerLayoutManager linkedManager) {
        this.linkedManager = linkedManager;
    }

    /**
     * Sets the item click listener.
     *
     * @param itemClickListener Click listener object.
     */
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Call the selected listener for view selected based on center.
     *
     * @param listener Selected listener for view.
     */
    public void setOnItemSelectedListener(ItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }



    /**
     *
     * @param minScale scale reduction applied by distance from the center. Default value 0.66f
     */
    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    /**
     *
     * @param maxScale fraction of half the width over which items are scaled. Default value 0.9f
     */
    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public float getMinScale() {
        return minScale;
    }

    public float getMaxScale() {
        return maxScale;
    }


    public int getSelectedPosition() {
        return selectedPosition;
    }






    //Item selected listener for center alignment
    public interface ItemSelectedListener {
        void onItemSelected(View view);
    }

    //Item click listener for manager
    public interface ItemClickListener {
        void onItemClick(View view);
    }

}
