/*
 * Holds one JSON reply as Gson fills it: three status strings (status, responsecode, message), a
 * description, and a nested VideoData payload. The getters and setters read and assign fields
 * without checks. Java serialization of it also works because VideoData is Serializable.
 */
package media.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApiResponse implements Serializable {
    @SerializedName("data")
    public VideoData data;

    @SerializedName("description")
    public String description;

    @SerializedName("message")
    public String message;

    /**
     * The JSON key is the all-lower-case "responsecode", and the value is kept as a String, so any
     * code check is a text comparison.
     */
    @SerializedName("responsecode")
    public String responseCode;

    @SerializedName("status")
    public String status;

    public VideoData getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public String getMessage() {
        return message;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getStatus() {
        return status;
    }

    public void setData(VideoData videoData) {
        data = videoData;
    }

    public void setDescription(String str) {
        description = str;
    }

    public void setMessage(String str) {
        message = str;
    }

    public void setResponseCode(String str) {
        responseCode = str;
    }

    public void setStatus(String str) {
        status = str;
    }
}
