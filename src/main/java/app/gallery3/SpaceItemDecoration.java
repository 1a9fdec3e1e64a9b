/*
 * Gives every RecyclerView item the same offset on all four sides, which puts twice that offset
 * between neighbouring items.
 */
package app.gallery3;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Offsets are raw pixels: at 1, neighbours sit 2 pixels apart and the outer edges get 1.
     */
    public int offset = 1;


    public SpaceItemDecoration(Context context) {
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        int size = this.offset;
        rect.set(size, size, size, size);
    }
}
