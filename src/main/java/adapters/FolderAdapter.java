/*
 * Shows the video folders in a RecyclerView and narrows them by name. allFolders is the full set
 * that the filter searches, and folders is what is on screen and what a tap reports. update
 * replaces both lists and so drops any active filter. The Context must implement
 * FolderClickListener, or a tap fails its cast.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fennonix.videogalleryalbum.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import listeners.FolderClickListener;
import media.api.Group;

/**
 * The video folders as tiles (thumbnail of the newest video, name, count). A null item is an
 * empty full-width spacer row. A tap goes to the Context, which is a FolderClickListener.
 */
public class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    private final Context context;
    private final List<Group> allFolders = new ArrayList<>();
    private List<Group> folders = new ArrayList<>();

    public FolderAdapter(Context context, List<Group> folders) {
        this.context = context;
        update(folders);
    }

    public void update(List<Group> list) {
        allFolders.clear();
        allFolders.addAll(list);
        // The shown list is a separate copy, so a later filter can replace it without touching
        // allFolders.
        folders = new ArrayList<>(list);
        // A full refresh, because every position may have changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return folders.get(position) == null ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Null spacer items get an empty View; ViewHolder is abstract, so it is subclassed
        // anonymously.
        if (viewType == 0) return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video_folder, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Group folder = folders.get(position);
        // A null spacer has no child views, so binding stops here; for a real folder the count
        // shows with a fixed word, so a size of 12 gives "12 videos".
        if (folder == null) return;
        ((TextView) holder.itemView.findViewById(R.id.tv_folder_name)).setText(folder.getName());
        ((TextView) holder.itemView.findViewById(R.id.tv_folder_count)).setText(folder.getSize() + " videos");
        // The first item supplies the thumbnail; FolderStore.load adds videos newest first, so
        // this is the folder's newest video.
        Glide.with(context).load(folder.getItems().get(0).getPath())
                .into((ImageView) holder.itemView.findViewById(R.id.iv_folder_thumbnail));
        // The position is read at tap time, so it matches the list shown at that moment, filtered
        // or not.
        holder.itemView.setOnClickListener(v ->
                ((FolderClickListener) context).onFolderClick(folders, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    /** Keeps the folders whose name holds the text, ignoring case; no text keeps them all. */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                String query = text == null ? "" : text.toString().trim().toLowerCase(Locale.ROOT);
                List<Group> found = new ArrayList<>();
                for (Group folder : allFolders) {
                    // An empty query keeps every item, spacers included, while a non-empty one
                    // skips nulls before getName; for example "cam " becomes "cam" and keeps
                    // "Camera".
                    if (query.isEmpty() || folder != null && folder.getName().toLowerCase(Locale.ROOT).contains(query)) {
                        found.add(folder);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence text, FilterResults results) {
                // This runs on the main thread after performFiltering has run in the background,
                // so the shown list is replaced only here and then fully redrawn.
                folders = (List<Group>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
