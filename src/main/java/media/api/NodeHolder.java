/*
 * Serializable wrapper for one element of an "edges" array. getNode returns the VideoNode under
 * "node", or null if that key is missing.
 */
package media.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NodeHolder implements Serializable {
    @SerializedName("node")
    private VideoNode node;

    public VideoNode getNode() {
        return node;
    }

    public void setNode(VideoNode videoNode) {
        node = videoNode;
    }
}
