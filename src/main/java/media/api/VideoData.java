/*
 * Holds the payload inside ApiResponse: four strings for user details, two video links and a
 * thumbnail. It has plain accessors and no checks, so each value is exactly what the JSON sent, or
 * null.
 */
package media.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoData implements Serializable {
    @SerializedName("userdetail")
    public String userDetail;

    /**
     * The key is the mixed-case "videowithoutWaterMark". Gson matches keys case-sensitively, so
     * the payload must use exactly this form.
     */
    @SerializedName("videowithoutWaterMark")
    public String videoWithoutWatermark;

    @SerializedName("mainvideo")
    public String mainVideo;

    @SerializedName("thumbnail")
    public String thumbnail;


    public String getMainVideo() {
        return mainVideo;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getUserDetail() {
        return userDetail;
    }

    public String getVideoWithoutWatermark() {
        return videoWithoutWatermark;
    }

    public void setMainVideo(String str) {
        mainVideo = str;
    }

    public void setThumbnail(String str) {
        thumbnail = str;
    }

    public void setUserDetail(String str) {
        userDetail = str;
    }

    public void setVideoWithoutWatermark(String str) {
        videoWithoutWatermark = str;
    }
}
