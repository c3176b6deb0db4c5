/*
 * Holds one shared OkHttp client behind a lazily created singleton, hands out request builders,
 * and turns asynchronous OkHttp results into HttpCallback calls on the main thread. enqueueRequest
 * passes a RequestCall's call to OkHttp with a ResponseCallback, which treats 4xx and 5xx statuses
 * as failures, otherwise lets the callback parse the response, then uses notifySuccess or
 * notifyFailure. Each configuration method replaces client with a rebuilt copy of the current one,
 * so settings accumulate. The static fields needHttpDns, model and httpDnsIp are shared by
 * getIpByHttpDns, updateHostModel and HttpDnsInterceptor to decide whether requests go to the host
 * name or to a looked-up IP.
 */
package com.lanvonia.lanvonia.http;

import android.os.Handler;
import android.os.Looper;

import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.http.builder.DownloadBuilder;
import com.lanvonia.lanvonia.http.builder.GetBuilder;
import com.lanvonia.lanvonia.http.builder.HeadBuilder;
import com.lanvonia.lanvonia.http.builder.MethodRequestBuilder;
import com.lanvonia.lanvonia.http.builder.PatchBodyBuilder;
import com.lanvonia.lanvonia.http.builder.PostBuilder;
import com.lanvonia.lanvonia.http.builder.UploadBuilder;
import com.lanvonia.lanvonia.http.callback.HttpCallback;
import com.lanvonia.lanvonia.http.cookie.AppCookieJar;
import com.lanvonia.lanvonia.http.https.SslUtils;
import com.lanvonia.lanvonia.http.interceptor.CommonInterceptor;
import com.lanvonia.lanvonia.http.interceptor.HostInterceptor;
import com.lanvonia.lanvonia.http.interceptor.ResponseInterceptor;
import com.lanvonia.lanvonia.http.request.RequestCall;
import com.lanvonia.lanvonia.utils.StringUtils2;
import com.lanvonia.lanvonia.utils.OkHttpLogger;
import com.lanvonia.lanvonia.utils.NetworkUtils2;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONObject;

public class HttpClient {
    /**
     * logError fills the slots in order: request URL, request body text, network type, exception
     * message.
     */
    public static final String ERROR_LOG_FORMAT = "URL[%s],POST[%s],NETENV[%s],ERROR[%s]";
    /**
     * Millisecond counts as plain longs, e.g. 30 * 1000 gives 30000.
     */
    public static final long TIMEOUT_30S = 30 * 1000;
    public static final long TIMEOUT_20S = 20 * 1000;
    public static final long TIMEOUT_10S = 10 * 1000;
    public static final long TIMEOUT_3S = 3 * 1000;
    public static final long TIMEOUT_5S = 5 * 1000;
    public static final long TIMEOUT_2S = 2 * 1000;

    /**
     * Gates the host-to-IP rewrite in HttpDnsInterceptor; getIpByHttpDns clears it on a failed
     * status, an empty answer or any exception.
     */
    public static boolean needHttpDns;
    /**
     * 1 lets HttpDnsInterceptor send requests to httpDnsIp, 0 keeps the host name.
     */
    public static int model = 0;
    /**
     * Once set, reused by every later request; a lookup happens only while this is empty and
     * needHttpDns is set.
     */
    public static String httpDnsIp = null;


    /**
     * Never changed in place; configuration methods replace it with a rebuilt copy.
     */
    private OkHttpClient client;

    /**
     * volatile so the double-checked locking in both getters publishes a fully constructed
     * instance to other threads.
     */
    private static volatile HttpClient sInstance;

    private Handler mainHandler;

    public static class HttpMethod {
        public static final String HEAD = "HEAD";
        public static final String DELETE = "DELETE";
        public static final String PUT = "PUT";
        public static final String PATCH = "PATCH";
    }

