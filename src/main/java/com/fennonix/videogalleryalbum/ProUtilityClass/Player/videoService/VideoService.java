/*
 * Runs video playback as an Android foreground service that owns one PlayerController and plays
 * entries from the shared PlayerState queue. Commands reach it from start intents (notification
 * buttons and Bluetooth-wrapped commands), media session callbacks, audio focus changes, the
 * becoming-noisy broadcast and an optional draggable popup window. Each of these routes into
 * handleAction or the play/pause/next/previous methods. To play an item, a caller first sets
 * PlayerState.currentItem and then calls startPlayback, because startPlayback reads it. Next and
 * previous positions are computed from the queue order, or from the shuffleOrder permutation when
 * the player's shuffle mode is on.
 */
package com.fennonix.videogalleryalbum.ProUtilityClass.Player.videoService;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.target.Target;

import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.PlayerView;
import com.fennonix.videogalleryalbum.ProAct.Videos.ProAct_VideoListProPro;
import com.fennonix.videogalleryalbum.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.Random;

import com.bumptech.glide.load.engine.GlideException;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;

import media.api.Entry;

import drawable.PlayPauseDrawable;

import app.player.PlayerController;
import app.player.PlayerState;
import app.session.FolderStore;

import prefs.Preferences;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * The service is itself the audio focus listener, so the same object is passed when focus is
 * requested and when it is abandoned.
 */
public class VideoService extends Service implements AudioManager.OnAudioFocusChangeListener {
    /**
     * Milliseconds without a touch before autoHideControls hides the popup controls. Because that
     * check runs every 500 ms, the controls disappear between 4000 and about 4500 ms after the
     * last touch.
     */
    public static final int AUTO_HIDE_DELAY = 4000;
    /**
     * Passed to setVolume when focus returns while playing; DUCKED_VOLUME is used on a can-duck
     * transient loss.
     */
    public static final float FULL_VOLUME = 1f;
    public static final float DUCKED_VOLUME = 0.2f;

    public static final String CHANNEL_ID = "id";
    public static final String PACKAGE_ACTION_PREFIX = "com.maxvideoplayer.hdvideoplayer";
    /**
     * A Bluetooth intent carries the real command in the EXTRA_COMMAND extra, and onStartCommand
     * swaps it in before dispatch.
     */
    public static final String ACTION_BLUETOOTH = PACKAGE_ACTION_PREFIX + ".video_service_blutooth";
    public static final String ACTION_TOGGLE_PAUSE = PACKAGE_ACTION_PREFIX + ".togglepause";
    public static final String ACTION_PREVIOUS = PACKAGE_ACTION_PREFIX + ".previous";
    public static final String ACTION_PREVIOUS_FORCE = PACKAGE_ACTION_PREFIX + ".previous.force";
    public static final String ACTION_NEXT = PACKAGE_ACTION_PREFIX + ".next";
    public static final String ACTION_CLOSE = PACKAGE_ACTION_PREFIX + ".close";
    public static final String ACTION_REPEAT = PACKAGE_ACTION_PREFIX + ".repeat";
    public static final String ACTION_SHUFFLE = PACKAGE_ACTION_PREFIX + ".shuffle";
    public static final String ACTION_STOP = PACKAGE_ACTION_PREFIX + ".stop";
    public static final String ACTION_PAUSE = PACKAGE_ACTION_PREFIX + "pause";
    public static final String ACTION_PLAY = PACKAGE_ACTION_PREFIX + "play";
    public static final String EXTRA_COMMAND = "command";

