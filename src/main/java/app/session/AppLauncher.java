package app.session;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

import app.gallery3.MediaEntry;
import media.api.AppConfig;

/**
 * State the screens share, and the small jobs they all do: network check, progress dialog,
 * opening another app, queueing a download.
 */
public class AppLauncher {
    /** The images (app.gallery3.MediaItem) the viewer opens, and the one it starts at. */
    public static ArrayList selectedItems = new ArrayList<>();
    public static int selectedPosition;
    public static int itemCount;
    public static ArrayList<MediaEntry> pendingItems = new ArrayList<>();
    public static boolean launchPending;
    public static boolean launchedFromHome;
    public static boolean backPressed;
    public static boolean isVpnConnected;
    public static List<AppConfig.Country> countryList;
    /** Downloads go to this folder under the public Downloads folder. */
    public static String downloadDirectory = "VideoGallery";

    private static Dialog progressDialog;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showProgressDialog(Activity activity) {
        hideProgressDialog();
        progressDialog = new Dialog(activity);
        progressDialog.setContentView(new ProgressBar(activity));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /** Opens the app, or its store page when it isn't installed. */
    public static void launchApp(Activity activity, String pkg) {
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(pkg);
        if (launch != null) {
            activity.startActivity(launch);
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
        }
    }

    /** Queues url into Downloads/directory/fileName, with a notification titled title. */
    public static void enqueueDownload(String url, String directory, Context context, String fileName, String title) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(title)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, directory + "/" + fileName);
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
