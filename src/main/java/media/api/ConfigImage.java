/*
 * Holds one image rendition from JSON: its source string and its width and height as the payload
 * gives them.
 */
package media.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConfigImage implements Serializable {
    /**
     * Both sizes are int, so a missing key leaves 0. Code that divides by them, for example to get
     * an aspect ratio, must guard against zero.
     */
    @SerializedName("config_width")
    private int configWidth;

    @SerializedName("config_height")
    private int configHeight;

    @SerializedName("src")
    private String src;

    public int getConfigHeight() {
        return configHeight;
    }

    public int getConfigWidth() {
        return configWidth;
    }

    public String getSrc() {
        return src;
    }

    public void setConfigHeight(int i) {
        configHeight = i;
    }

    public void setConfigWidth(int i) {
        configWidth = i;
    }

    public void setSrc(String str) {
        src = str;
    }
}
