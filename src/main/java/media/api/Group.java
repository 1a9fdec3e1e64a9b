package media.api;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Group {
    public String kind;
    public int code;
    public String name;
    @SerializedName("label")
    public String path;
    public int size;
    public List<Entry> items;

    /**
     * Argument order is code, name, size, kind, path, items. kind and path are both Strings, so
     * swapping them still compiles.
     */
    public Group(int code, String name, int size, String kind, String path, List<Entry> items) {
        this.code = code;
        this.name = name;
        this.size = size;
        this.path = path;
        this.items = items;
        this.kind = kind;
    }

    // Groups are compared by code only.
    @Override
    public boolean equals(@Nullable Object object) {
        // Casts without a type check, so the argument must be a non-null Group. Two groups with
        // equal code match in List.contains or indexOf even when their names differ.
        return this.code == ((Group) object).getCode();
    }

    // Equal groups share a hash, as HashSet and HashMap need.
    @Override
    public int hashCode() {
        return this.code;
    }

    public int getCode() {
        return this.code;
    }

    public String getName() {
        return this.name;
    }

    public String getKind() {
        return this.kind;
    }

    public String getPath() {
        return this.path;
    }

    public int getSize() {
        return this.size;
    }

    public List<Entry> getItems() {
        return this.items;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setItems(List<Entry> items) {
        this.items = items;
    }
}
