// Stand-in for Ion's request builder: the request (method, URL) goes out with HttpURLConnection on a background
// thread; its future gets the body as a String, or the exception (also for a non-2xx status), on the main thread.
package com.koushikdutta.ion;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.koushikdutta.async.future.Future;

public class IonRequestBuilder {

    static final ExecutorService executor = Executors.newCachedThreadPool();

    public String method;
    public String url;

    public IonRequestBuilder load(String method, String url) {
        this.method = method;
        this.url = url;
        return this;
    }

    public Future asString() {
        Future future = new Future();
        Handler main = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            String body = null;
            Exception error = null;
            try {
                body = send();
            } catch (Exception e) {
                error = e;
            }
            String result = body;
            Exception failure = error;
            main.post(() -> future.setComplete(failure, result));
        });
        return future;
    }

    private String send() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            int code = connection.getResponseCode();
            // A non-2xx status fails the future here; Ion itself completes with the response body
            // whatever the status.
            if (code < 200 || code >= 300) {
                throw new IOException(code + " " + connection.getResponseMessage() + ": " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
