package media.api;

import androidx.annotation.Nullable;

/**
 * Plain list row with no Gson annotations. Any Gson mapping would use the field names as keys.
 */
public class Entry {
    public String author;
    public String category;
    public String description;
    public String imageUrl;
    public String label;
    public int rank;
    public int score;
    public String slug;
    public String tag;
    public String thumbnailUrl;
    public String title;
    public int width;

    /**
     * Leaves rank, score and width at 0. Entries built this way all equal each other until a rank
     * is set.
     */
    public Entry() {
    }

    // Entries are compared by rank only.
    @Override
    public boolean equals(@Nullable Object object) {
        // The argument must be a non-null Entry. Because equality is by rank, list.remove(e) drops
        // the first entry with the same rank, e.g. rank 3, whatever its title.
        return this.rank == ((Entry) object).getRank();
    }

    // Equal entries share a hash, as HashSet and HashMap need.
    @Override
    public int hashCode() {
        return this.rank;
    }

    /**
     * Positional order: rank, title, width, slug, label, score, thumbnailUrl, imageUrl, author,
     * description, category, tag. There are nine String slots, so a swapped pair still compiles.
     */
    public Entry(int rank2, String title2, int width2, String slug2, String label2, int score2, String thumbnailUrl2, String imageUrl2, String author2, String description2, String category2, String tag2) {
        this.rank = rank2;
        this.title = title2;
        this.width = width2;
        this.slug = slug2;
        this.label = label2;
        this.score = score2;
        this.thumbnailUrl = thumbnailUrl2;
        this.imageUrl = imageUrl2;
        this.author = author2;
        this.description = description2;
        this.category = category2;
        this.tag = tag2;
    }

    public String getCategory() {
        return this.category;
    }

    public String getAuthor() {
        return this.author;
    }

    public String getTag() {
        return this.tag;
    }

    public int getScore() {
        return this.score;
    }

    public String getLabel() {
        return this.label;
    }

    public String getDescription() {
        return this.description;
    }

    public String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public int getWidth() {
        return this.width;
    }

    public String getTitle() {
        return this.title;
    }

    public String getSlug() {
        return this.slug;
    }

    public int getRank() {
        return this.rank;
    }

    public void setCategory(String category2) {
        this.category = category2;
    }

    public void setAuthor(String author2) {
        this.author = author2;
    }

    public void setTag(String tag2) {
        this.tag = tag2;
    }

    public void setScore(int score2) {
        this.score = score2;
    }

    public void setLabel(String label2) {
        this.label = label2;
    }

    public void setDescription(String description2) {
        this.description = description2;
    }

    public void setThumbnailUrl(String thumbnailUrl2) {
        this.thumbnailUrl = thumbnailUrl2;
    }

    public void setImageUrl(String imageUrl2) {
        this.imageUrl = imageUrl2;
    }

    public void setWidth(int width2) {
        this.width = width2;
    }

    public void setTitle(String title2) {
        this.title = title2;
    }

    public void setSlug(String slug2) {
        this.slug = slug2;
    }

    public void setRank(int rank2) {
        this.rank = rank2;
    }
}
