/*
 * Opens a live session identified by an id, then finishes. It reads the id and a flag from its
 * Intent, shows a non-cancellable loading indicator and makes one of two LiveApiHelper requests,
 * then passes the result back to LiveApiHelper to handle the entry. Callers should use start(),
 * which writes both extras under the same keys that readIntent() reads.
 */
package com.lanvonia.lanvonia.wake.practice.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.resp.ApiResp;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.wake.liveyoga.LiveApiHelper;

public class LiveRouterActivity extends BaseActivity {
    private boolean isPlive;
    private long liveId;

    public static final String EXTRA_IS_PLIVE = "is_plive";
    public static final String EXTRA_LIVE_ID = "liveId";

    public static void start(Context context, boolean isPlive, long liveId) {
        Intent intent = new Intent(context,LiveRouterActivity.class);
        intent.putExtra(EXTRA_LIVE_ID,liveId);
        intent.putExtra(EXTRA_IS_PLIVE,isPlive);
        context.startActivity(intent);
    }

    private void readIntent() {
        // A missing id extra reads as 0, which onCreate treats as nothing to open.
        liveId = getIntent().getLongExtra(EXTRA_LIVE_ID,0);
        isPlive = getIntent().getBooleanExtra(EXTRA_IS_PLIVE,false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntent();
        // This path exits before any loading indicator is shown, so it needs no dismissLoading().
        if (liveId == 0) {
            finish();
            return;
        }
        showLoadingNoCancel();
        route();
    }


    private void route() {
        if (isPlive) {
            openPlive();
        }else{
            initUploadManager();
        }

    }

    private void openPlive() {
        LiveApiHelper.requestLiveStatus(liveId,this, new ApiNewCallback() {
            @Override
            public void onSuccess(String message) {
                // This request delivers a bare message string, so it is wrapped in a new ApiResp
                // with only message set, which is the form handleLiveEntry takes.
                ApiResp apiResp = new ApiResp();
                apiResp.message = message;
                LiveApiHelper.handleLiveEntry(LiveRouterActivity.this,apiResp);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                dismissLoading();
                finish();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // Loading is dismissed here and also in onAfter, so either callback on its own
                // clears it.
                dismissLoading();
            }
        });
    }


    private void initUploadManager() {
        LiveApiHelper.requestLiveDetail(liveId,this, new ApiCallback() {
            @Override
            public void onSuccess(String message, ApiResp apiResp) {
                LiveApiHelper.handleLiveResponse(apiResp,LiveRouterActivity.this);

            }

            @Override
            public void onAfter() {
                super.onAfter();
                dismissLoading();
                finish();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                dismissLoading();
            }
        });

    }
}
