/*
 * Plays back a recorded live, offering one quality choice per play-info entry. onInit reads the
 * entry list and the live detail from the intent and picks the starting stream. onCreate attaches
 * a TrialPlayController for the live's video id and subscribes to EventBus. onPlayStarted plays
 * the chosen URL only when that controller grants permission. Selecting a quality plays the entry
 * at the same index, and onDestroy unsubscribes and cancels the controller's timer.
 */
package com.lanvonia.lanvonia.wake.alicloudlive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanvonia.lanvonia.bean.alilive.AliLiveDetailBean;
import com.lanvonia.lanvonia.bean.alilive.AliLivePlayInfoBean;
import com.lanvonia.lanvonia.events.SelectEvent;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.PlaySource;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 回放
 */

public class AliLivePlaybackActivity extends BaseVideoPlayerActivity {

    private ArrayList<AliLivePlayInfoBean> playInfoList;
    private AliLiveDetailBean liveDetail;
    private String playUrl;
    private String definition;


    public static void start(Context context, AliLiveDetailBean liveDetail, ArrayList<AliLivePlayInfoBean> liveDetails) {
        Intent starter = new Intent(context, AliLivePlaybackActivity.class);
        starter.putExtra("playInfoList", liveDetails);
        starter.putExtra("liveDetail", liveDetail);
        context.startActivity(starter);
    }


    /**
     * EventBus calls this on the main thread for each SelectEvent while the activity is
     * registered. Only position 1 shows the tip popup; other positions are ignored.
     */
    public void onEventMainThread(SelectEvent event) {
        if (event.position == 1) {
            playerHelper.showTipPopup();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // playMode is assigned before super.onCreate, the same order AliLivePlayerActivity uses
        // with the value 1.
        playMode = 2;
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        playerHelper = new TrialPlayController(this, "playBack");
        // liveDetail must already be set here, which means the intent has been read in onInit.
        // Otherwise this line throws.
        playerHelper.videoId = liveDetail.videoId;
    }


    @Override
    protected boolean canPlay() {
        return true;
    }


    @Override
    protected boolean isLocalVideo() {
        return true;
    }

    @Override
    protected void onPlayStarted() {
        setControlsEnabled(false);
        if (playerHelper.checkPlayPermission(liveDetail.videoId)) {
            playUrl(playUrl, PlaySource.ONLINE);
        }
    }

    private TrialPlayController playerHelper;
    private List<String> definitions = new ArrayList<>();

    @Override
    protected void onInit() {
        Intent intent = getIntent();
        // Both extras must be present, and an empty playInfoList makes get(0) throw.
        playInfoList = (ArrayList<AliLivePlayInfoBean>) intent.getSerializableExtra("playInfoList");
        liveDetail = (AliLiveDetailBean) intent.getSerializableExtra("liveDetail");
        playUrl = playInfoList.get(0).playURL;
        definition = playInfoList.get(0).definition;

        collectDefinitions();
    }

    /**
     * Records every definition in list order, so the indexes of definitions match those of
     * playInfoList. It also moves the starting stream to the last "LD" entry. For entries HD, LD,
     * SD, playback starts on LD; with no LD entry, it stays on entry 0.
     */
    private void collectDefinitions() {
        for (AliLivePlayInfoBean playInfo : playInfoList) {
            definitions.add(playInfo.definition);
            if (TextUtils.equals(playInfo.definition, "LD")) {
                playUrl = playInfo.playURL;
                definition = playInfo.definition;
            }
        }
    }

    @Override
    protected String getQualityLabel() {
        return definition;
    }

    @Override
    protected List<String> getQualityList() {
        return definitions;
    }

    @Override
    protected void onQualitySelected(int currentPosition) {
        setVideoTitle(definitions.get(currentPosition));
        // The title shows the chosen definition, while the URL comes from playInfoList at the same
        // position. This relies on the matching order built in collectDefinitions.
        playUrl(playInfoList.get(currentPosition).playURL, PlaySource.ONLINE);
    }

    @Override
    public String getCurrentQuality() {
        return liveDetail.liveName;
    }

    @Override
    protected long getLessonId() {
        return -1;
    }

    @Override
    protected int getPlayerType() {
        return -1;
    }

    @Override
    public void onTvClick() {


    }

    @Override
    protected void onWaitConfirmed() {
        // Going through onPlayStarted repeats the permission check before anything plays.
        onPlayStarted();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        playerHelper.cancelTimer();
    }
}
