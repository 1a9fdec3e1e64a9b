/*
 * Adds spacing around the cells of a grid RecyclerView so that every column ends up the same
 * width. With includeEdge the spacing also goes on the outer edges; without it the spacing goes
 * only between cells.
 */
package app.gallery3;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public int spanCount;

    public int spacing;
    public boolean includeEdge;

    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int position = recyclerView.getChildAdapterPosition(view);
        // The column comes from position modulo spanCount, so every item is assumed to take
        // exactly one span.
        int column = position % this.spanCount;
        if (this.includeEdge) {
            int space = this.spacing;
            // The left inset shrinks and the right inset grows by spacing/spanCount for each
            // column. With spanCount 3 and spacing 12 the left/right insets are 12/4, 8/8 and
            // 4/12, so each cell loses 16 pixels.
            rect.left = space - ((column * space) / this.spanCount);
            int spans = this.spanCount;
            rect.right = ((column + 1) * space) / spans;
            if (position < spans) {
                rect.top = space;
            }
            rect.bottom = space;
            return;
        }
        int space = this.spacing;
        // Without edges, the same values give 0/8, 4/4 and 8/0, and only rows after the first get
        // a top gap.
        rect.left = (column * space) / this.spanCount;
        int nextColumn = column + 1;
        int spans = this.spanCount;
        rect.right = space - ((nextColumn * space) / spans);
        if (position >= spans) {
            rect.top = space;
        }
    }
}
