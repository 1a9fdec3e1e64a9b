/*
 * Lists the matching files of WhatsApp's status folder in a three-column grid and copies a tapped
 * file into the WHATSAPP download folder. The folder is read once, when the view is created. shows
 * decides which files appear, so a subclass changes the tab's content by overriding it, while the
 * final save stays shared.
 */
package fragments;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.Download.ProAct_ImageVideoListing;
import com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.MediaFileAdapter;
import com.fennonix.videogalleryalbum.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * The Images tab of ProAct_WAStatus: the images in WhatsApp's status folder. A tap saves a copy
 * among the WHATSAPP downloads.
 */
public class ImagesFragment extends Fragment {

    /** WhatsApp's status folder: under Android/media since Android 11, else at the storage root. */
    public static File statusFolder() {
        File root = Environment.getExternalStorageDirectory();
        File scoped = new File(root, "Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
        // The scoped path is used whenever that folder exists; otherwise the root path is
        // returned, whether or not it exists.
        return scoped.isDirectory() ? scoped : new File(root, "WhatsApp/Media/.Statuses");
    }

    public boolean shows(File file) {
        return MediaFileAdapter.isImage(file);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_media_files, container, false);
        List<File> files = MediaFileAdapter.list(statusFolder(), this::shows);
        RecyclerView grid = view.findViewById(R.id.rv_media_files);
        grid.setLayoutManager(new GridLayoutManager(getContext(), 3));
        grid.setAdapter(new MediaFileAdapter(files, this::save));
        view.findViewById(R.id.tv_no_files).setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        return view;
    }

    public final void save(File status) {
        File folder = ProAct_ImageVideoListing.folderOf("WHATSAPP");
        try {
            folder.mkdirs();
            // Both streams close when the block ends, even on failure. A file of the same name in
            // the folder is overwritten, and if the folder could not be made, opening the output
            // fails with an IOException.
            try (InputStream in = new FileInputStream(status); OutputStream out = new FileOutputStream(new File(folder, status.getName()))) {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the file, which stops the loop. With the 8192-byte
                // buffer, a 20000-byte file takes reads of 8192, 8192 and 3616.
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            Toast.makeText(getContext(), "Saved", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(getContext(), "Can't save this status", Toast.LENGTH_SHORT).show();
        }
    }
}
