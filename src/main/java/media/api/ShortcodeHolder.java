/*
 * Serializable step between GraphqlHolder and ShortcodeMedia. It holds the object under
 * "shortcode_media", read and replaced through its getter and setter.
 */
package media.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShortcodeHolder implements Serializable {
    @SerializedName("shortcode_media")
    private ShortcodeMedia shortcodeMedia;

    public ShortcodeMedia getShortcodeMedia() {
        return shortcodeMedia;
    }

    public void setShortcodeMedia(ShortcodeMedia shortcodeMedia) {
        this.shortcodeMedia = shortcodeMedia;
    }
}
