/*
 * Builds one blocking HTTP request with HttpURLConnection and returns the response body as text.
 * Callers chain header/headers and param/params to fill two maps, may call setUseGetMethod, and
 * then call sync. sync has doRequestSync open and send the request, reads the status through
 * getInputStream, and reads the body with parseToString only when the status is 200. Every other
 * outcome yields an empty string. Parameters are URL-encoded as UTF-8 and go into the query string
 * for GET or the body for POST.
 */
package com.meizu.pay.wxh5_sdk_wrapper;

import android.text.TextUtils;
import android.util.Pair;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SimpleHttpRequest {

    /**
     * Only this status makes getInputStream return the body; any other code, even another 2xx,
     * gives null and sync returns an empty string.
     */
    private static final int RESPONSE_CODE_OK = 200;
    private String mUrl;
    private Map<String, String> mRequestHeaders;
    private Map<String, String> mParams;
    /**
     * When set, parameters are appended to the URL query string instead of being written as a POST
     * body.
     */
    private boolean mUseGetMethod;
    /**
     * Holds the status from the latest getInputStream call that had a connection; it is not
     * cleared between calls to sync.
     */
    private int mRequestCode;
    SimpleHttpRequest(String url) {
        this.mUrl = url;
    }

    /**
     * Copies every entry into a lazily created map, so a later value for an existing key replaces
     * the earlier one; null or empty input leaves state unchanged.
     */
    SimpleHttpRequest headers(Map<String, String> headers) {
        if(headers != null && headers.size() > 0) {
            if(mRequestHeaders == null) {
                mRequestHeaders = new HashMap<>();
            }
            for(Map.Entry<String, String> entry : headers.entrySet()) {
                mRequestHeaders.put(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    SimpleHttpRequest header(String key, String value) {
        if(mRequestHeaders == null) {
            mRequestHeaders = new HashMap<>();
        }
        mRequestHeaders.put(key, value);
        return this;
    }

    /**
     * Pairs are stored in a HashMap, so a repeated key keeps only its last value and the pair
     * order is not kept when encoding.
     */
    SimpleHttpRequest params(List<Pair<String,String>> params) {
        if(mParams == null) {
            mParams = new HashMap<>();
        }
        for(Pair<String,String> pair : params) {
            mParams.put(pair.first, pair.second);
        }
        return this;
    }

    SimpleHttpRequest param(String key, String value) {
        if(mParams == null) {
            mParams = new HashMap<>();
        }
        mParams.put(key, value);
        return this;
    }

    public SimpleHttpRequest setUseGetMethod() {
        mUseGetMethod = true;
        return this;
    }

    /**
     * Exceptions are printed, not thrown, so callers see only an empty string on failure. The body
     * stream is closed before the connection is disconnected.
     */
    String sync() {
        String result = "";
        HttpURLConnection connection = doRequestSync(mUrl);
        try{
            InputStream inputStream = getInputStream(connection);
            if(inputStream != null) {
                try{
                    result = parseToString(inputStream);
                } finally {
                    inputStream.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(connection != null) {
            connection.disconnect();
        }
        return result;
    }

    private HttpURLConnection doRequestSync(String url) {
        String actualUrl = url;
        HttpURLConnection connection = null;
        OutputStream os = null;
        try {
            if(mUseGetMethod && mParams != null && mParams.size() > 0) {
                String param = getEncodeParametersStr("UTF-8");
                if(!TextUtils.isEmpty(param)) {
                    actualUrl += "?" + param;
                }
            }

            URL uri = new URL(actualUrl);
            connection = (HttpURLConnection) uri.openConnection();
            connection.setConnectTimeout(8000);
            // POST is chosen only when GET was not requested and there is at least one parameter;
            // with no parameters the request is a GET even without setUseGetMethod.
            if(mUseGetMethod || mParams == null || mParams.size() <= 0) {
                connection.setRequestMethod("GET");
                connection.setDoInput(true);
                setConnectionHeaders(connection);
            } else {
                connection.setRequestMethod("POST");
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setUseCaches(false);
                setConnectionHeaders(connection);
                // Headers are set before getOutputStream because request properties cannot be
                // changed once the connection is connected.
                os = connection.getOutputStream();
                os.write(encodeParameters("UTF-8"));
                os.flush();
            }
        } catch (IOException e) {
            // A connection opened before the failure is still returned; sync then catches any
            // exception from getResponseCode.
            e.printStackTrace();
        } finally {
            if(os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return connection;
    }

    private byte[] encodeParameters(String encoding) {
        String param = getEncodeParametersStr(encoding);
        try {
            return param.toString().getBytes(encoding);
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException("Encoding not supported: " + encoding, uee);
        }
    }

    /**
     * Joins key=value pairs with '&', e.g. {a:"x y", b:"1"} gives "a=x+y&b=1", in HashMap
     * iteration order; with no parameters the result is empty.
     */
    private String getEncodeParametersStr(String encoding){
        StringBuilder encodedParams = new StringBuilder();
        try {
            if(mParams != null && mParams.size() > 0) {
                for(Map.Entry<String, String> entry : mParams.entrySet()) {
                    encodedParams.append(URLEncoder.encode(entry.getKey(), encoding));
                    encodedParams.append('=');
                    encodedParams.append(URLEncoder.encode(entry.getValue(), encoding));
                    encodedParams.append('&');
                }
                // The map is non-empty here, so there is always a trailing '&' to remove.
                encodedParams.deleteCharAt(encodedParams.length() - 1);
            }
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException("Encoding not supported: " + encoding, uee);
        }
        return encodedParams.toString();
    }

    private InputStream getInputStream(HttpURLConnection connection) throws IOException {
        if(connection != null) {
            mRequestCode = connection.getResponseCode();
            if (mRequestCode == RESPONSE_CODE_OK) {
                return connection.getInputStream();
            }
        }
        return null;
    }

    private String parseToString(InputStream inputStream){
        StringBuilder resultBuilder = new StringBuilder();

        // InputStreamReader decodes with the platform default charset, whatever charset the
        // response declares.
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        char tmpBuffer[] = new char[1024];
        try{
            // Reads up to 1024 chars per call until -1 marks the end of the stream; an IOException
            // partway through returns whatever was read so far.
            int start = bufferedReader.read(tmpBuffer, 0, 1024);
            while (start != -1){
                resultBuilder.append(tmpBuffer, 0, start);
                start = bufferedReader.read(tmpBuffer, 0, 1024);
            }
        }catch(IOException e){
            e.printStackTrace();
        }finally {
            try{
                bufferedReader.close();
            }catch (IOException e){
                e.printStackTrace();
            }
        }
        return resultBuilder.toString();
    }

    /**
     * doRequestSync calls this for both methods before any body is written or the response is
     * read.
     */
    private void setConnectionHeaders(HttpURLConnection connection) {
        if(mRequestHeaders != null && mRequestHeaders.size() > 0) {
            for(Map.Entry<String, String> entry : mRequestHeaders.entrySet()) {
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
    }
}
