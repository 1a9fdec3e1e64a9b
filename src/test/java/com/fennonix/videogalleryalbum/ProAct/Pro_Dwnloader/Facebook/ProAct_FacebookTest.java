/*
 * Robolectric tests for ProAct_Facebook against a local MockWebServer started through
 * PlatformServer. The download button reads urlInput and rejects an empty link or one from another
 * site. Otherwise it fetches the page off the main thread, takes the video link from its
 * og:video:url meta tag and queues a download. PlatformServer.queued reports each entry as its
 * source and destination path. After a queue, the FACEBOOK listing opens and the field is cleared.
 */
package com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.Facebook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.Download.ProAct_ImageVideoListing;
import com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.PlatformServer;
import com.fennonix.videogalleryalbum.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.session.AppLauncher;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class ProAct_FacebookTest {

    private MockWebServer server;
    private ProAct_Facebook activity;

    @Before
    public void setUp() throws Exception {
        server = PlatformServer.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Paths starting with /watch get a page whose meta tag carries the video link with
                // an escaped &amp;. Every other path gets a page with no video.
                if (request.getPath().startsWith("/watch")) {
                    return new MockResponse().setBody("<html><head>\n<meta property=\"og:video:url\" "
                            + "content=\"https://video.xx.fbcdn.net/v/clip.mp4?a=1&amp;b=2\" />\n</head></html>\n");
                }
                return new MockResponse().setBody("<html>no video here</html>\n");
            }
        });
        activity = Robolectric.buildActivity(ProAct_Facebook.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() throws Exception {
        PlatformServer.close(server);
    }

    private void download(String link) {
        activity.urlInput.setText(link);
        activity.findViewById(R.id.idResY).performClick();
    }

    @Test
    public void emptyAndForeignLinksGiveTheirMessages() {
        download("");
        assertEquals("Enter Url", ShadowToast.getTextOfLatestToast());
        download("https://www.youtube.com/watch?v=1");
        assertEquals("Enter Valid Url", ShadowToast.getTextOfLatestToast());
        // Neither rejected link reaches the queue.
        assertEquals(0, PlatformServer.queued(activity).size());
    }

    @Test
    public void pageVideoIsQueuedUnderTheDownloadFolderAndTheListingOpens() throws Exception {
        download("https://www.facebook.com/watch/?v=42");
        // The fetch runs off the main thread, so the test waits on the queue instead of idling.
        PlatformServer.await(() -> !PlatformServer.queued(activity).isEmpty());
        List<String[]> queued = PlatformServer.queued(activity);
        // The &amp; in the page is unescaped to & in the queued link.
        assertEquals("https://video.xx.fbcdn.net/v/clip.mp4?a=1&b=2", queued.get(0)[0]);
        String folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + AppLauncher.downloadDirectory;
        // The destination is the last path segment of the link without its query, clip.mp4, placed
        // under the folder named by AppLauncher.downloadDirectory.
        assertEquals(folder + "/clip.mp4", queued.get(0)[1]);
        shadowOf(Looper.getMainLooper()).idle();
        Intent listing = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProAct_ImageVideoListing.class.getName(), listing.getComponent().getClassName());
        assertEquals("FACEBOOK", listing.getStringExtra("Name"));
        assertEquals("", activity.urlInput.getText().toString());
    }

    @Test
    public void pageWithoutVideoGivesTheErrorMessage() throws Exception {
        download("https://www.facebook.com/story/1");
        // A page without the tag ends in the error toast. The test waits for it because it comes
        // only after the background fetch.
        PlatformServer.await(() -> "Wrong Video URL or Check Internet Connection".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, PlatformServer.queued(activity).size());
    }

    @Test
    public void cancelledFetchToastsOnTheMainThread() {
        // onCancelled is called directly on the test thread, which Robolectric runs as the main
        // thread, to check that the toast shows from there.
        ProAct_Facebook.FetchVideoTask task = activity.new FetchVideoTask();
        task.onCancelled();
        assertEquals("Video Can't be downloaded! Try Again", ShadowToast.getTextOfLatestToast());
    }
}
