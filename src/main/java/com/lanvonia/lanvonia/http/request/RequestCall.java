/*
 * Wraps one OkHttp Request and creates its Call on demand against the client from HttpClient. The
 * async path, execute with a callback, builds the Call, runs onBefore and then hands itself to
 * HttpClient.enqueueRequest; the sync path, execute(), builds and runs the Call on the calling
 * thread. Timeout setters must be called before either path, since they are read only while the
 * Call is built.
 */
package com.lanvonia.lanvonia.http.request;

import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.http.callback.HttpCallback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One built request. Timeouts set here (milliseconds) apply to this call only: the call then runs
 * on a copy of the shared client.
 */
public class RequestCall {
    private final Request request;
    /**
     * Null until buildCall runs; each buildCall replaces it, so cancel acts on the latest Call
     * only.
     */
    private Call call;

    /**
     * Zero, the initial value, keeps the shared client's setting for that timeout.
     */
    private long readTimeOut;
    private long writeTimeOut;
    private long connTimeOut;

    public RequestCall(Request request) {
        this.request = request;
    }

    public RequestCall readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public RequestCall writeTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return this;
    }

    public RequestCall connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    /**
     * This and the aliases below only forward to the three setters above.
     */
    public RequestCall readTimeout(long timeout) {
        return readTimeOut(timeout);
    }

    public RequestCall writeTimeout(long timeout) {
        return writeTimeOut(timeout);
    }

    public RequestCall connectTimeout(long timeout) {
        return connTimeOut(timeout);
    }

    public RequestCall connTimeout(long timeout) {
        return connTimeOut(timeout);
    }

    public RequestCall setReadTimeout(long timeout) {
        return readTimeOut(timeout);
    }

    public RequestCall setWriteTimeout(long timeout) {
        return writeTimeOut(timeout);
    }

    public RequestCall setConnectTimeout(long timeout) {
        return connTimeOut(timeout);
    }

    public Call buildCall(HttpCallback callback) {
        OkHttpClient client = HttpClient.getInstance().getClient();
        // A copy is built only when at least one timeout is positive; OkHttp's newBuilder keeps
        // the shared client's pool and dispatcher and changes just the timeouts set, e.g.
        // readTimeOut(30000) gives a 30 s read timeout and keeps the other two.
        if (readTimeOut > 0 || writeTimeOut > 0 || connTimeOut > 0) {
            OkHttpClient.Builder builder = client.newBuilder();
            if (readTimeOut > 0) builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            if (writeTimeOut > 0) builder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            if (connTimeOut > 0) builder.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            client = builder.build();
        }
        call = client.newCall(request);
        return call;
    }

    public void execute(HttpCallback callback) {
        buildCall(callback);
        if (callback != null) {
            // onBefore runs on the calling thread before the request is queued, so BaseCallback
            // has recorded the url before any response arrives.
            callback.onBefore(request);
        }
        // Queuing and result delivery are left to HttpClient; the callback may be null here.
        HttpClient.getInstance().enqueueRequest(this, callback);
    }

    public void enqueue(HttpCallback callback) {
        execute(callback);
    }

    public void callback(HttpCallback callback) {
        execute(callback);
    }

    public Response execute() throws IOException {
        buildCall(null);
        // Blocks until the reply arrives, and no callback method runs on this path.
        return call.execute();
    }

    public Call getCall() {
        return call;
    }

    public Request getRequest() {
        return request;
    }

    public void cancel() {
        // Cancelling before any Call was built does nothing.
        if (call != null) {
            call.cancel();
        }
    }
}
