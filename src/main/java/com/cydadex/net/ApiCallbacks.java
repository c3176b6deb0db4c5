package com.cydadex.net;

/**
 * Callbacks of ApiClient requests.
 */
public final class ApiCallbacks {
    private ApiCallbacks() {
    }

    /**
     * Called on the main thread; on failure data is null and error says why.
     */
    public interface ResultCallback2<T> {
        void onResult(boolean isSuccess, String error, T data);
    }
}
