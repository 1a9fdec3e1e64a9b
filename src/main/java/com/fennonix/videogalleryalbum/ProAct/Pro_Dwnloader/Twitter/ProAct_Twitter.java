/*
 * Asks the downloader API for a tweet's video renditions and returns the URL of the one with the
 * highest bitrate, or an empty list when no body or no videos come back.
 */
package com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.Twitter;

import com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.ProAct_LinkDownloader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import media.api.VideoFile;
import media.api.VideoList;

/** Twitter videos: the downloader API lists a tweet's renditions; the one of the highest bitrate is taken. */
public class ProAct_Twitter extends ProAct_LinkDownloader {

    public ProAct_Twitter() {
        super("TWITTER", "Twitter", "com.twitter.android", "twitter");
    }

    @Override
    public List<String> fetchMediaUrls(String link) throws IOException {
        VideoList answer = api(DOWNLOADER_API).getTwitterVideos(link).execute().body();
        List<String> urls = new ArrayList<>();
        VideoFile best = null;
        if (answer != null && answer.getVideos() != null) {
            for (VideoFile video : answer.getVideos()) {
                // The strict comparison keeps the first of equal bitrates: for 832000, 2176000,
                // 2176000 the second entry wins.
                if (best == null || video.getBitrate() > best.getBitrate()) best = video;
            }
        }
        if (best != null) urls.add(best.getUrl());
        return urls;
    }
}
