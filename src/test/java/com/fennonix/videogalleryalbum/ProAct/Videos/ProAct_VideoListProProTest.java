/*
 * Tests the video list screen together with the PlayerState singleton and a bound VideoService.
 * Setup fills a fake media store with three Camera videos and one Other video. It serialises the
 * first loaded folder's items for the opening intent and routes bindService to the real service's
 * binder. Tests cover playing a tapped video, sending a tap to the popup player while it shows,
 * removing rows by long press, searching, opening the full list from the notification, and back.
 * PlayerState outlives each test, so stopService clears its service reference before destroying
 * the service.
 */
package com.fennonix.videogalleryalbum.ProAct.Videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fennonix.videogalleryalbum.ProUtilityClass.Player.ScreenPlayVideo;
import com.fennonix.videogalleryalbum.ProUtilityClass.Player.videoService.VideoService;
import com.fennonix.videogalleryalbum.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;

import app.player.PlayerState;
import app.session.FakeMediaStore;
import app.session.FolderStore;
import json.Serializer;
import media.api.Entry;

@RunWith(RobolectricTestRunner.class)
public class ProAct_VideoListProProTest {
    /**
     * The same instance the screen and service use, so the test reads the state the screen
     * changed.
     */
    private final PlayerState state = PlayerState.getInstance();
    private ServiceController<VideoService> service;
    /**
     * The items of the first folder FolderStore.load returns; the tests expect these to be
     * Camera's three videos.
     */
    private List<Entry> videos;

    /** Three videos in Camera, one in Other; the service binds when a screen asks for it. */
    @Before
    public void makeVideosAndService() throws Exception {
        FakeMediaStore.install();
        FakeMediaStore.addVideo(android.os.Environment.getExternalStorageDirectory(), "Other", "other.wav", 1000);
        // Added as c, b, a, yet row 1 must hold b.wav and row 2 c.wav, so the tests rely on the
        // items being ordered by name, not by insertion.
        for (String name : new String[]{"c.wav", "b.wav", "a.wav"}) {
            FakeMediaStore.addVideo(android.os.Environment.getExternalStorageDirectory(), "Camera", name, 30000);
        }
        videos = FolderStore.load(RuntimeEnvironment.getApplication()).get(0).getItems();
        // create() runs only onCreate; the service is bound, never started.
        service = Robolectric.buildService(VideoService.class).create();
        // Any bindService for VideoService now gets the binder from onBind(null), so the screen's
        // connection callback receives this service.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), VideoService.class), service.get().onBind(null));
    }

    @After
    public void stopService() {
        // Cleared first because PlayerState is shared across tests and would otherwise keep
        // pointing at a destroyed service.
        state.videoService = null;
        service.destroy();
    }

    private ProAct_VideoListProPro open(Intent intent) {
        ProAct_VideoListProPro activity = Robolectric.buildActivity(ProAct_VideoListProPro.class, intent).setup().get();
        // Idling delivers the bind callback, which is what sets state.videoService.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private Intent folderIntent() {
        // The folder's items travel as serialised text in an extra, which the screen reads back
        // into its list.
        return new Intent(RuntimeEnvironment.getApplication(), ProAct_VideoListProPro.class)
                .putExtra(FolderStore.EXTRA_FOLDER_NAME, "Camera")
                .putExtra(FolderStore.EXTRA_FOLDER_ITEMS, new Serializer().serialize(videos));
    }

    /** The search filters on another thread. */
    private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Stops after 100 rounds of 20 ms without failing. Unlike the folder test's version there
        // is no final idle, so callers idle again where they need it.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** A list's row at a position, after a layout pass. */
    private View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void tappingAVideoQueuesTheFolderStartsPlaybackAndOpensThePlayer() {
        ProAct_VideoListProPro activity = open(folderIntent());
        // The bind callback must have put this service into the shared state.
        assertEquals(service.get(), state.videoService);
        assertEquals(3, activity.recyclerView.getAdapter().getItemCount());
        row(activity.recyclerView, 1).performClick();
        // Tapping one video queues the whole folder, all three items, with the tapped one current.
        assertEquals(3, state.queue.size());
        assertEquals("b.wav", state.currentItem.getTitle());
        assertTrue(state.getPlayer().getPlayWhenReady());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScreenPlayVideo.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void whileThePopupPlayerShowsATappedVideoPlaysInIt() {
        ProAct_VideoListProPro activity = open(folderIntent());
        row(activity.recyclerView, 1).performClick();
        // The player is built from the intent the list started, so it opens the way the app would
        // open it.
        ScreenPlayVideo player = Robolectric.buildActivity(ScreenPlayVideo.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // With overlay drawing allowed, clicking R.id.I must bring up the floating view.
        ShadowSettings.setCanDrawOverlays(true);
        player.findViewById(R.id.I).performClick();
        assertTrue(state.hasFloatingView());

        row(activity.recyclerView, 2).performClick();
        // While the floating view shows, a tap must not open the player screen again. The service
        // plays c.wav in its own view with the shared player.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("c.wav", service.get().currentVideo.getTitle());
        assertEquals(state.getPlayer(), service.get().playerView.getPlayer());
        assertTrue(state.getPlayer().getPlayWhenReady());
    }

    @Test
    public void longPressTakesVideosOffTheListUntilItIsEmpty() {
        ProAct_VideoListProPro activity = open(folderIntent());
        // Each long press on row 0 removes one video: 3 goes to 2, then 1, then 0.
        for (int left = 2; left >= 0; left--) {
            row(activity.recyclerView, 0).performLongClick();
            assertEquals(left, activity.videoList.size());
        }
        // An empty list swaps the grid for the empty view.
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
    }

    @Test
    public void searchDialogFiltersTheVideosByName() throws Exception {
        ProAct_VideoListProPro activity = open(folderIntent());
        activity.findViewById(R.id.iv_search).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView results = dialog.findViewById(R.id.rv_search);
        EditText field = dialog.findViewById(R.id.et_search);
        // C.WX matches nothing. One delete leaves C.W, which must match c.wav, so the filter
        // ignores case.
        field.setText("C.WX");
        waitFor(() -> results.getAdapter().getItemCount() == 0);
        // Another 100 ms on the looper clock lets the work posted for the empty result finish
        // before the key event.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        field.requestFocus();
        field.setSelection(field.length());
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        waitFor(() -> results.getAdapter().getItemCount() == 1);
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, results.getVisibility());
        // Tapping the result plays c.wav and must close the dialog.
        row(results, 0).performClick();
        assertEquals("c.wav", state.currentItem.getTitle());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theNotificationOpensTheListOfAllVideos() {
        // The tap starts playback first, so the service has a current video when the notification
        // is built.
        row(open(folderIntent()).recyclerView, 0).performClick();
        // Album art is set by hand so that buildNotification has a bitmap to use.
        service.get().albumArt = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        Notification notification = service.get().buildNotification();
        // Replaying the notification's content intent must open the list with all four videos from
        // both folders, not only Camera's three.
        ProAct_VideoListProPro activity = open(shadowOf(notification.contentIntent).getSavedIntent());
        assertEquals(4, activity.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void backFinishes() {
        ProAct_VideoListProPro activity = open(folderIntent());
        // The back control only has to finish the screen.
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
