/*
 * Shows a grid of video entries taken from the launching intent, where every seventh cell spans
 * the full row, plus a full-screen search dialog over the same list. During setup it starts and
 * binds the video service, then polls until the binding has put the service into the shared
 * PlayerState and releases the player once. Clicks reported through onVideoClick go through
 * ExitHelper's callback, which loads the full list into PlayerState and either opens the player
 * screen or hands the item to the player already running. On destroy the service is stopped and
 * unbound.
 */
package com.fennonix.videogalleryalbum.ProAct.Videos;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennonix.videogalleryalbum.ProUtilityClass.Player.ScreenPlayVideo;
import com.fennonix.videogalleryalbum.ProUtilityClass.Player.videoService.VideoService;
import com.fennonix.videogalleryalbum.R;

import adapter.VideoAdapter;
import base.BaseActivity;
import app.nativeads.ExitHelper;
import app.nativeads.ViewCache;
import json.Serializer;
import listener.VideoClickListener;
import listener.VideoRemoveListener;
import media.api.Entry;
import app.player.PlayerState;
import com.google.gson.reflect.TypeToken;
import app.session.AppLauncher;
import app.session.FolderStore;
import app.session.SpacingDecoration;

import java.util.ArrayList;
import java.util.List;

public class ProAct_VideoListProPro extends BaseActivity implements VideoClickListener, VideoRemoveListener {

    public RecyclerView recyclerView;
    public TextView emptyView;
    public ImageView backButton;
    public ImageView searchButton;
    public Dialog listDialog;

    public ImageView dialogCloseButton;
    public RecyclerView dialogRecyclerView;
    public EditText searchEditText;
    public LinearLayout noResultsLayout;

    /**
     * Always the unspaced entries; the grid adapter gets a new list with null spacers, so an index
     * here differs from an adapter position once past the sixth item.
     */
    public List<Entry> videoList = new ArrayList<>(); // List to store entries from JSON
    /**
     * The service field on this singleton is set by onServiceConnected and checked by the poll in
     * setupContent and by onDestroy.
     */
    public PlayerState playerManager = PlayerState.getInstance();

    public VideoRemoveListener itemRemoveListener;
    public VideoClickListener itemClickListener;

