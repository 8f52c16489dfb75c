/*
 * Runs HTTP GET and POST requests on a shared thread pool and reports each outcome to a Callback
 * on the main thread. get and post both go through request. request runs fetch on a pool thread,
 * catches anything it throws, and posts either onSuccess with the body or onFailure with the
 * exception to the main looper. fetch writes a JSON body when there is one, turns a status of 400
 * or more into an IllegalStateException, and reads the whole answer as UTF-8. Concurrent calls
 * share only the executor.
 */
package com.galvovex.product.util;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Talks JSON over HTTP to the backend off the main thread and posts the answer back to it.
 */
public class HttpUtils {

    public interface Callback {
        void onSuccess(String body);

        /** An IOException means the network failed; anything else, a bad answer. */
        void onFailure(Exception e);
    }

    /**
     * A cached pool starts a new thread when none is idle and reuses idle ones, so overlapping
     * requests never queue behind each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void get(String url, Callback callback) {
        // A null body tells fetch to skip the output stream and the Content-Type header.
        request("GET", url, null, callback);
    }

    /** The callback may be null when the answer is not needed. */
    public static void post(String url, JSONObject body, Callback callback) {
        request("POST", url, body.toString(), callback);
    }

    private static void request(final String method, final String url, final String body, final Callback callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String text = null;
                Exception error = null;
                try {
                    text = fetch(method, url, body);
                } catch (Exception e) {
                    error = e;
                }
                // The outcome is copied into final locals so the main-thread Runnable can capture
                // it; after the try, exactly one of the two is set.
                final String result = text;
                final Exception failure = error;
                // With no callback the request still runs, but nothing is posted back;
                // TaskSubmitUtil's post works this way.
                if (callback != null) {
                    // Callbacks run on the main thread, so they may touch views; they run in the
                    // order requests finish, not the order they were made.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (failure == null) {
                                callback.onSuccess(result);
                            } else {
                                callback.onFailure(failure);
                            }
                        }
                    });
                }
            }
        });
    }

    private static String fetch(String method, String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Timeouts are in ms: 5 s to connect and 10 s per read. A timeout surfaces as an
        // IOException and so reaches onFailure as a network failure.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        connection.setRequestMethod(method);
        try {
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // A 4xx or 5xx status becomes an IllegalStateException, not an IOException, so callers
            // that split on IOException treat it as a bad answer; e.g. a 404 arrives as "HTTP
            // 404".
            if (code >= 400) {
                throw new IllegalStateException("HTTP " + code);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream stream = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                // Copies up to 4 KB per read until read returns -1 at end of stream.
                for (int n; (n = stream.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
            }
            // The body is decoded only once the full byte array is in hand, so a multi-byte UTF-8
            // character split across two reads stays intact.
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            // Runs on success, on an HTTP error status and on any exception alike.
            connection.disconnect();
        }
    }
}
