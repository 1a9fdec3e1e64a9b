/*
 * Exercises the dashboard that lists image folders: the folder grid built from a test media store,
 * the empty state, the folder tap into the image screen, feature buttons gated by static
 * NativeAdCache flags, the folder search dialog and the back button. Folder loading goes through
 * AsyncTask, so the @Before method makes its executor run tasks inline and open then idles the
 * main looper, leaving the grid filled by the time a test reads it. The tall screen qualifier lets
 * every row lay out, so view holders exist for all nine grid positions.
 */
package com.fennonix.videogalleryalbum.ProAct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennonix.videogalleryalbum.Bandwith.ProAct_Bandhwith;
import com.fennonix.videogalleryalbum.ProAct.Photos.ProAct_ImageDisplay;
import com.fennonix.videogalleryalbum.ProAct.ProVideoCall.ProAct_UserName;
import com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.Download.ProAct_Download;
import com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.ProAct_SocialDownloader;
import com.fennonix.videogalleryalbum.ProAct.Videos.ProAct_VideoFolderListPro;
import com.fennonix.videogalleryalbum.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import app.session.AppLauncher;
import app.session.NativeAdCache;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ProAct_DashboardTest {

    /** Eight folders Album0..Album7 with one image each, and a second, later image in Album3. */
    private List<String> addFolders() throws Exception {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            paths.add(MediaStoreImages.add("Pictures/Album" + i + "/", "a.png"));
        }
        // b.png is added after a.png in Album3, so it is paths.get(8), the newest image and the
        // one the folder's thumbnail must use.
        paths.add(MediaStoreImages.add("Pictures/Album3/", "b.png"));
        return paths;
    }

    @Before
    public void runFolderLoadingInline() {
        // Without this, AsyncTask work would stay queued on a background executor and the folder
        // list would still be empty when the assertions run.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private ProAct_Dashboard open() {
        ProAct_Dashboard activity = Robolectric.buildActivity(ProAct_Dashboard.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Sets every feature flag the buttons depend on, including the VPN-connected flag that the
     * bandwidth button also needs.
     */
    private void enableAll() {
        NativeAdCache.setVideocallShow(true);
        NativeAdCache.setVideoPlayer(true);
        NativeAdCache.setSocialDownloader(true);
        NativeAdCache.setVnShow(true);
        NativeAdCache.setVpnConnected(true);
    }

    @Test
    public void listsImageFoldersWithNameCountAndLastImage() throws Exception {
        List<String> paths = addFolders();
        ProAct_Dashboard activity = open();
        RecyclerView grid = activity.findViewById(R.id.album_grid);

        // Eight folders plus the null ad slot at position 6 make nine entries; the slot spans 3, a
        // full row.
        assertEquals(9, grid.getAdapter().getItemCount());
        assertNull(activity.folderItems.get(6));
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup().getSpanSize(6));
        // Album3 keeps position 3 because it comes before the slot, and its subtitle counts both
        // of its images.
        View album3 = grid.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("Album3", ((TextView) album3.findViewById(R.id.item_title)).getText().toString());
        assertEquals("2 photos", ((TextView) album3.findViewById(R.id.item_subtitle)).getText().toString());
        assertEquals(paths.get(8), activity.folderItems.get(3).getThumbnail());
        assertEquals(View.GONE, activity.findViewById(R.id.loading_bar).getVisibility());
    }

    @Test
    public void anImageOutsideItsBucketsFolderIsSkippedAndTheScanGoesOn() throws Exception {
        // The third argument gives this image a bucket name that differs from its folder, so the
        // scan must skip it without stopping.
        MediaStoreImages.add("Pictures/Odd/", "x.png", "Renamed");
        MediaStoreImages.add("Pictures/Album0/", "a.png");
        ProAct_Dashboard activity = open();

        // Only Album0 remains, and with a single folder no ad slot is inserted, so the list size
        // is exactly 1.
        assertEquals(1, activity.folderItems.size());
        assertEquals("Album0", activity.folderItems.get(0).getName());
    }

    @Test
    public void noImagesShowsTheEmptyText() {
        ProAct_Dashboard activity = open();

        // With an empty store the empty text shows and the loading bar is hidden once loading
        // ends.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_text).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loading_bar).getVisibility());
    }

    @Test
    public void aFolderTapOpensItsImages() throws Exception {
        List<String> paths = addFolders();
        ProAct_Dashboard activity = open();
        RecyclerView grid = activity.findViewById(R.id.album_grid);

        // Position 8 is the last entry: folders 0 to 5, the slot at 6, then Album6 and Album7, so
        // the tap opens Album7.
        grid.findViewHolderForAdapterPosition(8).itemView.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProAct_ImageDisplay.class.getName(), next.getComponent().getClassName());
        // The folder path extra is the directory of Album7's image, compared through the same
        // folderOf helper.
        assertEquals(MediaStoreImages.folderOf(paths.get(7)), next.getStringExtra("folderPath"));
        assertEquals("Album7", next.getStringExtra("folderName"));
    }

    @Test
    public void buttonsFollowTheFeatureGate() {
        // The video player flag is left unset, so its button stays gone, and the VPN flag is
        // unset, so bandwidth stays gone even with vnShow on.
        NativeAdCache.setVideocallShow(true);
        NativeAdCache.setSocialDownloader(true);
        NativeAdCache.setVnShow(true);
        ProAct_Dashboard activity = open();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.user_name_button).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.video_folder_button).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.social_download_button).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.download_button).getVisibility());
        // Bandwidth needs a live connection too.
        assertEquals(View.GONE, activity.findViewById(R.id.bandwidth_button).getVisibility());
    }

    @Test
    public void eachButtonOpensItsScreen() {
        enableAll();
        ProAct_Dashboard activity = open();
        int[] buttons = {R.id.video_folder_button, R.id.social_download_button, R.id.download_button,
                R.id.user_name_button, R.id.bandwidth_button};
        Class<?>[] screens = {ProAct_VideoFolderListPro.class, ProAct_SocialDownloader.class, ProAct_Download.class,
                ProAct_UserName.class, ProAct_Bandhwith.class};
        // The flag is raised before the clicks and must be cleared by them.
        AppLauncher.launchedFromHome = true;

        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each iteration reads only
            // the screen its own click started.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            if (screens[i] == ProAct_Bandhwith.class) {
                // With the VPN flag set by enableAll, the bandwidth screen is asked to disconnect.
                assertEquals("disconnect", next.getStringExtra("type_connection"));
            }
        }
        assertFalse(AppLauncher.launchedFromHome);
    }

    @Test
    public void searchDialogFiltersFoldersByName() throws Exception {
        addFolders();
        ProAct_Dashboard activity = open();
        activity.findViewById(R.id.album_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText search = dialog.findViewById(R.id.search_box);
        RecyclerView grid = dialog.findViewById(R.id.dialog_grid);
        View empty = dialog.findViewById(R.id.dialog_empty_layout);
        // The dialog lists the eight folders without the ad slot.
        assertEquals(8, grid.getAdapter().getItemCount());

        // Setting the text runs the search at once; the lowercase query still matches Album5, so
        // matching ignores case.
        search.setText("album5");
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, empty.getVisibility());

        // A query with no match hides the grid and shows the empty layout; clearing the text
        // brings back all eight.
        search.setText("holidays");
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, grid.getVisibility());

        search.setText("");
        assertEquals(8, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, grid.getVisibility());
    }

    @Test
    public void searchDialogClosesByItsIconAndBack() throws Exception {
        addFolders();
        ProAct_Dashboard activity = open();

        activity.findViewById(R.id.album_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The close icon dismisses the dialog; a second dialog is then opened to check the back
        // key on its own.
        dialog.findViewById(R.id.close_button).performClick();
        assertFalse(dialog.isShowing());

        activity.findViewById(R.id.album_layout).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
        // After the back key the activity also drops its dialog reference.
        assertNull(activity.folderDialog);
    }

    @Test
    public void backFinishes() {
        ProAct_Dashboard activity = open();

        // Back finishes the screen and clears the static isActive flag.
        activity.findViewById(R.id.back_button).performClick();

        assertTrue(activity.isFinishing());
        assertFalse(ProAct_Dashboard.isActive);
    }
}
