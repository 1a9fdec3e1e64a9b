/*
 * Tests the TikTok screen against the local server, which answers success for one video link only,
 * sent as the url query parameter. In the success case, the watermark-free link must be queued in
 * the TikTok folder rather than mainvideo, and the listing must open. Any other link gets a failed
 * JSON body. The screen must then show its error toast, queue nothing and start nothing. setUp
 * starts the server before building the activity, and tearDown closes it.
 */
package com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.TikTok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.Download.ProAct_ImageVideoListing;
import com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.PlatformServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class ProAct_TikTokTest {

    private MockWebServer server;
    /**
     * Built after the server starts, so the screen's first request already meets the trusted
     * certificate.
     */
    private ProAct_TikTok activity;

    @Before
    public void setUp() throws Exception {
        server = PlatformServer.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the decoded url query parameter is matched; the request path is not checked
                // here.
                if ("https://www.tiktok.com/@a/video/9".equals(request.getRequestUrl().queryParameter("url"))) {
                    return new MockResponse().setBody("{\"responsecode\":\"200\",\"status\":\"success\",\"data\":{"
                            + "\"videowithoutWaterMark\":\"https://v16.tiktokcdn.example/clean\",\"mainvideo\":\"https://v16.tiktokcdn.example/marked\"}}");
                }
                // The refusal comes with HTTP 200 and status failed, so the screen has to judge
                // from the JSON fields, not the response code.
                return new MockResponse().setBody("{\"responsecode\":\"404\",\"status\":\"failed\",\"message\":\"Video not found\"}");
            }
        });
        activity = Robolectric.buildActivity(ProAct_TikTok.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        PlatformServer.close(server);
    }

    @Test
    public void videoWithoutWatermarkIsQueuedUnderTheTikTokFolderAndTheListingOpens() throws Exception {
        activity.urlInput.setText("https://www.tiktok.com/@a/video/9");
        activity.downloadButton.performClick();
        PlatformServer.await(() -> !PlatformServer.queued(activity).isEmpty());
        List<String[]> queued = PlatformServer.queued(activity);
        assertEquals("https://v16.tiktokcdn.example/clean", queued.get(0)[0]);
        // Only the directory is compared: the part of the destination before its last slash must
        // equal the TikTok folder path. For /x/TIKTOK/1.mp4 that part is /x/TIKTOK; the file name
        // itself is not checked.
        assertEquals(ProAct_ImageVideoListing.folderOf("TIKTOK").getPath(), queued.get(0)[1].substring(0, queued.get(0)[1].lastIndexOf('/')));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("TIKTOK", shadowOf(activity).getNextStartedActivity().getStringExtra("Name"));
    }

    @Test
    public void refusedVideoGivesTheErrorMessage() throws Exception {
        activity.urlInput.setText("https://www.tiktok.com/@a/video/0");
        activity.downloadButton.performClick();
        // The wait is on the toast text, because a refusal leaves nothing queued to wait for.
        PlatformServer.await(() -> "Wrong Video URL or Check Internet Connection".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, PlatformServer.queued(activity).size());
        // After a refusal, the listing screen must not open.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
