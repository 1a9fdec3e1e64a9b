/*
 * Asks the downloader API about a TikTok link and turns the answer into a list of at most one
 * video URL.
 */
package com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.TikTok;

import com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.ProAct_LinkDownloader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import media.api.ApiResponse;
import media.api.VideoData;

/** TikTok videos through the downloader API: the video without the watermark, else the main video. */
public class ProAct_TikTok extends ProAct_LinkDownloader {

    public ProAct_TikTok() {
        super("TIKTOK", "TikTok", "com.zhiliaoapp.musically", "tiktok");
    }

    @Override
    public List<String> fetchMediaUrls(String link) throws IOException {
        ApiResponse answer = api(DOWNLOADER_API).getTikTokVideo(link).execute().body();
        List<String> urls = new ArrayList<>();
        // Only an answer whose code is the string "200" and that carries data counts; a missing
        // body, any other code or absent data gives an empty list.
        if (answer != null && "200".equals(answer.getResponseCode()) && answer.getData() != null) {
            VideoData video = answer.getData();
            // The watermark-free URL is taken when the answer has one; otherwise the main video's
            // URL is used.
            urls.add(video.getVideoWithoutWatermark() != null ? video.getVideoWithoutWatermark() : video.getMainVideo());
        }
        return urls;
    }
}