    /**
     * Static, so every instance shares it, and each startVideoService call overwrites it;
     * onDestroy builds its own Intent instead of reading this one.
     */
    public static Intent serviceIntent;

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // Cast the IBinder and get the VideoService instance
            VideoService.LocalBinder binder = (VideoService.LocalBinder) service;
            // Setting this field is what ends the polling loop started in setupContent.
            PlayerState.getInstance().videoService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {}
    };

    @Override
    public void onVideoRemoved(Entry entry) {
        if(videoList.size() > 0) {
            if (videoList.contains(entry)) {
                videoList.remove(entry);
                if (videoList.size() > 0) {

                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Must run before setupContent, which dereferences all four views.
     */
    public final void bindViews() {
        backButton = findViewById(R.id.iv_back);
        searchButton = findViewById(R.id.iv_search);
        emptyView = findViewById(R.id.tv_no_data);
        recyclerView = findViewById(R.id.rv_videos);
    }

    public final void setupContent() {
        // Set up RecyclerView with a 3-column grid layout
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Add spacing between items
        recyclerView.addItemDecoration(new SpacingDecoration(10));
        // This span rule matches insertSpacers: 13 entries become 15 adapter rows with nulls at 6
        // and 13, and 6 % 7 and 13 % 7 are both 6, so each spacer takes a whole row of 3.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Every 7th item spans the full width, the others span 1 column
                return (position % 7 == 6) ? 3 : 1;
            }
        });

        // Started before the poll below, which waits for the binding this call requests.
        startVideoService();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                onBackPressed();
            }
        });

        if (getIntent() != null) {
            String folderName = getIntent().getStringExtra(FolderStore.EXTRA_FOLDER_NAME);
            String folderItems = getIntent().getStringExtra(FolderStore.EXTRA_FOLDER_ITEMS);

            // The items extra must be non-empty even when the list comes from FolderStore; an
            // empty folder name reads the stored videos, any other name parses the extra as a JSON
            // list of entries.
            if (!folderItems.isEmpty()) {
                // Store the entries from JSON
                if(folderName.isEmpty()) videoList = FolderStore.getVideos(ProAct_VideoListProPro.this);
                else {
                    Serializer serializer = new Serializer();
                    videoList = serializer.fromJson(folderItems, new TypeToken<List<Entry>>() {}.getType());
                }

                if (videoList.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // The adapter gets the spaced copy, so it must handle null entries at spacer
                    // positions.
                    List<Entry> adapterList = insertSpacers(videoList);
                    VideoAdapter adapter = new VideoAdapter(this, adapterList);
                    recyclerView.setAdapter(adapter);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            } else {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // Passes the unspaced list, so the search adapter sees no null spacers.
                openDialog(ProAct_VideoListProPro.this, videoList);
            }
        });

        // Retries every 10 ms on this thread until PlayerState holds a service, then calls release
        // once; the first check runs right away, so a service already present in the singleton is
        // released without waiting for this binding.
        final Handler handler = new Handler();
        Runnable action = new Runnable() {
            public void run() {
                if (playerManager.videoService == null) {
                    // Service is not ready, repeat the task
                    handler.postDelayed(this, 10); // 10 ms delay
                } else {
                    // Service is ready, perform operations
                    Log.d("stopnoti", "run: ");
                    playerManager.release();
                    handler.removeCallbacks(this); // Stop the task
                }
            }
        };
        action.run();
    }

    /**
     * The dialog is built and shown only when none exists, but the views, layout manager,
     * decoration, adapter and listeners are set up again on every call.
     */
    public final void showVideoDialog(List<Entry> videoList) {
        if (listDialog == null) {
            listDialog = new Dialog(ProAct_VideoListProPro.this);
            listDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            listDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            listDialog.setContentView(R.layout.dialog_video_search);
            listDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            listDialog.setCancelable(false);
            listDialog.show();
        }

        searchEditText = listDialog.findViewById(R.id.et_search);
        dialogCloseButton = listDialog.findViewById(R.id.iv_close);
        dialogRecyclerView = listDialog.findViewById(R.id.rv_search);
        noResultsLayout = listDialog.findViewById(R.id.ll_no_result);


        dialogRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        dialogRecyclerView.addItemDecoration(new SpacingDecoration(10));

        // With an empty list no text watcher is attached, so typing changes nothing and the
        // no-results panel stays.
        if (videoList.size() > 0) {
            dialogRecyclerView.setVisibility(View.VISIBLE);
            noResultsLayout.setVisibility(View.GONE);
            VideoAdapter adapter = new VideoAdapter(this, videoList);
            dialogRecyclerView.setAdapter(adapter);
            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // Once the filter is done in the background, the panels are set from its result.
                    adapter.getFilter().filter(charSequence, filtered -> afterTextChanged(searchEditText.getText()));
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // A non-blank query changes nothing here; visibility then comes from the
                    // item-count check below.
                    if (editable.toString().trim().length() > 0) {
                    } else {
                        noResultsLayout.setVisibility(View.GONE);
                    }
                    // The count reflects the last filter that finished, e.g. after a query that
                    // matched nothing the count is 0 and the no-results panel shows; the filter
                    // call here runs again without a completion callback.
                    if (adapter.getItemCount() > 0) {
                        dialogRecyclerView.setVisibility(View.VISIBLE);
                        noResultsLayout.setVisibility(View.GONE);
                        adapter.getFilter().filter(editable); // Filter the adapter data
                    } else {
                        dialogRecyclerView.setVisibility(View.GONE);
                        noResultsLayout.setVisibility(View.VISIBLE);
                    }
                    // An empty query always ends with the list shown, whatever the count check
                    // above decided.
                    if (editable.toString().isEmpty()) {
                        dialogRecyclerView.setVisibility(View.VISIBLE);
                        noResultsLayout.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            dialogRecyclerView.setVisibility(View.GONE);
            noResultsLayout.setVisibility(View.VISIBLE);
        }
        // Same reset as the Back handler below: the field is cleared after dismiss so the next
        // showVideoDialog builds a fresh dialog.
        dialogCloseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listDialog.dismiss();
                listDialog = null;
            }
        });
        // Back is consumed; other keys go on to the search field. Because the dialog is not
        // cancelable, Back is handled here by dismissing and clearing the field, so the next open
        // builds a new dialog.
        listDialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    listDialog.dismiss();
                    listDialog = null;
                }
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    /**
     * A null goes in only before the 7th, 13th, 19th item and so on, so 6 entries give 6 rows with
     * no spacer, 13 give 15 and an empty list gives an empty list; ViewCache.views is cleared each
     * time a spaced list is built.
     */
    public final List<Entry> insertSpacers(List<Entry> originalList) {
        if (ViewCache.views != null) {
            ViewCache.views.clear();
        }

        List<Entry> newList = new ArrayList<>();
        int itemCount = 0;

        for (int i = 0; i < originalList.size(); i++) {
            if (itemCount == 6) {
                // Insert a "spacer" item (null) after every 6 items
                newList.add(null);
                newList.add(originalList.get(i)); // Add the actual item
                itemCount = 1; // Reset counter for the next block
            } else {
                newList.add(originalList.get(i)); // Add regular item
                itemCount++;
            }
        }
        return newList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);

        // Both listener fields point at this activity; views are bound before setupContent because
        // it uses them at once.
        itemRemoveListener = this;
        itemClickListener = this;
        // 1. Bind views
        bindViews();
        // 2. Setup content
        setupContent();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // service is active
        if (PlayerState.getInstance().videoService != null) {
            Intent serviceIntent = new Intent(ProAct_VideoListProPro.this, VideoService.class);
            stopService(serviceIntent);
            playerManager.videoService = null;
            unbindService(serviceConnection);
        }
    }

    /**
     * From API 26 a started service needs startForegroundService; an IllegalStateException from
     * either call returns before bindService, so nothing is bound.
     */
    public void startVideoService() {
        serviceIntent = new Intent(this, VideoService.class);

        try {
            // Start the service in the foreground
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                startForegroundService(serviceIntent);
            } else {
                startService(serviceIntent);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            // The service could not be started, so it is not bound either
            return;
        }

        // Bind to the service
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Static wrapper that runs showVideoDialog on the given activity.
     */
    public static void openDialog(ProAct_VideoListProPro activity, List<Entry> videoList) {
        activity.showVideoDialog(videoList);
    }

    @Override
    public void onVideoClick(List<Entry> entries, int position) {

        ExitHelper.showInterstitial(this, new ExitHelper.ExitCallback() {
            @Override
            public void onAdClosed(boolean adShown) {


                if (listDialog != null) {
                    listDialog.dismiss();
                    listDialog = null;
                }

                // Find the clicked entry in the full list
                int videoIndex = videoList.contains(entries.get(position)) ? videoList.indexOf(entries.get(position)) : 0;

                // Queue and current item are always set, even when the player check below returns
                // without playing.
                PlayerState.getInstance().queue = videoList;
                PlayerState.getInstance().currentItem = videoList.get(videoIndex);
                PlayerState.getInstance().position = 0;

                if (PlayerState.getInstance().getPlayer() == null) {
                    return;
                }
                // Playback starts and the player screen opens only when the player is neither
                // playing nor floating. Otherwise the popup player plays the chosen item.
                if (!PlayerState.getInstance().isPlaying && !PlayerState.getInstance().hasFloatingView()) {
                    // Player is idle, start playback and open the player screen
                    PlayerState.getInstance().videoService.startPlayback(PlayerState.getInstance().position, false);

                    Intent playIntent = new Intent(ProAct_VideoListProPro.this, ScreenPlayVideo.class);
                    startActivity(playIntent);
                    if (PlayerState.getInstance().videoService != null) {
                        PlayerState.getInstance().videoService.releasePlayerView();
                    }
                } else {
                    PlayerState.getInstance().videoService.startPlayback(PlayerState.getInstance().position, false);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        ExitHelper.confirmExit(this, new ExitHelper.ExitCallback() {
            @Override
            public void onAdClosed(boolean adShown) {
                AppLauncher.backPressed = true;
                finish();
            }
        });
    }
}
