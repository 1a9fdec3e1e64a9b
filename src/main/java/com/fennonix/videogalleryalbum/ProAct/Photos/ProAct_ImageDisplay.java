/*
 * Shows the images of one folder in a three-column grid and opens a tapped image in a full-screen
 * viewer. onCreate reads folderName and folderPath from the launching intent, and loadImages
 * queries MediaStore for that path. insertAdPlaceholders then spaces null slots through the list,
 * and MediaAdapter renders the padded list with this activity as its item listener. A tap goes
 * through onItemAction, which passes the list and position to the viewer through static fields of
 * AppLauncher once ExitHelper's interstitial calls back. The unpadded list is kept in mediaItems
 * and the static currentItems, while the adapter gets the padded copy.
 */
package com.fennonix.videogalleryalbum.ProAct.Photos;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennonix.videogalleryalbum.R;

import app.gallery3.ItemActionListener;
import app.gallery3.ItemViewHolder;
import gallery.MediaAdapter;
import app.gallery3.MediaItem;
import app.nativeads.ViewCache;
import app.nativeads.ExitHelper;
import app.session.AppLauncher;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ProAct_ImageDisplay extends BaseActivity implements ItemActionListener {


    public MediaAdapter adapter;

    public ArrayList<MediaItem> mediaItems;
    public RecyclerView recyclerView;
    public static GridLayoutManager gridLayoutManager;
    public static int gridSpan = 2;
    public ProgressBar progressBar;
    public FrameLayout container;
    public TextView folderNameView, itemCountView;
    public ImageView backButton;
    public String searchQuery = "";

    public String folderPath;

    public ArrayList<MediaItem> checkedItems = new ArrayList<>();
    public LayoutAnimationController layoutAnimation;
    public Integer[] pageSizes = {6, 12, 18, 24};

    public int pageIndex = 0;
    public int loadedCount = 0;

    public ArrayList<MediaItem> imageList = new ArrayList<>();
    /**
     * Static, so the last list set here outlives this instance; onCreate sets it to the loaded
     * images and onItemAction replaces it with the tapped list.
     */
    public static ArrayList<MediaItem> currentItems = new ArrayList<>();

    @Override
    public void onPathSelected(String path, String name) {
    }

    @Override
    public void onItemAction(ItemViewHolder holder, int position, final ArrayList<MediaItem> items) {
        currentItems = items;
        if (checkedItems.contains(items.get(position))) {
            checkedItems.indexOf(items.get(position));
        }

        // The viewer starts only inside the interstitial callback, and proceed is not checked, so
        // it opens on any callback; items and position reach it through AppLauncher's static
        // fields, not through intent extras.
        ExitHelper.showInterstitial(ProAct_ImageDisplay.this, new ExitHelper.ExitCallback() {
            @Override
            public void onAdClosed(boolean proceed) {
                Intent intent = new Intent(ProAct_ImageDisplay.this, ProAct_ImageShow.class);
                AppLauncher.selectedItems = items;
                AppLauncher.selectedPosition = position;

                startActivity(intent);
            }
        });
    }

    /**
     * Matches every image whose DATA path contains folderPath anywhere, so "/DCIM/Cam" also
     * matches "/DCIM/Camera/a.jpg". Rows come in the provider's default order because sortOrder is
     * null, and they are returned reversed. Each item's id holds the file path and its image-url
     * slot holds the SIZE column as a string.
     */
    public ArrayList<MediaItem> loadImages(String folderPath) {
        if (imageList != null) {
            imageList.clear();
        }

        loadedCount = 0;
        // This local list shadows the imageList field, so the returned list is a new one and the
        // field stays as cleared above.
        ArrayList<MediaItem> imageList = new ArrayList<>();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE};
        String selection = MediaStore.Images.Media.DATA + " like ? ";
        String[] selectionArgs = new String[]{"%" + folderPath + "%"};
        String sortOrder = null;
        Cursor cursor = getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
        try {
            // On an empty result moveToFirst returns false and the first getString throws, and the
            // catch turns that into an empty list; a null cursor also ends in the catch with an
            // empty list.
            cursor.moveToFirst();
            do {
                MediaItem item = new MediaItem();

                item.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)));
                item.setId(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)));
                item.setImageUrl(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)));

                imageList.add(item);

            } while (cursor.moveToNext());
            cursor.close();
            ArrayList<MediaItem> reversedList = new ArrayList<>();
            for (int i = imageList.size() - 1; i > -1; i--) {
                reversedList.add(imageList.get(i));
            }
            imageList = reversedList;

        } catch (Exception e) {
            // A failure partway through returns the items read so far, in query order and not
            // reversed.
            e.printStackTrace();
            if (cursor != null) cursor.close();
        }
        return imageList;
    }

    /**
     * Runs the same query and mapping as loadImages, but against the video table; unlike
     * loadImages it leaves loadedCount and the imageList field untouched.
     */
    public ArrayList<MediaItem> loadVideos(String folderPath) {
        ArrayList<MediaItem> videoList = new ArrayList<>();
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE};
        String selection = MediaStore.Video.Media.DATA + " like ? ";
        String[] selectionArgs = new String[]{"%" + folderPath + "%"};
        String sortOrder = null;
        Cursor cursor = getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
        try {
            cursor.moveToFirst();
            do {
                MediaItem item = new MediaItem();

                item.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)));
                item.setId(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)));
                item.setImageUrl(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)));

                videoList.add(item);

            } while (cursor.moveToNext());
            cursor.close();
            ArrayList<MediaItem> reversedList = new ArrayList<>();
            for (int i = videoList.size() - 1; i > -1; i--) {
                reversedList.add(videoList.get(i));
            }
            videoList = reversedList;

        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) cursor.close();
        }
        return videoList;
    }

    /**
     * Inserts a null after every run of six items, never before the first item or after the last.
     * For example, 14 items give 16 entries with nulls at positions 6 and 13, which are the
     * positions the span lookup in onCreate widens to a full row. ViewCache.views is cleared
     * first.
     */
    public final ArrayList<MediaItem> insertAdPlaceholders(List<MediaItem> list) {
        ViewCache.views.clear();
        ArrayList<MediaItem> result = new ArrayList<>();
        int imageCount = 0;

        for (int i = 0; i < list.size(); i++) {
            if (imageCount == 6) {
                result.add(null);
                result.add(list.get(i));
                // The counter restarts at 1, not 0, because the item added right after the null
                // opens the next run of six.
                imageCount = 1;
            } else {
                imageCount++;
                result.add(list.get(i));
            }
        }

        return result;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.layoutResH);

        container = findViewById(R.id.idResUpperW);
        backButton = findViewById(R.id.idResV0Lower);
        folderNameView = findViewById(R.id.idResH0Lower);
        itemCountView = findViewById(R.id.idResUpperC3);


        layoutAnimation = AnimationUtils.loadLayoutAnimation(this, R.anim.animResF);


        folderNameView.setText(getIntent().getStringExtra("folderName"));
        folderPath = getIntent().getStringExtra("folderPath");
        mediaItems = new ArrayList<>();
        recyclerView = findViewById(R.id.idResM2Lower);
        // Three columns, which matches the span of 3 that the lookup gives a placeholder row.
        gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // Every seventh position is a placeholder that spans the whole row
            @Override
            public int getSpanSize(int position) {
                return position % 7 == 6 ? 3 : 1;
            }
        });
        progressBar = findViewById(R.id.idResUpperV1);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });

        // mediaItems was created empty just above, so this branch runs on every onCreate.
        if (mediaItems.isEmpty()) {
            progressBar.setVisibility(View.VISIBLE);
            if (ViewCache.views != null) {
                ViewCache.views.clear();
            }
            mediaItems = loadImages(folderPath);
            currentItems = mediaItems;

            ArrayList<MediaItem> finalItems = insertAdPlaceholders(mediaItems);

            // Counts real images only, without the null slots.
            AppLauncher.itemCount = mediaItems.size();

            // The adapter gets the padded list, so its positions include the null slots, while
            // currentItems holds the unpadded one.
            adapter = new MediaAdapter(finalItems, this, ProAct_ImageDisplay.this);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutAnimation(layoutAnimation);
            progressBar.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBackPressed() {
        // Resets AppLauncher.itemCount and the search text, then finishes, only once ExitHelper's
        // exit flow calls back, whatever proceed holds.
        ExitHelper.confirmExit(ProAct_ImageDisplay.this, new ExitHelper.ExitCallback() {
            @Override
            public void onAdClosed(boolean proceed) {
                AppLauncher.itemCount = 0;
                searchQuery = "";
                finish();

            }
        });

    }

}
