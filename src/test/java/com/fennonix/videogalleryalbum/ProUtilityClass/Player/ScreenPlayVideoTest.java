/*
 * Drives ScreenPlayVideo end to end under Robolectric against a real VideoService and the
 * PlayerState object they share. Every test starts from the same setup: three 30-second entries in
 * the media store, the service created and told to play the first one, and the activity set up on
 * top of it. Taps go through click, which performs the click and then drains the main looper, so
 * posted UI work lands before the asserts. Playback is read back from the player that PlayerState
 * hands out, which the activity and the popup window both use.
 */
package com.fennonix.videogalleryalbum.ProUtilityClass.Player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fennonix.videogalleryalbum.ProUtilityClass.Player.videoService.VideoService;
import com.fennonix.videogalleryalbum.R;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.github.rubensousa.previewseekbar.exoplayer.PreviewTimeBar;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.player.PlayerState;
import app.session.FakeMediaStore;
import app.session.FolderStore;
import media.api.Entry;
import prefs.Preferences;

@RunWith(RobolectricTestRunner.class)
public class ScreenPlayVideoTest {
    /**
     * This object comes from getInstance, so it can outlive a single test; every setup writes its
     * service, queue and current item afresh.
     */
    private final PlayerState state = PlayerState.getInstance();
    private ServiceController<VideoService> service;
    private ActivityController<ScreenPlayVideo> controller;
    private ScreenPlayVideo activity;
    private List<Entry> videos;

