/*
 * Runs the folder image screen under Robolectric against images placed in a test media store, then
 * checks the title, the grid contents, the tap into the viewer and the back button. Every test
 * seeds the store through addImages, opens the screen on the folder of the first path with open,
 * and reads the result from views, the activity's mediaItems list and the static AppLauncher
 * fields. The tall screen qualifier lets all rows of the nine-entry grid lay out, so view holders
 * exist for every adapter position the tests look up.
 */
package com.fennonix.videogalleryalbum.ProAct.Photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennonix.videogalleryalbum.ProAct.MediaStoreImages;
import com.fennonix.videogalleryalbum.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.config.AdConfig;
import app.session.AppLauncher;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class ProAct_ImageDisplayTest {

    /** Eight images in Pictures/ (returned in insertion order) and one elsewhere. */
    private List<String> addImages() throws Exception {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            paths.add(MediaStoreImages.add("Pictures/", "p" + i + ".png"));
        }
        // The DCIM image sits in another folder and must never show up in the Pictures grid, which
        // is why the counts below stay at eight.
        MediaStoreImages.add("DCIM/", "other.png");
        return paths;
    }

    private ProAct_ImageDisplay open(String folderPath) {
        Intent intent = new Intent().putExtra("folderPath", folderPath).putExtra("folderName", "Pictures");
        ProAct_ImageDisplay activity = Robolectric.buildActivity(ProAct_ImageDisplay.class, intent).setup().get();
        // Running the main looper's queued tasks lets work the activity posted during setup finish
        // before the tests read any view.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void listsTheFolderImagesNewestFirstWithAFullRowSlot() throws Exception {
        List<String> paths = addImages();
        ProAct_ImageDisplay activity = open(MediaStoreImages.folderOf(paths.get(0)));

        assertEquals("Pictures", ((TextView) activity.findViewById(R.id.idResH0Lower)).getText().toString());
        // The static item count holds only the folder's eight images: neither the DCIM image nor
        // the ad slot is counted.
        assertEquals(8, AppLauncher.itemCount);
        RecyclerView grid = activity.findViewById(R.id.idResM2Lower);
        // Eight images plus one null ad slot at position 6 give nine adapter entries.
        assertEquals(9, grid.getAdapter().getItemCount());
        GridLayoutManager layout = (GridLayoutManager) grid.getLayoutManager();
        // Position 6 is the ad slot and spans 3, a whole row, while position 7 is an ordinary
        // image taking one span.
        assertEquals(3, layout.getSpanSizeLookup().getSpanSize(6));
        assertEquals(1, layout.getSpanSizeLookup().getSpanSize(7));
        // Newest first: the last added image, paths.get(7), leads the list and the first added,
        // paths.get(0), closes it.
        assertEquals(paths.get(7), activity.mediaItems.get(0).getId());
        assertEquals(paths.get(0), activity.mediaItems.get(7).getId());
    }

    @Test
    public void theAdSlotShowsTheHouseAdWhenNoNetworkAdFills() throws Exception {
        List<String> paths = addImages();
        // These flags are static and outlive the test, so the finally block turns them off again
        // for the tests that follow.
        AdConfig.fallbackAdsEnabled = true;
        AdConfig.fallbackNativeBannerEnabled = true;
        try {
            ProAct_ImageDisplay activity = open(MediaStoreImages.folderOf(paths.get(0)));
            RecyclerView grid = activity.findViewById(R.id.idResM2Lower);

            // With the fallback flags on and no network ad filling, the slot's action_layout must
            // hold the house ad view.
            ViewGroup slot = grid.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.action_layout);
            assertNotNull(slot.findViewById(R.id.house_ad_open));
        } finally {
            AdConfig.fallbackAdsEnabled = false;
            AdConfig.fallbackNativeBannerEnabled = false;
        }
    }

    @Test
    public void anImageTapOpensTheViewerAtThatImage() throws Exception {
        List<String> paths = addImages();
        ProAct_ImageDisplay activity = open(MediaStoreImages.folderOf(paths.get(0)));
        RecyclerView grid = activity.findViewById(R.id.idResM2Lower);

        // Position 8 is the last entry: six images, the slot at 6, then two more, so it is
        // mediaItems index 7, the oldest image paths.get(0).
        grid.findViewHolderForAdapterPosition(8).itemView.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProAct_ImageShow.class.getName(), next.getComponent().getClassName());
        // The selected position is the adapter position with the slot included, and the
        // handed-over list keeps the null at 6, which the viewer then has to skip.
        assertEquals(8, AppLauncher.selectedPosition);
        assertNull(AppLauncher.selectedItems.get(6));
        assertEquals(paths.get(0), AppLauncher.selectedItems.get(8).getId());
    }

    @Test
    public void backFinishesAndResetsTheCount() throws Exception {
        List<String> paths = addImages();
        ProAct_ImageDisplay activity = open(MediaStoreImages.folderOf(paths.get(0)));

        // Clicking idResV0Lower must both finish the screen and reset the static item count to
        // zero.
        activity.findViewById(R.id.idResV0Lower).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(0, AppLauncher.itemCount);
    }
}
