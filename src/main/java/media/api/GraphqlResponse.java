/*
 * Maps the same "graphql" key as GraphqlHolder, but through a public field marked @Expose and
 * without Serializable.
 */
package media.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GraphqlResponse {

    @Expose
    @SerializedName("graphql")
    public ShortcodeHolder graphql;

    public GraphqlResponse() {
    }

}
