/*
 * Holds one child of a ShortcodeMedia, reached through NodeHolder. It has the same video flag,
 * video URL, display URL and renditions as its parent, but no caption or further children.
 */
package media.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VideoNode implements Serializable {
    /**
     * A missing "is_video" key reads as false, so such a node is treated like an image even if
     * videoUrl is set.
     */
    @SerializedName("is_video")
    private boolean isVideo;

    @SerializedName("display_resources")
    private List<ConfigImage> displayResources;

    @SerializedName("video_url")
    private String videoUrl;

    @SerializedName("display_url")
    private String displayUrl;

    public List<ConfigImage> getDisplayResources() {
        return displayResources;
    }

    public String getDisplayUrl() {
        return displayUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setDisplayResources(List<ConfigImage> list) {
        displayResources = list;
    }

    public void setDisplayUrl(String str) {
        displayUrl = str;
    }

    public void setIsVideo(boolean value) {
        isVideo = value;
    }

    public void setVideoUrl(String str) {
        videoUrl = str;
    }
}
