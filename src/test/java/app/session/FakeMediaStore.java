package app.session;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Test helper: MediaStore's "media" authority answering with the videos that a test adds. */
public class FakeMediaStore extends ContentProvider {
    static final List<Object[]> rows = new ArrayList<>();

    /** Installs the provider with no videos. */
    public static void install() {
        rows.clear();
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
    }

    /** Adds a video that exists as a file (a short silent WAV stream), newest last. */
    public static File addVideo(File dir, String folder, String name, int durationMs) throws IOException {
        File file = new File(new File(dir, folder), name);
        file.getParentFile().mkdirs();
        int samples = durationMs * 8; // 8 kHz, 8-bit mono
        java.nio.ByteBuffer header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + samples).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1)
                .putShort((short) 8).put("data".getBytes()).putInt(samples);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
            byte[] silence = new byte[samples];
            java.util.Arrays.fill(silence, (byte) 128);
            out.write(silence);
        }
        rows.add(0, new Object[]{rows.size() + 1, file.getPath(), name, (int) file.length(), durationMs,
                folder.hashCode(), folder, 1700000000L + rows.size()});
        return file;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Object[] row : rows) cursor.addRow(row);
        return cursor;
    }

    @Override public boolean onCreate() { return true; }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
