/*
 * Shows one image page. The host sets backgroundRes first, and onCreateView inflates
 * fragment_image and applies that resource as the ImageView's background.
 */
package app.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fennonix.videogalleryalbum.R;

public class ImageFragment extends Fragment {

    public Integer backgroundRes;
    public ImageView imageView;

    public void setBackgroundRes(Integer backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image,null);
        imageView = view.findViewById(R.id.imageView);
        // backgroundRes is unboxed here, so setBackgroundRes must have been called with a non-null
        // id before this view is created.
        imageView.setBackgroundResource(backgroundRes);
        return view;
    }
}
