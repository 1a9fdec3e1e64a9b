/*
 * Wraps an ExoPlayer built from the given context. The constructor takes the shared PlayerState
 * instance and immediately builds the player, its data source factory and its adaptive track
 * selector. loadMedia turns PlayerState's current path into a progressive media source and
 * prepares the player with it, so initPlayer must have run first and the current item should
 * already be set. savePosition copies position and play-when-ready into PlayerState so they can be
 * reused later. After release the player is null: savePosition and the setters then return early,
 * and isPlayerPlaying reports false.
 */
package app.player;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import com.fennonix.videogalleryalbum.R;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

/**
 * Controller for playback logic. Handles initialization, media loading, and state synchronization.
 */
public class PlayerController {
    public PlayerState state;
    public Context context;
    public SimpleExoPlayer player;

    public DefaultTrackSelector trackSelector;
    public DataSource.Factory dataSourceFactory;

    public PlayerController(Context context) {
        this.state = PlayerState.getInstance();
        this.context = context;
        initPlayer();
    }

    /**
     * Reports play-when-ready rather than whether frames are actually advancing, so it is also
     * true while the player is buffering.
     */
    public boolean isPlayerPlaying() {
        if (player == null) return false;
        return player.getPlayWhenReady();
    }

    public final void initPlayer() {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();
        // loadMedia reads dataSourceFactory, so it must be set here before any media is loaded.
        dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, context.getString(R.string.app_name)));

        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        trackSelector = new DefaultTrackSelector(context, videoTrackSelectionFactory);

        player = new SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build();
        // Playback starts as soon as a prepared source is ready, with no separate play call
        // needed.
        player.setPlayWhenReady(true);
    }

    public void savePosition() {
        if (player == null) return;
        state.position = player.getCurrentPosition();
        state.autoPlay = player.getPlayWhenReady();
    }

    public void loadMedia(boolean resetPosition, boolean resetState) {
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).setExtractorsFactory(extractorsFactory).createMediaSource(MediaItem.fromUri(Uri.parse(PlayerState.getInstance().getCurrentPath())));

        // Both flags go straight to prepare: a true resetPosition starts from the default
        // position, and a true resetState clears the previous timeline state.
        player.prepare(mediaSource, resetPosition, resetState);
    }

    public void release() {
        if (player != null) {
            player.release();
            // Nulling the reference turns the guarded methods into no-ops, and calling initPlayer
            // again builds a fresh player and track selector.
            player = null;
            trackSelector = null;
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (player == null) return;
        player.setPlayWhenReady(playWhenReady);
    }

    public void setVolume(float vol) {
        if (player == null) return;
        player.setVolume(vol);
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }
    public SimpleExoPlayer getExoPlayer() {
        return player;
    }
}
