/*
 * Gathers the room id and tokens for a live, then hands off to AliLivePlayerActivity. onCreate
 * fills the user part of a LiveRoomInfo. fetchRoomId then shows a loading dialog and posts the
 * live id to get a room id. Only that request's success calls fetchToken, whose result completes
 * the tokens before the player starts and this screen finishes. If either request fails, the
 * dialog is hidden and the screen closes without launching anything.
 */
package com.lanvonia.lanvonia.wake.alicloudlive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanvonia.interaction.LiveRoomInfo;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.alilive.AliLiveDetailBean;
import com.lanvonia.lanvonia.bean.alilive.AliLiveRoomIdResult;
import com.lanvonia.lanvonia.bean.alilive.AliLiveTokenResult;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.api.DeviceApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.views.LoadingDialog2;

public class AliLiveRouterActivity extends BaseActivity {

    private AliLiveDetailBean liveDetail;
    private LiveRoomInfo roomInfo = new LiveRoomInfo();

    public static void start(Context context, AliLiveDetailBean liveDetail) {
        Intent starter = new Intent(context, AliLiveRouterActivity.class);
        starter.putExtra("liveDetail", liveDetail);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        liveDetail = (AliLiveDetailBean) getIntent().getSerializableExtra("liveDetail");
        // Expects a logged-in account; a null account would throw when its id is read.
        UserAccount userAccount = UserSession.getInstance().getUserAccount();
        roomInfo.userId = String.valueOf(userAccount.id);
        // Uses u_name, falling back to nickname only when u_name is null or empty.
        if (TextUtils.isEmpty(userAccount.u_name)) {
            roomInfo.userName = userAccount.nickname;
        } else {
            roomInfo.userName = userAccount.u_name;
        }
        fetchRoomId();
    }


    private void fetchRoomId() {
        initUploadManager();
        // The dialog is shown first so that it covers both chained requests, and each failure path
        // dismisses it.
        DeviceApi.postLiveDetail(liveDetail.id, this,
                new ApiNewCallback() {
                    @Override
                    public void onSuccess(String s) {
                        AliLiveRoomIdResult result = GsonHolder.GSON.fromJson(s, AliLiveRoomIdResult.class);
                        roomInfo.roomId = result.roomId;
                        fetchToken();
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        hideLoading();
                        finish();
                    }
                });
    }


    private void fetchToken() {
        DeviceApi.postDeviceRegistration(this,
                new ApiNewCallback() {
                    @Override
                    public void onSuccess(String s) {
                        // Dismissed before the result is parsed, so the dialog is gone by the time
                        // the player starts.
                        hideLoading();
                        onTokenReceived(s);
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        hideLoading();
                        finish();
                    }
                });
    }

    private void initUploadManager() {
        LoadingDialog2.show(this, false);
    }

    public void hideLoading() {
        LoadingDialog2.dismiss(this);
    }

    private void onTokenReceived(String json) {
        AliLiveTokenResult result = GsonHolder.GSON.fromJson(json, AliLiveTokenResult.class);
        roomInfo.refreshToken = result.refreshToken;
        roomInfo.accessToken = result.accessToken;
        // roomInfo now carries the user id, user name, room id and both tokens. Finishing removes
        // this screen from the back stack.
        AliLivePlayerActivity.start(this, liveDetail, roomInfo);
        finish();
    }

}
