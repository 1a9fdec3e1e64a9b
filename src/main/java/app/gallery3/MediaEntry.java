/*
 * Mutable holder for a named path, a running count and a thumbnail string. The count starts at
 * zero and rises by one on each incrementCount call.
 */
package app.gallery3;

public class MediaEntry {
    public int count = 0;
    public String name;
    public String path;
    public String thumbnail;

    /**
     * Name, path and thumbnail stay null until their setters run.
     */
    public MediaEntry() {
    }

    public MediaEntry(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public void incrementCount() {
        this.count++;
    }

    public String getThumbnail() {
        return this.thumbnail;
    }

    public String getPath() {
        return this.path;
    }

    public int getCount() {
        return this.count;
    }

    public String getName() {
        return this.name;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setName(String name) {
        this.name = name;
    }
}
