package app.player;

import android.content.Context;
import android.net.Uri;

import cb.c_2;

import com.ads.adsdemosp.R;

import eb.j_2;
import eb.o_2;
import eb.q_2;

import hb.f0_2;

import k9.h0_2;
import k9.k_2;

/**
 * Controller for playback logic. Handles initialization, media loading, and state synchronization.
 */
public class PlayerController {
    /**
     * The shared singleton, the same object every other component uses.
     */
    public PlayerState state;
    public Context context;
    public h0_2 player;

    public c_2 trackSelector;
    public j_2.a_2 mediaSourceFactory;

    public PlayerController(Context context) {
        this.state = PlayerState.getInstance();
        this.context = context;
        // The player is built right away, so it stays non-null until release.
        initPlayer();
    }

    public boolean isPlayerPlaying() {
        if (player == null) return false;
        return player.M();
    }

    public final void initPlayer() {
        o_2 bandwidthMeter = new o_2();
        // loadMedia reads mediaSourceFactory, so it must be set here before any media is loaded.
        mediaSourceFactory = new q_2(context, f0_2.R(context, context.getString(R.string.app_name)));

        cb.a_2.a_3 videoTrackSelectionFactory = new cb.a_2.a_3(bandwidthMeter);
        // The track selector must exist before the player is built, because the player is created
        // from it.
        trackSelector = new c_2(videoTrackSelectionFactory);

        player = k_2.c(context, trackSelector);
        // This is the same call setPlayWhenReady makes, here with true.
        player.r(true);
    }

    public void savePosition() {
        if (player == null) return;
        state.position = player.getCurrentPosition();
        // Uses the same flag isPlayerPlaying reads, so autoPlay records whether playback was
        // running.
        state.autoPlay = player.M();
    }

    /**
     * Needs a live player, so initPlayer must have run since the last release. The URI is built
     * from getCurrentPath, which includes its placeholder when no item is current.
     */
    public void loadMedia(boolean autoPlay, boolean resetPlayer) {
        q9.c_2 extractorsFactory = new q9.c_2();
        ha.q_2 mediaSource = new ha.q_2.d_2(mediaSourceFactory).g(extractorsFactory).b(Uri.parse(PlayerState.getInstance().getCurrentPath()));

        player.v(mediaSource, autoPlay, resetPlayer);
    }

    public void release() {
        if (player != null) {
            player.d();
            // Once player is null, the guarded methods do nothing.
            player = null;
            trackSelector = null;
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (player == null) return;
        player.r(playWhenReady);
    }

    public void setVolume(float vol) {
        if (player == null) return;
        player.c1(vol);
    }

    public h0_2 getPlayer() {
        return player;
    }
    public h0_2 getExoPlayer() {
        return player;
    }
}
