/*
 * Checks the input rules shared by the four link-based downloader screens, and their clipboard
 * handling, without a server. The first test drives each screen through blank input, a link from
 * another platform and keyword text that is not a link. It expects the matching toast and nothing
 * queued. The second test checks that a screen fills its field from the clipboard on its own only
 * for its own platform's link, while the paste button takes any clip.
 */
package com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.Instagram.ProAct_Insta;
import com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.ShareChat.ProAct_Sharechat;
import com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.TikTok.ProAct_TikTok;
import com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.Twitter.ProAct_Twitter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ProAct_LinkDownloaderTest {

    @Test
    public void eachDownloaderRejectsEmptyAndForeignLinks() {
        // Each screen is built fresh, and its simple name is the assertion message, so a failure
        // names the screen that broke.
        for (Class<? extends ProAct_LinkDownloader> screen : Arrays.asList(ProAct_Insta.class, ProAct_Twitter.class, ProAct_TikTok.class, ProAct_Sharechat.class)) {
            ProAct_LinkDownloader activity = Robolectric.buildActivity(screen).setup().get();
            // Two spaces must give the empty-input toast, so the screen has to trim before its
            // empty check.
            activity.urlInput.setText("  ");
            activity.downloadButton.performClick();
            assertEquals(screen.getSimpleName(), "Enter Url", ShadowToast.getTextOfLatestToast());
            // A well-formed link from another platform counts as invalid, not as empty.
            activity.urlInput.setText("https://www.facebook.com/watch/?v=1");
            activity.downloadButton.performClick();
            assertEquals(screen.getSimpleName(), "Enter Valid Url", ShadowToast.getTextOfLatestToast());
            // Text that holds the screen's own keyword but is not a link must also be refused, so
            // the check does more than search for the keyword.
            activity.urlInput.setText("not a link " + activity.keyword);
            activity.downloadButton.performClick();
            assertEquals(screen.getSimpleName(), "Enter Valid Url", ShadowToast.getTextOfLatestToast());
            // None of the three clicks may reach DownloadManager.
            assertEquals(0, PlatformServer.queued(activity).size());
        }
    }

    @Test
    public void autoPasteTakesOnlyThePlatformsLinksAndPasteTakesAny() {
        // This activity is set up only to get a Context for the clipboard service.
        ClipboardManager clipboard = (ClipboardManager) Robolectric.setupActivity(ProAct_Insta.class).getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://www.instagram.com/p/abc/"));
        // The clip is set before the screen is built, so it is already there when the screen reads
        // the clipboard.
        ProAct_LinkDownloader activity = Robolectric.buildActivity(ProAct_Insta.class).setup().get();
        // Moving the main looper's clock on by 200 ms runs what the screen posted within that
        // time, and the auto-paste must have happened by then.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertEquals("https://www.instagram.com/p/abc/", activity.urlInput.getText().toString());

        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://www.tiktok.com/@a/video/1"));
        activity = Robolectric.buildActivity(ProAct_Insta.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        // An Instagram screen must leave a TikTok link out of its field.
        assertEquals("", activity.urlInput.getText().toString());
        // The paste button copies the clip whatever platform it belongs to.
        activity.pasteButton.performClick();
        assertEquals("https://www.tiktok.com/@a/video/1", activity.urlInput.getText().toString());
    }
}
