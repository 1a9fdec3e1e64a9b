/*
 * Adds image rows to Robolectric's MediaStore through the content resolver. The name and relative
 * path go in with the insert, and the bucket name is set by a separate update. The method then
 * reads back the file path the store assigned and writes a small PNG there, so every row names a
 * real file.
 */
package com.fennonix.videogalleryalbum.ProAct;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Test data: image rows in Robolectric's MediaStore, each with the file that it names. */
public class MediaStoreImages {

    /**
     * Adds image name under relativePath (e.g. "DCIM/Camera/"), writes its file, returns its path.
     * As on a device, the bucket is the last folder of the path.
     */
    public static String add(String relativePath, String name) throws IOException {
        // String.split drops trailing empty strings, so "DCIM/Camera/" gives ["DCIM", "Camera"]
        // and the bucket is "Camera".
        String[] folders = relativePath.split("/");
        return add(relativePath, name, folders[folders.length - 1]);
    }

    /** As add, with the bucket name given. */
    public static String add(String relativePath, String name, String bucket) throws IOException {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The values are cleared so the update that follows changes only the bucket name.
        values.clear();
        values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, bucket);
        resolver.update(uri, values, null, null);
        String path;
        // The store chooses the DATA path from the name and relative path, so it is read back
        // rather than built here.
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            cursor.moveToFirst();
            path = cursor.getString(0);
        }
        File file = new File(path);
        // The store only records the path, so the folders must be made before the file can be
        // written.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(255, 160, 0));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return path;
    }

    /** The folder of a path, with its trailing slash. */
    public static String folderOf(String path) {
        // "/x/DCIM/Camera/a.png" gives "/x/DCIM/Camera/"; a path with no slash gives an empty
        // string, since lastIndexOf returns -1.
        return path.substring(0, path.lastIndexOf('/') + 1);
    }
}
