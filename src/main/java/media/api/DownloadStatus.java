/*
 * Gson target for a reply made of a status string and a download_url. Both stay null when their
 * keys are missing, and neither is validated.
 */
package media.api;

import com.google.gson.annotations.SerializedName;

public class DownloadStatus {

    @SerializedName("download_url")
    public String downloadUrl;

    @SerializedName("status")
    public String status;

    public DownloadStatus() {
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public String getStatus() {
        return this.status;
    }

    public void setDownloadUrl(String str) {
        this.downloadUrl = str;
    }

    public void setStatus(String str) {
        this.status = str;
    }

}
