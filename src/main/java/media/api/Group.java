package media.api;

import androidx.annotation.Nullable;

import java.util.List;

public class Group {
    public String kind;
    public int code;
    public String name;
    public String label;
    public int size;
    public List<Entry> items;

    /**
     * Argument order is code, name, size, kind, label, items. kind and label are both Strings, so
     * swapping them still compiles.
     */
    public Group(int code, String name, int size, String kind, String label, List<Entry> items) {
        this.code = code;
        this.name = name;
        this.size = size;
        this.label = label;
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

    public String getLabel() {
        return this.label;
    }

    public int getSize() {
        return this.size;
    }

    public List<Entry> getItems() {
        return this.items;
    }

    public void setCode(int code2) {
        this.code = code2;
    }

    public void setName(String name2) {
        this.name = name2;
    }

    public void setKind(String kind2) {
        this.kind = kind2;
    }

    public void setLabel(String label2) {
        this.label = label2;
    }

    public void setSize(int size2) {
        this.size = size2;
    }

    public void setItems(List<Entry> items2) {
        this.items = items2;
    }
}
