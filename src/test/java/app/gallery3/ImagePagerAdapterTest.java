/*
 * Writes three small PNG files into a temporary folder, wraps each as a MediaItem, and hands the
 * list to an ImagePagerAdapter inside a ViewPager. It then checks how many page views the pager
 * keeps as children at the first page and after jumping to the last page.
 */
package app.gallery3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.fennonix.videogalleryalbum.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ImagePagerAdapterTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void buildsAnImagePageForEachItemInReach() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<MediaItem> items = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Each item points at a real PNG file on disk, written from a 4×4 bitmap.
            File photo = folder.newFile("photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            items.add(new MediaItem("photo " + i, photo.getPath(), null, null));
        }
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new ImagePagerAdapter(activity, items));
        activity.setContentView(pager, new FrameLayout.LayoutParams(400, 400));
        shadowOf(Looper.getMainLooper()).idle();

        // The current page and its neighbour are built; the third waits until it comes in reach.
        assertEquals(2, pager.getChildCount());
        // The root view of each page carries the pager_image id.
        assertEquals(R.id.pager_image, pager.getChildAt(0).getId());
        // Jumping to page 2 without smooth scrolling builds page 2, keeps page 1 as its neighbour
        // and destroys page 0, so the count stays at 2.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getChildCount());
    }
}
