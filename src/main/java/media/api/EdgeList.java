/*
 * Wraps the "edges" array. Each NodeHolder in it carries one VideoNode, and the list is null when
 * the key is absent.
 */
package media.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EdgeList implements Serializable {
    @SerializedName("edges")
    private List<NodeHolder> edges;

    public List<NodeHolder> getEdges() {
        return edges;
    }

    public void setEdges(List<NodeHolder> list) {
        edges = list;
    }
}
