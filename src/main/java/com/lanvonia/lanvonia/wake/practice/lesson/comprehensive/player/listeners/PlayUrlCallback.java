/*
 * Turns a play-URL API response into playback. On success it reads the "url" field and passes it
 * to playUrl. On an exception it runs the base handling and then setupGesture. An API error with
 * code 4036 calls onRetryRequired instead of the base error handling.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.listeners;

import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.ApiException;
import com.lanvonia.lanvonia.utils.JsonUtils;

public abstract class PlayUrlCallback extends ApiCallback{
    @Override
    protected void onSuccess(String response) {
        String url = JsonUtils.getStringFromJson(response, "url");
        playUrl(url);
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        setupGesture();
    }

    @Override
    protected void onApiError(ApiException apiException) {
        // Code 4036 skips the base error handling entirely; every other API error is handled as
        // usual.
        if(apiException.code == 4036){
          onRetryRequired();
        }else{
            super.onApiError(apiException);
        }
    }

    protected abstract void setupGesture();
    protected abstract void playUrl(String url);
    protected abstract void onRetryRequired();
}
