/*
 * Part of the stand-in for the app's backend (test scope): answers one method. The result is
 * the reply's data (a JsonObject, JsonArray or any object Gson can write), or an ApiError.
 */
package com.lanvonia.server;

public interface Handler {
    Object handle(ApiCall call) throws Exception;
}
