/*
 * Part of the stand-in for the app's backend (test scope): an error reply with a code other than
 * 200, e.g. 4009 for a session the server does not know.
 */
package com.lanvonia.server;

public class ApiError extends RuntimeException {
    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
