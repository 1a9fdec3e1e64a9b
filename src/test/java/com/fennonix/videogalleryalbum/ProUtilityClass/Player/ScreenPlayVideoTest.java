package com.fennonix.videogalleryalbum.ProUtilityClass.Player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fennonix.videogalleryalbum.ProUtilityClass.Player.videoService.VideoService;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

import app.player.PlayerState;
import app.session.FakeMediaStore;
import app.session.FolderStore;
import media.api.Entry;

@RunWith(RobolectricTestRunner.class)
public class ScreenPlayVideoTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private final PlayerState state = PlayerState.getInstance();
    private ServiceController<VideoService> service;
    private ActivityController<ScreenPlayVideo> controller;
    private ScreenPlayVideo activity;

    @Before
    public void startPlaybackAndOpenThePlayer() throws Exception {
        FakeMediaStore.install();
        for (String name : new String[]{"a.wav", "b.wav", "c.wav"}) {
            FakeMediaStore.addVideo(tmp.getRoot(), "Camera", name, 30000);
        }
        List<Entry> videos = FolderStore.getVideos(org.robolectric.RuntimeEnvironment.getApplication());
        service = Robolectric.buildService(VideoService.class).create();
        state.videoService = service.get();
        state.queue = new ArrayList<>(videos);
        state.currentItem = videos.get(0);
        service.get().startPlayback(0, false);
        controller = Robolectric.buildActivity(ScreenPlayVideo.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopService() {
        state.videoService = null;
        service.destroy();
    }

    @Test
    public void opensOnTheCurrentVideoAndPlays() {
        assertTrue(state.getPlayer().getPlayWhenReady());
        assertEquals(state.getPlayer(), activity.playerView.getPlayer());
        assertTrue(activity.playPauseDrawable.playing);
    }
}
