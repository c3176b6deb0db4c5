// Stand-in for the Huajiao live SDK HjSdkException (not served by any registry): thrown when a live room cannot be played.
package com.huajiao.sdk.shell.exception;

public class HjSdkException extends Exception {
    public HjSdkException(String message) {
        super(message);
    }
}
