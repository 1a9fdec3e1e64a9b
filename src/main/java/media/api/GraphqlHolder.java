/*
 * Serializable wrapper for the top-level "graphql" key. getGraphql returns the ShortcodeHolder
 * under it, or null if the key is absent.
 */
package media.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GraphqlHolder implements Serializable {
    @SerializedName("graphql")
    private ShortcodeHolder graphql;

    public ShortcodeHolder getGraphql() {
        return graphql;
    }

    public void setGraphql(ShortcodeHolder shortcodeHolder) {
        this.graphql = shortcodeHolder;
    }
}
