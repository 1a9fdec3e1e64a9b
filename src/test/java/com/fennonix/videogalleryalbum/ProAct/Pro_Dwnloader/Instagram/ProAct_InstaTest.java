/*
 * Robolectric tests for ProAct_Insta against a MockWebServer that answers two post paths with
 * fixed JSON and any other with 404. A link becomes a request for its path with the query
 * ?__a=1&__d=dis, and the answer is parsed in one of two shapes. Each media item is queued as a
 * source link plus a file in the INSTAGRAM folder named after the link's last segment. Once
 * queued, the INSTAGRAM listing opens.
 */
package com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.Instagram;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
public class ProAct_InstaTest {

    /**
     * A sidecar post. Its first child is a video, whose video_url must win over display_url. Its
     * second is an image whose display_resources list widths 640, 1080 and 750, so the widest,
     * 1080, must be chosen even though it is not last.
     */
    private static final String GRAPHQL = "{\"graphql\":{\"shortcode_media\":{\"is_video\":false,"
            + "\"edge_sidecar_to_children\":{\"edges\":["
            + "{\"node\":{\"is_video\":true,\"video_url\":\"https://cdn.example/v/clip.mp4\",\"display_url\":\"https://cdn.example/v/still.jpg\"}},"
            + "{\"node\":{\"is_video\":false,\"display_url\":\"https://cdn.example/p/small.jpg\",\"display_resources\":["
            + "{\"config_width\":640,\"config_height\":640,\"src\":\"https://cdn.example/p/640.jpg\"},"
            + "{\"config_width\":1080,\"config_height\":1080,\"src\":\"https://cdn.example/p/1080.jpg\"},"
            + "{\"config_width\":750,\"config_height\":750,\"src\":\"https://cdn.example/p/750.jpg\"}]}}]}}}}";
    /**
     * A feed answer. The first item has a video version and a cover image, and only the video is
     * expected. The second is a carousel of two images, which gives three files in all.
     */
    private static final String FEED = "{\"items\":[{\"video_versions\":[{\"type\":101,\"url\":\"https://cdn.example/r/reel.mp4\"}],"
            + "\"image_versions2\":{\"candidates\":[{\"url\":\"https://cdn.example/r/cover.jpg\"}]}},"
            + "{\"carousel_media\":[{\"image_versions2\":{\"candidates\":[{\"url\":\"https://cdn.example/c/one.jpg\"}]}},"
            + "{\"image_versions2\":{\"candidates\":[{\"url\":\"https://cdn.example/c/two.jpg\"}]}}]}]}";

    private MockWebServer server;
    private ProAct_Insta activity;

    @Before
    public void setUp() throws Exception {
        server = PlatformServer.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The share query of the link is dropped and replaced by this fixed one, so only
                // these exact paths count as known posts.
                if (request.getPath().equals("/p/sidecar/?__a=1&__d=dis")) return new MockResponse().setBody(GRAPHQL);
                if (request.getPath().equals("/reel/feed/?__a=1&__d=dis")) return new MockResponse().setBody(FEED);
                return new MockResponse().setResponseCode(404);
            }
        });
        activity = Robolectric.buildActivity(ProAct_Insta.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() throws Exception {
        PlatformServer.close(server);
    }

    /**
     * Waits until at least files entries are queued, since fetching and parsing run off the main
     * thread, then returns them in queue order.
     */
    private List<String[]> download(String link, int files) throws InterruptedException {
        activity.urlInput.setText(link);
        activity.downloadButton.performClick();
        PlatformServer.await(() -> PlatformServer.queued(activity).size() >= files);
        return PlatformServer.queued(activity);
    }

    @Test
    public void graphqlPostQueuesEachChildUnderTheInstagramFolderAndOpensTheListing() throws Exception {
        // Two children give two entries, in child order.
        List<String[]> queued = download("https://www.instagram.com/p/sidecar/?igsh=share", 2);
        String folder = ProAct_ImageVideoListing.folderOf("INSTAGRAM").getPath();
        assertEquals("https://cdn.example/v/clip.mp4", queued.get(0)[0]);
        assertEquals(folder + "/clip.mp4", queued.get(0)[1]);
        assertEquals("https://cdn.example/p/1080.jpg", queued.get(1)[0]);
        assertEquals(folder + "/1080.jpg", queued.get(1)[1]);
        shadowOf(Looper.getMainLooper()).idle();
        Intent listing = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProAct_ImageVideoListing.class.getName(), listing.getComponent().getClassName());
        assertEquals("INSTAGRAM", listing.getStringExtra("Name"));
    }

    @Test
    public void feedAnswerQueuesTheVideoAndTheCarouselImages() throws Exception {
        // A link with no www and no query still reaches the feed path.
        List<String[]> queued = download("https://instagram.com/reel/feed/", 3);
        assertEquals("https://cdn.example/r/reel.mp4", queued.get(0)[0]);
        assertEquals("https://cdn.example/c/one.jpg", queued.get(1)[0]);
        assertEquals("https://cdn.example/c/two.jpg", queued.get(2)[0]);
    }

    @Test
    public void unknownPostGivesTheErrorMessage() throws Exception {
        // An unknown post gets a 404 and must end in the error toast with nothing queued.
        activity.urlInput.setText("https://www.instagram.com/p/gone/");
        activity.downloadButton.performClick();
        PlatformServer.await(() -> "Wrong Video URL or Check Internet Connection".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, PlatformServer.queued(activity).size());
    }
}
