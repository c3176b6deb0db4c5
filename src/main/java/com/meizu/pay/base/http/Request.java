/*
 * Builds and runs a blocking HTTP request through a fluent interface: header, headers, param and
 * params fill two maps, and sync then executes against the URL given at construction.
 * doRequestSync opens the connection and picks POST with a UTF-8 form-encoded body when any
 * parameter is set, and GET otherwise. getInputStream then reads the status into mResponseCode and
 * exposes the body only for 200, and parseToString turns that body into text. sync returns that
 * text, or an empty string on any other status or failure.
 */
package com.meizu.pay.base.http;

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
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Request {
    
    public static Request create(String url) {
        return new Request(url);
    }
    
    /**
     * Both maps are created lazily by the setters, so null means nothing was added. HashMap
     * iteration order decides the parameter order in the body.
     */
    private Map<String, String> mParams ;
    private Map<String, String> mRequestHeaders ;
    protected String mUrl ;
    /**
     * Holds the HTTP status of the last sync: -1 after an unknown host and -2 after another I/O
     * error in doRequestSync. A status read later in getInputStream replaces it.
     */
    private int mResponseCode ;
    
    public Request(String url) {
        mUrl = url;
    }
    
    private byte[] encodeParameters(String paramsEncoding) {
        StringBuilder encodedParams = new StringBuilder();
        try {
            if (mParams != null && mParams.size() > 0) {
                for (Map.Entry<String, String> entry : mParams.entrySet()) {
                    encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                    encodedParams.append('=');
                    encodedParams.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
                    // Every pair ends with '&', so a single entry a = "x y" encodes as "a=x+y&".
                    encodedParams.append('&');
                }
            }
            
            return encodedParams.toString().getBytes(paramsEncoding);
        } catch (UnsupportedEncodingException uee) {
            // UTF-8 is the only encoding passed in, and the platform always supports it, so this
            // branch is not expected to run.
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }
    
    private InputStream getInputStream(HttpURLConnection connection) throws Exception{
        InputStream input = null;
        if(connection != null){
            // getResponseCode sends the request if it has not gone out yet, which for GET is the
            // first point the connection is made.
            mResponseCode = connection.getResponseCode();
            if(mResponseCode == HttpURLConnection.HTTP_OK){
                input = connection.getInputStream();
            }
        }
        return input;
    }
    
    private String parseToString(InputStream input){
        StringBuilder outPut = new StringBuilder();
        // Decodes with the platform default charset. On an I/O error the text read so far is
        // returned.
        BufferedReader reader = new BufferedReader(new InputStreamReader(input));
        
        final int BUFFER_SIZE = 1024;
        char[] buffer = new char[BUFFER_SIZE];
        int len = 0;
        
        try {
            while ((len = reader.read(buffer, 0, BUFFER_SIZE))!=-1) {
                outPut.append(buffer, 0, len);
            }
            
        } catch (IOException e) {
            e.printStackTrace();
        } finally{
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        
        return outPut.toString();
    }
    
    private void setConnectionHeaders(HttpURLConnection connection){
        if (mRequestHeaders != null && mRequestHeaders.size() > 0) {
            for(Map.Entry<String ,String> entry : mRequestHeaders.entrySet()) {
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
    }
    
    /**
     * Splits a query string on '&' and each pair at its first '='. Pairs with no '=' or an empty
     * key are dropped, and nothing is URL-decoded. For example, "a=1&b&=x&c=d=e" gives (a,1) and
     * (c,d=e).
     */
    public static List<Pair<String, String>> strToParams(String queryString) {
        List<Pair<String, String>> params = new ArrayList<>();
        
        if (!TextUtils.isEmpty(queryString)) {
            String[] keyValuePairs = queryString.split("&");
            for (String keyValuePair : keyValuePairs) {
                int pos = keyValuePair.indexOf("=");
                if (pos > 0) {
                    params.add(new Pair<>(keyValuePair.substring(0, pos), keyValuePair.substring(pos + 1, keyValuePair.length())));
                }
            }
        }
        
        return params;
    }
    
    /**
     * 执行网络请求（同步）
     * @param url 请求地址
     */
    public HttpURLConnection doRequestSync(String url) {
        HttpURLConnection connection = null;
        OutputStream output = null;
        try {
            URL mURL = new URL(url);
            connection = (HttpURLConnection) mURL.openConnection();
            if(mParams != null && mParams.size() > 0){//POST请求
                connection.setRequestMethod("POST");
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setUseCaches(false);
                
                // Headers must be set before getOutputStream, since request properties cannot
                // change once the connection is open.
                setConnectionHeaders(connection);
                
                output = connection.getOutputStream(); 
                output.write(encodeParameters("UTF-8")); 
                output.flush(); 
            }else{//GET请求
                connection.setRequestMethod("GET");
                connection.setDoInput(true);
                setConnectionHeaders(connection);
            }
            
        } catch (UnknownHostException e) { 
            e.printStackTrace();
            mResponseCode = -1;
        } catch (IOException e) {
            e.printStackTrace();
            mResponseCode = -2;
        } finally{
            if(output != null){
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The connection may be returned after a failure with mResponseCode already negative, and
        // sync still tries to read from it.
        return connection;
    }
    
    public Request header(String key, String value) {
        if (mRequestHeaders == null) {
            mRequestHeaders = new HashMap<>();
        }
        
        mRequestHeaders.put(key, value);
        return this;
    }
    
    /**
     * Entries are copied one by one, so a key already present is overwritten, and a null or empty
     * map leaves the headers untouched.
     */
    public Request headers(Map<String, String> headers) {
        if (headers != null && headers.size() > 0) {
            if (mRequestHeaders == null) {
                mRequestHeaders = new HashMap<>();
            }
            
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                mRequestHeaders.put(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }
    
    public Request param(String key, String value) {
        if (mParams == null) {
            mParams = new HashMap<>();
        }
        
        mParams.put(key, value);
        return this;
    }
    
    public Request params(Map<String, String> params) {
        if (mParams == null) {
            mParams = new HashMap<>();
        }
        
        mParams.putAll(params);
        return this;
    }
    
    public int responseCode() {
        return mResponseCode;
    }
    
    public String sync() {
        String result = "";
        HttpURLConnection connection = doRequestSync(mUrl);
        InputStream inputStream = null;
        try {
            // Any exception while reading, including a failed status fetch, is logged and leaves
            // result empty.
            inputStream = getInputStream(connection);
            if(inputStream != null){
                result = parseToString(inputStream);
                inputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // Disconnect runs whether or not the body was read.
        if(connection != null) {
            connection.disconnect();
        }
        
        return result;
    }
}
