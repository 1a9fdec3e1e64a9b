/*
 * Checks the full-screen image viewer against a list handed over through static AppLauncher
 * fields, shaped the way the folder screen leaves them: nine entries with a null ad slot at 6 and
 * a tapped position of 7. Each test calls handOver before building the activity, since the
 * activity reads those fields while it is created. The tests then check that pages skip the null
 * slot, that the pager and thumbnail strip share one selected item, and that a configuration
 * change or a recreation with the static list emptied still comes back on the same image.
 */
package com.fennonix.videogalleryalbum.ProAct.Photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fennonix.videogalleryalbum.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import app.gallery3.MediaItem;
import app.session.AppLauncher;

@RunWith(RobolectricTestRunner.class)
public class ProAct_ImageShowTest {

    /** As ProAct_ImageDisplay hands them over: eight images with an ad slot at 6; the tap was at 7. */
    private ArrayList<MediaItem> handOver() {
        ArrayList<MediaItem> items = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            MediaItem item = new MediaItem();
            item.setId("/sdcard/Pictures/p" + i + ".png");
            items.add(item);
        }
        // Inserting null at 6 shifts the later items up, so list index 7 holds p6 and index 8
        // holds p7.
        items.add(6, null);
        AppLauncher.selectedItems = items;
        AppLauncher.selectedPosition = 7;
        return items;
    }

    private ProAct_ImageShow open() {
        ProAct_ImageShow activity = Robolectric.buildActivity(ProAct_ImageShow.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void opensAtTheTappedImageWithoutTheAdSlots() {
        ArrayList<MediaItem> items = handOver();
        ProAct_ImageShow activity = open();

        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Only the eight real images become pages; the null slot is dropped.
        assertEquals(8, pager.getAdapter().getCount());
        // Tapped index 7 has one null before it, so it maps to page 7 - 1 = 6.
        assertEquals(6, pager.getCurrentItem());
        // items.get(7) is the p6 item, the one the pager opened on, and it carries the selection
        // mark.
        assertTrue(items.get(7).getSelected());
    }

    @Test
    public void pagerAndThumbnailStripStayInStep() {
        ArrayList<MediaItem> items = handOver();
        ProAct_ImageShow activity = open();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        RecyclerView strip = activity.findViewById(R.id.thumbnail_list);

        // Below index 6 the list and page indices coincide, so page 2 is items.get(2); the
        // selection on items.get(7) must move to it.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(items.get(2).getSelected());
        assertFalse(items.get(7).getSelected());

        // Scrolling first makes sure a view holder exists for position 4 before its thumbnail is
        // clicked; the idle calls let posted layout and selection work run.
        strip.scrollToPosition(4);
        shadowOf(Looper.getMainLooper()).idle();
        strip.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.photo_thumbnail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A thumbnail tap moves the pager to the same index and moves the selection mark from item
        // 2 to item 4.
        assertEquals(4, pager.getCurrentItem());
        assertTrue(items.get(4).getSelected());
        assertFalse(items.get(2).getSelected());
    }

    @Test
    public void turningThePhoneKeepsTheImageAndTheStrip() {
        ArrayList<MediaItem> items = handOver();
        ActivityController<ProAct_ImageShow> controller = Robolectric.buildActivity(ProAct_ImageShow.class).setup();
        // The landscape configuration is copied from the current one so that only the orientation
        // differs.
        Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        shadowOf(Looper.getMainLooper()).idle();

        ProAct_ImageShow activity = controller.get();
        assertEquals(6, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        // The strip holds eight thumbnails, again without the null slot.
        assertEquals(8, ((RecyclerView) activity.findViewById(R.id.thumbnail_list)).getAdapter().getItemCount());
        assertTrue(items.get(7).getSelected());
    }

    @Test
    public void aRecreatedScreenRebuildsItsPagesFromTheSavedState() {
        ArrayList<MediaItem> items = handOver();
        ActivityController<ProAct_ImageShow> controller = Robolectric.buildActivity(ProAct_ImageShow.class).setup();
        // Emptying the static list before recreate leaves saved instance state as the only source,
        // so eight pages back on page 6 show the activity restores from it.
        AppLauncher.selectedItems = new ArrayList<>();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        ProAct_ImageShow activity = controller.get();
        assertEquals(8, ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals(6, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(items.get(7).getSelected());
    }

    @Test
    public void aPageTapTogglesTheStripAndBackFinishes() {
        handOver();
        ProAct_ImageShow activity = open();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        RecyclerView strip = activity.findViewById(R.id.thumbnail_list);

        // A0 is looked up in the pager's first child page; each click flips the strip between gone
        // and visible.
        View page = pager.getChildAt(0).findViewById(R.id.A0);
        page.performClick();
        assertEquals(View.GONE, strip.getVisibility());
        page.performClick();
        assertEquals(View.VISIBLE, strip.getVisibility());

        // onBackPressed is called directly rather than through a key event.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
