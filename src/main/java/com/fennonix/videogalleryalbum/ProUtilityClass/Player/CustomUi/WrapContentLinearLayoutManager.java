package com.fennonix.videogalleryalbum.ProUtilityClass.Player.CustomUi;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The player's queue list layout.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
