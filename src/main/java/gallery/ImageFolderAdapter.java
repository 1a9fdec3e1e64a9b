/*
 * Binds a list of folder entries, where null entries stand for ad slots, into folder or ad cells,
 * and filters that list by folder name. allFolders keeps the list given to the constructor, while
 * folders is what is shown; the filter swaps folders and redraws everything. showAd is shared with
 * MediaAdapter, so both grids fill ad slots from the same ViewCache.
 */
package gallery;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fennonix.videogalleryalbum.R;

import java.util.ArrayList;

import app.gallery3.ItemActionListener;
import app.gallery3.ItemViewHolder;
import app.gallery3.MediaEntry;
import app.nativeads.NativeAdHelper;
import app.nativeads.ViewCache;

/**
 * The Dashboard's grid of image folders: a cell shows the folder's last image, its name and its
 * image count. A null entry is an ad slot, filled with a native ad when showAds is set.
 */
public class ImageFolderAdapter extends RecyclerView.Adapter<ItemViewHolder> implements Filterable {
    private static final int TYPE_FOLDER = 0;
    private static final int TYPE_AD = 1;

    private final ArrayList<MediaEntry> allFolders;
    /**
     * Starts as the very same list as allFolders; after a non-empty query it is a new list without
     * ad slots.
     */
    private ArrayList<MediaEntry> folders;
    private final Activity activity;
    private final ItemActionListener listener;
    private final boolean showAds;

    public ImageFolderAdapter(ArrayList<MediaEntry> folders, Activity activity, ItemActionListener listener, boolean showAds) {
        this.allFolders = folders;
        this.folders = folders;
        this.activity = activity;
        this.listener = listener;
        this.showAds = showAds;
    }

    @Override
    public int getItemViewType(int position) {
        return folders.get(position) == null ? TYPE_AD : TYPE_FOLDER;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_AD ? R.layout.item_gallery_ad : R.layout.item_gallery_folder;
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        MediaEntry folder = folders.get(position);
        if (folder == null) {
            if (showAds) {
                showAd(activity, holder, position);
            }
            return;
        }
        Glide.with(activity).load(folder.getThumbnail()).centerCrop().into(holder.thumbnail);
        holder.title.setText(folder.getName());
        // The count both picks the plural form and fills in the number, so 1 gives the singular
        // string and 12 the plural one.
        holder.subtitle.setText(activity.getResources().getQuantityString(R.plurals.gallery_photo_count, folder.getCount(), folder.getCount()));
        holder.itemView.setOnClickListener(v -> listener.onPathSelected(folder.getPath(), folder.getName()));
    }

    /** Fills an ad slot with the ad that ViewCache kept for it, or else with the next native ad. */
    static void showAd(Context context, ItemViewHolder holder, int position) {
        View cached = ViewCache.views.get(position);
        if (cached == null) {
            // With no ad kept for this position, the position is stored in ViewCache.currentKey
            // before NativeAdHelper fills the cell's layouts.
            ViewCache.currentKey = position;
            NativeAdHelper.showNativeAd(context, holder.actionLayout, holder.extraLayout);
            return;
        }
        // A view can have only one parent, so a cached ad still inside an earlier cell is detached
        // first; otherwise addView would throw.
        if (cached.getParent() != null) {
            ((ViewGroup) cached.getParent()).removeView(cached);
        }
        holder.actionLayout.removeAllViews();
        holder.actionLayout.addView(cached);
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public int getCount() {
        return getItemCount();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // The query is trimmed and lower-cased, so " Cam " matches a folder named Camera,
                // and a null constraint counts as empty.
                String query = constraint == null ? "" : constraint.toString().trim().toLowerCase();
                ArrayList<MediaEntry> matches = new ArrayList<>();
                for (MediaEntry folder : allFolders) {
                    // Null entries are skipped, so filtered results hold no ad slots and every
                    // shown position is a folder.
                    if (folder != null && folder.getName().toLowerCase().contains(query)) {
                        matches.add(folder);
                    }
                }
                FilterResults results = new FilterResults();
                // An empty query gives back the original list, ad slots included, rather than the
                // copy.
                results.values = query.isEmpty() ? allFolders : matches;
                results.count = ((ArrayList<?>) results.values).size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread after performFiltering ran on a worker thread, so
                // folders only changes here.
                folders = (ArrayList<MediaEntry>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
