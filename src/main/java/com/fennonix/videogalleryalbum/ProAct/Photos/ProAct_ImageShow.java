/*
 * Builds a page list from AppLauncher.selectedItems without its null slots. It converts the tapped
 * index in that shared list into an index among the kept photos and clears old selection marks. It
 * then hands both to PhotoGalleryFragment inside image_show_container. Back asks ExitHelper to
 * confirm before finishing.
 */
package com.fennonix.videogalleryalbum.ProAct.Photos;

import android.os.Bundle;

import com.fennonix.videogalleryalbum.R;

import java.util.ArrayList;

import app.gallery2.PhotoGalleryFragment;
import app.gallery3.MediaItem;
import app.nativeads.ExitHelper;
import app.session.AppLauncher;

import base.BaseActivity;

/**
 * Full-screen pages of the images picked in ProAct_ImageDisplay, with a thumbnail strip, starting
 * at the tapped image. The list and position come through AppLauncher.
 */
public class ProAct_ImageShow extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_show);

        // The list holds null ad slots, which are not pages: the start is counted without them.
        ArrayList<MediaItem> photos = new ArrayList<>();
        // Stays 0 when selectedPosition points at a null slot or past the end of the list.
        int start = 0;
        for (int i = 0; i < AppLauncher.selectedItems.size(); i++) {
            MediaItem photo = AppLauncher.selectedItems.get(i);
            if (photo == null) {
                continue;
            }
            if (i == AppLauncher.selectedPosition) {
                // Read before the add, so it is this photo's index. Example: [A, null, B, C] with
                // selectedPosition 2 gives photos [A, B, C] and start 1.
                start = photos.size();
            }
            // A mark left from an earlier viewing would highlight a second thumbnail.
            photo.setSelected(false);
            photos.add(photo);
        }
        // A recreated screen keeps the fragment that the system restores with its own list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.image_show_container, PhotoGalleryFragment.newInstance(photos, start, this))
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        ExitHelper.confirmExit(this, clicked -> finish());
    }
}
