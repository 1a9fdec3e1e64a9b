/*
 * Shows the playback queue in a RecyclerView, one row per Entry, with its title, formatted
 * duration, a Glide thumbnail loaded from the entry path, and the path text. Tapping a row makes
 * that entry PlayerState's current item and restarts playback at 0 through the service. The menu
 * icon removes the row from the list. A long press asks for confirmation and then deletes the file
 * on disk. Removals write the resulting list back to PlayerState.queue, and deleting the last
 * remaining entry finishes the hosting activity.
 */
package app.player;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;
import com.fennonix.videogalleryalbum.R;

import androidx.annotation.NonNull;

import media.api.Entry;

import app.session.FolderStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class QueueAdapter extends RecyclerView.Adapter<QueueAdapter.ItemHolder> {

    public ArrayList<Entry> items = new ArrayList<>();
    public Activity activity;

    public QueueAdapter(Activity activity) {
        this.activity = activity;
    }

    // Replaces the contents, reporting the removed old range and then the inserted new one
    public void setItems(List<Entry> list) {
        if (list == null) list = new ArrayList<>();
        // The copy is taken before clearing, so when items itself is passed in, as removeItemAt
        // and deleteEntry do, the list is still refilled with the same entries.
        List<Entry> copy = new ArrayList<>(list);
        int oldSize = items.size();
        // Starting from an empty list only needs an insert notification, so no zero-size removal
        // is reported.
        if (oldSize == 0) {
            items.addAll(copy);
            notifyItemRangeInserted(0, copy.size());
        } else {
            items.clear();
            items.addAll(copy);
            // Removal uses the old size and insertion the new one; going from 5 to 4 entries, for
            // example, reports 5 removed and then 4 inserted, so every visible row rebinds.
            notifyItemRangeRemoved(0, oldSize);
            notifyItemRangeInserted(0, copy.size());
        }
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_queue, null);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        Entry entry = items.get(position);
        holder.titleText.setText(entry.getTitle());
        holder.durationText.setText(FolderStore.formatDuration(entry.getDuration()));
        com.bumptech.glide.Glide.with(activity.getApplicationContext()).load(entry.getPath()).into(holder.thumbnail);
        holder.pathText.setText(entry.getPath());

        holder.rootView.setOnClickListener(v ->
                playItem(entry, v)
        );
        // A long press offers to delete the video's file.
        holder.rootView.setOnLongClickListener(v -> {
            showDeleteDialog(entry);
            return true;
        });

        holder.menuIcon.setOnClickListener(v ->
                removeItemAt(position, v)
        );
    }

    public static void playItem(Entry entry, View view) {
        PlayerState.getInstance().currentItem = entry;
        // Playback restarts at position 0 for the chosen entry, and videoService is used without a
        // null check, so a service must already be attached.
        PlayerState.getInstance().videoService.startPlayback(0L,false);
    }

    private void removeItemAt(int position, View view) {
        // Through this path, at least one entry always stays in the list: with a single entry,
        // removal is refused with a toast.
        if (items.size() == 1) {
            Toast.makeText(
                    activity,
                    "Can't remove all simplevideoshow from queue!",
                    Toast.LENGTH_SHORT
            ).show();
        } else {
            items.remove(position);
            // PlayerState.queue then refers to this same list object, so later changes to items
            // also appear in the shared queue.
            PlayerState.getInstance().queue = items;
            setItems(items);
        }
    }

    public void showDeleteDialog(Entry entry) {
        new MaterialDialog.Builder(activity)
                .title(activity.getString(R.string.delete_dialog_title))
                .content(activity.getString(R.string.delete_dialog_message) + " " + entry.getTitle() + " ?")
                .positiveText(activity.getString(R.string.delete_dialog_ok))
                .negativeText(activity.getString(R.string.delete_dialog_cancel))
                .onPositive((dialog, which) -> deleteEntry(entry, dialog, which))
                .onNegative((dialog, which) -> dismissDialog(dialog, which)).show();
    }

    private void deleteEntry(Entry entry, MaterialDialog dialog, DialogAction which) {
        // show nothing ,just perform delete operation
        File file = new File(entry.getPath());

        // If the file is missing or the delete fails, nothing changes; the flag and the queue are
        // updated only after a successful delete.
        if (file.exists()) {
            if (file.delete()) {
                // Sets the shared flag so that other readers of PlayerState can see that the queue
                // was altered.
                PlayerState.getInstance().queueChanged = true;
                if (removeFromQueue(entry))
                    activity.finish();
                else
                    setItems(items);
            }
        }
    }

    /**
     * Entries are matched by getPath, the value this class also uses as the file path. Returns
     * true when no items remain. Otherwise it advances playback to the next item.
     */
    public final boolean removeFromQueue(Entry entry) {
        // Matching stops at the first entry whose path equals the deleted entry's path.
        for (Entry item : items) {
            if (entry.getPath().equals(item.getPath())) {
                items.remove(entry);
                break;
            }
        }
        // Unlike removeItemAt, this stores a copy, so PlayerState.queue does not share this list.
        PlayerState.getInstance().queue = new ArrayList<>(items);
        if (items.size() == 0) return true;
        // Moving to the next item goes through the service, so with no service attached the call
        // does nothing.
        PlayerState.getInstance().playNext();
        return false;
    }


    public static void dismissDialog(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Looks up each row's child views once, when the row is created, so binding only has to set
     * their values.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public TextView titleText, durationText, pathText;
        public ImageView thumbnail;
        public MaterialIconView menuIcon;

        public ItemHolder(View itemView) {
            super(itemView);

            rootView = itemView;

            pathText = itemView.findViewById(R.id.path_text);
            titleText = itemView.findViewById(R.id.title_text);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            durationText = itemView.findViewById(R.id.duration_text);
            menuIcon = itemView.findViewById(R.id.menu_icon);
        }
    }
}
