/*
 * Full-screen video playback screen that attaches to the shared player held by the PlayerState
 * singleton and wires on-screen controls to it. onCreate sets up the toolbar and turns background
 * play off, then calls setupPlayerView and then bindViews; bindViews returns early when no player
 * exists, leaving most controls unbound. A Runnable posted on overlayLayout every 500 ms hides the
 * controls after 3 s without an interaction stamped by recordInteraction, and keeps the play/pause
 * drawable, title, time bar and queue scroll in step with the player. screenLocked makes
 * showControls and hideControls act only on the unlock icon, and each orientation request goes
 * through updateOrientationIcon, which saves it to Preferences. The screen is left through
 * ExitHelper on back, which releases the player, or by handing playback to the service's floating
 * player.
 */
package com.fennonix.videogalleryalbum.ProUtilityClass.Player;

import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.alexvasilkov.gestures.views.GestureFrameLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.github.rubensousa.previewseekbar.PreviewBar;
import com.github.rubensousa.previewseekbar.exoplayer.PreviewTimeBar;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fennonix.videogalleryalbum.ProUtilityClass.Player.CustomUi.WrapContentLinearLayoutManager;
import com.fennonix.videogalleryalbum.R;

import app.nativeads.ExitHelper;
import app.player.PlayerState;
import app.player.QueueAdapter;
import app.session.FolderStore;
import drawable.PlayPauseDrawable;
import prefs.Preferences;
import media.api.Entry;

import net.cachapa.expandablelayout.ExpandableLayout;
import net.steamcrafted.materialiconlib.MaterialDrawableBuilder;
import net.steamcrafted.materialiconlib.MaterialIconView;

