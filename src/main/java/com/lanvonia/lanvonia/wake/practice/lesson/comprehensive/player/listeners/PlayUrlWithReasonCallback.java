/*
 * Turns a play-URL API response into playback that also carries a reason id. On success it reads
 * "url" and "playReasonId" and passes both to playUrlWithReason. An exception runs the base
 * handling and then onUrlError. An API error with code 4036 calls onRetryRequired instead of the
 * base error handling.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.listeners;

import com.lanvonia.lanvonia.net.callback.ApiException;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.utils.JsonUtils;

public abstract class PlayUrlWithReasonCallback extends ApiNewCallback {
    @Override
    protected void onSuccess(String response) {
        String url = JsonUtils.getStringFromJson(response, "url");
        // The reason id is read with the optional getter, so a response without "playReasonId"
        // still reaches playUrlWithReason.
        int reason = JsonUtils.optIntFromJson(response,"playReasonId");
        playUrlWithReason(url,reason);
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        onUrlError();
    }

    @Override
    protected void onApiError(ApiException apiException) {
        if(apiException.code == 4036){
            onRetryRequired();
        }else{
            super.onApiError(apiException);
        }
    }
    protected abstract void onUrlError();
    protected abstract void playUrlWithReason(String url,int reason);
    protected abstract void onRetryRequired();
}
