/*
 * Checks the WhatsApp status screen. Files written to the status folder must be split into an
 * Images tab and a Videos tab, each shown in a grid, and tapping a video must copy it into the
 * WhatsApp download folder. page switches the pager to a tab and lays out that tab's grid, so its
 * rows exist as child views. name reads one row's title.
 */
package com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.Whatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.Download.ProAct_ImageVideoListing;
import com.fennonix.videogalleryalbum.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import fragments.ImagesFragment;

@RunWith(RobolectricTestRunner.class)
public class ProAct_WAStatusTest {

    /**
     * Idling after setCurrentItem lets the pager create the tab's fragment view. Without the
     * explicit measure and layout, the RecyclerView has no child views for getChildAt.
     */
    private static RecyclerView page(ProAct_WAStatus activity, int index) {
        activity.viewPager.setCurrentItem(index);
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is taken from the adapter's fragments list at the same index as the tab.
        RecyclerView grid = ((ProAct_WAStatus.TabPagerAdapter) activity.viewPager.getAdapter()).fragments.get(index).getView().findViewById(R.id.rv_media_files);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid;
    }

    private static String name(RecyclerView grid, int position) {
        // The child index equals the adapter position here only because the grid has just been
        // laid out from its top, unscrolled.
        return ((TextView) grid.getChildAt(position).findViewById(R.id.tv_media_name)).getText().toString();
    }

    @Test
    public void tabsListTheStatusImagesAndVideosAndATapSavesOne() throws IOException {
        File statuses = ImagesFragment.statusFolder();
        statuses.mkdirs();
        // Each file holds its own name as bytes, so none is empty. .nomedia must show in neither
        // tab, which leaves one item per tab.
        for (String file : new String[] {"a.jpg", "b.mp4", ".nomedia"}) {
            try (FileOutputStream out = new FileOutputStream(new File(statuses, file))) {
                out.write(file.getBytes());
            }
        }
        ProAct_WAStatus activity = Robolectric.buildActivity(ProAct_WAStatus.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Images", activity.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Videos", activity.tabLayout.getTabAt(1).getText().toString());

        RecyclerView images = page(activity, 0);
        assertEquals(1, images.getAdapter().getItemCount());
        assertEquals("a.jpg", name(images, 0));
        RecyclerView videos = page(activity, 1);
        assertEquals(1, videos.getAdapter().getItemCount());
        assertEquals("b.mp4", name(videos, 0));

        // No idling follows the click, so the save has to finish within the click for the asserts
        // below to pass.
        videos.getChildAt(0).performClick();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        // A length above zero shows that the content arrived, not just an empty file.
        assertTrue(new File(ProAct_ImageVideoListing.folderOf("WHATSAPP"), "b.mp4").length() > 0);
    }
}
