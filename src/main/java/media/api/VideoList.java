/*
 * Serializable wrapper for a "videos" array of VideoFile. Because the field is declared as
 * ArrayList, setVideos accepts only that type, and getVideos returns the stored list itself, or
 * null when the key is absent.
 */
package media.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoList implements Serializable {
    @SerializedName("videos")
    private ArrayList<VideoFile> videos;

    public ArrayList<VideoFile> getVideos() {
        return videos;
    }

    public void setVideos(ArrayList<VideoFile> arrayList) {
        videos = arrayList;
    }
}
