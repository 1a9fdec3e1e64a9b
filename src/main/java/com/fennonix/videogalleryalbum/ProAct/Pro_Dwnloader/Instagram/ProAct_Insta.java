/*
 * Turns an Instagram post link into media URLs for ProAct_LinkDownloader. It appends the link's
 * path to the site root with the JSON query and fetches the answer synchronously through the
 * shared Retrofit API. It then reads the answer in whichever of its two shapes it has. A single
 * post gives one URL and a carousel one per child. A video yields its video URL, and an image its
 * widest rendition through widest.
 */
package com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.Instagram;

import android.net.Uri;

import com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.ProAct_LinkDownloader;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import media.api.ConfigImage;
import media.api.EdgeList;
import media.api.GraphqlHolder;
import media.api.MediaFeed;
import media.api.NodeHolder;
import media.api.ShortcodeMedia;
import media.api.VideoNode;

/**
 * Instagram posts, reels and carousels: the post's JSON (?__a=1) is either the graphql shape
 * (shortcode_media with its sidecar children) or the feed shape (items).
 */
public class ProAct_Insta extends ProAct_LinkDownloader {

    public static final String INSTAGRAM = "https://www.instagram.com/";

    public ProAct_Insta() {
        super("INSTAGRAM", "Instagram", "com.instagram.android", "instagram");
    }

    @Override
    public List<String> fetchMediaUrls(String link) throws IOException {
        // Only the path is kept, so share parameters in the query are dropped. Later, substring(1)
        // removes the path's leading slash because INSTAGRAM already ends with one.
        String path = Uri.parse(link).getPath();
        // execute() blocks, which is allowed only because fetchMediaUrls runs off the main thread.
        // A non-success response leaves body() null.
        JsonObject answer = api(INSTAGRAM).getInstagramPost(INSTAGRAM + path.substring(1) + "?__a=1&__d=dis").execute().body();
        List<String> urls = new ArrayList<>();
        if (answer == null) return urls;
        if (answer.has("graphql")) {
            ShortcodeMedia media = new Gson().fromJson(answer, GraphqlHolder.class).getGraphql().getShortcodeMedia();
            EdgeList children = media.getEdgeSidecarToChildren();
            // With no sidecar children, the post holds a single item.
            if (children == null || children.getEdges() == null) {
                urls.add(media.isVideo() ? media.getVideoUrl() : widest(media.getDisplayResources(), media.getDisplayUrl()));
            } else {
                for (NodeHolder edge : children.getEdges()) {
                    VideoNode node = edge.getNode();
                    urls.add(node.isVideo() ? node.getVideoUrl() : widest(node.getDisplayResources(), node.getDisplayUrl()));
                }
            }
        } else {
            for (MediaFeed.MediaItem item : new Gson().fromJson(answer, MediaFeed.class).items) {
                if (item.videoVersions != null && !item.videoVersions.isEmpty()) {
                    // The first listed video version is taken as is, with no width comparison.
                    urls.add(item.videoVersions.get(0).url);
                } else if (item.carouselMedia != null) {
                    // Each carousel child contributes its first image candidate.
                    for (MediaFeed.CarouselMedia child : item.carouselMedia) urls.add(child.imageVersions.candidates.get(0).url);
                } else {
                    urls.add(item.imageVersions.candidates.get(0).url);
                }
            }
        }
        return urls;
    }

    /** The widest of an image's sized renditions, or its display URL when it lists none. */
    public static String widest(List<ConfigImage> renditions, String displayUrl) {
        ConfigImage widest = null;
        if (renditions != null) {
            for (ConfigImage image : renditions) {
                // Strictly greater keeps the first of equal widths; widths 640, 1080, 1080 pick
                // the first 1080.
                if (widest == null || image.getConfigWidth() > widest.getConfigWidth()) widest = image;
            }
        }
        // Null or empty renditions fall back to displayUrl.
        return widest == null ? displayUrl : widest.getSrc();
    }
}
