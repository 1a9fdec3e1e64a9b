package media.api;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * A video of the device as FolderStore reads it. Its JSON keys are the stored ones, named by
 * @SerializedName where a field's name differs.
 */
public class Entry {
    @SerializedName("author")
    public String path;
    @SerializedName("category")
    public String durationText;
    @SerializedName("description")
    public String date;
    public String imageUrl;
    public String label;
    @SerializedName("rank")
    public int id;
    public int score;
    @SerializedName("slug")
    public String bucketId;
    @SerializedName("tag")
    public String folderName;
    public String thumbnailUrl;
    public String title;
    @SerializedName("width")
    public int duration;

    /**
     * Leaves id, score and duration at 0. Entries built this way all equal each other until an id
     * is set.
     */
    public Entry() {
    }

    // Entries are compared by id only.
    @Override
    public boolean equals(@Nullable Object object) {
        // The argument must be a non-null Entry. Because equality is by id, list.remove(e) drops
        // the first entry with the same id, e.g. id 3, whatever its title.
        return this.id == ((Entry) object).getId();
    }

    // Equal entries share a hash, as HashSet and HashMap need.
    @Override
    public int hashCode() {
        return this.id;
    }

    /**
     * Positional order: id, title, duration, bucketId, label, score, thumbnailUrl, imageUrl, path,
     * date, durationText, folderName. There are nine String slots, so a swapped pair still compiles.
     */
    public Entry(int id, String title, int duration, String bucketId, String label, int score, String thumbnailUrl, String imageUrl, String path, String date, String durationText, String folderName) {
        this.id = id;
        this.title = title;
        this.duration = duration;
        this.bucketId = bucketId;
        this.label = label;
        this.score = score;
        this.thumbnailUrl = thumbnailUrl;
        this.imageUrl = imageUrl;
        this.path = path;
        this.date = date;
        this.durationText = durationText;
        this.folderName = folderName;
    }

    public String getDurationText() {
        return this.durationText;
    }

    public String getPath() {
        return this.path;
    }

    public String getFolderName() {
        return this.folderName;
    }

    public int getScore() {
        return this.score;
    }

    public String getLabel() {
        return this.label;
    }

    public String getDate() {
        return this.date;
    }

    public String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public int getDuration() {
        return this.duration;
    }

    public String getTitle() {
        return this.title;
    }

    public String getBucketId() {
        return this.bucketId;
    }

    public int getId() {
        return this.id;
    }

    public void setDurationText(String durationText) {
        this.durationText = durationText;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public void setId(int id) {
        this.id = id;
    }
}
