/*
 * Uses the same grid and saving as ImagesFragment, but keeps only the files
 * MediaFileAdapter.isVideo accepts.
 */
package fragments;

import com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.MediaFileAdapter;

import java.io.File;

/** The Videos tab of ProAct_WAStatus: the videos in WhatsApp's status folder. */
public class VideosFragment extends ImagesFragment {

    @Override
    public boolean shows(File file) {
        return MediaFileAdapter.isVideo(file);
    }
}
