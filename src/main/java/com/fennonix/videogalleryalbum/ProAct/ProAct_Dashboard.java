/*
 * Builds the home screen that lists the device's image folders from MediaStore and routes the user
 * to the app's other screens. On create it binds views, shows or hides feature buttons through
 * FeatureGate, and scans folders twice: once on the main thread for the search dialog and once in
 * FolderLoadTask, whose result gets null slots inserted before it fills the three-column grid.
 * Every navigation path (button, folder click or path selection) first calls
 * ExitHelper.showInterstitial and starts the next activity only from its onAdClosed callback. The
 * search dialog is cached in folderDialog and built again after it is closed.
 */
package com.fennonix.videogalleryalbum.ProAct;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennonix.videogalleryalbum.Bandwith.ProAct_Bandhwith;
import com.fennonix.videogalleryalbum.ProAct.Photos.ProAct_ImageDisplay;
import com.fennonix.videogalleryalbum.ProAct.ProVideoCall.ProAct_UserName;
import com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.Download.ProAct_Download;
import com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.ProAct_SocialDownloader;
import com.fennonix.videogalleryalbum.ProAct.Videos.ProAct_VideoFolderListPro;
import com.fennonix.videogalleryalbum.ProAct.Videos.ProAct_VideoListProPro;
import com.fennonix.videogalleryalbum.R;

import json.Serializer;

import listeners.FolderClickListener;

import media.api.Group;

import app.session.AppLauncher;
import session.FeatureGate;
import app.session.FolderStore;
import app.session.SpacingDecoration;

import app.nativeads.ExitHelper;
import app.nativeads.ViewCache;

import gallery.ImageFolderAdapter;
import app.gallery3.ItemActionListener;
import app.gallery3.ItemViewHolder;
import app.gallery3.MediaEntry;
import app.gallery3.MediaItem;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes itself as both listeners to each ImageFolderAdapter, so folder clicks and path selections
 * from the main grid and the dialog grid all arrive here.
 */
public class ProAct_Dashboard extends BaseActivity  implements FolderClickListener, ItemActionListener {

    public LinearLayout   topLayout;
    public ImageView backButton;
    public ImageView bandwidthButton;
    /**
     * Set true in onCreate and false when back is pressed; being static, it is shared by all
     * instances and readable from other classes without a reference.
     */
    public static boolean isActive;
    public LinearLayout   albumLayout;
    public ImageView socialDownloadButton;
    public ImageView videoFolderButton;
    public ImageView downloadButton;
    public ImageView userNameButton;
    public List<Group> mediaList = new ArrayList<>();
    public RecyclerView albumGrid;
    public ProgressBar loadingBar;
    public TextView emptyText;
    public EditText searchBox;
    /**
     * Holds the grid contents after insertAdSlots, so it can contain null entries; it is replaced
     * each time FolderLoadTask finishes.
     */
    public ArrayList<MediaEntry> folderItems = new ArrayList<>();
    public ImageView closeButton;
    public RecyclerView dialogGrid;
    public LinearLayout  dialogEmptyLayout;
    /**
     * Null while no dialog is open; openFolderDialog builds one only in that state, and the close
     * button, the back key and a folder click reset it to null.
     */
    public Dialog folderDialog;

    /**
     * Points at this activity itself, assigned in onCreate.
     */
    public FolderClickListener callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        isActive = true;
        callback = this;

