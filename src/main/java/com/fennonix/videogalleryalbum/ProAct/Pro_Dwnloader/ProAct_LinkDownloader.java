/*
 * Base screen for the link downloaders. It wires a shared layout, fills the link field from the
 * clipboard, checks the link, and resolves it in a background task through the subclass's
 * fetchMediaUrls. Each resolved URL is queued with AppLauncher into the platform's folder from
 * ProAct_ImageVideoListing.directoryOf. The interstitial then leads to that listing. The
 * constructor fixes the listing name, the title, the app package to launch, and the keyword that
 * both pasting and the link check require. A subclass supplies only fetchMediaUrls and can build
 * its client with api.
 */
package com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Patterns;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.Download.ProAct_ImageVideoListing;
import com.fennonix.videogalleryalbum.R;

import app.nativeads.ExitHelper;

import app.session.AppLauncher;

import base.BaseActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import network.ApiService;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The shape of ProAct_Facebook for the downloaders that ask a service about a link (Instagram,
 * Twitter, TikTok, ShareChat): a link field with paste, a download button, a button that opens the
 * platform's app and one that opens the platform's listing. A subclass turns a link into the media
 * URLs behind it.
 */
public abstract class ProAct_LinkDownloader extends BaseActivity {

    /** The downloader API that resolves Twitter, TikTok and ShareChat links (see README). */
    public static final String DOWNLOADER_API = "https://api.downloader.example/";

    /**
     * name picks both the download folder and the listing that openListing opens, so the two
     * always agree.
     */
    public final String name, title, appPackage, keyword;
    public ImageView backButton, openAppButton, listButton;
    public EditText urlInput;
    public Button pasteButton, downloadButton;

    /**
     * @param name the listing's "Name" extra, e.g. INSTAGRAM
     * @param keyword text that every link of the platform holds
     */
    protected ProAct_LinkDownloader(String name, String title, String appPackage, String keyword) {
        this.name = name;
        this.title = title;
        this.appPackage = appPackage;
        this.keyword = keyword;
    }

    /** Runs off the main thread: the media URLs behind the link, empty when the service has none. */
    public abstract List<String> fetchMediaUrls(String link) throws IOException;

    /**
     * Builds a new Retrofit client on every call, with Gson turning answers into JsonObject or
     * model classes. Retrofit rejects a baseUrl that does not end with a slash.
     */
    public static ApiService api(String baseUrl) {
        return new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build().create(ApiService.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layoutResY);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        backButton = findViewById(R.id.idResUpperC0);
        urlInput = findViewById(R.id.idResB0Lower);
        pasteButton = findViewById(R.id.idResUpperH);
        downloadButton = findViewById(R.id.idResY);
        openAppButton = findViewById(R.id.idResUpperP0);
        listButton = findViewById(R.id.idResUpperF0);
        backButton.setOnClickListener(v -> onBackPressed());
        downloadButton.setOnClickListener(v -> startDownload());
        pasteButton.setOnClickListener(v -> paste(false));
        // Runs shortly after onCreate rather than inside it. In this automatic mode it keeps only
        // clipboard text that holds the keyword, so unrelated text is not pasted.
        new Handler(Looper.getMainLooper()).postDelayed(() -> paste(true), 100);
        openAppButton.setOnClickListener(v -> AppLauncher.launchApp(this, appPackage));
        listButton.setOnClickListener(v -> ExitHelper.showInterstitial(this, clicked -> openListing()));
    }

    /** Clears the field, then pastes the clipboard's first item (with onlyOwnLinks, only a link of this platform). */
    public final void paste(boolean onlyOwnLinks) {
        // Clearing first means an empty or rejected clipboard leaves the field blank, even if it
        // held text before.
        urlInput.setText("");
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
        // A missing clipboard service, an empty clip, or a first item with no text all return with
        // the field still empty.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) return;
        String text = clip.getItemAt(0).getText().toString();
        if (!onlyOwnLinks || text.contains(keyword)) urlInput.setText(text);
    }

    public final void startDownload() {
        String link = urlInput.getText().toString().trim();
        if (link.isEmpty()) {
            Toast.makeText(this, "Enter Url", Toast.LENGTH_SHORT).show();
        } else if (!Patterns.WEB_URL.matcher(link).matches() || !link.contains(keyword)) {
            Toast.makeText(this, "Enter Valid Url", Toast.LENGTH_SHORT).show();
        } else {
            // The field is cleared as soon as the task starts, so a second tap finds it empty and
            // only shows the Enter Url toast.
            new FetchTask().execute(link);
            urlInput.setText("");
        }
    }

    public final void openListing() {
        startActivity(new Intent(this, ProAct_ImageVideoListing.class).putExtra("Name", name));
    }

    @Override
    public void onBackPressed() {
        ExitHelper.confirmExit(this, clicked -> finish());
    }

    /**
     * A non-static inner task, so it can reach the activity's fetchMediaUrls, name and views; its
     * pre- and post-steps run on the main thread.
     */
    public class FetchTask extends AsyncTask<String, Void, List<String>> {

        @Override
        public void onPreExecute() {
            // The dialog stays up until onPostExecute hides it, whether the fetch succeeded or
            // failed.
            AppLauncher.showProgressDialog(ProAct_LinkDownloader.this);
        }

        @Override
        public List<String> doInBackground(String... links) {
            List<String> urls = new ArrayList<>();
            try {
                for (String url : fetchMediaUrls(links[0])) {
                    // Null and empty entries, such as a post with no video URL, are dropped, so
                    // only real URLs reach the queue.
                    if (url != null && !url.isEmpty()) urls.add(url);
                }
            } catch (IOException | RuntimeException e) {
                // an unreachable service or an answer of another shape: nothing to download
                urls.clear();
            }
            return urls;
        }

        @Override
        public void onPostExecute(List<String> urls) {
            AppLauncher.hideProgressDialog();
            // An empty list covers a bad link, a service failure and an answer with no media
            // alike.
            if (urls.isEmpty()) {
                Toast.makeText(ProAct_LinkDownloader.this, "Wrong Video URL or Check Internet Connection", Toast.LENGTH_SHORT).show();
                return;
            }
            for (String url : urls) {
                // a URL without an extension (TikTok's, for one) is a video
                String mimeType = MimeTypeMap.getFileExtensionFromUrl(url).isEmpty() ? "video/mp4" : null;
                // Every URL goes to the folder named by this screen's name, which is the folder
                // the listing reads.
                AppLauncher.enqueueDownload(url, ProAct_ImageVideoListing.directoryOf(name), ProAct_LinkDownloader.this,
                        URLUtil.guessFileName(url, null, mimeType), "Download");
            }
            Snackbar.make(findViewById(android.R.id.content), "Download start", Snackbar.LENGTH_LONG).show();
            // The listing opens only after the interstitial callback, right after queueing, so
            // some files may still be downloading when it reads the folder.
            ExitHelper.showInterstitial(ProAct_LinkDownloader.this, clicked -> openListing());
        }
    }
}
