/*
 * Each call opens its own HttpURLConnection. The caller owns the returned body stream and must
 * close it.
 */
package com.belbetor.sdk.http.requester;

import com.belbetor.sdk.http.params.PostRequestParams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Opens a request and gives its response body; a status of 400 or above is an IOException. */
public class HttpRequester {
    public enum Method { GET, POST }

    public InputStream getInputStream(String url, Method method, PostRequestParams params) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Connecting and reading each time out after 10 seconds with a SocketTimeoutException,
        // which is an IOException.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        conn.setRequestMethod(method.name());
        if (method == Method.POST) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            // A null params object sends an empty POST body.
            out.write((params == null ? "" : params.encode()).getBytes("UTF-8"));
            out.close();
        }
        // For example, a 404 or 500 throws here with the URL in the message, while any status
        // below 400 returns the body.
        if (conn.getResponseCode() >= 400) {
            throw new IOException("HTTP " + conn.getResponseCode() + " from " + url);
        }
        return conn.getInputStream();
    }
}
