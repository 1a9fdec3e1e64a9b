/*
 * Describes one downloadable video variant from JSON: its URL, thumb, source, type and text
 * strings, plus bitrate, duration and size as ints. All fields are private and are reached only
 * through the accessors, which neither convert nor validate.
 */
package media.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoFile implements Serializable {
    /**
     * The three int fields read 0 when their key is absent. A number outside the int range makes
     * Gson fail the whole parse instead of storing it.
     */
    @SerializedName("bitrate")
    private int bitrate;

    @SerializedName("thumb")
    private String thumb;

    @SerializedName("url")
    private String url;

    @SerializedName("source")
    private String source;

    @SerializedName("duration")
    private int duration;

    @SerializedName("text")
    private String text;

    @SerializedName("size")
    private int size;

    @SerializedName("type")
    private String type;

    /**
     * The setters assign as given, so null or an empty String replaces the stored value without
     * complaint.
     */
    public void setThumb(String str) {
        thumb = str;
    }

    public void setType(String str) {
        type = str;
    }

    public void setUrl(String str) {
        url = str;
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getDuration() {
        return duration;
    }

    public int getSize() {
        return size;
    }

    public String getSource() {
        return source;
    }

    public String getText() {
        return text;
    }

    public String getThumb() {
        return thumb;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setBitrate(int i) {
        bitrate = i;
    }

    public void setDuration(int i) {
        duration = i;
    }

    public void setSize(int i) {
        size = i;
    }

    public void setSource(String str) {
        source = str;
    }

    public void setText(String str) {
        text = str;
    }
}
