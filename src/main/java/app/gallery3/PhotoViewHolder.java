/*
 * Holds a photo cell's thumbnail, card and overlay views, looked up once from the cell layout.
 * PhotoAdapter can then load and tint the cell without searching again.
 */
package app.gallery3;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fennonix.videogalleryalbum.R;

import androidx.annotation.NonNull;

public class PhotoViewHolder extends RecyclerView.ViewHolder {
    public CardView card;
    public View overlay;
    public ImageView thumbnail;

    public PhotoViewHolder(@NonNull View view) {
        super(view);
        this.thumbnail = view.findViewById(R.id.photo_thumbnail);
        this.card = view.findViewById(R.id.photo_card);
        this.overlay = view.findViewById(R.id.photo_overlay);
    }
}
