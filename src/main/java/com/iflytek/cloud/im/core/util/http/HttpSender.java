/*
 * Posts a request's JSON to the IM server (IMClient sets serverUrl from the IM_SERVER_URL
 * meta-data) and returns the answer's text.
 */
package com.iflytek.cloud.im.core.util.http;

import com.iflytek.cloud.im.core.entity.RequestBuilder;
import com.iflytek.cloud.im.core.exception.HttpException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a request's JSON to serverUrl plus the builder's path and returns the response text; a
 * status other than 200 or an I/O failure comes back as HttpException.
 */
public class HttpSender {
    /**
     * Joined directly with each request path, so it must be set before the first send; left empty,
     * the path alone is used as the URL.
     */
    public static String serverUrl = "";

    public static String send(RequestBuilder builder) throws HttpException {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(serverUrl + builder.getPath()).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(builder.getParams().toString().getBytes("UTF-8"));
            out.close();
            int code = conn.getResponseCode();
            // Any status other than 200, other 2xx codes included, is thrown before the body is
            // read, with the status as the exception's code.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new HttpException(code, "server answered " + code);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // read gives -1 at end of stream; the loop also stops on 0.
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } catch (IOException e) {
            // I/O failures, timeouts and a malformed URL included, become code -1, which no HTTP
            // status uses.
            throw new HttpException(-1, e.toString());
        } finally {
            // Runs on success and on failure, after the body has been read in full.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
