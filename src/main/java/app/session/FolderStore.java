/*
 * Reads videos from MediaStore into Entry objects, groups them into Group folders by bucket, and
 * shares or formats them for the video screens. getVideos runs the single query, and load builds
 * on it, so both the folders and the videos inside them keep its newest-first order. All the
 * helpers are plain text formatting except share, which looks a path back up in MediaStore.
 */
package app.session;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import media.api.Entry;
import media.api.Group;

/**
 * The device's videos from MediaStore, by folder, and the text helpers of the video screens.
 * An Entry holds the MediaStore id, the file name as title, the file path, the duration in
 * milliseconds and as text, the bucket's id and folder name, and the date modified as text.
 */
public class FolderStore {
    /** Intent extras of the video list screen: the folder name and its videos as JSON. */
    public static final String EXTRA_FOLDER_NAME = "folder_name";
    public static final String EXTRA_FOLDER_ITEMS = "folder_items";

    /**
     * getVideos reads the cursor by index in this order, so changing one means changing the other.
     */
    private static final String[] COLUMNS = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.DATE_MODIFIED};

    /** Every video, newest first. */
    public static List<Entry> getVideos(Context context) {
        List<Entry> videos = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                COLUMNS, null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC");
        // A null cursor gives an empty list rather than an error.
        if (cursor == null) return videos;
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
        while (cursor.moveToNext()) {
            Entry entry = new Entry();
            entry.setId(cursor.getInt(0));
            entry.setPath(cursor.getString(1));
            entry.setTitle(cursor.getString(2));
            entry.setDuration(cursor.getInt(3));
            entry.setDurationText(formatDuration(cursor.getInt(3)));
            entry.setBucketId(cursor.getString(4));
            entry.setFolderName(cursor.getString(5));
            // DATE_MODIFIED is in seconds, so it is multiplied by 1000 as a long into milliseconds
            // before formatting.
            entry.setDate(dateFormat.format(cursor.getLong(6) * 1000));
            videos.add(entry);
        }
        cursor.close();
        return videos;
    }

    /** The video folders (MediaStore buckets), each with its videos, in the order of their newest video. */
    public static List<Group> load(Context context) {
        // A LinkedHashMap keeps folders in the order they were first met; because videos come
        // newest first, the folders are ordered by their newest video.
        Map<String, Group> folders = new LinkedHashMap<>();
        for (Entry entry : getVideos(context)) {
            Group folder = folders.get(entry.getBucketId());
            if (folder == null) {
                // The first argument is the folder's index in that order (0, 1, 2 and so on), and
                // its count starts at 0.
                folder = new Group(folders.size(), entry.getFolderName(), 0, "video", formatPath(entry.getPath()), new ArrayList<>());
                folders.put(entry.getBucketId(), folder);
            }
            folder.getItems().add(entry);
            // Kept equal to the number of items after every add.
            folder.setSize(folder.getItems().size());
        }
        return new ArrayList<>(folders.values());
    }

    /** Offers the video to other apps, by its MediaStore address. */
    public static void share(Context context, String path) {
        // Finds the row whose file path equals path to get its id; with no match, nothing is
        // shared.
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID}, MediaStore.Video.Media.DATA + " = ?", new String[]{path}, null);
        if (cursor == null) return;
        if (cursor.moveToFirst()) {
            Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
            // The read grant lets the receiving app open the content address.
            Intent intent = new Intent(Intent.ACTION_SEND).setType("video/*").putExtra(Intent.EXTRA_STREAM, uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(intent, "Share video"));
        }
        cursor.close();
    }

    /** The folder that holds the file. */
    public static String formatPath(String path) {
        File parent = new File(path).getParentFile();
        // Example: "/a/Movies/x.mp4" gives "/a/Movies"; a bare file name has no parent and comes
        // back unchanged.
        return parent == null ? path : parent.getPath();
    }

    /** A size in bytes as "1.5 MB". */
    public static String formatSize(int bytes) {
        if (bytes < 1024) return bytes + " B";
        // Example: 1536 bytes gives "1.5 KB"; Locale.US keeps the decimal separator a dot.
        if (bytes < 1024 * 1024) return String.format(Locale.US, "%.1f KB", bytes / 1024f);
        if (bytes < 1024 * 1024 * 1024) return String.format(Locale.US, "%.1f MB", bytes / (1024f * 1024));
        return String.format(Locale.US, "%.2f GB", bytes / (1024f * 1024 * 1024));
    }

    /** A duration in milliseconds as "m:ss", or "h:mm:ss" from an hour on. */
    public static String formatDuration(int millis) {
        int seconds = millis / 1000;
        if (seconds >= 3600) {
            // Example: 3725000 ms is 3725 s, which gives "1:02:05"; 65000 ms falls through and
            // gives "1:05".
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
