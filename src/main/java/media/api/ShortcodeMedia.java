/*
 * Holds one media object from the "shortcode_media" key: a video flag and URL, a display URL with
 * sized renditions, a caption, and an optional list of children. The children are reached as
 * getEdgeSidecarToChildren().getEdges(), then getNode() on each element. Any step can be null when
 * its key is absent, so each level needs a check before the next call.
 */
package media.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShortcodeMedia implements Serializable {
    @SerializedName("video_url")
    private String videoUrl;

    /**
     * Primitive boolean, so a missing "is_video" key reads as false, the same as a sent false.
     */
    @SerializedName("is_video")
    private boolean isVideo;

    /**
     * Each entry is a ConfigImage with its own src, width and height. The list is null when the
     * key is absent.
     */
    @SerializedName("display_resources")
    private List<ConfigImage> displayResources;

    @SerializedName("accessibility_caption")
    private String accessibilityCaption;

    @SerializedName("edge_sidecar_to_children")
    private EdgeList edgeSidecarToChildren;

    @SerializedName("display_url")
    private String displayUrl;

    public String getAccessibilityCaption() {
        return accessibilityCaption;
    }

    public List<ConfigImage> getDisplayResources() {
        return displayResources;
    }

    public String getDisplayUrl() {
        return displayUrl;
    }

    public EdgeList getEdgeSidecarToChildren() {
        return edgeSidecarToChildren;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setAccessibilityCaption(String str) {
        accessibilityCaption = str;
    }

    public void setDisplayResources(List<ConfigImage> list) {
        displayResources = list;
    }

    public void setDisplayUrl(String str) {
        displayUrl = str;
    }

    public void setEdgeSidecarToChildren(EdgeList edgeList) {
        edgeSidecarToChildren = edgeList;
    }

    /**
     * Named setIsVideo while the getter is isVideo, so tools that pair accessors by bean naming
     * may not match the two.
     */
    public void setIsVideo(boolean value) {
        isVideo = value;
    }

    public void setVideoUrl(String str) {
        videoUrl = str;
    }
}
