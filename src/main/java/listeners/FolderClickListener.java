/*
 * Callback that receives the list of folder groups and the tapped index.
 */
package listeners;

import java.util.List;

import media.api.Group;

/**
 * Told when a folder of a list is tapped.
 */
public interface FolderClickListener {
    void onFolderClick(List<Group> folders, int position);
}
