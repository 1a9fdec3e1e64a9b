/*
 * Takes a Facebook post URL that the user types or pastes, fetches that page's HTML on a
 * background task, pulls out the og:video:url meta value and queues it with
 * AppLauncher.enqueueDownload into AppLauncher.downloadDirectory. startDownload validates the
 * input and starts FetchVideoTask. The task's onPreExecute shows a progress dialog, which
 * onPostExecute or onCancelled hides. The string "No URL" carries failure from doInBackground to
 * onPostExecute. After a successful enqueue, and also from the list button, the user passes
 * through ExitHelper's interstitial callback to ProAct_ImageVideoListing with Name set to
 * FACEBOOK.
 */
package com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.Facebook;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader.Download.ProAct_ImageVideoListing;
import com.fennonix.videogalleryalbum.R;

import app.nativeads.ExitHelper;

import app.session.AppLauncher;

import base.BaseActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class ProAct_Facebook extends BaseActivity {

    public ImageView backButton, openFacebookAppButton, facebookListButton;
    public EditText urlInput;
    public Button pasteButton;
    public Button downloadButton;
    public String videoTitle;

    public final void initViews() {
        backButton = findViewById(R.id.idResUpperC0);
        urlInput = findViewById(R.id.idResB0Lower);
        pasteButton = findViewById(R.id.idResUpperH);
        downloadButton = findViewById(R.id.idResY);
        openFacebookAppButton = findViewById(R.id.idResUpperP0);
        facebookListButton = findViewById(R.id.idResUpperF0);
    }

    public final void startDownload() {
        // The checks run in order: empty, then Patterns.WEB_URL, then a substring test for
        // "facebook" or "fb". For example, example.com passes the pattern but fails the third test
        // and gets the same "Enter Valid Url" toast as a malformed string.
        String enteredWebUrl = this.urlInput.getText().toString().trim();
        if (enteredWebUrl.equals("")) {
            Toast.makeText(this, "Enter Url", Toast.LENGTH_SHORT).show();
        } else if (!Patterns.WEB_URL.matcher(enteredWebUrl).matches()) {
            Toast.makeText(this, "Enter Valid Url", Toast.LENGTH_SHORT).show();
        } else if (enteredWebUrl.contains("facebook") || enteredWebUrl.contains("fb")) {
            // The field is read and trimmed again, which gives the same value as enteredWebUrl.
            // Clearing it right after execute is harmless, because the task already holds its
            // argument.
            new FetchVideoTask().execute(this.urlInput.getText().toString().trim());
            this.urlInput.setText("");
        } else {
            Toast.makeText(this, "Enter Valid Url", Toast.LENGTH_SHORT).show();
        }
    }

    public final void setClickListeners() {
        backButton.setOnClickListener((View v) -> {
            onBackPressed();
        });
        downloadButton.setOnClickListener((View v) -> {
            startDownload();
        });
        pasteButton.setOnClickListener((View v) -> {
            pasteFromClipboard();
        });
        // Handler() binds to the calling thread's looper, which is the main thread here. About 100
        // ms after setup, the field is filled from the clipboard only if the clip mentions fb or
        // facebook.
        new Handler().postDelayed(this::pasteFacebookLinkFromClipboard, 100);
        openFacebookAppButton.setOnClickListener((View v) -> {
            AppLauncher.launchApp(ProAct_Facebook.this, "com.facebook.katana");
        });
        facebookListButton.setOnClickListener((View v) -> {
                ExitHelper.showInterstitial(ProAct_Facebook.this, clicked -> {
                    Intent intent = new Intent(ProAct_Facebook.this, ProAct_ImageVideoListing.class);
                    intent.putExtra("Name", "FACEBOOK");
                    startActivity(intent);
                });
            });
    }

    public final void pasteFromClipboard() {
        try {
            // The field is cleared first, so an absent or empty clip leaves it blank instead of
            // keeping old text.
            this.urlInput.setText("");
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            if (clipboard != null && clipboard.getPrimaryClip() != null && clipboard.getPrimaryClip().getItemCount() > 0) {
                ClipData clip = clipboard.getPrimaryClip();
                // getText() can be null for a non-text clip; the resulting NullPointerException is
                // caught below and the field stays empty.
                this.urlInput.setText(clip.getItemAt(0).getText().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void pasteFacebookLinkFromClipboard() {
        try {
            this.urlInput.setText("");
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // Unlike pasteFromClipboard, this fills the field only when the first clip item's text
            // contains fb or facebook; otherwise the clear above still leaves it empty.
            if (clipboard != null && clipboard.getPrimaryClip() != null && clipboard.getPrimaryClip().getItemCount() > 0 && (clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("fb") || clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("facebook"))) {
                ClipData clip = clipboard.getPrimaryClip();
                this.urlInput.setText(clip.getItemAt(0).getText().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layoutResY);
        initViews();
        setClickListeners();
    }

    @Override
    public void onBackPressed() {
        ExitHelper.confirmExit(ProAct_Facebook.this, clicked -> finish());
    }

    /**
     * The task is an inner, non-static class so that its callbacks can reach the activity's views,
     * progress dialog and videoTitle field. The lint suppression covers the activity reference it
     * holds while running.
     */
    @SuppressLint("StaticFieldLeak")
    public class FetchVideoTask extends AsyncTask<String, String, String> {
        public FetchVideoTask() {
        }

        @Override
        public String doInBackground(String... strings) {

            // "No URL" is returned if the page ends without an og:video:url line or the connection
            // throws IOException. onPostExecute tests for it with contains.
            String videoUrl = "No URL";
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(strings[0]).openConnection();
                connection.connect();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                // Reads line by line and stops at the first line that mentions og:video:url, so
                // later lines are never read.
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        return videoUrl;
                    }
                    if (line.contains("og:video:url")) {
                        String fromVideoTag = line.substring(line.indexOf("og:video:url"));
                        // The title is taken only if og:title comes after og:video:url on the same
                        // line, because fromVideoTag starts at that tag.
                        if (fromVideoTag.contains("og:title")) {
                            videoTitle = fromVideoTag.substring(fromVideoTag.indexOf("og:title"));
                            videoTitle = videoTitle.substring(indexOfNth(videoTitle, "\"", 1) + 1, indexOfNth(videoTitle, "\"", 2));
                        }
                        // indexOfNth with 1 and 2 gives the second and third quote after the tag.
                        // For example, in og:video:url" content="v.mp4" /> the quotes sit at 12,
                        // 22 and 28, so substring(23, 28) yields v.mp4.
                        videoUrl = fromVideoTag.substring(indexOfNth(fromVideoTag, "\"", 1) + 1, indexOfNth(fromVideoTag, "\"", 2));
                        if (videoUrl.contains("amp;")) {
                            // Removing "amp;" turns HTML-escaped &amp; in the attribute value back
                            // into a plain &, which separates query parameters.
                            videoUrl = videoUrl.replace("amp;", "");
                        }
                        if (!videoUrl.contains("https")) {
                            videoUrl = videoUrl.replace("http", "https");
                        }
                        return videoUrl;
                    }
                }
            } catch (IOException e) {
                videoUrl = "No URL";
            }
            return videoUrl;

        }

        @Override
        public void onPostExecute(String videoUrl) {
            AppLauncher.hideProgressDialog();
            if (!videoUrl.contains("No URL")) {
                // With a null content disposition, the name comes from the URL path, and the MIME
                // argument is the URL's extension from MimeTypeMap.
                String filename = URLUtil.guessFileName(videoUrl, null, MimeTypeMap.getFileExtensionFromUrl(videoUrl));
                AppLauncher.enqueueDownload(videoUrl, AppLauncher.downloadDirectory, ProAct_Facebook.this, filename, "Download");
                // onPostExecute already runs on the main thread, so runOnUiThread executes this
                // block immediately.
                runOnUiThread(() -> {
                    Log.d("InstaActivity12", "9");
                    Snackbar.make(findViewById(android.R.id.content), "Download start", Snackbar.LENGTH_LONG).show();
                });
                // The listing opens only from the interstitial callback, after the download has
                // been queued.
                ExitHelper.showInterstitial(ProAct_Facebook.this, clicked -> startActivity(new Intent(ProAct_Facebook.this, ProAct_ImageVideoListing.class).putExtra("Name", "FACEBOOK")));
            } else {
                runOnUiThread(() -> Toast.makeText(ProAct_Facebook.this, "Wrong Video URL or Check Internet Connection", Toast.LENGTH_SHORT).show());
            }
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            // AsyncTask skips onPostExecute after cancellation, so the dialog from onPreExecute
            // has to be hidden here as well.
            AppLauncher.hideProgressDialog();
            Toast.makeText(ProAct_Facebook.this, "Video Can't be downloaded! Try Again", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the dialog is showing before the
            // network request starts.
            AppLauncher.showProgressDialog(ProAct_Facebook.this);
        }
    }

    // Zero-based: returns the index of the occurrence after the first `occurence` ones, or -1.
    public static int indexOfNth(String str, String substr, int occurence) {
        int index = -1;
        while (true) {
            // Each pass searches from just past the previous hit; starting index at -1 makes the
            // first search begin at 0.
            index = str.indexOf(substr, index + 1);
            // The test comes after the search, so occurence 0 returns the first match and each
            // extra count skips one more. A missing match returns -1 at once.
            if (occurence <= 0 || index == -1) {
                return index;
            }
            // For example, occurence 1 on a"b"c finds 1, drops to 0, then finds and returns 3.
            occurence--;
        }
    }
}
