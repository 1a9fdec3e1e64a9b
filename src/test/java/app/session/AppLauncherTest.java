/*
 * Runs two static AppLauncher helpers against Robolectric's framework. It checks that asking to
 * launch a package that is not installed starts a store-page VIEW intent, and that a queued
 * download reaches DownloadManager with its title, source and destination.
 */
package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
public class AppLauncherTest {

    @Test
    public void aMissingAppOpensItsStorePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric's package manager has no such package installed, so the launch falls back to
        // the store page.
        AppLauncher.launchApp(activity, "com.whatsapp");
        // The shadow returns the intent passed to startActivity, which is how the test sees what
        // was opened.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("market://details?id=com.whatsapp"), opened.getData());
    }

    @Test
    public void aDownloadIsQueuedIntoItsFolderUnderDownloads() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppLauncher.enqueueDownload("https://example.org/v.mp4", AppLauncher.downloadDirectory, activity, "v.mp4", "Download");
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(0));
        assertEquals("Download", request.getTitle().toString());
        assertEquals(Uri.parse("https://example.org/v.mp4"), request.getUri());
        // Only the end of the path is checked, because the external storage root before it depends
        // on the environment. The end is the public downloads folder, then the app's folder, then
        // the file name.
        assertTrue(request.getDestination().getPath().endsWith("/Download/VideoGallery/v.mp4"));
    }
}
