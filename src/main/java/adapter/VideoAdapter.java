/*
 * Shows a folder's videos in a RecyclerView and narrows them by name. The adapter keeps two lists:
 * allVideos is the full set that the filter searches and the long press trims, and videos is the
 * set on screen that each filter result replaces. Binding, taps and removals all use the shown
 * list, so a position always refers to what is visible at that moment. The Context must implement
 * both listener interfaces, or a tap or long press fails its cast.
 */
package adapter;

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

import listener.VideoClickListener;
import listener.VideoRemoveListener;
import media.api.Entry;

/**
 * The videos of a folder as tiles (thumbnail, name, duration). A null item is an empty
 * full-width spacer row. A tap goes to the Context as a VideoClickListener; a long press takes
 * the video off the list and tells the Context as a VideoRemoveListener.
 */
public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    private final Context context;
    private final List<Entry> allVideos;
    private List<Entry> videos;

    public VideoAdapter(Context context, List<Entry> videos) {
        this.context = context;
        // Both lists are copies, so later changes to the caller's list do not reach the adapter,
        // and removing an item from one list leaves the other untouched.
        this.allVideos = new ArrayList<>(videos);
        this.videos = new ArrayList<>(videos);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 marks a null spacer item and type 1 a real video; onCreateViewHolder builds a
        // different view for each type.
        return videos.get(position) == null ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so it is subclassed anonymously; the spacer is an
        // empty View with nothing bound to it.
        if (viewType == 0) return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Entry video = videos.get(position);
        // A spacer has none of the child views, so binding stops before any findViewById.
        if (video == null) return;
        ((TextView) holder.itemView.findViewById(R.id.tv_video_title)).setText(video.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.tv_video_duration)).setText(video.getDurationText());
        Glide.with(context).load(video.getPath()).into((ImageView) holder.itemView.findViewById(R.id.iv_video_thumbnail));
        // The position is read when the tap happens, not fixed at bind time, so it stays correct
        // after items above it are removed.
        holder.itemView.setOnClickListener(v ->
                ((VideoClickListener) context).onVideoClick(videos, holder.getAdapterPosition()));
        holder.itemView.setOnLongClickListener(v -> {
            int at = holder.getAdapterPosition();
            Entry removed = videos.remove(at);
            // The match is by reference, so only this Entry leaves the full list, not another that
            // merely equals it; without this step the removed video would return on the next
            // filter.
            allVideos.removeIf(each -> each == removed);
            notifyItemRemoved(at);
            ((VideoRemoveListener) context).onVideoRemoved(removed);
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /** Keeps the videos whose name holds the text, ignoring case; no text keeps them all. */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                String query = text == null ? "" : text.toString().trim().toLowerCase(Locale.ROOT);
                List<Entry> found = new ArrayList<>();
                for (Entry video : allVideos) {
                    // An empty query keeps every item, spacers included, while a non-empty one
                    // skips nulls before getTitle; for example " Cat " becomes "cat" and keeps
                    // "MyCat.mp4".
                    if (query.isEmpty() || video != null && video.getTitle().toLowerCase(Locale.ROOT).contains(query)) {
                        found.add(video);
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
                // publishResults runs on the main thread after performFiltering has run in the
                // background, so the shown list is swapped only here.
                videos = (List<Entry>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
