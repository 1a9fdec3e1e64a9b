/*
 * Tests the video folder list against a fake media store of eight folders, Folder1 to Folder8,
 * where Folder8 alone holds two videos. Setup waits for the background load to end, and each test
 * then checks the grid layout, a folder tap, the search dialog or the back control. row lays a
 * list out at a fixed size so that a view holder exists for the position asked.
 */
package com.fennonix.videogalleryalbum.ProAct.Videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fennonix.videogalleryalbum.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.session.FakeMediaStore;
import app.session.FolderStore;

@RunWith(RobolectricTestRunner.class)
public class ProAct_VideoFolderListProTest {
    private ProAct_VideoFolderListPro activity;

    @Before
    public void openWithEightFolders() throws Exception {
        // The fake store is installed and filled before the activity is built, so the screen's
        // load sees all nine videos.
        FakeMediaStore.install();
        for (int i = 1; i <= 8; i++) {
            FakeMediaStore.addVideo(android.os.Environment.getExternalStorageDirectory(), "Folder" + i, "v" + i + ".wav", 1000);
        }
        // The second video makes Folder8 the only folder of size 2, and the tests expect it first
        // in the list.
        FakeMediaStore.addVideo(android.os.Environment.getExternalStorageDirectory(), "Folder8", "w8.wav", 1000);
        activity = Robolectric.buildActivity(ProAct_VideoFolderListPro.class).setup().get();
        // The progress bar becoming GONE is taken as the sign that the folder load is done.
        waitFor(() -> activity.progressBar.getVisibility() == View.GONE);
    }

    /** The folders load and the search filters on other threads. */
    private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Stops after 100 rounds of about 20 ms, roughly 2 s, without failing; the asserts that
        // follow report any timeout.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A last idle delivers what the round that met the condition posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A list's row at a position, after a layout pass. */
    private View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out.
        // Measuring at 1080x3000 by hand binds the rows these tests use.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsTheFoldersWithASpacerRowAfterEverySix() {
        assertEquals(View.GONE, activity.emptyText.getVisibility());
        // Eight folders plus one spacer row after the first six give 9 items.
        assertEquals(9, activity.recyclerView.getAdapter().getItemCount());
        assertEquals(2, activity.folders.get(0).getSize());
        // Position 6 is the spacer right after the sixth folder, and it must take 3 spans.
        assertEquals(3, ((androidx.recyclerview.widget.GridLayoutManager) activity.recyclerView.getLayoutManager())
                .getSpanSizeLookup().getSpanSize(6));
    }

    @Test
    public void tappingAFolderOpensItsVideos() {
        row(activity.recyclerView, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProAct_VideoListProPro.class.getName(), intent.getComponent().getClassName());
        // Row 0 is Folder8, whose items arrive as text that contains its file names, here w8.wav.
        assertEquals("Folder8", intent.getStringExtra(FolderStore.EXTRA_FOLDER_NAME));
        assertTrue(intent.getStringExtra(FolderStore.EXTRA_FOLDER_ITEMS).contains("w8.wav"));
    }

    @Test
    public void searchDialogFiltersTheFoldersByName() throws Exception {
        activity.findViewById(R.id.ll_search).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView results = dialog.findViewById(R.id.rv_search_results);
        // Before any typing, the results list all eight folders, with no spacer.
        assertEquals(8, results.getAdapter().getItemCount());
        EditText field = dialog.findViewById(R.id.et_search);
        // Lowercase folder39 matches nothing, yet after one delete folder3 must match Folder3, so
        // the filter ignores case.
        field.setText("folder39");
        waitFor(() -> results.getAdapter().getItemCount() == 0);
        assertEquals(View.GONE, results.getVisibility());
        // Deleting back to a match on a keyboard that sends key events shows the results again.
        field.requestFocus();
        // Focus and a cursor at the end make the delete remove the trailing 9, leaving folder3.
        field.setSelection(field.length());
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        waitFor(() -> results.getAdapter().getItemCount() == 1);
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, results.getVisibility());
        // Tapping a result opens that folder and must also dismiss the dialog.
        row(results, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("Folder3", intent.getStringExtra(FolderStore.EXTRA_FOLDER_NAME));
        assertTrue(!dialog.isShowing());
    }

    /**
     * The back control only has to finish the screen; nothing is asserted about started
     * activities.
     */
    @Test
    public void backFinishes() {
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
