/*
 * Gson target for a feed reply shaped as items, each a MediaItem. A MediaItem holds a list of
 * video versions, an image versions object whose candidates carry URLs, and an optional carousel.
 * Each carousel entry has its own image versions. All nested types are non-static inner classes
 * with public fields, and every list or object stays null when its key is missing.
 */
package media.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MediaFeed {

    public class CarouselMedia {

        @Expose
        @SerializedName("image_versions2")
        public ImageVersions imageVersions = null;

        public CarouselMedia() {
        }

    }

    public class ImageCandidate {

        @SerializedName("url")
        public String url;

        public ImageCandidate() {
        }

    }

    public class ImageVersions {

        @Expose
        @SerializedName("candidates")
        public List<ImageCandidate> candidates = null;

        public ImageVersions() {
        }

    }

    public class MediaItem {

        @Expose
        @SerializedName("video_versions")
        public List<VideoVersion> videoVersions = null;

        @SerializedName("product_type")
        public String productType;

        @Expose
        @SerializedName("image_versions2")
        public ImageVersions imageVersions = null;
        
        @Expose
        @SerializedName("carousel_media")
        public List<CarouselMedia> carouselMedia = null;
        
    }

    /**
     * type, width and height are boxed Integer and null when absent. The "id" key fills videoId as
     * a String.
     */
    public class VideoVersion {

        @Expose
        @SerializedName("type")
        public Integer type;

        @Expose
        @SerializedName("width")
        public Integer width;

        @Expose
        @SerializedName("height")
        public Integer height;

        @Expose
        @SerializedName("url")
        public String url;

        @Expose
        @SerializedName("id")
        public String videoId;

        public VideoVersion() {
        }

    }

    public MediaFeed() {
    }

    @Expose
    @SerializedName("items")
    public List<MediaItem> items = null;

}
