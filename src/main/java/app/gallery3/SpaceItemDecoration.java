package app.gallery3;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import g.m0_2;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public int offset = 1;


    public SpaceItemDecoration(Context context) {
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(@m0_2 Rect rect, @m0_2 View view, @m0_2 RecyclerView recyclerView, @m0_2 RecyclerView.State state) {
        int size = this.offset;
        rect.set(size, size, size, size);
    }
}
