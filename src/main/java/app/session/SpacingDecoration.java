/*
 * Adds the same pixel inset on all four sides of every item, so two neighbouring items end up 2 ×
 * space apart while the outer edges get space once.
 */
package app.session;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the same space, in pixels, around every item of a list or grid.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacingDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
