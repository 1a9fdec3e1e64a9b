/*
 * Binds one folder's images into image cells and its null entries into ad cells. Ad cells are
 * filled through ImageFolderAdapter.showAd, with no showAds check of its own. A tap passes the
 * holder, its current position and the whole list to the listener's onItemAction.
 */
package gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fennonix.videogalleryalbum.R;

import java.util.ArrayList;

import app.gallery3.ItemActionListener;
import app.gallery3.ItemViewHolder;
import app.gallery3.MediaItem;

/**
 * Grid of one folder's images. A null entry is an ad slot; a tap on an image hands the whole
 * list, slots included, and the tapped position to the listener.
 */
public class MediaAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_AD = 1;

    private final ArrayList<MediaItem> items;
    private final Context context;
    private final ItemActionListener listener;

    public MediaAdapter(ArrayList<MediaItem> items, Context context, ItemActionListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type follows the entry itself, so a recycled ad cell is never bound to an
        // image, or the reverse.
        return items.get(position) == null ? TYPE_AD : TYPE_IMAGE;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_AD ? R.layout.item_gallery_ad : R.layout.item_gallery_image;
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        MediaItem item = items.get(position);
        if (item == null) {
            ImageFolderAdapter.showAd(context, holder, position);
            return;
        }
        // The item's id is the image's file path.
        Glide.with(context).load(item.getId()).centerCrop().into(holder.thumbnail);
        // The position is read when the tap happens, not captured at bind time, so it stays right
        // after items move. Because the list keeps its ad slots, that position indexes the same
        // list the listener receives.
        holder.itemView.setOnClickListener(v -> listener.onItemAction(holder, holder.getAdapterPosition(), items));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