    /**
     * Created in initPlayer from onCreate. Some methods (nextIndexForAutoPlay,
     * showNotificationIfReady, buildNotification) dereference it without a null check, so they
     * assume onCreate has already run.
     */
    public PlayerController playbackController;
    /**
     * Overwritten with PlayerState's currentItem at the start of every startPlayback call.
     */
    public Entry currentVideo = new Entry();
    /**
     * One drawable serves both the popup's play/pause button and the state updates in handleAction
     * and startPlayback, so setting it here changes the button on screen.
     */
    public PlayPauseDrawable playPauseDrawable = new PlayPauseDrawable();
    public PlayerView playerView;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public FrameLayout floatingLayout;
    public View floatingView;
    public ImageView iconView, artView, thumbnailView;
    public RelativeLayout controlsLayout;
    public ImageButton collapseButton;
    public AudioManager audioManager;
    /**
     * Written on a popup touch-down and on each play/pause toggle, and read by autoHideControls.
     * It starts at 0, so if nothing has set it, the first check after the popup opens hides the
     * controls.
     */
    public long lastTouchTime;
    public enum PlayerSize {SMALL, NORMAL, LARGE}   //These are the possible player sizes
    public PlayerSize playerSize = PlayerSize.SMALL;
    /**
     * Stays null until a Glide load succeeds. buildNotification returns null while it is null, so
     * the notification depends on this artwork.
     */
    public Bitmap albumArt;
    public Preferences preferences;
    public int retryCount;
    public boolean expanded = false;
    /**
     * Set only on a transient focus loss while playing, so a later focus gain resumes playback.
     * Cleared on any gain or on a permanent loss.
     */
    public boolean resumeAfterFocusLoss = false;
    /**
     * Its queue and currentItem drive all of the next, previous and shuffle index calculations
     * below.
     */
    public PlayerState playerState = PlayerState.getInstance();

