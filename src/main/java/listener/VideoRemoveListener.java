/*
 * Callback that receives the single entry removed from a list.
 */
package listener;

import media.api.Entry;

/**
 * Told when a video is taken off a list.
 */
public interface VideoRemoveListener {
    void onVideoRemoved(Entry entry);
}
