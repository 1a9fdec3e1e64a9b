/*
 * Holds playback state in one static instance that the controller and the queue adapter share, and
 * forwards playback commands to a VideoService attached through the public videoService field.
 * Every forwarding method checks that field first, so before a service is attached, commands do
 * nothing and queries return null, -1 or false. Fields such as position, autoPlay, queue and
 * currentItem are plain public values that callers write directly; for example,
 * PlayerController.savePosition fills position and autoPlay.
 */
package app.player;

import com.fennonix.videogalleryalbum.ProUtilityClass.Player.videoService.VideoService;

import media.api.Entry;

import java.util.ArrayList;
import java.util.List;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * PlayerState holds shared playback state and acts as a thin wrapper for the VideoService.
 */
public class PlayerState {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    public static final PlayerState INSTANCE = new PlayerState();

    public boolean isPlaying = false;
    public long position = 0;
    public boolean autoPlay = true;

    public boolean queueChanged = false;
    public boolean isFullscreen = false;

    public List<Entry> queue = new ArrayList<>();
    /**
     * getCurrentPath reads this to supply the URI that PlayerController.loadMedia plays.
     */
    public Entry currentItem;
    public ArrayList<Entry> playlist = new ArrayList<>();
    public VideoService videoService;

    public boolean isPrepared = false;


    public void removeNotification() {
        if (videoService == null) return;
        videoService.removeNotificationIfReady();
    }

    public void shufflePlaylist() {
        if (videoService == null) return;
        videoService.shufflePlaylist();
    }

    public void showNotification() {
        if (videoService == null) return;
        videoService.showNotificationIfReady();
    }


    /**
     * This only stops playback through the service, and every state field keeps its value.
     */
    public void release() {
        if (videoService != null) {

            videoService.stopPlayback();
        }
    }

    public void togglePause() {
        if (videoService == null) return;
        videoService.handleAction(VideoService.ACTION_TOGGLE_PAUSE);
    }

    public void playNext() {
        if (videoService == null) return;
        videoService.handleAction(VideoService.ACTION_NEXT);
    }

    public void playPrevious() {
        if (videoService == null) return;
        videoService.handleAction(VideoService.ACTION_PREVIOUS);
    }

    public String getCurrentPath() {
        // Without a current item, a fixed string is returned instead of null, so Uri.parse in
        // loadMedia always receives a non-null path.
        return currentItem != null ? currentItem.getPath() : "77777777777";
    }

    public SimpleExoPlayer getPlayer() {
        if (videoService == null) return null;
        return videoService.getExoPlayer();
    }

    public int getCurrentIndex() {
        if (videoService == null) return -1;
        return videoService.currentIndex();
    }

    public static PlayerState getInstance() {
        return INSTANCE;
    }

    public boolean hasFloatingView() {
        if (videoService == null) return false;
        return videoService.hasFloatingView();
    }

}