    public HttpClient(OkHttpClient okHttpClient) {
        // notifyFailure and notifySuccess post through mainHandler.
        mainHandler = new Handler(Looper.getMainLooper());
        // With null a default client is built; a given client is used as is, without the cookie
        // jar, verifier or interceptors added below.
        if (okHttpClient == null) {

            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            builder.cookieJar(new AppCookieJar());

            // Hostname checks go to the platform default verifier; application interceptors run in
            // the order added, so CommonInterceptor sees each request before ResponseInterceptor.
            builder.hostnameVerifier((hostname, session) -> verifyHostname(hostname, session))
                    .addInterceptor(new CommonInterceptor())
                    .addInterceptor(new ResponseInterceptor());

            client = builder.build();
        } else {
            client = okHttpClient;
        }
    }

    /**
     * Each call appends another HostInterceptor after those already present, and returns this for
     * chaining.
     */
    public HttpClient withProxyHost(String host) {
        client = getClient().newBuilder().addInterceptor(new HostInterceptor(host, false)).build();
        return this;
    }

    public HttpClient withProxyHostAndFlag(String host,boolean flag) {
        client = getClient().newBuilder().addInterceptor(new HostInterceptor(host,flag)).build();
        return this;
    }

    /**
     * The argument matters only on first creation; once the singleton exists it is ignored, even
     * if getInstance created it with the default client.
     */
    public static HttpClient getInstanceWithClient(OkHttpClient okHttpClient) {
        if (sInstance == null) {
            synchronized (HttpClient.class) {
                if (sInstance == null) {
                    sInstance = new HttpClient(okHttpClient);
                }
            }
        }
        return sInstance;
    }

