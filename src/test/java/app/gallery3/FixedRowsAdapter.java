/*
 * Builds rows that are blank Views, each filling the parent's width at one fixed height, so tests
 * can predict exact child positions and decoration offsets. Binding does nothing because the rows
 * carry no content.
 */
package app.gallery3;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Test helper: count plain views of a fixed height, filling the width.
 */
public class FixedRowsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int count;
    private final int height;

    public FixedRowsAdapter(int count, int height) {
        this.count = count;
        this.height = height;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = new View(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the row.
        return new RecyclerView.ViewHolder(row) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return count;
    }
}
