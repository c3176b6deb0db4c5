package com.lanvonia.lanvonia.http.exception;

import java.io.IOException;

/**
 * Thrown by CommonInterceptor when the device has no active network.
 */
public class NoNetworkException extends IOException {

    public NoNetworkException() {
        super("no network");
    }

    public NoNetworkException(String message) {
        super(message);
    }
}
