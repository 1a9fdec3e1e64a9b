/*
 * Callback for an action on a list item and for choosing a path with a name.
 */
package app.gallery3;

import java.util.ArrayList;

public interface ItemActionListener {
    void onItemAction(ItemViewHolder holder, int position, ArrayList<MediaItem> items);

    void onPathSelected(String path, String name);
}
