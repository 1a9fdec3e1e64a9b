/*
 * Shows one platform's download folder as a three-column grid. The intent's platform name sets the
 * title and, through directoryOf and folderOf, the folder. ProAct_LinkDownloader uses directoryOf
 * too, so downloads are queued into the same folder this screen reads. The folder is read once in
 * onCreate, so files that finish later appear only when the screen is opened again. A tap wraps
 * the file in a FileProvider content URI and hands it to any viewer app.
 */
package com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.Download;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.MediaFileAdapter;
import com.fennonix.videogalleryalbum.R;

import app.nativeads.ExitHelper;

import app.session.AppLauncher;

import base.BaseActivity;

import java.io.File;
import java.util.List;

/**
 * The images and videos downloaded for one platform (extra "Name": FACEBOOK, INSTAGRAM, WHATSAPP,
 * TWITTER, TIKTOK or SHARECHAT); a tap opens the file in a viewer.
 */
public class ProAct_ImageVideoListing extends BaseActivity {

    /**
     * The folder under Downloads that a platform's files go to. ProAct_Facebook queues into
     * AppLauncher.downloadDirectory itself, the other platforms into a folder of their name in it.
     */
    public static String directoryOf(String name) {
        // Example: WHATSAPP gives downloadDirectory + "/WHATSAPP", while FACEBOOK gives
        // downloadDirectory itself, with no subfolder.
        return "FACEBOOK".equals(name) ? AppLauncher.downloadDirectory : AppLauncher.downloadDirectory + "/" + name;
    }

    public static File folderOf(String name) {
        // Resolved under the shared public Downloads directory, not under app-private storage.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), directoryOf(name));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_video_listing);
        String name = getIntent().getStringExtra("Name");
        ((TextView) findViewById(R.id.tv_title)).setText(name);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        // Keeps images and videos by extension, newest first. A missing folder gives an empty
        // list, which shows the no-files text below.
        List<File> files = MediaFileAdapter.list(folderOf(name), file -> MediaFileAdapter.isImage(file) || MediaFileAdapter.isVideo(file));
        RecyclerView grid = findViewById(R.id.rv_media_files);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(new MediaFileAdapter(files, this::open));
        findViewById(R.id.tv_no_files).setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public final void open(File file) {
        // The authority is the package name plus ".provider" and has to match the app's declared
        // FileProvider. getUriForFile throws for a file outside that provider's configured paths.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, MediaFileAdapter.isVideo(file) ? "video/*" : "image/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(view);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No app can open this file", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        ExitHelper.confirmExit(this, clicked -> finish());
    }
}
