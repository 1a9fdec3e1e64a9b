/*
 * Two public String fields filled by Gson from "result" and "access_token", with no accessors or
 * checks.
 */
package media.api;

import com.google.gson.annotations.SerializedName;

public class TokenResult {
    @SerializedName("result")
    public String result;

    @SerializedName("access_token")
    public String accessToken;
}