    /** Three 30 s files in the queue, the first one playing, the player screen open on it. */
    @Before
    public void startPlaybackAndOpenThePlayer() throws Exception {
        FakeMediaStore.install();
        // The files are added as c, b, a. The asserts below find a.wav first in what FolderStore
        // returns, so the queue reads a, b, c.
        for (String name : new String[]{"c.wav", "b.wav", "a.wav"}) {
            FakeMediaStore.addVideo(android.os.Environment.getExternalStorageDirectory(), "Camera", name, 30000);
        }
        android.provider.Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.System.SCREEN_BRIGHTNESS, 128);
        videos = FolderStore.getVideos(RuntimeEnvironment.getApplication());
        // The service is only created, not started; the test wires it into PlayerState by hand.
        service = Robolectric.buildService(VideoService.class).create();
        state.videoService = service.get();
        // The queue is a copy, so tests that shrink it leave videos intact for later index
        // lookups.
        state.queue = new ArrayList<>(videos);
        state.currentItem = videos.get(0);
        // Playback starts before the activity exists, so the screen opens onto a player already
        // playing index 0.
        service.get().startPlayback(0, false);
        controller = Robolectric.buildActivity(ScreenPlayVideo.class).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void stopService() {
        // This is cleared before destroy so the shared state does not keep pointing at a destroyed
        // service when the next test runs.
        state.videoService = null;
        service.destroy();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SimpleExoPlayer player() {
        return state.getPlayer();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The player reads the file on its own thread. */
    private void waitUntilReady() throws InterruptedException {
        // Runs at most 100 rounds of 50 ms, about five seconds. Each round drains the main looper
        // so callbacks posted from the playback thread are delivered. On timeout it returns
        // without failing and leaves the later asserts to catch it.
        for (int i = 0; i < 100 && player().getPlaybackState() != Player.STATE_READY; i++) {
            idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void opensOnTheCurrentVideoWithItsTitle() {
        assertTrue(player().getPlayWhenReady());
        assertEquals(player(), activity.playerView.getPlayer());
        // Looper time is advanced 600 ms before the title is read, giving any delayed title update
        // time to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("a.wav", activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void playPauseButtonTogglesPlaybackAndItsIcon() {
        assertTrue(activity.playPauseDrawable.playing);
        // Two clicks must bring both the player and the drawable's playing flag back, which checks
        // that the two move together in both directions.
        click(R.id.s);
        assertFalse(player().getPlayWhenReady());
        assertFalse(activity.playPauseDrawable.playing);
        click(R.id.s);
        assertTrue(player().getPlayWhenReady());
        assertTrue(activity.playPauseDrawable.playing);
    }

    @Test
    public void nextAndPreviousWalkTheQueueAndWrap() {
        // Trace on the queue a, b, c starting at a: L gives b. N twice gives a and then wraps to
        // c. L from c wraps forward to a.
        click(R.id.L);
        assertEquals("b.wav", state.currentItem.getTitle());
        click(R.id.N);
        click(R.id.N);
        assertEquals("c.wav", state.currentItem.getTitle());
        click(R.id.L);
        assertEquals("a.wav", state.currentItem.getTitle());
    }

    @Test
    public void seekButtonsMoveTenSecondsWithinTheVideo() throws Exception {
        // The player must be ready, or seekTo and the position reads would not reflect the file's
        // 30 s length.
        waitUntilReady();
        player().seekTo(4000);
        click(R.id.O);
        // 4000 minus 10000 would be negative, so the step clamps to 0.
        assertEquals(0, player().getCurrentPosition());
        click(R.id.M);
        assertEquals(10000, player().getCurrentPosition());
        click(R.id.O);
        assertEquals(0, player().getCurrentPosition());
        player().seekTo(25000);
        click(R.id.M);
        // 25000 plus 10000 passes the 30000 end, and the position stays at 25000 instead of
        // clamping to the end; the step back then gives 15000.
        assertEquals(25000, player().getCurrentPosition());
        click(R.id.O);
        assertEquals(15000, player().getCurrentPosition());
    }

    @Test
    public void repeatButtonCyclesShuffleRepeatAllRepeatOneOff() {
        // Starting with shuffle off and repeat off, the cycle is: shuffle on, then repeat all with
        // shuffle cleared, then repeat one, then everything off again.
        click(R.id.K);
        assertTrue(player().getShuffleModeEnabled());
        click(R.id.K);
        assertFalse(player().getShuffleModeEnabled());
        assertEquals(Player.REPEAT_MODE_ALL, player().getRepeatMode());
        click(R.id.K);
        assertEquals(Player.REPEAT_MODE_ONE, player().getRepeatMode());
        click(R.id.K);
        assertEquals(Player.REPEAT_MODE_OFF, player().getRepeatMode());
        assertFalse(player().getShuffleModeEnabled());
    }

    @Test
    public void aspectButtonCyclesTheResizeModes() {
        int[] expected = {AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH, AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT,
                AspectRatioFrameLayout.RESIZE_MODE_FILL, AspectRatioFrameLayout.RESIZE_MODE_ZOOM, AspectRatioFrameLayout.RESIZE_MODE_FIT};
        // Each click advances one mode, so five clicks visit all five modes in this order.
        for (int mode : expected) {
            click(R.id.t);
            assertEquals(mode, activity.playerView.getResizeMode());
        }
    }

    @Test
    public void orientationButtonCyclesAndIsRememberedOnTheNextOpen() {
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR, activity.getRequestedOrientation());
        click(R.id.A);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
        click(R.id.A);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        // A freshly built second instance starts in landscape, so the last choice is kept
        // somewhere that outlives the activity.
        ScreenPlayVideo reopened = Robolectric.buildActivity(ScreenPlayVideo.class).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, reopened.getRequestedOrientation());
        // This click still goes to the first activity, whose cycle continues from landscape back
        // to full sensor.
        click(R.id.A);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR, activity.getRequestedOrientation());
    }

    @Test
    public void lockHidesTheControlsUntilUnlocked() {
        // Locking hides the controls, shows the view q and pins the orientation to sensor
        // portrait.
        click(R.id.r);
        assertFalse(activity.controlView.isVisible());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.q).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
        activity.hideControls();
        // While the screen is locked, a tap on f1 after hideControls must not bring the controls
        // back. Only q does that, and it also restores full-sensor orientation.
        click(R.id.f1);
        assertFalse(activity.controlView.isVisible());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.q).getVisibility());
        click(R.id.q);
        assertTrue(activity.controlView.isVisible());
        assertEquals(View.GONE, activity.findViewById(R.id.q).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR, activity.getRequestedOrientation());
    }

    @Test
    public void leavingTheScreenPausesUnlessBackgroundPlayIsOnWhichShowsTheNotification() throws Exception {
        // With background play off, leaving the screen pauses the player.
        controller.pause().stop();
        assertFalse(player().getPlayWhenReady());
        controller.restart().resume();
        // The stop paused playback, so this click resumes it; the next click switches background
        // play on.
        click(R.id.s);
        click(R.id.x);
        assertTrue(Preferences.getInstance(activity).isBackgroundPlayEnabled());
        // A bitmap is placed in albumArt directly so the foreground notification has artwork ready
        // when it is built.
        service.get().albumArt = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        waitUntilReady();
        // This time the stop keeps the player playing, and the service posts a foreground
        // notification titled after the current entry.
        controller.pause().stop();
        assertTrue(player().getPlayWhenReady());
        assertEquals("a.wav", shadowOf(service.get()).getLastForegroundNotification().extras.getString("android.title"));

        // The next open switches background play off, and its icon shows it off.
        ScreenPlayVideo reopened = Robolectric.buildActivity(ScreenPlayVideo.class).setup().get();
        assertFalse(Preferences.getInstance(reopened).isBackgroundPlayEnabled());
        // The icon's color is read from its declared field color by reflection; white is what the
        // off state must show.
        java.lang.reflect.Field iconColor = reopened.backgroundPlayIcon.getClass().getDeclaredField("color");
        iconColor.setAccessible(true);
        assertEquals(android.graphics.Color.WHITE, iconColor.getInt(reopened.backgroundPlayIcon));
    }

    @Test
    public void brightnessAndVolumeSlidersEachOpenTheirPanel() {
        click(R.id.u);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.p2).getVisibility());
        SeekBar brightness = activity.findViewById(R.id.E2);
        brightness.setProgress(40);
        // The key goes through SeekBar's own key handling, so the listener sees a change made by
        // the user, which setProgress alone reports with fromUser false. From 40, one step right
        // must give a window brightness of 0.45.
        brightness.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(0.45f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        brightness.setProgress(3);
        // From 3, one step left must give 0.05 rather than 0, so the lowest brightness this slider
        // sets stays above zero.
        brightness.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals(0.05f, activity.getWindow().getAttributes().screenBrightness, 0.001f);

        // Opening the volume panel hides the brightness panel.
        click(R.id.p);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.o2).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.p2).getVisibility());
        SeekBar volume = activity.findViewById(R.id.F2);
        AudioManager audio = activity.getSystemService(AudioManager.class);
        // The slider's range equals the music stream's maximum, so each progress step maps to one
        // stream volume step.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), volume.getMax());
        volume.setProgress(2);
        volume.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        // The test compares against the slider's progress after the key step, not a fixed number,
        // so it holds whatever step size SeekBar uses.
        assertEquals(volume.getProgress(), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void infoDialogShowsTheVideosDetails() {
        shadowOf(activity).clickMenuItem(R.id.b);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        Entry video = videos.get(0);
        assertEquals("a.wav", ((TextView) dialog.findViewById(R.id.u3)).getText().toString());
        // The folder line is the external storage path plus the Camera folder the entry was added
        // under.
        assertEquals(android.os.Environment.getExternalStorageDirectory() + "/Camera", ((TextView) dialog.findViewById(R.id.o3)).getText().toString());
        assertEquals(FolderStore.formatSize(video.getDuration()), ((TextView) dialog.findViewById(R.id.k3)).getText().toString());
        // 30000 ms is shown as minutes and seconds, 0:30.
        assertEquals("0:30", ((TextView) dialog.findViewById(R.id.i3)).getText().toString());
    }

    @Test
    public void shareOffersTheVideoFileToOtherApps() {
        shadowOf(activity).clickMenuItem(R.id.d);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent is wrapped in a chooser, so it is unpacked from EXTRA_INTENT before it
        // is checked.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is the media store content URI built from the entry's id, not a file path.
        assertEquals("content://media/external/video/media/" + videos.get(0).getId(), stream.toString());
    }

    /** The queue row at a position, after a layout pass of the list. */
    private View queueRow(int position) {
        // Measuring and laying out by hand makes the RecyclerView bind its rows, so
        // findViewHolderForAdapterPosition can return one. An exact 1000 by 1000 leaves room for
        // all three rows, and the layout is rerun on every call because rows change after each
        // removal.
        activity.playlistView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        activity.playlistView.layout(0, 0, 1000, 1000);
        return activity.playlistView.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void queueRowsPlayOnTapAndCanBeRemovedButNotTheLast() {
        click(R.id.z);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.e0).getVisibility());
        assertEquals(3, activity.playlistView.getAdapter().getItemCount());
        // A tap on the third row plays c.wav.
        queueRow(2).performClick();
        assertEquals("c.wav", state.currentItem.getTitle());
        // Each removal is preceded by a fresh queueRow call, so row 0 is always the current first
        // entry. Two removals of row 0 leave only c.wav.
        queueRow(0).findViewById(R.id.menu_icon).performClick();
        queueRow(0).findViewById(R.id.menu_icon).performClick();
        assertEquals(1, state.queue.size());
        assertEquals("c.wav", state.queue.get(0).getTitle());
        // The last entry cannot be removed: the queue keeps its size and a toast beginning with
        // Can't remove is shown.
        queueRow(0).findViewById(R.id.menu_icon).performClick();
        assertEquals(1, state.queue.size());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Can't remove"));
    }

    @Test
    public void longPressOnAQueueRowAsksBeforeDeletingTheFile() {
        click(R.id.z);
        // The second entry, b.wav, is kept as a File so its presence on disk can be checked after
        // each answer.
        File file = new File(videos.get(1).getPath());
        queueRow(1).performLongClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button leaves the file on disk and the list at three rows.
        assertTrue(file.exists());
        assertEquals(3, activity.playlistView.getAdapter().getItemCount());

        queueRow(1).performLongClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Drains the work posted by the positive button before the file and the queue are checked.
        idle();
        assertFalse(file.exists());
        assertEquals(2, activity.playlistView.getAdapter().getItemCount());
        assertEquals(2, state.queue.size());
        assertEquals("c.wav", state.currentItem.getTitle());
        assertTrue(player().getPlayWhenReady());
    }

    private void touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are all 0. The event is recycled after dispatch,
        // and the looper is drained so handlers posted by the view run.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        idle();
    }

    @Test
    public void draggingTheTimeBarShowsThePreviewFrameOfThatPosition() throws Exception {
        waitUntilReady();
        // Extra looper time before the touches lets pending UI updates for the time bar run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        PreviewTimeBar bar = activity.previewTimeBar;
        float y = bar.getHeight() / 2f;
        // A press at a quarter of the width followed by a move to the half starts a scrub, and the
        // scrub is what brings up the preview.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 4f, y);
        touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f, y);
        assertTrue(bar.isShowingPreview());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.f2).getVisibility());
        // Glide's TARGET_FRAME option is in microseconds while the bar's progress is in
        // milliseconds, hence the factor of 1000. A positive value rules out a frame taken at 0.
        long micros = activity.thumbnailOptions.getOptions().get(VideoDecoder.TARGET_FRAME);
        assertEquals(bar.getProgress() * 1000L, micros);
        assertTrue(micros > 0);
    }

    @Test
    public void toolbarIconsAreDrawnLightOnTheDarkBar() {
        TypedArray colors = activity.toolbar.getContext().obtainStyledAttributes(new int[]{androidx.appcompat.R.attr.colorControlNormal});
        // A luminance above 0.5 means the toolbar's control tint is light.
        assertTrue(Color.luminance(colors.getColorStateList(0).getDefaultColor()) > 0.5f);
        colors.recycle();
    }

    @Test
    public void withoutThePermissionThePopupIconAsksForItAndOpensThePopupOnReturn() {
        // Without overlay permission, the click sends the user to the overlay settings screen and
        // leaves the activity open.
        click(R.id.I);
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.getAction());
        assertFalse(state.hasFloatingView());
        assertFalse(activity.isFinishing());
        controller.pause().stop();
        // Going to settings stops the activity, which pauses playback like any other exit.
        assertFalse(player().getPlayWhenReady());
        ShadowSettings.setCanDrawOverlays(true);
        // The result code is RESULT_CANCELED, yet the popup opens, so on return only the
        // permission itself decides.
        shadowOf(activity).receiveResult(request, android.app.Activity.RESULT_CANCELED, null);
        assertTrue(state.hasFloatingView());
        assertTrue(activity.isFinishing());
        VideoService popup = service.get();
        // The popup's own drawable shows the paused player, and its play button restarts playback.
        assertFalse(popup.playPauseDrawable.playing);
        popup.floatingLayout.findViewById(R.id.popup_play_pause).performClick();
        assertTrue(player().getPlayWhenReady());
        assertTrue(popup.playPauseDrawable.playing);
    }

    @Test
    public void popupPlayerPlaysOnDragsShowsItsButtonsAndCloses() {
        ShadowSettings.setCanDrawOverlays(true);
        // With permission already granted, the click opens the popup at once and finishes the
        // activity.
        click(R.id.I);
        VideoService popup = service.get();
        assertTrue(activity.isFinishing());
        // Destroying the activity must leave the popup window attached and playing on the same
        // player.
        controller.pause().stop().destroy();
        assertTrue(state.hasFloatingView());
        View window = popup.floatingLayout;
        assertTrue(window.isAttachedToWindow());
        assertEquals(player(), popup.playerView.getPlayer());
        assertTrue(player().getPlayWhenReady());

        View controls = popup.floatingLayout.findViewById(R.id.popup_controls);
        assertEquals(View.GONE, controls.getVisibility());
        // A drag from (100, 200) to (130, 180) moves the window by the difference: x becomes 30
        // and y becomes -20.
        touch(popup.floatingView, MotionEvent.ACTION_DOWN, 100, 200);
        touch(popup.floatingView, MotionEvent.ACTION_MOVE, 130, 180);
        assertEquals(30, popup.layoutParams.x);
        assertEquals(-20, popup.layoutParams.y);
        assertEquals(View.VISIBLE, controls.getVisibility());
        // 600 ms later the controls stay up, because the last touch is still recent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.VISIBLE, controls.getVisibility());
        // Moving the last touch time back past AUTO_HIDE_DELAY makes the check that runs within
        // the next 600 ms hide the controls, without waiting out the full delay.
        VideoService.setLastTouchTime(popup, System.currentTimeMillis() - VideoService.AUTO_HIDE_DELAY - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.GONE, controls.getVisibility());

        popup.floatingLayout.findViewById(R.id.popup_play_pause).performClick();
        assertFalse(player().getPlayWhenReady());
        assertFalse(popup.playPauseDrawable.playing);

        // Collapsing removes the floating view both from its window and from PlayerState.
        popup.collapseButton.performClick();
        idle();
        assertFalse(state.hasFloatingView());
        assertFalse(window.isAttachedToWindow());
    }

    @Test
    public void backReleasesThePlayerAndFinishes() {
        // Back pauses the player rather than leaving it playing.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertFalse(player().getPlayWhenReady());
    }
}