    public static HttpClient getInstance() {
        if (sInstance == null) {
            synchronized (HttpClient.class) {
                if (sInstance == null) {
                    sInstance = new HttpClient(null);
                }
            }
        }
        return sInstance;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public static GetBuilder get2() {
        return new GetBuilder();
    }

    public static PostBuilder post() {
        return new PostBuilder();
    }

    public static PostBuilder postString() {
        return new PostBuilder();
    }

    public static HeadBuilder head() {
        return new HeadBuilder();
    }

    public static HeadBuilder options() {
        return new HeadBuilder();
    }

    public static UploadBuilder upload() {
        return new UploadBuilder();
    }

    public static DownloadBuilder download() {
        return new DownloadBuilder();
    }

    public static MethodRequestBuilder put() {
        return new MethodRequestBuilder(HttpMethod.PUT);
    }

    public static PatchBodyBuilder patchBody() {
        return new PatchBodyBuilder();
    }

    public static MethodRequestBuilder delete() {
        return new MethodRequestBuilder(HttpMethod.DELETE);
    }

    public static MethodRequestBuilder patch() {
        return new MethodRequestBuilder(HttpMethod.PATCH);
    }

    /**
     * Returns at once; the outcome reaches callback later, on the main thread, through
     * ResponseCallback.
     */
    public void enqueueRequest(final RequestCall call, final HttpCallback callback) {
        call.getCall().enqueue(new ResponseCallback(callback));
    }

    /**
     * Runs on an OkHttp worker thread, so parsing happens there and only delivery moves to the
     * main thread.
     */
    class ResponseCallback implements Callback {
        private HttpCallback callback;

        public ResponseCallback(HttpCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            HttpCallback cb = callback;
            // A null callback drops the result without even logging it.
            if (cb == null) {
                return;
            }
            notifyFailure(call, e, cb);
        }

        @Override
        public void onResponse(Call call, Response response) {
            HttpCallback cb = callback;
            if (cb == null) {
                return;
            }
            try {
                // Statuses 400 to 599 skip parsing; the exception message is the URL directly
                // followed by the whole body, e.g. a 404 with body Not Found gives the URL then
                // Not Found.
                if (response.code() >= 400 && response.code() <= 599) {
                    String url = call.request().url().toString();
                    String body = response.body().string();
                    notifyFailure(call, new RuntimeException(url + body), cb);
                    return;
                }
                // Anything parseNetworkResponse throws, or a failure reading the error body above,
                // lands in the catch and is reported as a failure.
                final Object data = cb.parseNetworkResponse(response);
                notifySuccess(call, data, cb);
            } catch (Exception e) {
                notifyFailure(call, e, cb);
            }
        }
    }

    /**
     * The 200 ms delay means the cancel check runs when the post fires, so a call cancelled within
     * that window gets no callback; onError is always followed by onAfter.
     */
    public void notifyFailure(final Call call, final Exception ex, final HttpCallback callback) {
        // delivered on the main thread after a short delay, skipped for cancelled calls
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Logged before the cancel and null checks, so cancelled calls are still logged.
                logError(call, ex);
                if (callback != null && !call.isCanceled()) {
                    callback.onError(call, ex);
                    callback.onAfter();
                }
            }
        }, 200L);
    }

    /**
     * data is passed on unchanged from parseNetworkResponse; onResponse is always followed by
     * onAfter.
     */
    public void notifySuccess(final Call call, final Object data, final HttpCallback callback) {
        // delivered on the main thread after a short delay, skipped for cancelled calls
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (callback != null && !call.isCanceled()) {
                    callback.onResponse(data);
                    callback.onAfter();
                }
            }
        }, 200L);
    }

    /**
     * tag must be non-null since equals is called on it; calls with an equal tag are cancelled
     * whether still queued or already running.
     */
    public void cancelByTag(Object tag) {
        OkHttpLogger.error("exit activity and cancel net request by tag");
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag()))
                call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag()))
                call.cancel();
        }
    }

    /**
     * Passes the certificate streams to SslUtils with no key store or password, then rebuilds
     * client with the resulting socket factory.
     */
    public void setSslCertificates(InputStream... certificates) {
        SSLSocketFactory sslSocketFactory = SslUtils.getSslSocketFactory(certificates, null, null);
        OkHttpLogger.error("" + sslSocketFactory);
        client = getClient().newBuilder().sslSocketFactory(sslSocketFactory)
                .build();
    }


    /**
     * Reads the request body again through bodyToString and the network type from
     * BaseApplication.instance.
     */
    public static void logError(Call call, Exception ex) {
        OkHttpLogger.error(String.format(ERROR_LOG_FORMAT, call.request().url().toString(),
                bodyToString(call.request().body())
                , NetworkUtils2.getNetworkType(BaseApplication.instance), ex.getMessage()));
    }

    /**
     * Like setSslCertificates, but also hands the bks stream and password to SslUtils.
     */
    public void setSslKeyStore(InputStream[] certificates, InputStream bks, String password) {
        SSLSocketFactory sslSocketFactory = SslUtils.getSslSocketFactory(certificates, bks, password);
        client = getClient().newBuilder().sslSocketFactory(sslSocketFactory)
                .build();
    }

    /**
     * Replaces any verifier set earlier, including the constructor's default one.
     */
    public void setHostnameVerifier(HostnameVerifier hostnameVerifier) {
        client = getClient().newBuilder().hostnameVerifier(hostnameVerifier)
                .build();
    }

    /**
     * timeout is read in units, e.g. (10, SECONDS) sets 10 s; the read and write setters below
     * work the same way.
     */
    public void setConnectTimeout(int timeout, TimeUnit units) {
        client = getClient().newBuilder().connectTimeout(timeout, units)
                .build();
    }

    public void setReadTimeout(int timeout, TimeUnit units) {
        client = getClient().newBuilder().readTimeout(timeout, units)
                .build();
    }

    public void setWriteTimeout(int timeout, TimeUnit units) {
        client = getClient().newBuilder().writeTimeout(timeout, units)
                .build();
    }


    /**
     * Writes the body into an okio Buffer and decodes it as UTF-8; null or an IOException yields
     * fixed marker text instead of throwing.
     */
    public static String bodyToString(final RequestBody request) {
        if (request == null) {
            return "RequestBody is null";
        }
        try {
            final Buffer buffer = new Buffer();
            request.writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "read RequestBody IOException";
        }
    }

    private static boolean verifyHostname(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

    /**
     * Blocking lookup on a throwaway client with 2000 ms timeouts; expects a JSON array whose
     * first object holds an "A" array, and returns that array's first string, else null.
     */
    public static String getIpByHttpDns(String originalHost) {
        OkHttpLogger.error("getIpByHttpDNS");

        HttpUrl httpUrl = new HttpUrl.Builder()
                .scheme("http")
                .host("httpdnsv3.ffdns.net")
                .addPathSegment("httpdns")
                .addQueryParameter("dn", originalHost)
                .build();

        OkHttpClient okHttpClient = new OkHttpClient()
                .newBuilder()
                .readTimeout(2000, TimeUnit.MILLISECONDS)
                .writeTimeout(2000, TimeUnit.MILLISECONDS)
                .connectTimeout(2000, TimeUnit.MILLISECONDS)
                .build();
        Request request = new Request.Builder().url(httpUrl).get().build();
        String ip = null;
        // try-with-resources closes the response on every return and on exceptions.
        try (Response response = okHttpClient.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                needHttpDns = false;
                return null;
            }
            String json = response.body().string();
            JSONArray jsonArray = new JSONArray(json);
            if (jsonArray.length() == 0) {
                needHttpDns = false;
                return null;
            }
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            // A missing "A" key throws into the catch and clears needHttpDns; an empty "A" array
            // returns null but leaves needHttpDns set.
            if (jsonObject != null && jsonObject.getJSONArray("A") != null && jsonObject.getJSONArray("A").length() > 0) {
                ip = jsonObject.getJSONArray("A").getString(0);
            }
        } catch (Exception ex) {
            needHttpDns = false;
            ex.printStackTrace();
        }
        return ip;
    }

    /**
     * A host of four dot-separated groups of one to three digits sets model 0; otherwise model
     * becomes 1 only with needHttpDns set and httpDnsIp non-empty, and stays unchanged in every
     * other case.
     */
    public static void updateHostModel(String host) {
        if (StringUtils2.isNotEmpty(host) && host.matches("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}")) {
            model = 0;
        } else if (needHttpDns && StringUtils2.isNotEmpty(httpDnsIp)) {
            model = 1;
        }
        OkHttpLogger.error("ip/host: " + host + ", change to model: " + model + (model == 1 ? "/IP" : "/HOST"));
    }

    /**
     * Reads and writes the static HTTP DNS fields on each request it intercepts.
     */
    class HttpDnsInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            Request finalRequest = originalRequest;

            OkHttpLogger.error("httpDNSIp: " + httpDnsIp);
            OkHttpLogger.error("needHttpDNS: " + needHttpDns);
            OkHttpLogger.error("model: " + model);

            HttpUrl originalHttpUrl = originalRequest.url();
            String originalHost = originalHttpUrl.host();

            // The first request with an empty httpDnsIp looks it up synchronously on this thread
            // and sets model 1 even if the lookup returned null; the rewrite below still needs a
            // non-empty IP.
            if (needHttpDns) {
                if (StringUtils2.isEmpty(httpDnsIp)) {
                    httpDnsIp = getIpByHttpDns(originalHost);
                    model = 1;
                    OkHttpLogger.error("get ip: " + httpDnsIp);
                    OkHttpLogger.error("change model to 1/IP");
                }

                // Only the host changes; scheme, port, path and query stay. originalHost becomes
                // the IP so that a failure hands an IP to updateHostModel.
                if (StringUtils2.isNotEmpty(httpDnsIp) && model == 1) {
                    HttpUrl newFullUrl = originalHttpUrl
                            .newBuilder()
                            .host(httpDnsIp)
                            .build();
                    Request.Builder builder = originalRequest.newBuilder();
                    builder.url(newFullUrl.toString());
                    finalRequest = builder.build();
                    originalHost = httpDnsIp;
                    OkHttpLogger.error("the host has replaced with ip " + httpDnsIp);
                }
                OkHttpLogger.error("final request url, " + finalRequest.url());
            }

            // Trace: with model 1, a failed IP request sets model 0, so the next request keeps its
            // host name; if that fails too, model returns to 1. The response or exception passes
            // through unchanged.
            try {
                Response res = chain.proceed(finalRequest);
                if (!res.isSuccessful()) {
                    updateHostModel(originalHost);
                    OkHttpLogger.error("HttpDNS failed, code: " + res.code());
                }
                return res;
            } catch (IOException e) {
                updateHostModel(originalHost);
                OkHttpLogger.error("HttpDNS failed, exception:  " + e.getMessage());
                throw e;
            }
        }
    }
}
