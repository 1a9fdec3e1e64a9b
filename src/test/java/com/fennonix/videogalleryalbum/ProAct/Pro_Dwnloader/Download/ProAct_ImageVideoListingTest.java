/*
 * Robolectric tests for ProAct_ImageVideoListing, which lists the images and videos in the folder
 * that folderOf gives for the Name extra. The tests write empty files with set modification times
 * into those folders and open the listing. They then check which files are shown, their order, the
 * empty-state text and the intent a tap sends.
 */
package com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.Download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennonix.videogalleryalbum.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ProAct_ImageVideoListingTest {

    /**
     * Creates the folder if needed, then an empty file whose last-modified time sets its place in
     * the list. The content is never read by these tests.
     */
    private static File write(File folder, String name, long modified) throws IOException {
        folder.mkdirs();
        File file = new File(folder, name);
        file.createNewFile();
        file.setLastModified(modified);
        return file;
    }

    /**
     * Idling after setup lets work the activity posted to the main looper run before the grid is
     * read.
     */
    private static ProAct_ImageVideoListing open(String name) {
        ProAct_ImageVideoListing activity = Robolectric.buildActivity(ProAct_ImageVideoListing.class,
                new Intent().putExtra("Name", name)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Before
    public void setUp() {
        // as on a device, the public Downloads folder lies in the external storage that FileProvider's external-path names
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
    }

    @Test
    public void listsThePlatformsImagesAndVideosNewestFirstAndOpensOneOnTap() throws IOException {
        File twitter = ProAct_ImageVideoListing.folderOf("TWITTER");
        // Only old.jpg and new.mp4 should show. notes.txt is not media and other.mp4 is in another
        // platform's folder, which gives 2 items with new.mp4 (2,000,000) ahead of old.jpg
        // (1,000,000).
        write(twitter, "old.jpg", 1_000_000L);
        write(twitter, "new.mp4", 2_000_000L);
        write(twitter, "notes.txt", 3_000_000L);
        write(ProAct_ImageVideoListing.folderOf("TIKTOK"), "other.mp4", 4_000_000L);

        ProAct_ImageVideoListing activity = open("TWITTER");
        RecyclerView grid = activity.findViewById(R.id.rv_media_files);
        // A fixed 1080 by 1920 measure and layout makes the grid bind its children, so the first
        // two can be read by position.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("new.mp4", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_media_name)).getText().toString());
        assertEquals("old.jpg", ((TextView) grid.getChildAt(1).findViewById(R.id.tv_media_name)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_no_files).getVisibility());

        grid.getChildAt(0).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/*", view.getType());
        assertEquals("content", view.getData().getScheme());
        assertTrue(view.getData().getPath().endsWith("/TWITTER/new.mp4"));
    }

    @Test
    public void facebookListsTheDownloadFolderItselfAndAnEmptyOneSaysSo() throws IOException {
        // Only fb.mp4 counts for FACEBOOK even though INSTAGRAM holds a file too. The SHARECHAT
        // folder holds nothing, so its grid is empty and tv_no_files shows.
        write(ProAct_ImageVideoListing.folderOf("FACEBOOK"), "fb.mp4", 1_000_000L);
        write(ProAct_ImageVideoListing.folderOf("INSTAGRAM"), "insta.jpg", 2_000_000L);
        assertEquals(1, ((RecyclerView) open("FACEBOOK").findViewById(R.id.rv_media_files)).getAdapter().getItemCount());
        ProAct_ImageVideoListing empty = open("SHARECHAT");
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.rv_media_files)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_no_files).getVisibility());
    }
}
