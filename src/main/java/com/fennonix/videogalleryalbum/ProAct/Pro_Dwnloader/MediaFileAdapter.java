/*
 * Lists and shows media files for the downloader screens. The static helpers classify a file by
 * its lower-cased extension and read a folder's matching files, newest first. The adapter binds
 * each file's name and a Glide thumbnail and passes taps to the FileClickListener. It keeps the
 * list it is given and never changes it, so fresh folder contents need a new list and adapter.
 */
package com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fennonix.videogalleryalbum.R;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * A grid of image and video files (thumbnail and name), shared by the WhatsApp status tabs and the
 * downloads listing; a tap hands the file to the listener.
 */
public class MediaFileAdapter extends RecyclerView.Adapter<MediaFileAdapter.Holder> {

    public interface FileClickListener {
        void onFileClick(File file);
    }

    /**
     * Entries are lower-case only; extension() lower-cases the name first, so PHOTO.JPG still
     * counts as an image.
     */
    public static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "webp", "gif");
    public static final List<String> VIDEOS = Arrays.asList("mp4", "3gp", "mkv", "webm", "mov");

    public final List<File> files;
    public final FileClickListener listener;

    public MediaFileAdapter(List<File> files, FileClickListener listener) {
        this.files = files;
        this.listener = listener;
    }

    public static String extension(File file) {
        String name = file.getName();
        // Example: clip.final.MP4 gives mp4. With no dot, lastIndexOf returns −1 and the whole
        // name comes back, so notes gives notes, which matches neither list.
        return name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
    }

    public static boolean isImage(File file) {
        return IMAGES.contains(extension(file));
    }

    public static boolean isVideo(File file) {
        return VIDEOS.contains(extension(file));
    }

    /** The folder's files that the filter takes, newest first; none when the folder is missing. */
    public static List<File> list(File folder, FileFilter filter) {
        // listFiles returns null when the folder is missing or cannot be read. Subfolders are
        // dropped before the caller's filter runs.
        File[] found = folder.listFiles(file -> file.isFile() && filter.accept(file));
        // Copying into an ArrayList gives the caller a list it can change, whether or not the
        // folder existed.
        List<File> files = new ArrayList<>(found == null ? Collections.emptyList() : Arrays.asList(found));
        // Passing b before a reverses the order: lastModified times 300, 100 and 200 sort to 300,
        // 200, 100.
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return files;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_file, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        File file = files.get(position);
        holder.name.setText(file.getName());
        // Scoping Glide to the thumbnail view ties the load to that view, and into() replaces any
        // pending load when a recycled holder is rebound.
        Glide.with(holder.thumb).load(file).into(holder.thumb);
        // The listener is set again on every bind, so a recycled holder reports the file it now
        // shows.
        holder.itemView.setOnClickListener(v -> listener.onFileClick(file));
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView thumb;
        public final TextView name;

        public Holder(View view) {
            super(view);
            thumb = view.findViewById(R.id.iv_media_thumb);
            name = view.findViewById(R.id.tv_media_name);
        }
    }
}
