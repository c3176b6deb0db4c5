/*
 * Sends Weibo open API requests over HttpURLConnection. Each public method names an endpoint path
 * and its parameters, and request runs the exchange on a new thread. The app key and token always
 * go in the query string; GET adds its own parameters there as well, while POST sends them as a
 * UTF-8 body. A status below 400 counts as success. Any other status, and any thrown exception,
 * becomes a WeiboException, and deliver hands the outcome to the listener on the main looper, so
 * listener code may touch views.
 */
package com.lanvonia.lanvonia.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Calls of the Weibo open API (user profile, friend list, invitation) with the user's access
 * token. Each call runs on a background thread and answers on the main thread: the response body
 * to onComplete, any failure to onWeiboException.
 */
public class WeiboFriendApi {

    private static final String API_BASE = "https://api.weibo.com/2/";

    private final Context context;
    private final String appKey;
    private final Oauth2AccessToken accessToken;
    /**
     * Bound to the main looper, so callbacks run on the UI thread whichever worker thread finishes
     * the request.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public WeiboFriendApi(Context context, String appKey, Oauth2AccessToken accessToken) {
        this.context = context;
        this.appKey = appKey;
        this.accessToken = accessToken;
    }

    public void requestUserInfo(long uid, RequestListener listener) {
        get("users/show.json", "uid=" + uid, listener);
    }

    public void requestUser(long uid, RequestListener listener) {
        requestUserInfo(uid, listener);
    }

    /**
     * The count parameter asks for up to 200 friends in one call.
     */
    public void getFriendList(long uid, RequestListener listener) {
        get("friendships/friends.json", "uid=" + uid + "&count=200", listener);
    }

    /**
     * Posts the invitation text (with its @mentions) as a status of the signed-in user.
     */
    public void inviteFriend(long uid, RequestListener listener, String status) {
        // The status is URL-encoded as a form field, so spaces, '&' and '@' in it do not break the
        // body.
        post("statuses/update.json", "status=" + encode(status), listener);
    }

    private void get(final String path, final String query, final RequestListener listener) {
        request("GET", path, query, listener);
    }

    private void post(final String path, final String body, final RequestListener listener) {
        request("POST", path, body, listener);
    }

    private void request(final String method, final String path, final String params, final RequestListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null token sends an empty access_token value instead of throwing on the
                    // worker thread.
                    String auth = "source=" + encode(appKey) + "&access_token=" + encode(accessToken == null ? "" : accessToken.getToken());
                    // For GET "uid=5" on users/show.json the URL is API_BASE +
                    // "users/show.json?uid=5&source=…&access_token=…"; for POST only the auth pair
                    // goes in the query.
                    String url = API_BASE + path + ("GET".equals(method) ? "?" + params + "&" + auth : "?" + auth);
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Both timeouts are 15 seconds, so a stalled connection ends in the exception
                    // branch rather than blocking the thread without limit.
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    connection.setRequestMethod(method);
                    final String body;
                    int code;
                    try {
                        if ("POST".equals(method)) {
                            // Output has to be enabled before getOutputStream is called, or that
                            // call throws.
                            connection.setDoOutput(true);
                            OutputStream out = connection.getOutputStream();
                            try {
                                out.write(params.getBytes("UTF-8"));
                            } finally {
                                out.close();
                            }
                        }
                        code = connection.getResponseCode();
                        // For error statuses the body comes from the error stream, which may be
                        // null; read then returns "".
                        InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                        body = read(in);
                    } finally {
                        // Disconnect runs whether or not writing or reading fails, and before the
                        // result is delivered.
                        connection.disconnect();
                    }
                    if (code < 400) {
                        deliver(listener, body, null);
                    } else {
                        deliver(listener, null, new WeiboException(body));
                    }
                } catch (Exception e) {
                    // Network and I/O failures are reported with their message; String.valueOf
                    // turns a null message into the text "null".
                    deliver(listener, null, new WeiboException(String.valueOf(e.getMessage())));
                }
            }
        }).start();
    }

    private void deliver(final RequestListener listener, final String body, final WeiboException error) {
        // With a null listener the request still runs, but its result is dropped.
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    listener.onComplete(body);
                } else {
                    listener.onWeiboException(error);
                }
            }
        });
    }

    /**
     * Reads the whole stream in 4 KB chunks, closes it and decodes the bytes as UTF-8.
     */
    private static String read(InputStream in) throws java.io.IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }

    private static String encode(String value) {
        try {
            // Null becomes an empty value; UTF-8 is a charset every Java platform must support, so
            // the catch is not reached in practice.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return "";
        }
    }
}
