/*
 * Caches the child views of one list row so that binding code can reach them without repeated
 * lookups. Every field is resolved once, in the constructor, from the row view it receives.
 */
package app.gallery3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennonix.videogalleryalbum.R;

import androidx.annotation.NonNull;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout actionLayout;

    public LinearLayout containerLayout;

    public LinearLayout detailsLayout;

    public LinearLayout extraLayout;

    public TextView subtitle;

    public ImageView thumbnail;

    public TextView title;

    /**
     * Each lookup yields null when the inflated layout has no view with that id. Any field can
     * therefore be null for layouts that leave a child out, and callers must allow for that.
     */
    public ItemViewHolder(@NonNull View view) {
        super(view);
        this.thumbnail = view.findViewById(R.id.A0);
        this.title = view.findViewById(R.id.item_title);
        this.subtitle = view.findViewById(R.id.item_subtitle);
        this.containerLayout = view.findViewById(R.id.container_layout);
        this.detailsLayout = view.findViewById(R.id.details_layout);
        this.actionLayout = view.findViewById(R.id.action_layout);
        this.extraLayout = view.findViewById(R.id.extra_layout);
    }
}
