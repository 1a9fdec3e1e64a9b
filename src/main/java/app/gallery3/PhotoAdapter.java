/*
 * Binds MediaItem entries into a RecyclerView of photo thumbnails. Each thumbnail is loaded
 * through Glide with centre-crop, and unselected items are dimmed by a dark overlay. A tap marks
 * the item selected, redraws the list, then reports the position to the OnItemClickListener.
 * Nothing in this class clears selection, so selected items accumulate.
 */
package app.gallery3;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fennonix.videogalleryalbum.R;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoViewHolder> {
    public Context context;
    public ArrayList<MediaItem> items;

    public final OnItemClickListener listener;

    public PhotoAdapter(ArrayList<MediaItem> items, Context context, OnItemClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new PhotoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_photo, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull PhotoViewHolder photoViewHolder, int position) {
        // A null entry returns early, so a recycled holder keeps whatever it showed for its
        // previous item.
        if (this.items.get(position) == null) {
            return;
        }
        MediaItem mediaItem = this.items.get(position);
        // Selected items get a fully transparent overlay and others a semi-transparent black one,
        // so selected thumbnails look brighter.
        photoViewHolder.overlay.setBackgroundColor(Color.parseColor(mediaItem.getSelected() ? "#00000000" : "#8c000000"));
        Glide.with(this.context).load(mediaItem.getId()).apply(new com.bumptech.glide.request.RequestOptions().centerCrop()).into(photoViewHolder.thumbnail);
        photoViewHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                mediaItem.setSelected(Boolean.TRUE);
                // Every row is rebound so the overlay colours refresh. This runs before the
                // listener call, so the callback sees the updated selection.
                PhotoAdapter.this.notifyDataSetChanged();
                PhotoAdapter.this.listener.onItemClick(position);
            }
        });
    }
}
