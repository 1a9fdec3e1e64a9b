/*
 * Asks the downloader API about a ShareChat link and returns a list holding at most one entry, the
 * download URL from the answer.
 */
package com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.ShareChat;

import com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.ProAct_LinkDownloader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import media.api.DownloadStatus;

/** ShareChat posts through the downloader API, which answers the file's download URL. */
public class ProAct_Sharechat extends ProAct_LinkDownloader {

    public ProAct_Sharechat() {
        super("SHARECHAT", "ShareChat", "in.mohalla.sharechat", "sharechat");
    }

    @Override
    public List<String> fetchMediaUrls(String link) throws IOException {
        // execute() blocks until the response arrives, and body() is null when the HTTP status is
        // not a success, which leaves the list empty.
        DownloadStatus answer = api(DOWNLOADER_API).getShareChatVideo(link).execute().body();
        List<String> urls = new ArrayList<>();
        if (answer != null) urls.add(answer.getDownloadUrl());
        return urls;
    }
}
