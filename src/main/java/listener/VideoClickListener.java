/*
 * Callback that receives the tapped list of entries and the tapped index.
 */
package listener;

import java.util.List;

import media.api.Entry;

/**
 * Told when a video of a list is tapped.
 */
public interface VideoClickListener {
    void onVideoClick(List<Entry> entries, int position);
}
