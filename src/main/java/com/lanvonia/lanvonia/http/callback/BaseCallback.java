/*
 * Turns a response body into a String on the OkHttp thread and records the url of the request it
 * belongs to.
 */
package com.lanvonia.lanvonia.http.callback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Callback whose result is the response body as text, un-gzipped when the server sent it gzipped.
 */
public abstract class BaseCallback extends HttpCallback<String> {

    /**
     * Empty until onBefore runs; set per request, so an instance reused for several requests holds
     * only the latest url.
     */
    protected String requestUrl = "";

    @Override
    public void onBefore(Request request) {
        super.onBefore(request);
        requestUrl = request.url().toString();
    }

    @Override
    public String parseNetworkResponse(Response response) throws Exception {
        return getJsonStringFromGZIP(response);
    }

    public static String getJsonStringFromGZIP(Response response) throws IOException {
        // bytes() reads the whole body into memory and consumes it, so the body cannot be read a
        // second time.
        byte[] data = response.body().bytes();
        // Gzip data begins with the bytes 0x1f 0x8b, so the check looks at the content itself, not
        // at a header; a body shorter than two bytes is taken as plain text.
        if (data.length >= 2 && (data[0] & 0xff) == 0x1f && (data[1] & 0xff) == 0x8b) {
            InputStream in = new GZIPInputStream(new java.io.ByteArrayInputStream(data));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            data = out.toByteArray();
        }
        // Decoded as UTF-8 whatever charset the response declares.
        return new String(data, "UTF-8");
    }
}
