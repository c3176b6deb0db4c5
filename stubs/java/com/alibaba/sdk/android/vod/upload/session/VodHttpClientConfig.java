// Stand-in for the Aliyun VOD upload SDK VodHttpClientConfig (not served by any registry): retry count and timeouts of the upload connection.
package com.alibaba.sdk.android.vod.upload.session;

/**
 * Immutable copy of its builder's retry count and timeouts, which default to 2 retries and 15000
 * ms each when no setter is called.
 */
public class VodHttpClientConfig {
    private final int maxRetryCount;
    private final int connectionTimeout;
    private final int socketTimeout;

    private VodHttpClientConfig(Builder builder) {
        maxRetryCount = builder.maxRetryCount;
        connectionTimeout = builder.connectionTimeout;
        socketTimeout = builder.socketTimeout;
    }

    public static class Builder {
        private int maxRetryCount = 2;
        private int connectionTimeout = 15000;
        private int socketTimeout = 15000;

        public Builder setMaxRetryCount(int count) {
            maxRetryCount = count;
            return this;
        }

        public Builder setConnectionTimeout(int millis) {
            connectionTimeout = millis;
            return this;
        }

        public Builder setSocketTimeout(int millis) {
            socketTimeout = millis;
            return this;
        }

        public VodHttpClientConfig build() {
            return new VodHttpClientConfig(this);
        }
    }
}