        // initViews must run first, because setupDashboard reads the buttons and grid it binds.
        initViews();
        setupDashboard();
    }


    public final void initViews() {
        topLayout        = findViewById(R.id.top_layout);
        backButton       = findViewById(R.id.back_button);
        bandwidthButton  = findViewById(R.id.bandwidth_button);
        albumLayout      = findViewById(R.id.album_layout);
        downloadButton   = findViewById(R.id.download_button);
        videoFolderButton= findViewById(R.id.video_folder_button);
        userNameButton   = findViewById(R.id.user_name_button);
        socialDownloadButton = findViewById(R.id.social_download_button);
        albumGrid        = findViewById(R.id.album_grid);
        emptyText        = findViewById(R.id.empty_text);
        loadingBar       = findViewById(R.id.loading_bar);

        // Sends the on-screen back arrow through onBackPressed, so it also clears isActive and
        // goes through the ExitHelper exit prompt.
        backButton.setOnClickListener(v -> onBackPressed());
    }

    /**
     * The social flag controls both the social and download buttons, and the bandwidth button
     * needs a live connection as well as its flag.
     */
    public final void setupDashboard() {

        if (FeatureGate.isUserNameEnabled()) {
            userNameButton.setVisibility(View.VISIBLE);
        } else {
            userNameButton.setVisibility(View.GONE);
        }

        if (FeatureGate.isVideoFolderEnabled()) {
            videoFolderButton.setVisibility(View.VISIBLE);
        } else {
            videoFolderButton.setVisibility(View.GONE);
        }

        if (FeatureGate.isSocialEnabled()) {
            socialDownloadButton.setVisibility(View.VISIBLE);
            downloadButton.setVisibility(View.VISIBLE);

        } else {
            socialDownloadButton.setVisibility(View.GONE);
            downloadButton.setVisibility(View.GONE);
        }


        if (FeatureGate.isBandwidthEnabled() && FeatureGate.isConnected()) {
            bandwidthButton.setVisibility(View.VISIBLE);
        } else {
            bandwidthButton.setVisibility(View.GONE);
        }

        // As with every button here, the next screen opens only once the interstitial reports
        // closed, whatever shouldExit is; this one passes type_connection set to disconnect.
        bandwidthButton.setOnClickListener(v ->
                ExitHelper.showInterstitial(ProAct_Dashboard.this, new ExitHelper.ExitCallback() {
            @Override
            public void onAdClosed(boolean shouldExit) {
                startActivity(new Intent(ProAct_Dashboard.this, ProAct_Bandhwith.class)
                        .putExtra("type_connection", "disconnect"));
            }
        }));


        // Scanned synchronously and captured by the album click listener, so the dialog shows the
        // folders as they were at creation, without null slots.
        ArrayList<MediaEntry> folders = loadFolders();

        albumLayout.setOnClickListener(v -> openFolderDialog(folders));

        // Three columns, paired with the span rule below so the nulls from insertAdSlots at
        // positions 6, 13, 20 and so on each fill a whole row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        albumGrid.setLayoutManager(layoutManager);
        albumGrid.addItemDecoration(new SpacingDecoration(10));
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Every seventh cell takes the full row
                return position % 7 == 6 ? 3 : 1;
            }
        });

        // Runs the second scan off the main thread; albumGrid gets its adapter only in
        // onPostExecute.
        new FolderLoadTask().execute();


        socialDownloadButton.setOnClickListener(v -> ExitHelper.showInterstitial(ProAct_Dashboard.this, new ExitHelper.ExitCallback() {
            @Override
            public void onAdClosed(boolean shouldExit) {
                startActivity(new Intent(ProAct_Dashboard.this, ProAct_SocialDownloader.class));

            }
        }));

        videoFolderButton.setOnClickListener(v -> ExitHelper.showInterstitial(ProAct_Dashboard.this, new ExitHelper.ExitCallback() {
            @Override
            public void onAdClosed(boolean shouldExit) {
                AppLauncher.launchedFromHome = false;
                startActivity(new Intent(ProAct_Dashboard.this, ProAct_VideoFolderListPro.class));

            }
        }));

        downloadButton.setOnClickListener(v -> ExitHelper.showInterstitial(ProAct_Dashboard.this, new ExitHelper.ExitCallback() {
            @Override
            public void onAdClosed(boolean shouldExit) {
                startActivity(new Intent(ProAct_Dashboard.this, ProAct_Download.class));
            }
        }));

        userNameButton.setOnClickListener(v -> ExitHelper.showInterstitial(ProAct_Dashboard.this, new ExitHelper.ExitCallback() {
            @Override
            public void onAdClosed(boolean shouldExit) {
                startActivity(new Intent(ProAct_Dashboard.this, ProAct_UserName.class));
            }
        }));
    }


    /**
     * The dialog is built and shown only when none is cached, but its views, layout manager and
     * adapter are bound again on every call. Because cancelable is off, the key listener below is
     * what lets back close it.
     */
    public final void openFolderDialog(ArrayList<MediaEntry> folders) {
        if (folderDialog == null) {
            folderDialog = new Dialog(this);
            folderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            folderDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            folderDialog.setContentView(R.layout.dialog_folder_search);
            folderDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            folderDialog.setCancelable(false);
            folderDialog.show();
        }

        searchBox          = folderDialog.findViewById(R.id.search_box);
        closeButton        = folderDialog.findViewById(R.id.close_button);
        dialogGrid         = folderDialog.findViewById(R.id.dialog_grid);
        dialogEmptyLayout  = folderDialog.findViewById(R.id.dialog_empty_layout);

        dialogGrid.setLayoutManager(new GridLayoutManager(this, 2));
        dialogGrid.addItemDecoration(new SpacingDecoration(10));

        // With no folders, the search box gets no watcher and only the empty layout is shown.
        if (folders.size() > 0) {
            dialogGrid.setVisibility(View.VISIBLE);
            dialogEmptyLayout.setVisibility(View.GONE);
            // The last argument is false here and true for the main grid, and this list has no
            // null slots.
            ImageFolderAdapter adapter = new ImageFolderAdapter(folders, this, this, false);
            dialogGrid.setAdapter(adapter);

            searchBox.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each keystroke hands the current text to the adapter's filter.
                    adapter.getFilter().filter(s);
                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Blank or whitespace-only text hides the empty message, and a fully empty box
                    // also forces the grid back into view below, overriding the count check.
                    if (s.toString().trim().length() <= 0) {
                        dialogEmptyLayout.setVisibility(View.GONE);
                    }

                    // A nonzero adapter count keeps the grid shown and filters again with the
                    // final text; a zero count swaps in the empty layout.
                    if (adapter.getCount() > 0) {
                        dialogGrid.setVisibility(View.VISIBLE);
                        dialogEmptyLayout.setVisibility(View.GONE);
                        adapter.getFilter().filter(s);
                    } else {
                        dialogGrid.setVisibility(View.GONE);
                        dialogEmptyLayout.setVisibility(View.VISIBLE);
                    }

                    if (s.toString().isEmpty()) {
                        dialogGrid.setVisibility(View.VISIBLE);
                        dialogEmptyLayout.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            dialogGrid.setVisibility(View.GONE);
            dialogEmptyLayout.setVisibility(View.VISIBLE);
        }

        // Both close paths null the field so the next album tap builds a fresh dialog.
        closeButton.setOnClickListener(v -> {
            folderDialog.dismiss();
            folderDialog = null;
        });

        folderDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    folderDialog.dismiss();
                    folderDialog = null;
                    // Consumes back so that it closes only the dialog and not the activity.
                    return true;
                }
                return false;
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Cleared before the exit prompt, not when finish runs.
        isActive = false;
        ExitHelper.confirmExit(this, new ExitHelper.ExitCallback() {
            @Override
            public void onAdClosed(boolean shouldExit) {
                // finish runs whenever the callback fires, regardless of shouldExit.
                finish();
            }
        });
    }


    // Inserts a null placeholder after every sixth folder
    public final ArrayList<MediaEntry> insertAdSlots(ArrayList<MediaEntry> folders) {
        // Empties the shared AppLauncher.pendingItems list before each rebuild.
        AppLauncher.pendingItems.clear();
        ArrayList<MediaEntry> result = new ArrayList<>();
        int counter = 0;
        for (int i = 0; i < folders.size(); i++) {
            // counter restarts at 1 because the current folder is added right after the null. With
            // 13 folders A to M the result is A-F, null, G-L, null, M, with nulls at indices 6 and
            // 13, the cells the grid's span rule widens. Six or fewer folders come back with no
            // null.
            if (counter == 6) {
                result.add(null);
                result.add(folders.get(i));
                counter = 1;
            } else {
                counter++;
                result.add(folders.get(i));
            }
        }
        return result;
    }

    /**
     * Groups each image row from MediaStore by folder path and returns one entry per folder with
     * its image count and a thumbnail, in order of first appearance in the cursor.
     */
    public final ArrayList<MediaEntry> loadFolders() {
        ArrayList<MediaEntry> folders = new ArrayList();
        ArrayList<String>     seen = new ArrayList<>();
        Uri                   uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[]              projection = {MediaStore.MediaColumns.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.BUCKET_ID};
        Cursor                cursor = getContentResolver().query(uri, projection, null, null, null);
        try {
            if (cursor != null) {
                cursor.moveToFirst();
            }

            Log.d("ImagGallety12","cursur size = " + cursor.getCount());

            // A do-while reads the current row before testing, so a continue below still advances
            // through moveToNext.
            do {

                MediaEntry folder = new MediaEntry();
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
                String     bucketName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME));
                String     imagePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                // The folder path is cut at the last occurrence of the bucket name, so the deepest
                // matching directory wins. For example, /storage/emulated/0/DCIM/Camera/a.jpg with
                // bucket Camera gives /storage/emulated/0/DCIM/Camera/. An image whose path lacks
                // the name plus a slash, or that has no bucket name, is skipped.
                if (imagePath.lastIndexOf(bucketName + "/") < 0) continue;
                String folderPath = imagePath.substring(0, imagePath.lastIndexOf(bucketName + "/")) + bucketName + "/";


                // seen holds each path once, so any later image from the same folder takes the
                // else branch.
                if (!seen.contains(folderPath)) {
                    seen.add(folderPath);
                    // The lookup below matches on the path.
                    folder.setPath(folderPath);
                    folder.setName(bucketName);
                    folder.setThumbnail(imagePath);
                    folder.incrementCount();
                    folders.add(folder);


                } else {
                    // Only one entry can match because paths are unique; its thumbnail is
                    // overwritten each time, so it ends as the last image the cursor returns for
                    // that folder. For example, three images in Camera give a count of 3 and the
                    // third image as the thumbnail.
                    for (int i = 0; i < folders.size(); i++) {
                        if (folders.get(i).getPath().equals(folderPath)) {
                            folders.get(i).setThumbnail(imagePath);
                            folders.get(i).incrementCount();
                        }
                    }
                }

            } while(cursor.moveToNext());

            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) cursor.close();
        }

        return folders;

    }

    /**
     * Activity views are touched only in onPreExecute and onPostExecute, which run on the main
     * thread; doInBackground only fills the folders field.
     */
    public class FolderLoadTask extends AsyncTask<Void, Void, Void> {
        public ArrayList<MediaEntry> folders;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingBar.setVisibility(View.VISIBLE);
        }

        @Override
        public Void doInBackground(Void... voids) {
            fetchFolders();
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // An empty scan hides the spinner and shows emptyText, while albumGrid keeps its
            // current visibility.
            if (folders.isEmpty()) {
                emptyText.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.GONE);
            } else {

                // ViewCache.views is emptied, when it is non-null, before a new adapter is set.
                if(ViewCache.views!=null){
                    ViewCache.views.clear();
                }

                folderItems = insertAdSlots(folders);
                albumGrid.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.GONE);
                // The adapter gets the slotted list, not folders, so it receives the null entries.
                ImageFolderAdapter adapter = new ImageFolderAdapter(folderItems, ProAct_Dashboard.this, ProAct_Dashboard.this, true);
                albumGrid.setAdapter(adapter);
                loadingBar.setVisibility(View.GONE);
            }
        }

        public final void fetchFolders() {
            folders = loadFolders();
        }
    }

    @Override
    public void onFolderClick(final List<Group> folders, final int position) {
        ExitHelper.showInterstitial(this, new ExitHelper.ExitCallback() {
            @Override
            public void onAdClosed(boolean shouldExit) {
                // The selected group's items go through Serializer into an extra, and the receiver
                // reads them under FolderStore.EXTRA_FOLDER_ITEMS.
                startActivity(new Intent(ProAct_Dashboard.this, ProAct_VideoListProPro.class).putExtra(FolderStore.EXTRA_FOLDER_NAME, folders.get(position).getName()).putExtra(FolderStore.EXTRA_FOLDER_ITEMS, new Serializer().serialize(folders.get(position).getItems())));
                // Closes the search dialog if one is open and nulls the field, so the next album
                // tap builds a new one.
                if (folderDialog != null) {
                    folderDialog.dismiss();
                    folderDialog = null;
                }
            }
        });
    }

    @Override
    public void onItemAction(ItemViewHolder holder, final int position, ArrayList<MediaItem> list) {

    }

    @Override
    public void onPathSelected(final String path, final String folderName) {
        ExitHelper.showInterstitial(this, new ExitHelper.ExitCallback() {
            @Override
            public void onAdClosed(boolean shouldExit) {
                Intent intent = new Intent(ProAct_Dashboard.this, ProAct_ImageDisplay.class);
                intent.putExtra("folderPath", path);
                intent.putExtra("folderName", folderName);
                startActivity(intent);
            }
        });
    }
}
