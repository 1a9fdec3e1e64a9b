/*
 * Exercises VideoService on its own, without an activity. The service is created, registered in
 * PlayerState with a three-entry queue, and told to play the first entry. Commands reach it the
 * way the system would send them, as intents passed to onStartCommand, whether they come from
 * notification buttons or from MediaButtonIntentReceiver. Its static helpers are called directly
 * to check queue navigation at the ends of the queue.
 */
package com.fennonix.videogalleryalbum.ProUtilityClass.Player.videoService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;

import com.google.android.exoplayer2.Player;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

import app.player.PlayerState;
import app.session.FakeMediaStore;
import app.session.FolderStore;
import media.api.Entry;

@RunWith(RobolectricTestRunner.class)
public class VideoServiceTest {
    private final PlayerState state = PlayerState.getInstance();
    private ServiceController<VideoService> controller;
    private VideoService service;

    /** Three videos queued, the first one playing. */
    @Before
    public void startPlayback() throws Exception {
        FakeMediaStore.install();
        for (String name : new String[]{"c.wav", "b.wav", "a.wav"}) {
            FakeMediaStore.addVideo(android.os.Environment.getExternalStorageDirectory(), "Camera", name, 30000);
        }
        List<Entry> videos = FolderStore.getVideos(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildService(VideoService.class).create();
        service = controller.get();
        state.videoService = service;
        state.queue = new ArrayList<>(videos);
        state.currentItem = videos.get(0);
        service.startPlayback(0, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopService() {
        // This is cleared before destroy so the shared state does not keep pointing at a destroyed
        // service.
        state.videoService = null;
        controller.destroy();
    }

    /** Runs a notification button's intent through the service, as the system would. */
    private void press(Notification.Action action) {
        // The intent saved in the action's PendingIntent is pulled out instead of sent, then
        // handed to onStartCommand with flags 0 and start id 1.
        Intent intent = shadowOf(action.actionIntent).getSavedIntent();
        service.onStartCommand(intent, 0, 1);
    }

    @Test
    public void notificationButtonsSkipToggleAndClose() {
        // Artwork is set first so the notification has a bitmap when it is built.
        service.albumArt = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        Notification notification = service.buildNotification();
        assertEquals("a.wav", notification.extras.getString(Notification.EXTRA_TITLE));
        Notification.Action[] actions = notification.actions;
        // There are four actions. By the asserts below, index 0 steps back, 1 toggles playback, 2
        // steps forward and 3 closes.
        assertEquals(4, actions.length);

        press(actions[2]);
        assertEquals("b.wav", state.currentItem.getTitle());
        // From b, two steps back give a and then wrap to c.
        press(actions[0]);
        press(actions[0]);
        assertEquals("c.wav", state.currentItem.getTitle());
        press(actions[1]);
        assertFalse(state.getPlayer().getPlayWhenReady());
        press(actions[1]);
        assertTrue(state.getPlayer().getPlayWhenReady());

        // The service is put in the foreground first so the close action has a notification to
        // take down.
        service.startForeground(service.notificationId, notification);
        press(actions[3]);
        assertFalse(state.getPlayer().getPlayWhenReady());
        assertNull(shadowOf(service).getLastForegroundNotification());
    }

    @Test
    public void mediaButtonsReachTheServiceThroughItsReceiver() {
        MediaButtonIntentReceiver receiver = new MediaButtonIntentReceiver();
        int[] keys = {KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.KEYCODE_MEDIA_PREVIOUS, KeyEvent.KEYCODE_MEDIA_PAUSE};
        for (int key : keys) {
            // Each key-down becomes a service start with ACTION_BLUETOOTH, which the test then
            // delivers by hand. Next takes a to b, previous brings it back to a, and pause stops
            // playback.
            receiver.onReceive(service, new Intent(Intent.ACTION_MEDIA_BUTTON)
                    .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, key)));
            Intent command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(VideoService.ACTION_BLUETOOTH, command.getAction());
            service.onStartCommand(command, 0, 1);
        }
        assertEquals("a.wav", state.currentItem.getTitle());
        assertFalse(state.getPlayer().getPlayWhenReady());
        // A key-up is not handled, and the call returns false.
        assertFalse(MediaButtonIntentReceiver.handleIntent(service, new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT))));
    }

    @Test
    public void autoAdvanceStopsAfterTheLastVideoOnlyWithRepeatOff() {
        // The current item is the last of three. With repeat off there is no next index (-1); with
        // repeat all it wraps to 0.
        state.currentItem = state.queue.get(2);
        state.getPlayer().setRepeatMode(Player.REPEAT_MODE_OFF);
        assertEquals(-1, VideoService.nextIndexFromListener(service));
        state.getPlayer().setRepeatMode(Player.REPEAT_MODE_ALL);
        assertEquals(0, VideoService.nextIndexFromListener(service));
    }

    @Test
    public void shuffleKeepsToAQueueThatShrankToOneVideo() {
        state.getPlayer().setShuffleModeEnabled(true);
        // The shuffle change is drained so it is fully applied before the queue is cut to one
        // entry.
        shadowOf(Looper.getMainLooper()).idle();
        state.queue = new ArrayList<>(state.queue.subList(0, 1));
        state.currentItem = state.queue.get(0);
        // With a single entry left, stepping back in shuffle mode must keep that entry current.
        service.playPrevious();
        assertEquals(state.queue.get(0), state.currentItem);
    }
}