    public IntentFilter noisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);

    /**
     * Registered in onCreate and unregistered in onDestroy. It pauses only if playback is running,
     * for example when headphones are unplugged.
     */
    public final BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, @NonNull Intent intent) {
            if (intent.getAction() != null) {
                if (intent.getAction().equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
                    if (isPlaying()) VideoService.this.pausePlayback();
                }
            }
        }
    };

    public NotificationManagerCompat notificationManager;

    public MediaSessionCompat mediaSession;

    /**
     * Set once, on the first notification build, and reused as the notification time on every
     * rebuild so the value stays fixed.
     */
    public long notificationStartTime = 0L;
    /**
     * Identity hash of this service instance, used for startForeground in showNotificationIfReady
     * and for every cancel. The placeholder notification in onCreate uses id 1 instead.
     */
    public int notificationId = hashCode();

    public VideoService() {
    }

    public PlayerController getPlaybackController() {
        return playbackController;
    }

    public com.google.android.exoplayer2.SimpleExoPlayer getExoPlayer() {
        return playbackController.getPlayer();
    }

    /**
     * Each bind returns a new LocalBinder, and clients reach this instance through getService.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    /**
     * Returning true makes the system call onRebind when a client binds again after all clients
     * have unbound.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        return true;
    }

    public class LocalBinder extends Binder {

        public VideoService getService() {
            return VideoService.this;
        }
    }

    @Override

    public void onCreate() {
        // initPlayer must run before initMediaSession and before any command arrives, because
        // handleAction and the session callbacks work on playbackController.
        super.onCreate();
        initPlayer();
        initMediaSession();
        preferences = Preferences.getInstance(this);
        notificationManager = NotificationManagerCompat.from(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel must exist before any notification that names CHANNEL_ID is shown on
            // Android O and later, so it is created before the placeholder below.
            createNotificationChannel();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {  //Creates a persistent notification for foreground service
            Notification notification = new Notification.Builder(this, CHANNEL_ID)
                    .setContentTitle("")
                    .setContentText("")
                    .build();
            // Puts the service in the foreground at once with an empty notification.
            // showNotificationIfReady later calls startForeground with notificationId and the real
            // media notification.
            startForeground(1, notification);
        }
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        // Registered at the end, after audioManager is set, so a noisy event can already pause
        // playback through pausePlayback.
        registerReceiver(noisyReceiver, noisyFilter);
    }

    @Override
    public void onDestroy() {
        // Releases the session, the receiver registered in onCreate, the player, the foreground
        // state, audio focus and any popup window.
        super.onDestroy();
        mediaSession.release();
        unregisterReceiver(noisyReceiver);
        playbackController.release();
        stopForeground(true);
        if (audioManager != null) {
            audioManager.abandonAudioFocus(this);
        }
        VideoService.this.releasePlayerView();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The intent's action is the command itself for notification buttons, which
        // getServicePendingIntent builds with one action each.
        String command = intent.getAction();
        if (command != null && command.equals(ACTION_BLUETOOTH)) {
            if (intent.getExtras() != null)
                command = intent.getExtras().getString(EXTRA_COMMAND);
        }

        handleAction(command);

        // START_NOT_STICKY: if the system kills the service, it is not restarted on its own.
        return START_NOT_STICKY;
    }

    public void handleAction(String command) {

        // Commands that arrive before the controller exists, or a Bluetooth intent without the
        // extra, are dropped. Any string that matches none of the branches below is also ignored.
        if (command == null || playbackController == null) return;

        if (command.equals(ACTION_NEXT))
            playNext();                       //next video
        else if (command.equals(ACTION_PREVIOUS))
            playPrevious();                   //previous video
        else if (command.equals(ACTION_TOGGLE_PAUSE)) {
            // The toggle follows the player's actual state, so a repeated toggle alternates pause
            // and resume. Resume can still fail if audio focus is denied.
            if (playbackController.isPlayerPlaying()) {  //Pause or play based on player status
                pausePlayback();
            } else {
                resumePlayback();
            }
            lastTouchTime = System.currentTimeMillis();    //Reset the auto hide counter
            if (floatingLayout != null) {
                // Reads the state again after the toggle, so the drawable shows the new state.
                if (playbackController.isPlayerPlaying()) {
                    playPauseDrawable.showPlaying(false);
                } else {
                    playPauseDrawable.showPaused(false);
                }

            }                                                         //update player view play/pause button
        } else if (command.equals(ACTION_CLOSE)) {
            // Close removes the popup, cancels the notification, leaves the foreground and pauses,
            // in that order.
            VideoService.this.releasePlayerView();
            notificationManager.cancel(notificationId);
            stopForeground(true);
            playbackController.setPlayWhenReady(false);
        } else if (command.equals(ACTION_PAUSE)) {
            // Pause and play set the drawable directly instead of reading the state back.
            // onAudioFocusChange uses them for the same reason.
            pausePlayback();
            playPauseDrawable.showPaused(false);

        } else if (command.equals(ACTION_PLAY)) {
            resumePlayback();
            playPauseDrawable.showPlaying(false);
        }
    }


    public void initPlayer() {
        // The controller is created only when missing, so a second call keeps the existing player.
        if (playbackController == null)
        playbackController = new PlayerController(getApplicationContext());

        playbackController.getExoPlayer().addListener(new Player.EventListener() {
            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onSeekProcessed() {
                // After any seek completes, PlayerState's isPrepared flag is cleared.
                PlayerState.getInstance().isPrepared = false;
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean isShuffle) {
                // Any shuffle mode change, whether on or off, builds a new random shuffleOrder.
                shufflePlaylist();
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                // Auto-advance when an item ends. Example: queue of 3, current at index 1, so
                // nextIndexForAutoPlay gives 2, and the third entry becomes currentItem and starts
                // from 0.
                if (playbackState == Player.STATE_ENDED) {
                    if (playerState.queue.size() == 0 || VideoService.nextIndexFromListener(VideoService.this) == -1) {
                        return;
                    }
                   // Guards the queue lookup so an index past the end stops auto-advance instead
                   // of reading out of range.
                   if(VideoService.nextIndexFromListener(VideoService.this) >= playerState.queue.size()){
                        return;
                    }
                    playerState.currentItem = playerState.queue.get(VideoService.nextIndexFromListener(VideoService.this));
                    startPlayback(0, false);
                }

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // On any playback error the cause is logged and the service skips to the next
                // entry through handleAction. That path uses wrappedNextIndex, which wraps to the
                // start even when repeat is off.
                Log.d("ZZ",error.getCause().toString());
                VideoService.this.handleAction(ACTION_NEXT);
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }
        });

    }

    public boolean isPlaying() {
        // Reports false, instead of throwing, before the controller exists.
        return playbackController == null ? false : playbackController.isPlayerPlaying();
    }


    /**
     * The entry's getPath() value is the Glide load model. The result arrives asynchronously,
     * and albumArt is replaced only on success, so a failed load keeps the previous bitmap.
     * Returning false lets Glide continue its normal handling.
     */
    public final void loadArtwork(Entry entry) {
        Glide.with(this)
                .asBitmap()
                .load(entry.getPath())
                .listener(new com.bumptech.glide.request.RequestListener<Bitmap>() {

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        albumArt = resource;
                        return false;
                    }
                })
                .submit();
    }

    public void showNotificationIfReady() {
        // Shows nothing unless the player is READY. buildNotification also returns null while
        // albumArt is still missing and starts a load, so a later call is needed once the artwork
        // arrives.
        if (playbackController.getPlayer().getPlaybackState() != Player.STATE_READY) return;
        if (buildNotification() != null) startForeground(notificationId, buildNotification());
    }

    public final void pausePlayback() {
        // Pausing keeps audio focus and only clears play-when-ready.
        if (playbackController != null)
        playbackController.setPlayWhenReady(false);
    }


    public final void resumePlayback() {
        if (playbackController != null) {
            // If the focus request is denied, playback stays paused and nothing else changes.
            if (requestAudioFocus()) {
                playbackController.setPlayWhenReady(true);
            }
        }
    }


    public void startPlayback(long startPosition, boolean fromSavedState) {

        // currentVideo is updated even if the focus request below fails and nothing is loaded.
        currentVideo = PlayerState.getInstance().currentItem;

        if (!requestAudioFocus()) return;

        if (playbackController == null) initPlayer();

        playbackController.loadMedia(true, false);
        // Whether the new item starts at once depends on PlayerState's autoPlay flag. The drawable
        // then shows the state the player reports right after this call.
        playbackController.setPlayWhenReady(PlayerState.getInstance().autoPlay);
        if (playbackController.isPlayerPlaying()) {
            playPauseDrawable.showPlaying(true);
        } else {
            playPauseDrawable.showPaused(true);
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On Android M and later, artwork loads only with storage read permission. Without it,
            // albumArt is cleared so the previous item's bitmap is not shown.
            if(hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE))
                loadArtwork(PlayerState.getInstance().currentItem);
            else
                albumArt = null;
        } else {
            loadArtwork(PlayerState.getInstance().currentItem);
        }
    }

    /**
     * Used by auto-advance when playback ends; -1 means stop. In shuffle mode
     * (getShuffleModeEnabled() true) the last shuffled position gives -1. Otherwise it steps
     * through the queue in order and wraps to 0 unless the repeat mode is off. Example: queue of
     * 3, current at index 2, gives 3, which is at or past the end, so -1 or 0.
     */
    public final int nextIndexForAutoPlay() {
        int ret = 0;
        if (playbackController.getPlayer().getShuffleModeEnabled()) {
            // This may rebuild shuffleOrder when its length differs from the queue. Example: order
            // [2,0,1] with current queue index 0 gives shuffled position 1, so the result is
            // shuffleOrder[2] = 1.
            int shuffledIndex = shuffledIndex();
            if (shuffledIndex >= shuffleOrder.length - 1) {
                return -1;
            }
            ret = shuffleOrder[shuffledIndex() + 1];
        } else {

            // If currentItem matches no queue path, ret stays 0 and auto-advance starts the queue
            // from the top.
            for (int i = 0; i < playerState.queue.size(); i++) {
                if (playerState.currentItem.getPath().equals(playerState.queue.get(i).getPath())) {
                    ret = i + 1;
                    if (ret >= playerState.queue.size()) {
                        // Past the end, repeat mode off stops and the others wrap.
                        if (playbackController.getPlayer().getRepeatMode() == Player.REPEAT_MODE_OFF) {
                            return -1;
                        } else {
                            ret = 0;
                        }
                    }
                }
            }
        }
        return ret;
    }


    /**
     * Manual next goes through wrappedNextIndex, so it wraps to the first entry (or to
     * shuffleOrder[0]) whatever the repeat mode.
     */
    public final void playNext() {

        if (nextVideo() == null) return;
        playerState.currentItem = nextVideo();
        startPlayback(0, false);
    }

    public final Entry nextVideo() {
        // The empty-queue test comes first, and short-circuits, so the index is never computed
        // against an empty queue.
        if (playerState.queue.size() == 0 || wrappedNextIndex() <= -1) {
            return null;
        }
        if(wrappedNextIndex() >= playerState.queue.size()){
            return null;
        }
        return playerState.queue.get(wrappedNextIndex());
    }

    /**
     * Static forwarders let anonymous listener classes call into the instance. Each only
     * delegates.
     */
    public static int nextIndexFromListener(VideoService instance) {
        return instance.nextIndexForAutoPlay();
    }


    public final int wrappedNextIndex() {
        int ret = 0;
        // Example without shuffle: queue of 3, current at index 2, gives 3, which wraps to 0. With
        // shuffle, the last shuffled position wraps to shuffleOrder[0].
        if (playbackController.getPlayer().getShuffleModeEnabled()) {
            int shuffledIndex = shuffledIndex();
            if (shuffledIndex >= shuffleOrder.length - 1) {
                return shuffleOrder[0];
            }
            ret = shuffleOrder[shuffledIndex() + 1];
        } else {
            // currentIndex returns 0 when currentItem is not in the queue, so that case moves to
            // index 1, or to 0 in a one-entry queue.
            ret = currentIndex() + 1;
            if (ret >= playerState.queue.size()) {
                ret = 0;
            }
        }
        return ret;
    }

    public final void playPrevious() {
        Entry previous = previousVideo();
        if (previous == null) return;
        playerState.currentItem = previous;
        startPlayback(0, false);
    }


    public final Entry previousVideo() {
        // For an empty queue without shuffle, previousIndex gives -1 (currentIndex -1, minus 1,
        // then size 0 minus 1), which this method turns into null.
        int ret = previousIndex();
        if (playerState.queue.size() == 0 || ret == -1) {
            return null;
        }
        return playerState.queue.get(ret);
    }

    /**
     * Returns -1 only for an empty queue. An item that is not found also gives 0, the same as the
     * first entry, and with duplicate paths the last match wins.
     */
    public int currentIndex() {
        if (playerState.queue.size() == 0) {
            return -1;
        }
        int ret = 0;
        for (int i = 0; i < playerState.queue.size(); i++) {
            if (playerState.currentItem.getPath().equals(playerState.queue.get(i).getPath())) {
                ret = i;
            }
        }
        return ret;
    }

    public final int previousIndex() {
        int ret = 0;
        if (playbackController.getPlayer().getShuffleModeEnabled()) {
            // The first shuffled position, or an item not found (-1), wraps to the last entry of
            // the shuffle order.
            if (shuffledIndex() <= 0) {
                return shuffleOrder[shuffleOrder.length - 1];
            }
            ret = shuffleOrder[shuffledIndex() - 1];
        } else {
            // Example: current at index 0 in a queue of 4 gives -1, which wraps to 3.
            ret = currentIndex() - 1;
            if (ret < 0) {
                ret = playerState.queue.size() - 1;
            }
        }
        return ret;
    }

    public static void playPreviousFromListener(VideoService instance) {
        instance.playPrevious();
    }

    public static void resumeFromListener(VideoService instance) {
        instance.resumePlayback();
    }

    public static void playNextFromListener(VideoService instance) {
        instance.playNext();
    }

    public static void pauseFromListener(VideoService instance) {
        instance.pausePlayback();
    }

    /**
     * These accessors are used by the drag listener in setupDrag to reach the popup's window
     * state.
     */
    public static WindowManager.LayoutParams getLayoutParamsOf(VideoService instance) {
        return instance.layoutParams;
    }

    public static long setLastTouchTime(VideoService instance, long value) {
        instance.lastTouchTime = value;
        return value;
    }

    public static void showControlsFromTouch(VideoService instance) {
        instance.showControls();
    }

    public static FrameLayout getFloatingLayoutOf(VideoService instance) {
        return instance.floatingLayout;
    }

    public static WindowManager getWindowManagerOf(VideoService instance) {
        return instance.windowManager;
    }

    public void releasePlayerView() {
        // The player is detached before the view reference is dropped. Calling this again does
        // nothing, because both fields are null after the first call.
        if (playerView != null) {
            playerView.setPlayer(null);
            playerView = null;
        }
        // Then the popup window goes.
        if (floatingLayout != null) {
            windowManager.removeView(floatingLayout);
            // A null floatingLayout also stops autoHideControls from rescheduling itself.
            floatingLayout = null;
        }
    }

    /**
     * Builds the popup player: a window over other apps (it needs the overlay permission) with
     * the video, a play/pause button and a button that closes it. A touch drags it and shows the
     * buttons, which hide again AUTO_HIDE_DELAY after the last touch.
     */
    public void showFloatingPlayer() {
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // The layout's root is kept in floatingLayout, which hasFloatingView, releasePlayerView
        // and the drag code all test.
        floatingLayout = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.popup_player, null);
        playerView = floatingLayout.findViewById(R.id.popup_player);
        playerView.setPlayer(getExoPlayer());
        floatingView = playerView;
        controlsLayout = floatingLayout.findViewById(R.id.popup_controls);
        ImageButton playPauseButton = floatingLayout.findViewById(R.id.popup_play_pause);
        playPauseButton.setImageDrawable(playPauseDrawable);
        // The play/pause and close buttons go through handleAction, so they behave the same as the
        // notification's actions.
        if (playbackController.isPlayerPlaying()) {    //Show the player's state, as the toggle does
            playPauseDrawable.showPlaying(false);
        } else {
            playPauseDrawable.showPaused(false);
        }
        playPauseButton.setOnClickListener(v -> handleAction(ACTION_TOGGLE_PAUSE));
        collapseButton = floatingLayout.findViewById(R.id.popup_collapse);
        collapseButton.setOnClickListener(v -> handleAction(ACTION_CLOSE));

        // SMALL is half the screen's width, NORMAL three quarters, LARGE all of it; 16:9.
        int width = getResources().getDisplayMetrics().widthPixels * (playerSize.ordinal() + 2) / 4;
        // Example: a 1080-pixel-wide screen with SMALL gives 1080 * 2 / 4 = 540 wide and 540 * 9 /
        // 16 = 303 high, after integer division.
        layoutParams = new WindowManager.LayoutParams(width, width * 9 / 16,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // With TOP | START gravity, layoutParams.x and y are offsets from the top-left corner,
        // which is what the drag code changes.
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        windowManager.addView(floatingLayout, layoutParams);
        setupDrag();
        // The first auto-hide check runs 500 ms after the window is added.
        floatingLayout.postDelayed(autoHideControls, 500);
    }

    /** Polls every 500 ms while the popup shows, as the player screen does. */
    public final Runnable autoHideControls = new Runnable() {
        @Override
        public void run() {
            if (floatingLayout == null) return;
            // Example: with the last touch at time t, the controls hide on the first check after t
            // + 4000.
            if (System.currentTimeMillis() - lastTouchTime > AUTO_HIDE_DELAY) hideControls();
            floatingLayout.postDelayed(this, 500);
        }
    };

    public boolean hasFloatingView() {
        return floatingLayout != null;
    }

    public final PendingIntent getServicePendingIntent(String action) {
        // The explicit component sends the intent to this service's onStartCommand. All actions
        // share request code 0, but they differ by action, so the system keeps one PendingIntent
        // per button.
        ComponentName serviceComponent = new ComponentName(this, VideoService.class);
        Intent intent = new Intent(action);
        intent.setComponent(serviceComponent);
        // Android 12 and later reject a PendingIntent without a mutability flag
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0;
        return PendingIntent.getService(this, 0, intent, flags);
    }

    public boolean requestAudioFocus() {
        // Requires audioManager, which onCreate sets. Returns false when focus is not granted, and
        // callers then skip playback.
        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED ==
                audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    public final void setupDrag() {
        // A drag moves the window by the finger's raw offset from the touch-down point. Example:
        // window at (100,200), touch-down at (300,400) and a move to (350,380) put the window at
        // (150,180).
        floatingView.setOnTouchListener(new View.OnTouchListener() {
            public int initialX;
            public int initialY;
            public float initialTouchX;
            public float initialTouchY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        initialX = layoutParams.x;
                        initialY = layoutParams.y;
                        initialTouchX = event.getRawX();
                        initialTouchY = event.getRawY();
                        setLastTouchTime(VideoService.this, System.currentTimeMillis());
                        showControlsFromTouch(VideoService.this);    //Shows controls
                        // Returning true on touch-down is what makes the view receive the
                        // following move events.
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        layoutParams.x = initialX + (int) (event.getRawX() - initialTouchX);
                        layoutParams.y = initialY + (int) (event.getRawY() - initialTouchY);
                        if (getFloatingLayoutOf(VideoService.this) != null) {
                            getWindowManagerOf(VideoService.this).updateViewLayout(getFloatingLayoutOf(VideoService.this), layoutParams);
                        }
                        v.performClick();
                        return true;
                }
                // Events other than down and move (for example up) are not consumed here.
                return false;
            }
        });
    }

    public final Notification buildNotification() {
        // Returns null while artwork is missing and starts a load, so the notification appears
        // only on a later build.
        if(albumArt == null){
            loadArtwork(playerState.currentItem);
            return null;
        }

        if (PlayerState.getInstance().currentItem == null) return null;
        Entry video = PlayerState.getInstance().currentItem;

        String path = video.getPath();
        // The icon reflects the play state at build time, so the notification has to be rebuilt
        // for it to change after a toggle.
        int playPauseRes = (playbackController.isPlayerPlaying() ? R.drawable.ic_pause : R.drawable.ic_play);

        NotificationCompat.Builder builder = null;

        Intent contentIntent = new Intent(this, ProAct_VideoListProPro.class);
        // No folder: the video list shows all the videos (the items extra only has to be non-empty).
        contentIntent.putExtra(FolderStore.EXTRA_FOLDER_NAME, "").putExtra(FolderStore.EXTRA_FOLDER_ITEMS, video.getPath());
        PendingIntent pendingIntent;

        // On Android S and later a mutability flag is required, and FLAG_MUTABLE is used here.
        // Older versions use FLAG_ONE_SHOT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0, contentIntent, PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, contentIntent, PendingIntent.FLAG_ONE_SHOT);
        }

        if (notificationStartTime == 0L) {
            notificationStartTime = System.currentTimeMillis();
        }

        builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)  //Set the icon
                .setLargeIcon(albumArt)        //Set the album art
                .setContentIntent(pendingIntent)  //Set the action to perform when the notification is tapped
                .setContentTitle(video.getTitle())
                .setContentText(path);
        String actionTitle = "";
        builder.setWhen(this.notificationStartTime);
        builder.addAction(R.drawable.ic_previous, actionTitle,
                getServicePendingIntent(ACTION_PREVIOUS));    //Add previous button
        builder.addAction(playPauseRes, actionTitle,
                getServicePendingIntent(ACTION_TOGGLE_PAUSE));    //Add play/pause button
        builder.addAction(R.drawable.ic_next, actionTitle,
                getServicePendingIntent(ACTION_NEXT));        //Add next button
        builder.addAction(R.drawable.ic_close, actionTitle,
                getServicePendingIntent(ACTION_CLOSE));         //Add close button
        builder.setShowWhen(false);
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        // The compact view indices refer to the order in which the actions were added: previous 0,
        // play/pause 1, next 2, close 3. The compact view therefore shows play/pause, next, close,
        // previous.
        builder.setStyle(new androidx.media.app.NotificationCompat.MediaStyle().setMediaSession(mediaSession.getSessionToken()).setShowActionsInCompactView(1, 2, 3, 0));

        return builder.build();
    }

    public void removeNotificationIfReady() {
        // Does nothing unless the player is READY. After the notification is removed,
        // playWhenReady is cleared and then resumePlayback sets it again if audio focus is
        // granted.
        if (playbackController.getPlayer().getPlaybackState() != Player.STATE_READY) return;
        if (notificationManager != null) {
            stopForeground(true);
            notificationManager.cancel(notificationId);
            playbackController.getPlayer().setPlayWhenReady(false);
            resumePlayback();
        }
    }

    public void stopPlayback() {
        // Works the same as the close command, but only when both the notification manager and the
        // controller exist.
        if (notificationManager != null && playbackController != null) {
            this.releasePlayerView();
            notificationManager.cancel(notificationId);

            stopForeground(true);
            playbackController.setPlayWhenReady(false);

        }
    }

    public final void initMediaSession() {
        // Hardware media buttons are directed to MediaButtonIntentReceiver, and the session
        // callback below hands button events to the same class.
        ComponentName eventReceiver = new ComponentName(getApplicationContext(), MediaButtonIntentReceiver.class);
        PendingIntent buttonReceiverIntent;
        Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        mediaButtonIntent.setComponent(eventReceiver);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            buttonReceiverIntent = PendingIntent.getBroadcast(this, 0, mediaButtonIntent, PendingIntent.FLAG_MUTABLE);
        } else {
            buttonReceiverIntent = PendingIntent.getBroadcast(this, 0, mediaButtonIntent, PendingIntent.FLAG_ONE_SHOT);
        }

        mediaSession = new MediaSessionCompat(this, "Video Player");
        mediaSession.setCallback(new MediaSessionCompat.Callback() {

            @Override
            public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
                // Returns whatever MediaButtonIntentReceiver.handleIntent reports for the event.
                return MediaButtonIntentReceiver.handleIntent(VideoService.this, mediaButtonEvent);
            }

            @Override
            public void onPlay() {
                resumeFromListener(VideoService.this);
            }

            @Override
            public void onPause() {
                pauseFromListener(VideoService.this);
            }

            @Override
            public void onSkipToNext() {
                playNextFromListener(VideoService.this);
            }

            @Override
            public void onSkipToPrevious() {
                playPreviousFromListener(VideoService.this);
            }

            @Override
            public void onStop() {
                // A session stop removes only the popup view. It does not pause the player.
                VideoService.this.releasePlayerView();
            }
        });
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS |
                MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mediaSession.setMediaButtonReceiver(buttonReceiverIntent);
    }

    public final void hideControls() {
        // Both views are null until showFloatingPlayer runs, so the checks allow these calls
        // without a popup.
        if (collapseButton != null) collapseButton.setVisibility(View.GONE);
        if (controlsLayout != null) controlsLayout.setVisibility(View.GONE);
    }

    public final void showControls() {
        if (collapseButton != null) collapseButton.setVisibility(View.VISIBLE);
        if (controlsLayout != null) controlsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Holds a permutation of queue indices. Position i in the shuffled play order refers to queue
     * entry shuffleOrder[i].
     */
    public int[] shuffleOrder = new int[10];

    public void shufflePlaylist() {

        if (playerState.queue.size() == 0) {
            return;
        }
        // Example: a queue of 3 starts as [0,1,2] and is then permuted in place.
        shuffleOrder = new int[playerState.queue.size()];
        for (int i = 0; i < playerState.queue.size(); i++) {
            shuffleOrder[i] = i;
        }
        shuffleArray(shuffleOrder);
    }

    public final int shuffledIndex() {
        // shuffleOrder starts with length 10, so the first call rebuilds it whenever the queue has
        // a different size. An empty queue leaves the old array in place, because shufflePlaylist
        // returns early for it.
        if (shuffleOrder.length != playerState.queue.size()) shufflePlaylist();

        if (playerState.queue.size() == 0) return -1;
        int currentPosition = -1;
        for (int i = 0; i < playerState.queue.size(); i++) {
            // Entries are matched by getPath(), and the loop does not stop at the first hit, so
            // the last entry with an equal value wins.
            if (playerState.currentItem.getPath().equals(playerState.queue.get(i).getPath())) {
                currentPosition = i;
            }
        }
        if (currentPosition == -1 || shuffleOrder.length == 0) return -1;
        for (int i = 0; i < shuffleOrder.length; i++) {
            if (currentPosition == shuffleOrder[i]) return i;
        }
        return -1;
    }

    public final void shuffleArray(int[] array) {
        int index, temp;
        Random random = new Random();
        // Fisher-Yates: each position from the last down to 1 swaps with a random index from 0 to
        // itself. Every permutation is equally likely, given a uniform Random.
        for (int i = array.length - 1; i > 0; i--) {
            index = random.nextInt(i + 1);
            temp = array[index];
            array[index] = array[i];
            array[i] = temp;
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    public final void createNotificationChannel() {
        NotificationChannel serviceChannel = new NotificationChannel(
                CHANNEL_ID,
                "Video Player Background Service",
                NotificationManager.IMPORTANCE_LOW
        );
        // The channel uses low importance, red lights, a badge and no vibration, and is public on
        // the lock screen.
        serviceChannel.enableLights(true);
        serviceChannel.setLightColor(Color.RED);
        serviceChannel.setShowBadge(true);
        serviceChannel.enableVibration(false);
        serviceChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(serviceChannel);
    }

    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {

            case AudioManager.AUDIOFOCUS_GAIN:
                // On a focus gain after a transient pause, playback resumes through ACTION_PLAY,
                // which also updates the drawable. Otherwise, if already playing, the volume is
                // restored from the ducked level.
                if (resumeAfterFocusLoss && !isPlaying()) {
                    this.handleAction(ACTION_PLAY);
                } else if (isPlaying()) {
                    setVolume(FULL_VOLUME);
                }
                resumeAfterFocusLoss = false;
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // A permanent loss gives up focus and pauses without setting up an automatic
                // resume. A later resume has to request focus again.
                audioManager.abandonAudioFocus(this);
                resumeAfterFocusLoss = false;
                this.handleAction(ACTION_PAUSE);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                setVolume(DUCKED_VOLUME);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // Only a loss that interrupts active playback sets the flag, so focus returning
                // does not start a player the user had paused.
                if (isPlaying()) {
                    resumeAfterFocusLoss = true;
                    this.handleAction(ACTION_PAUSE);
                }
                break;
        }
    }

    public void setVolume(float value) {
        // Calls made before the controller exists are ignored.
        if (playbackController != null)
        playbackController.setVolume(value);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean hasPermission(String permission) {
        // Context.checkSelfPermission exists only from API 23, which is why startPlayback calls
        // this only behind its SDK check.
        return checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
