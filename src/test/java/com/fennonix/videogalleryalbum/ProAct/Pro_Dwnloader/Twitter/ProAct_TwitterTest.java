/*
 * Checks that the Twitter screen, given several MP4 variants of one status, queues only the one
 * with the highest bitrate, in the Twitter folder. The listing must then open with TWITTER. The
 * local server answers only the exact status link, sent as the url query parameter.
 */
package com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.Twitter;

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
public class ProAct_TwitterTest {

    private MockWebServer server;

    @After
    public void tearDown() throws Exception {
        PlatformServer.close(server);
    }

    @Test
    public void highestBitrateIsQueuedUnderTheTwitterFolderAndTheListingOpens() throws Exception {
        server = PlatformServer.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Any other url parameter gets 400, so the screen must send the typed link
                // unchanged.
                if (!"https://twitter.com/a/status/7".equals(request.getRequestUrl().queryParameter("url"))) {
                    return new MockResponse().setResponseCode(400);
                }
                // The bitrates are 256000, 2176000 and 832000. The maximum, 2176000, is high.mp4
                // in the middle, so taking the first or the last entry would fail.
                return new MockResponse().setBody("{\"videos\":["
                        + "{\"bitrate\":256000,\"url\":\"https://video.twimg.com/low.mp4\",\"type\":\"video/mp4\"},"
                        + "{\"bitrate\":2176000,\"url\":\"https://video.twimg.com/high.mp4\",\"type\":\"video/mp4\"},"
                        + "{\"bitrate\":832000,\"url\":\"https://video.twimg.com/mid.mp4\",\"type\":\"video/mp4\"}]}");
            }
        });
        ProAct_Twitter activity = Robolectric.buildActivity(ProAct_Twitter.class).setup().get();
        activity.urlInput.setText("https://twitter.com/a/status/7");
        activity.downloadButton.performClick();
        PlatformServer.await(() -> !PlatformServer.queued(activity).isEmpty());
        List<String[]> queued = PlatformServer.queued(activity);
        // Exactly one request, so the lower variants must not be queued as well.
        assertEquals(1, queued.size());
        assertEquals("https://video.twimg.com/high.mp4", queued.get(0)[0]);
        // The file name high.mp4 is the last path segment of the chosen URL.
        assertEquals(ProAct_ImageVideoListing.folderOf("TWITTER") + "/high.mp4", queued.get(0)[1]);
        // Idling runs the listing start the screen posts after queuing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("TWITTER", shadowOf(activity).getNextStartedActivity().getStringExtra("Name"));
    }
}
