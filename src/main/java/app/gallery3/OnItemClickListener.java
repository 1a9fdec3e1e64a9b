/*
 * Callback that reports the adapter position of a clicked item.
 */
package app.gallery3;

public interface OnItemClickListener {
    void onItemClick(int position);
}
