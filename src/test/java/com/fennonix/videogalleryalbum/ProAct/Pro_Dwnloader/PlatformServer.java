package com.fennonix.videogalleryalbum.ProAct.Pro_Dwnloader;

import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * The platforms' servers for the downloader tests: an HTTPS MockWebServer on 127.0.0.1:443, which
 * src/test/hosts gives the host names that the screens call, with a certificate for those names
 * that the test's HTTP clients trust.
 */
public final class PlatformServer {

    private PlatformServer() {
    }

    /**
     * Returns a running server that the caller owns and must pass to close. Only a BindException
     * is retried; any other failure propagates at once.
     */
    public static MockWebServer start(Dispatcher dispatcher) throws Exception {
        // With no issuer set, HeldCertificate builds a self-signed certificate, and it names only
        // these three hosts.
        HeldCertificate certificate = new HeldCertificate.Builder()
                .addSubjectAlternativeName("www.facebook.com")
                .addSubjectAlternativeName("www.instagram.com")
                .addSubjectAlternativeName("api.downloader.example")
                .build();
        // Trust is installed before the server starts, so any client the screen creates afterwards
        // already accepts this certificate.
        trust(certificate);
        MockWebServer server = new MockWebServer();
        // false means TLS starts as soon as a connection opens, not after a proxy CONNECT.
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false);
        server.setDispatcher(dispatcher);
        // another worktree's tests may hold the port for a moment
        for (long deadline = System.currentTimeMillis() + 60_000; ; Thread.sleep(500)) {
            try {
                // Attempts are 500 ms apart, so about 120 binds are tried before the 60 s deadline
                // passes.
                server.start(InetAddress.getByName("127.0.0.1"), 443);
                return server;
            } catch (BindException e) {
                // Once more than 60 s have passed since the loop began, the last BindException
                // reaches the test.
                if (System.currentTimeMillis() > deadline) throw e;
            }
        }
    }

    /** Trusted by HttpURLConnection (ProAct_Facebook) and by OkHttp under Robolectric's Conscrypt (the trust store). */
    private static void trust(HeldCertificate certificate) throws Exception {
        // This replaces the JVM-wide default factory with one that trusts only this certificate,
        // so every later HttpsURLConnection in the test JVM trusts this server and no other
        // issuer.
        HttpsURLConnection.setDefaultSSLSocketFactory(
                new HandshakeCertificates.Builder().addTrustedCertificate(certificate.certificate()).build().sslSocketFactory());
        // The same certificate goes into a PKCS12 file for clients that read the javax.net.ssl
        // properties rather than the default factory.
        KeyStore store = KeyStore.getInstance("PKCS12");
        // load(null, null) initialises an empty store; setCertificateEntry fails on a store that
        // was never loaded.
        store.load(null, null);
        store.setCertificateEntry("platforms", certificate.certificate());
        // deleteOnExit removes the file only when the JVM ends, and each start writes a new one.
        File file = File.createTempFile("platforms", ".p12");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            store.store(out, "platforms".toCharArray());
        }
        // These properties are process-wide and each start overwrites them, so the most recent
        // certificate is the one trusted this way.
        System.setProperty("javax.net.ssl.trustStore", file.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "platforms");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /** Runs the main looper until the condition holds (a fetch runs on a background thread). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before every round, so this returns at once if it already
        // holds. Otherwise it idles and sleeps 20 ms per round and fails after 20 s.
        for (long deadline = System.currentTimeMillis() + 20_000; !condition.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            // Idling runs the tasks posted to the main looper, which is where a background fetch's
            // result gets back to the screen.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The source URL and destination path of each request queued in DownloadManager, in order. */
    public static List<String[]> queued(Context context) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        List<String[]> requests = new ArrayList<>();
        // Ids 0 through the request count inclusive are read, and ids without a request give null
        // and are skipped. With requests 1 and 2, the count is 2 and ids 0, 1 and 2 are read.
        for (long id = 0; id <= shadowOf(manager).getRequestCount(); id++) {
            DownloadManager.Request request = shadowOf(manager).getRequest(id);
            if (request != null) {
                // Each entry is {source URI, destination file path}; tests read index 0 and index
                // 1.
                requests.add(new String[] {shadowOf(request).getUri().toString(), shadowOf(request).getDestination().getPath()});
            }
        }
        return requests;
    }

    public static void close(MockWebServer server) throws IOException {
        if (server != null) server.shutdown();
    }
}
