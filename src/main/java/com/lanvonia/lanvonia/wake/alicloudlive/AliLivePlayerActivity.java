/*
 * Plays a live stream from the detail's liveLink. A TrialPlayController guards playback, and an
 * InteractionPresenter is created for this screen. onInit takes the detail from the intent, and
 * onCreate builds both helpers. onLiveAction maps action codes to the message list and to the
 * controller's popups. No quality choices are offered, and on destroy the activity cancels the
 * controller's timer and leaves the interaction room.
 */
package com.lanvonia.lanvonia.wake.alicloudlive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanvonia.interaction.InteractionClient;
import com.lanvonia.interaction.LiveRoomInfo;
import com.lanvonia.lanvonia.bean.alilive.AliLiveDetailBean;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.PlaySource;

import java.util.List;

public class AliLivePlayerActivity extends BaseVideoPlayerActivity {


    /**
     * liveRoomInfo is put into the intent, but this class reads back only liveDetail.
     */
    public static void start(Context context, AliLiveDetailBean liveDetail, LiveRoomInfo liveRoomInfo) {
        Intent starter = new Intent(context, AliLivePlayerActivity.class);
        starter.putExtra("liveDetail", liveDetail);
        starter.putExtra("liveRoomInfo", liveRoomInfo);
        context.startActivity(starter);
    }

    private AliLiveDetailBean liveDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        playMode = 1;
        super.onCreate(savedInstanceState);
        playerHelper = new TrialPlayController(this, "aliLive");
        playerHelper.videoId = liveDetail.videoId;
        chatHelper = new InteractionPresenter(this);
    }

    /**
     * Action 1 toggles the message list, and 2 shows the tip popup. Action 3 shows the list and
     * the trial-end popup, and any other value does nothing.
     */
    @Override
    protected void onLiveAction(int action) {
        if (action == 1) {
            toggleMessList();
        } else if (action == 2) {
            playerHelper.showTipPopup();
        } else if (action == 3) {
            showMessList();
            playerHelper.showTrialEndPopup();

        }
    }

    @Override
    protected boolean canPlay() {
        return false;
    }


    @Override
    protected boolean isLocalVideo() {
        return true;
    }


    @Override
    protected void onPlayStarted() {
        setControlsEnabled(false);
        // When the permission check fails, the controls stay disabled and nothing plays.
        if (playerHelper.checkPlayPermission(liveDetail.videoId)) {
            playUrl(liveDetail.liveLink, PlaySource.ONLINE);
        }

    }

    @Override
    protected String getQualityLabel() {
        return null;
    }


    private TrialPlayController playerHelper;
    private InteractionPresenter chatHelper;

    @Override
    protected void onInit() {
        liveDetail = (AliLiveDetailBean) getIntent().getSerializableExtra("liveDetail");


    }

    @Override
    protected List<String> getQualityList() {
        return null;
    }

    @Override
    protected void onQualitySelected(int currentPosition) {

    }

    @Override
    public String getCurrentQuality() {
        return liveDetail.liveName;
    }

    @Override
    protected long getLessonId() {
        return 0;
    }

    @Override
    protected int getPlayerType() {
        return 0;
    }

    @Override
    public void onTvClick() {


    }

    @Override
    protected void onWaitConfirmed() {
        // Unlike onPlayStarted, this plays the link without the permission check.
        playUrl(liveDetail.liveLink, PlaySource.ONLINE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        playerHelper.cancelTimer();
        InteractionClient.getInstance().leaveRoom();
    }
}
