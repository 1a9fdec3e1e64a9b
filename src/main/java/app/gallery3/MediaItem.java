/*
 * Serializable record of one media item: title, id, image URL, file path and a selection flag. The
 * flag starts false.
 */
package app.gallery3;

import androidx.annotation.Nullable;

public class MediaItem implements java.io.Serializable {
    /**
     * The flag is boxed, and callers that unbox it, as PhotoAdapter does, need it to be non-null.
     */
    public Boolean selected = Boolean.FALSE;
    public String filePath;
    public String id;
    public String imageUrl;
    public String title;

    @Override
    public boolean equals(@Nullable Object obj) {
        // Equality uses the id alone, so list lookups such as contains and indexOf match items by
        // id. The argument must be a MediaItem and this item's id must be non-null, because both
        // the cast and the call are unchecked.
        return this.id.equals(((MediaItem) obj).getId());
    }

    public MediaItem() {
    }

    public MediaItem(String title, String id, String imageUrl, String filePath) {
        this.title = title;
        this.id = id;
        this.imageUrl = imageUrl;
        this.filePath = filePath;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public String getTitle() {
        return this.title;
    }

    public String getId() {
        return this.id;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public Boolean getSelected() {
        return this.selected;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }
}
