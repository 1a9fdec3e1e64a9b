/*
 * Fills FakeMediaStore with three videos in two folders, then checks how FolderStore.load groups
 * them and orders each folder. It also checks one duration's text, the folder path
 * FolderStore.formatPath derives from a file, and the flat count from getVideos.
 */
package app.session;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import media.api.Entry;
import media.api.Group;

@RunWith(RobolectricTestRunner.class)
public class FolderStoreTest {
    @Test
    public void groupsTheVideosByFolderNewestFirst() throws Exception {
        FakeMediaStore.install();
        FakeMediaStore.addVideo(android.os.Environment.getExternalStorageDirectory(), "Camera", "a.mp4", 65000);
        // 3723000 ms is 1 h 2 min 3 s, which the check below expects as "1:02:03".
        FakeMediaStore.addVideo(android.os.Environment.getExternalStorageDirectory(), "WhatsApp", "b.mp4", 3723000);
        FakeMediaStore.addVideo(android.os.Environment.getExternalStorageDirectory(), "Camera", "c.mp4", 1000);
        Context context = RuntimeEnvironment.getApplication();

        List<Group> folders = FolderStore.load(context);

        assertEquals(2, folders.size());
        // Camera comes first because it holds c.mp4, the most recently added video, which sits
        // first in the provider's rows.
        assertEquals("Camera", folders.get(0).getName());
        assertEquals(2, folders.get(0).getSize());
        assertEquals("c.mp4", folders.get(0).getItems().get(0).getTitle());
        assertEquals("a.mp4", folders.get(0).getItems().get(1).getTitle());
        Entry b = folders.get(1).getItems().get(0);
        assertEquals("1:02:03", b.getDurationText());
        // formatPath drops the file name and keeps the full folder path under external storage.
        assertEquals(android.os.Environment.getExternalStorageDirectory() + "/WhatsApp", FolderStore.formatPath(b.getPath()));
        assertEquals(3, FolderStore.getVideos(context).size());
    }
}