public class ScreenPlayVideo extends AppCompatActivity
        implements PreviewBar.OnScrubListener {

    /**
     * Idle time in milliseconds before updateRunnable calls hideControls. It is checked once per
     * 500 ms tick, so the controls disappear between 3000 and 3500 ms after the last
     * recordInteraction.
     */
    public static final int HIDE_DELAY_MILLIS = 3000;

    /**
     * The item whose duration was last pushed to previewTimeBar. updateRunnable compares it with
     * currentItem by reference, so any different Entry object causes one title and duration
     * refresh once the player is ready. It starts as a fresh Entry, so the first ready tick always
     * refreshes.
     */
    public Entry currentVideo = new Entry();
    public PlayerView playerView;
    /**
     * The queue index the list was last scrolled to. -999 lies outside the 0..queue.size()-1 range
     * that the scroll checks accept, so it is never a position that was actually scrolled to.
     */
    public int lastAdapterPosition = -999;
    public QueueAdapter playlistAdapter;
    /**
     * Shared controller whose player, queue, currentItem and isPrepared flag are read and written
     * throughout this screen.
     */
    public PlayerState playbackController = PlayerState.getInstance();
    public boolean isPlaying = false;
    public MaterialIconView nextIcon;
    public MaterialIconView orientationIcon;
    public int audioStreamType;
    public PlayPauseDrawable playPauseDrawable = new PlayPauseDrawable();

    public MaterialIconView repeatIcon;

    public RelativeLayout speedPanel;
    public MaterialIconView lockIcon;
    public RelativeLayout fullscreenPanel;
    public MaterialIconView previousIcon;
    public FrameLayout videoContainer;
    /**
     * Set by getMaxVolume: true when the stream maximum could be queried, false when the query
     * threw.
     */
    public boolean volumeSupported;
    public ImageView thumbnailView;
    /**
     * Rebuilt by loadThumbnail for each preview frame request.
     */
    public RequestOptions thumbnailOptions;
    /**
     * While true, hideControls and showControls only toggle unlockIcon.
     */
    public boolean screenLocked = false;
    /**
     * One of the AspectRatioFrameLayout resize constants, applied in setupPlayerView and advanced
     * by onResizeModeClick.
     */
    public int resizeMode;
    public MaterialIconView unlockIcon;
    public MaterialIconView aspectIcon;
    public MaterialIconView brightnessIcon;
    public PreviewTimeBar previewTimeBar;
    public ExpandableLayout settingsExpander;
    public ExpandableLayout queueExpander;
    public RecyclerView playlistView;
    public MaterialIconView fastForwardIcon;
    public RelativeLayout bottomPanel;
    public MaterialIconView backgroundPlayIcon;
    public Toolbar toolbar;
    public SeekBar brightnessSeekBar;
    public MaterialIconView rewindIcon;
    public MaterialIconView volumeIcon;
    /**
     * Set only by showPopupPlayer so that the following onStop leaves playback running.
     */
    public boolean skipAutoPause = false;
    public RelativeLayout brightnessPanel;
    public RelativeLayout volumePanel;
    public MaterialIconView settingsIcon;
    public RelativeLayout overlayLayout;
    public PlayerControlView controlView;
    public MaterialIconView overlayIcon;
    public Point screenSize;
    public MaterialIconView queueIcon;
    public SeekBar volumeSeekBar;
    public GestureFrameLayout gestureLayout;
    public RelativeLayout controlBar;
    public FloatingActionButton playPauseFab;
    /**
     * Request code for the overlay permission settings screen; onActivityResult matches it before
     * opening the popup.
     */
    public int overlayRequestCode = 1;
    /**
     * overlayLayout and this runnable are both assigned late in bindViews, so the overlayLayout
     * null checks in onPause and onResume also cover the case where bindViews returned early
     * without a player.
     */
    public Runnable updateRunnable;
    /**
     * Wall-clock milliseconds from recordInteraction. It starts at 0, so the first tick hides the
     * controls unless an interaction was recorded before it.
     */
    public long lastInteractionTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set initial values
        audioStreamType = AudioManager.STREAM_MUSIC;
        // setupPlayerView applies this resize mode to the player view, so it must be set before
        // that call.
        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT;

        // Set player content view
        setContentView(R.layout.M);

        // Get screen size
        screenSize = getScreenSize();

        // Set toolbar
        toolbar = findViewById(R.id.O2);
        // The action bar only exists after this call, which is why the getSupportActionBar null
        // checks follow it.
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Background play is switched off on every create, before bindViews colours its icon;
        // onStop reads this flag to decide whether to pause.
        Preferences.getInstance(this).setBackgroundPlayEnabled(false);
        // toolbar must already be assigned here: the visibility listener added in setupPlayerView
        // uses it without a null check, and updateLayoutForOrientation at the end of bindViews
        // sets its margin.
        setupPlayerView();
        bindViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.a, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each branch returns false, so AppCompatActivity still handles items not matched here,
        // such as the Up button, which ends in onSupportNavigateUp.
        int itemId = item.getItemId();

        if (itemId == R.id.c) {
            if (settingsExpander != null) {
                settingsExpander.toggle();
                // Hides the system bars again after the settings panel is toggled from the menu.
                hideSystemUi();
            }

        } else if (itemId == R.id.b) {
            Entry entry = playbackController.currentItem;
            if (entry != null) {
                showInfoDialog(entry);
            }

        } else if (itemId == R.id.d) {
            // Shares the file path of the controller's current item through FolderStore.
            FolderStore.share(this, playbackController.currentItem.getPath());
        }

        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseUpdates();

        // Stops the 500 ms polling while the screen is paused; onResume posts it again.
        if (overlayLayout != null) {
            overlayLayout.removeCallbacks(updateRunnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (overlayLayout != null) {
            overlayLayout.postDelayed(updateRunnable, 500);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses on stop unless background play is on or skipAutoPause is set. togglePause is only
        // called when getPlayWhenReady() is true, so a stop never flips playback the other way.
        if (!Preferences.getInstance(this).isBackgroundPlayEnabled() && !skipAutoPause) {
            if (playbackController.getPlayer() != null) {
                if (playbackController.getPlayer().getPlayWhenReady()) {
                    playbackController.togglePause();
                }
            }
        }
        // Cleared whether or not it was used, so one showPopupPlayer call exempts only a single
        // stop.
        skipAutoPause = false;
        // Playing on in the background: the media notification keeps the service in the foreground.
        if (Preferences.getInstance(this).isBackgroundPlayEnabled()) playbackController.showNotification();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up goes through the same ExitHelper flow as the back button; returning true marks the
        // navigation as handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // finish() only runs inside the ExitHelper callback, so the screen stays open until
        // onAdClosed is called. The player is released before finishing.
        ExitHelper.confirmExit(this, new ExitHelper.ExitCallback() {
            @Override
            public void onAdClosed(boolean clicked) {
                if (playbackController.getPlayer() != null) {
                    isPlaying = !playbackController.getPlayer().getPlayWhenReady();
                    playPauseDrawable.showPlaying(false);
                    playbackController.release();
                    playPauseDrawable.showPaused(true);
                    playPauseDrawable.showPlaying(true);
                }
                // Runs whether or not a player existed, so the screen always closes once the exit
                // callback fires.
                finish();
            }
        });
    }

    /**
     * The control view gets its listeners and the current player even when that player is null.
     * The player view is only bound to a player, and given its resize mode, when one exists.
     */
    public final void setupPlayerView() {
        controlView = findViewById(R.id.c2);
        // Visibility changes of the control view drive the toolbar, the system bars and the side
        // panels; see onControlVisibilityChanged.
        controlView.addVisibilityListener((int visibility) -> onControlVisibilityChanged(visibility));
        // A tap on the visible controls hides them; a tap on overlayLayout shows them again
        // through onScreenTap.
        controlView.setOnClickListener((View v) -> onPlayerControlClick(v));
        controlView.setPlayer(playbackController.getPlayer());

        playerView = findViewById(R.id.d2);
        playerView.requestFocus();

        if (playbackController.getPlayer() == null) {
            return;
        }

        playerView.setPlayer(playbackController.getPlayer());
        playerView.setResizeMode(resizeMode);
    }

    private void onPlayerControlClick(View v) {
        controlView.hide();
    }

    /**
     * GONE hides the toolbar, the system bars and both side panels. VISIBLE shows the toolbar and
     * bars and restarts the hide timer. Other values, such as INVISIBLE, change nothing.
     */
    private void onControlVisibilityChanged(int visibility) {
        if (visibility == View.GONE) {
            toolbar.setVisibility(View.GONE);
            hideSystemUi();

            if (brightnessPanel != null) {
                brightnessPanel.setVisibility(View.GONE);
            }

            if (volumePanel != null) {
                volumePanel.setVisibility(View.GONE);
            }
        }

        if (visibility == View.VISIBLE) {
            toolbar.setVisibility(View.VISIBLE);
            recordInteraction();
            showSystemUi();
        }
    }

    /**
     * repeatIcon is looked up before the early return, but every later view field stays null when
     * no player exists. The null checks in hideControls, onLockClick and
     * updateLayoutForOrientation allow for that case.
     */
    public final void bindViews() {
        repeatIcon = findViewById(R.id.K);

        if (playbackController.getPlayer() == null) {
            return;
        }

        updateRepeatIcon();
        repeatIcon.setOnClickListener((View v) -> onRepeatClick(v));

        backgroundPlayIcon = findViewById(R.id.x);
        backgroundPlayIcon.setColor(Preferences.getInstance(this).isBackgroundPlayEnabled() ?
                Color.GREEN : Color.WHITE);
        backgroundPlayIcon.setOnClickListener((View v) -> onBackgroundPlayClick(v));

        orientationIcon = findViewById(R.id.A);
        orientationIcon.setOnClickListener((View v) -> onOrientationClick(v));
        // Applies the saved requested orientation; updateOrientationIcon then writes the same
        // value back to Preferences.
        setOrientation(Preferences.getInstance(this).getSavedOrientation());

        brightnessSeekBar = findViewById(R.id.E2);
        // The bar runs from 0 to 100 and maps to window brightness. getSystemBrightness scales
        // the system setting from 0 to 255 to it.
        brightnessSeekBar.setMax(100);
        brightnessSeekBar.setProgress(getSystemBrightness());
        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    recordInteraction();
                    // setScreenBrightness raises values below 5 to 5, so dragging to 0 still
                    // leaves the window at 5 percent.
                    setScreenBrightness(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // No action needed
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // No action needed
            }
        });

        volumeSeekBar = findViewById(R.id.F2);
        if (getMaxVolume() >= -1) {
            // Each getMaxVolume call queries AudioManager again and rewrites volumeSupported. Bar
            // steps match the music stream's steps, so progress is passed straight to setVolume.
            volumeSeekBar.setMax(getMaxVolume());
            volumeSeekBar.setProgress(getCurrentVolume());
        }

        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    setVolume(progress);
                    recordInteraction();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // No action needed
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // No action needed
            }
        });

        volumeIcon = findViewById(R.id.p);
        volumeIcon.setOnClickListener((View v) -> onShowVolumePanel(v));

        brightnessIcon = findViewById(R.id.u);
        brightnessIcon.setOnClickListener((View v) -> onShowBrightnessPanel(v));

        bottomPanel = findViewById(R.id.m1);
        overlayIcon = findViewById(R.id.I);
        // Opens the popup player, asking for overlay permission first when needed.
        overlayIcon.setOnClickListener((View v) -> onOverlayClick(v));

        queueIcon = findViewById(R.id.z);
        queueIcon.setOnClickListener((View v) -> onQueueClick(v));

        gestureLayout = findViewById(R.id.i0);
        queueExpander = findViewById(R.id.e0);
        // Rotates the queue icon in step with the queue panel; see onExpansionUpdate.
        queueExpander.setOnExpansionUpdateListener((float expansion, int state) ->
                onExpansionUpdate(expansion, state));

        brightnessPanel = findViewById(R.id.p2);
        volumePanel = findViewById(R.id.o2);

        unlockIcon = findViewById(R.id.q);
        unlockIcon.setOnClickListener(this::onUnlockClick);

        fullscreenPanel = findViewById(R.id.l1);
        speedPanel = findViewById(R.id.k1);
        videoContainer = findViewById(R.id.f2);
        thumbnailView = findViewById(R.id.e2);

        previewTimeBar = findViewById(R.id.g2);
        // onScrubStop seeks the player and moves the bar to the given position. onScrubStart sets
        // prepared, which makes updateRunnable stop pushing the position. All three callbacks reset
        // the hide timer.
        previewTimeBar.addListener(new com.google.android.exoplayer2.ui.TimeBar.OnScrubListener() {
            @Override
            public void onScrubStop(com.google.android.exoplayer2.ui.TimeBar timeBar, long position, boolean canceled) {
                playbackController.getPlayer().seekTo(position);
                previewTimeBar.setPosition(position);
                recordInteraction();
            }

            @Override
            public void onScrubStart(com.google.android.exoplayer2.ui.TimeBar timeBar, long position) {
                playbackController.isPrepared = true;
                recordInteraction();
            }

            @Override
            public void onScrubMove(com.google.android.exoplayer2.ui.TimeBar timeBar, long position) {
                recordInteraction();
            }
        });
        // Called with the scrub position to fetch a preview frame into thumbnailView.
        previewTimeBar.setPreviewLoader((long currentPosition, long max) ->
                loadThumbnail(currentPosition, max));
        // Passes this as the PreviewBar.OnScrubListener; its three callbacks below do nothing.
        previewTimeBar.addOnScrubListener(this);

        controlBar = findViewById(R.id.h1);

        playPauseFab = findViewById(R.id.s);
        playPauseFab.setImageDrawable(playPauseDrawable);
        // getPlayWhenReady() is called here without a null check; the early return above
        // guarantees a player at this point.
        if (playbackController.getPlayer().getPlayWhenReady()) {
            playPauseDrawable.showPlaying(true);
        } else {
            playPauseDrawable.showPaused(true);
        }
        playPauseFab.setOnClickListener((View v) -> onPlayPauseClick(v));

        aspectIcon = findViewById(R.id.t);
        aspectIcon.setOnClickListener((View v) -> onResizeModeClick(v));

        rewindIcon = findViewById(R.id.O);
        rewindIcon.setOnClickListener((View v) -> onRewindClick(v));

        fastForwardIcon = findViewById(R.id.M);
        fastForwardIcon.setOnClickListener((View v) -> onFastForwardClick(v));

        nextIcon = findViewById(R.id.L);
        nextIcon.setOnClickListener((View v) -> onNextClick(v));

        previousIcon = findViewById(R.id.N);
        previousIcon.setOnClickListener((View v) -> onPreviousClick(v));

        lockIcon = findViewById(R.id.r);
        lockIcon.setOnClickListener((View v) -> onLockClick(v));

        overlayLayout = findViewById(R.id.f1);
        // Polls every 500 ms. It reposts itself before any player checks, so polling continues on
        // ticks where no player exists.
        updateRunnable = new Runnable() {
            @Override
            public void run() {
                if (System.currentTimeMillis() - lastInteractionTime > HIDE_DELAY_MILLIS) {
                    hideControls();
                }

                overlayLayout.postDelayed(this, 500);

                if (playbackController.getPlayer() != null) {
                    // isPlaying caches the last getPlayWhenReady() value, so the title and drawable
                    // are only redrawn when that value changes, not on every tick.
                    if (playbackController.getPlayer().getPlayWhenReady() != isPlaying) {
                        isPlaying = playbackController.getPlayer().getPlayWhenReady();

                        if (getSupportActionBar() != null) {
                            getSupportActionBar().setTitle(playbackController.currentItem.getTitle());
                        }

                        if (isPlaying) {
                            playPauseDrawable.showPlaying(false);
                        } else {
                            playPauseDrawable.showPaused(false);
                        }
                    }

                    if (previewTimeBar != null) {
                        // Duration is only pushed once the new item reaches STATE_READY, when the
                        // player reports a known duration. On that tick the position is not
                        // updated.
                        if (currentVideo != playbackController.currentItem
                                && playbackController.getPlayer().getPlaybackState() == Player.STATE_READY) {

                            if (getSupportActionBar() != null) {
                                getSupportActionBar().setTitle(playbackController.currentItem.getTitle());
                            }

                            currentVideo = playbackController.currentItem;
                            previewTimeBar.setDuration(playbackController.getPlayer().getDuration());
                        } else if (!playbackController.isPrepared) {
                            previewTimeBar.setPosition(playbackController.getPlayer().getCurrentPosition());
                        }
                    }

                    // When the controller's index moves, the list scrolls to it. Indexes outside
                    // the queue are skipped: for example, with 5 items, index 5 or -1 is recorded
                    // but no scroll happens.
                    if (lastAdapterPosition != playbackController.getCurrentIndex()) {
                        lastAdapterPosition = playbackController.getCurrentIndex();
                        if (lastAdapterPosition >= 0
                                && lastAdapterPosition < playbackController.queue.size()) {
                            // playlistView is assigned after this runnable is created but before
                            // its first run, which happens 500 ms after bindViews posts it.
                            playlistView.scrollToPosition(lastAdapterPosition);
                        }
                    }
                }
            }
        };
        overlayLayout.postDelayed(updateRunnable, 500);
        overlayLayout.setOnClickListener((View v) -> onScreenTap(v));

        playlistView = findViewById(R.id.n2);
        // Vertical, non-reversed list of the controller's queue.
        playlistView.setLayoutManager(new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        playlistAdapter = new QueueAdapter(ScreenPlayVideo.this);
        playlistView.setAdapter(playlistAdapter);
        playlistAdapter.setItems(playbackController.queue);
        // Same check as in updateRunnable, done once here so the list opens at the current item
        // instead of waiting for the first tick.
        if (lastAdapterPosition != playbackController.getCurrentIndex()) {
            lastAdapterPosition = playbackController.getCurrentIndex();
            if (lastAdapterPosition >= 0
                    && lastAdapterPosition < playbackController.queue.size()) {
                playlistView.scrollToPosition(lastAdapterPosition);
            }
        }

        settingsExpander = findViewById(R.id.f0);
        settingsIcon = findViewById(R.id.v);
        settingsIcon.setOnClickListener((View v) -> onSettingsClick(v));

        // Applies the panel visibility and margins for the orientation the screen starts in.
        updateLayoutForOrientation(getOrientation());
    }

    /**
     * Returns a Configuration constant (portrait or landscape), not the ActivityInfo request
     * constants used by the orientation button and updateOrientationIcon.
     */
    public final int getOrientation() {
        return getResources().getConfiguration().orientation;
    }

    /**
     * Shows brightnessPanel and hides volumePanel, so at most one of the two is visible.
     */
    private void onShowBrightnessPanel(View view) {
        if (brightnessPanel != null) {
            brightnessPanel.setVisibility(View.VISIBLE);
        }

        if (volumePanel != null) {
            volumePanel.setVisibility(View.GONE);
        }

        recordInteraction();
    }

    /**
     * Shows volumePanel and hides brightnessPanel, the opposite of onShowBrightnessPanel.
     */
    private void onShowVolumePanel(View view) {
        if (volumePanel != null) {
            volumePanel.setVisibility(View.VISIBLE);
        }

        if (brightnessPanel != null) {
            brightnessPanel.setVisibility(View.GONE);
        }

        recordInteraction();
    }

    private void onExpansionUpdate(float expansionFraction, int state) {
        // Maps the expansion fraction to degrees: 0 gives 0°, 0.5 gives 90°, and a fully open
        // panel gives 180°.
        queueIcon.setRotation(expansionFraction * 180);
    }

    private void onQueueClick(View view) {
        recordInteraction();
        if (queueExpander != null) {
            queueExpander.toggle();
        }
    }

    /**
     * Unlocks: screenLocked must be cleared before showControls, otherwise showControls would
     * only show unlockIcon again. The rotation request is reset to full sensor and saved.
     */
    private void onUnlockClick(View view) {
        unlockIcon.setVisibility(View.GONE);
        screenLocked = false;
        showControls();

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        // updateOrientationIcon also saves the full-sensor request, so the unlocked state
        // persists.
        updateOrientationIcon(getRequestedOrientation());
    }

    private void onOverlayClick(View view) {
        // Before Android M, or when permission is already granted, the popup opens at once.
        // Otherwise the settings screen opens, and onActivityResult opens the popup if permission
        // was granted there.
        requestOverlayPermission(this, true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)) showPopupPlayer();
    }

    /**
     * Moves the video into the service's popup player and leaves the full screen; skipAutoPause
     * keeps it playing through onStop.
     */
    public final void showPopupPlayer() {
        skipAutoPause = true;
        // The player is detached from this view before the service shows it in its floating
        // window.
        playerView.setPlayer(null);
        playbackController.videoService.showFloatingPlayer();
        finish();
    }

    private void onScreenTap(View view) {
        // Shows the controls, or only the unlock icon while screenLocked is set.
        showControls();
    }

    private void onPreviousClick(View view) {
        playbackController.playPrevious();
    }

    /**
     * Locks the screen: screenLocked becomes true, so hideControls and showControls only toggle
     * unlockIcon afterwards. The orientation is pinned to the current one, still allowing a 180°
     * flip; an undefined orientation leaves the request unchanged.
     */
    private void onLockClick(View view) {
        if (overlayLayout == null || unlockIcon == null) {
            return;
        }

        screenLocked = true;

        if (controlView != null) {
            controlView.hide();
        }

        unlockIcon.setVisibility(View.VISIBLE);

        int orientation = getOrientation();
        // Configuration orientations map to sensor variants of the same axis; undefined leaves the
        // current request unchanged.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

        updateOrientationIcon(getRequestedOrientation());
    }

    private void onFastForwardClick(View view) {
        // Skips ahead 10 s only if the target is before the end. At 95000 ms in a 100000 ms video
        // the target is 105000, so nothing happens. Rewind clamps to 0 instead.
        final int SEEK_FORWARD_AMOUNT = 10000;
        long seekPosition = playbackController.getPlayer().getCurrentPosition() + SEEK_FORWARD_AMOUNT;

        if (seekPosition < playbackController.getPlayer().getDuration()) {
            playbackController.getPlayer().seekTo(seekPosition);
        }
    }

    private void onRewindClick(View view) {
        final int SEEK_BACK_AMOUNT = 10000;
        long currentPosition = playbackController.getPlayer().getCurrentPosition();
        // Clamps at the start: from 4000 ms the target is 0, from 25000 ms it is 15000.
        long targetPosition = (currentPosition - SEEK_BACK_AMOUNT < 0) ? 0 : currentPosition - SEEK_BACK_AMOUNT;

        playbackController.getPlayer().seekTo(targetPosition);
    }

    private void onResizeModeClick(View view) {
        recordInteraction();
        // Relies on the resize constants being consecutive integers from FIT (0) to ZOOM (4):
        // after ZOOM the value becomes 5, which exceeds ZOOM and wraps back to FIT.
        resizeMode++;

        if (resizeMode > AspectRatioFrameLayout.RESIZE_MODE_ZOOM) {
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT;
        }

        playerView.setResizeMode(resizeMode);
    }

    /**
     * isPlaying is set to the state expected after the toggle, so the next tick of updateRunnable
     * sees getPlayWhenReady() already equal to it and does not redraw the drawable again.
     */
    private void onPlayPauseClick(View view) {
        recordInteraction();

        if (playbackController.getPlayer() != null) {
            isPlaying = !playbackController.getPlayer().getPlayWhenReady();
            playbackController.togglePause();
            if (!isPlaying) playPauseDrawable.showPaused(true); else
            playPauseDrawable.showPlaying(true);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == overlayRequestCode && Settings.canDrawOverlays(this)) showPopupPlayer();
    }

    @SuppressLint("NewApi")
    public void requestOverlayPermission(Context context, boolean request) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        if (Settings.canDrawOverlays(context)) {
            return;
        }

        if (request) {
            startActivityForResult(
                    new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + context.getPackageName())),
                    overlayRequestCode);
        }
    }

    private void loadThumbnail(long currentPosition, long max) {
        if (thumbnailView != null) {
            // Glide's frame option takes microseconds, while positions are in milliseconds: a
            // 12000 ms scrub asks for the frame at 12,000,000 µs.
            thumbnailOptions = new RequestOptions().frame(currentPosition * 1000);
        }

        // Target.SIZE_ORIGINAL keeps the original frame size
        Glide.with(this)
                .load(playbackController.currentItem.getPath())
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .apply(thumbnailOptions)
                .into(thumbnailView);
    }

    @Override
    public void onScrubStart(PreviewBar previewSeekBar) {
        // No action needed
    }

    @Override
    public void onScrubStop(PreviewBar previewSeekBar) {
        // No action needed
    }

    /**
     * Every control calls this; updateRunnable measures idle time from the stored value.
     */
    public final void recordInteraction() {
        lastInteractionTime = System.currentTimeMillis();
    }

    @Override
    public void onScrubMove(PreviewBar previewSeekBar, int position, boolean fromUser) {
        // No action needed
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies panel visibility and margins for the new orientation.
        updateLayoutForOrientation(newConfig.orientation);
    }

    /**
     * Cycles the icon SHUFFLE -> REPEAT -> REPEAT_ONCE -> REPEAT_OFF -> SHUFFLE.
     * getShuffleModeEnabled() is checked first, so while it is true the repeat mode is not
     * consulted. Keep the order in step with updateRepeatIcon.
     */
    private void onRepeatClick(View view) {
        if (playbackController.getPlayer().getShuffleModeEnabled()) {
            playbackController.getPlayer().setShuffleModeEnabled(false);
            playbackController.getPlayer().setRepeatMode(Player.REPEAT_MODE_ALL);
            repeatIcon.setIcon(MaterialDrawableBuilder.IconValue.REPEAT);
        } else if (playbackController.getPlayer().getRepeatMode() == Player.REPEAT_MODE_ALL) {
            playbackController.getPlayer().setRepeatMode(Player.REPEAT_MODE_ONE);
            repeatIcon.setIcon(MaterialDrawableBuilder.IconValue.REPEAT_ONCE);
        } else if (playbackController.getPlayer().getRepeatMode() == Player.REPEAT_MODE_ONE) {
            playbackController.getPlayer().setRepeatMode(Player.REPEAT_MODE_OFF);
            repeatIcon.setIcon(MaterialDrawableBuilder.IconValue.REPEAT_OFF);
        } else {
            playbackController.getPlayer().setShuffleModeEnabled(true);
            repeatIcon.setIcon(MaterialDrawableBuilder.IconValue.SHUFFLE);
        }
    }

    private void onNextClick(View view) {
        playbackController.playNext();
    }

    /**
     * Called by updateRunnable after the idle delay. While locked it hides only the unlock icon,
     * so that icon also fades out after 3 s.
     */
    public final void hideControls() {
        if (!screenLocked) {
            if (controlView != null) {
                controlView.hide();
            }

            if (brightnessPanel != null) {
                brightnessPanel.setVisibility(View.GONE);
            }

            if (volumePanel != null) {
                volumePanel.setVisibility(View.GONE);
            }
        } else if (unlockIcon != null) {
            unlockIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Records the interaction first, so the next tick does not hide what was just shown.
     */
    public final void showControls() {
        recordInteraction();

        if (!screenLocked) {
            if (controlView != null) {
                controlView.show();
            }
        } else if (unlockIcon != null) {
            unlockIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets brightness for this window only, as a fraction of 100. For example, 80 becomes 0.8 and
     * 0 is raised to 5, giving 0.05. The system setting is left untouched.
     */
    public final void setScreenBrightness(int brightness) {
        if (brightness <= 5) {
            brightness = 5;
        }

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.screenBrightness = brightness / 100.0f;
        getWindow().setAttributes(layoutParams);
    }

    private void onBackgroundPlayClick(View view) {
        // Flips the stored flag that onStop reads, then recolours the icon: green when on, white
        // when off.
        Preferences.getInstance(this).setBackgroundPlayEnabled(!Preferences.getInstance(this).isBackgroundPlayEnabled());
        backgroundPlayIcon.setColor(Preferences.getInstance(this).isBackgroundPlayEnabled() ?
                Color.GREEN : Color.WHITE);
    }

    private void onSettingsClick(View view) {
        if (settingsExpander != null) {
            settingsExpander.toggle();
        }
    }

    /**
     * Cycles requested orientation: landscape goes to full sensor, full sensor to sensor portrait,
     * and portrait to sensor landscape. Any other request, such as unspecified, is left as is, but
     * the current value is still passed on and saved.
     */
    private void onOrientationClick(View view) {
        int requestedOrientation = getRequestedOrientation();

        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
                requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);

        } else if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ||
                requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        } else if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR ||
                requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

        updateOrientationIcon(getRequestedOrientation());
    }

    /**
     * First steps the music stream once toward the target, raising when the target is equal or
     * higher, then sets the exact value. Flag 0 shows no system volume UI, and errors from either
     * call are ignored. For example, going from 5 to 8 means one raise and then set 8.
     */
    public void setVolume(int volume) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int currentVolume = getCurrentVolume();

        if (audioManager != null) {
            int direction = volume >= currentVolume ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER;

            try {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, 0);
            } catch (Throwable ignored) {
                // No action needed
            }
        }

        if (audioManager != null) {
            try {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            } catch (Throwable ignored) {
                // No action needed
            }
        }
    }

    /**
     * Returns the stream maximum, but at least 1, which also covers a missing AudioManager. It
     * returns -1 if the query throws.
     */
    public final int getMaxVolume() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        try {
            int maxVolume = (audioManager != null) ? audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) : 0;

            if (maxVolume < 1) {
                maxVolume = 1;
            }
            volumeSupported = true;
            return maxVolume;

        } catch (Throwable e) {
            volumeSupported = false;
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Returns 0 when no AudioManager is available.
     */
    public final int getCurrentVolume() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        return (audioManager != null) ? audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : 0;
    }

    /**
     * The system setting on the bar's 0 to 100 scale; falls back to 70 when it is missing.
     */
    public final int getSystemBrightness() {
        int brightness = 70;

        try {
            // Scales the 0 to 255 setting with integer division: 255 gives 100, and 128 gives
            // 12800 / 255 = 50.
            brightness = Settings.System.getInt(getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS) * 100 / 255;
        } catch (Settings.SettingNotFoundException ex) {
            ex.printStackTrace();
        }

        return brightness;
    }

    /**
     * Icons cover three groups of requests; any other value leaves the icon unchanged. The
     * orientation is saved even when orientationIcon is still null.
     */
    public final void updateOrientationIcon(int orientation) {
        if (orientationIcon != null) {
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ||
                    orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
                orientationIcon.setIcon(MaterialDrawableBuilder.IconValue.PHONE_ROTATE_PORTRAIT);

            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
                    orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                orientationIcon.setIcon(MaterialDrawableBuilder.IconValue.PHONE_ROTATE_LANDSCAPE);

            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR ||
                    orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
                orientationIcon.setIcon(MaterialDrawableBuilder.IconValue.SCREEN_ROTATION);
            }
        }

        Preferences.getInstance(this).saveOrientation(orientation);
    }

    /**
     * Checks shuffle first and then the repeat mode, in the same order as onRepeatClick, so the
     * icon matches the cycle that click advances through.
     */
    public final void updateRepeatIcon() {
        if (playbackController.getPlayer() == null) {
            return;
        }

        if (playbackController.getPlayer().getShuffleModeEnabled()) {
            repeatIcon.setIcon(MaterialDrawableBuilder.IconValue.SHUFFLE);
        } else if (playbackController.getPlayer().getRepeatMode() == Player.REPEAT_MODE_OFF) {
            repeatIcon.setIcon(MaterialDrawableBuilder.IconValue.REPEAT_OFF);
        } else if (playbackController.getPlayer().getRepeatMode() == Player.REPEAT_MODE_ONE) {
            repeatIcon.setIcon(MaterialDrawableBuilder.IconValue.REPEAT_ONCE);
        } else {
            repeatIcon.setIcon(MaterialDrawableBuilder.IconValue.REPEAT);
        }
    }

    /**
     * Portrait hides the fullscreen and speed panels and uses an end margin of 10 × density;
     * landscape shows them with 50 × density. At density 3.0 that is 30 px or 150 px. Other
     * orientation values change nothing.
     */
    public final void updateLayoutForOrientation(int orientation) {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (fullscreenPanel != null) {
                fullscreenPanel.setVisibility(View.GONE);
            }

            if (speedPanel != null) {
                speedPanel.setVisibility(View.GONE);
            }

            if (toolbar != null) {
                ViewGroup.MarginLayoutParams layoutParams =
                        (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
                layoutParams.setMarginEnd((int) getDensity() * 10);
            }

            if (queueIcon != null) {
                ViewGroup.MarginLayoutParams layoutParams =
                        (ViewGroup.MarginLayoutParams) queueIcon.getLayoutParams();
                layoutParams.setMarginEnd((int) getDensity() * 10);
            }

        } else {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (toolbar != null) {
                    ViewGroup.MarginLayoutParams layoutParams =
                            (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
                    layoutParams.setMarginEnd((int) getDensity() * 50);
                }

                if (queueIcon != null) {
                    ViewGroup.MarginLayoutParams layoutParams =
                            (ViewGroup.MarginLayoutParams) queueIcon.getLayoutParams();
                    layoutParams.setMarginEnd((int) getDensity() * 50);
                }

                if (fullscreenPanel != null) {
                    fullscreenPanel.setVisibility(View.VISIBLE);
                }

                if (speedPanel != null) {
                    speedPanel.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Density is a float; callers cast it to int before multiplying.
     */
    public final float getDensity() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return metrics.density;
    }

    public final Point getScreenSize() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    public final void pauseUpdates() {
        // No action needed
    }

    public final void setOrientation(int orientation) {
        setRequestedOrientation(orientation);
        updateOrientationIcon(orientation);
    }

    /**
     * The layout flags keep content laid out behind the bars, so showing the bars does not resize
     * the video.
     */
    public final void showSystemUi() {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * Immersive mode without sticky: the bars come back on an edge swipe and stay until this is
     * called again, for example when the controls hide.
     */
    public final void hideSystemUi() {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    /**
     * Builds a one-off dialog from a freshly inflated layout, filling its text views from the
     * given entry's getters and FolderStore formatters.
     */
    public final void showInfoDialog(Entry entry) {
        // Create the Alert Dialog builder to inflate our layout
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

        // Inflate the layout
        View popupView = getLayoutInflater().inflate(R.layout.F, null);

        // Obtain and set up references to the controls in the dialog layout
        TextView txtTitle = popupView.findViewById(R.id.u3);
        txtTitle.setText(entry.getTitle());

        TextView txtArtist = popupView.findViewById(R.id.q3);
        txtArtist.setText(entry.getPath());

        TextView txtPath = popupView.findViewById(R.id.o3);
        txtPath.setText(FolderStore.formatPath(entry.getPath()));

        TextView txtSize = popupView.findViewById(R.id.k3);
        txtSize.setText(FolderStore.formatSize(entry.getDuration()));

        TextView txtDuration = popupView.findViewById(R.id.i3);
        txtDuration.setText(entry.getDurationText());

        TextView txtAlbum = popupView.findViewById(R.id.m3);
        txtAlbum.setText(entry.getFolderName());

        TextView txtDate = popupView.findViewById(R.id.g3);
        txtDate.setText(entry.getDate());

        dialogBuilder.setView(popupView);

        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
    }
}
