/*
 * Runs the ShareChat screen against the local server, whose /sharechat? endpoint answers with JSON
 * carrying a download_url. The test expects that URL to be queued in DownloadManager under the
 * ShareChat folder, and the listing screen to open with the name SHARECHAT.
 */
package com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.ShareChat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.Download.ProAct_ImageVideoListing;
import com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.PlatformServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class ProAct_SharechatTest {

    /**
     * Assigned inside the test, so tearDown passes null to close if start never returned.
     */
    private MockWebServer server;

    @After
    public void tearDown() throws Exception {
        PlatformServer.close(server);
    }

    @Test
    public void downloadUrlIsQueuedUnderTheShareChatFolderAndTheListingOpens() throws Exception {
        server = PlatformServer.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Any other path gets 404, so if the screen calls the wrong endpoint nothing is
                // queued and await times out.
                if (!request.getPath().startsWith("/sharechat?")) return new MockResponse().setResponseCode(404);
                return new MockResponse().setBody("{\"status\":\"success\",\"download_url\":\"https://cdn.sharechat.example/post/dance.mp4\"}");
            }
        });
        ProAct_Sharechat activity = Robolectric.buildActivity(ProAct_Sharechat.class).setup().get();
        activity.urlInput.setText("https://sharechat.com/video/xyz");
        activity.downloadButton.performClick();
        // The fetch runs on a background thread, so the test pumps the main looper until something
        // is queued or 20 s pass.
        PlatformServer.await(() -> !PlatformServer.queued(activity).isEmpty());
        List<String[]> queued = PlatformServer.queued(activity);
        assertEquals("https://cdn.sharechat.example/post/dance.mp4", queued.get(0)[0]);
        // The file name is the last segment of download_url (.../post/dance.mp4 gives dance.mp4),
        // placed directly in the folder folderOf returns.
        assertEquals(ProAct_ImageVideoListing.folderOf("SHARECHAT") + "/dance.mp4", queued.get(0)[1]);
        // Idling runs the listing start the screen posts after queuing.
        shadowOf(Looper.getMainLooper()).idle();
        // The listing must get SHARECHAT as its Name extra, the same key passed to folderOf above.
        assertEquals("SHARECHAT", shadowOf(activity).getNextStartedActivity().getStringExtra("Name"));
    }
}
