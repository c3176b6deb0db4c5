/*
 * Groups the view and presenter interfaces of the watch room: the activity-level WatchView with
 * its WatchPresenter, the live video LiveView with its LivePresenter, and the document and
 * playback views. Presenters receive their views in the constructor and register themselves
 * through setPresenter, as WatchLivePresenter does.
 */
package com.pelvador.uilibs.watch;

import android.app.Activity;

import com.pelvador.business.MessageServer;
import com.pelvador.business.WatchLive;
import com.pelvador.business.data.Survey;
import com.pelvador.uilibs.util.emoji.InputUser;
import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * Views and presenters of the watch room.
 */
public interface WatchContract {

    interface WatchView {
        void showChatView(boolean emoji, InputUser inputUser, int limitNo);

        void showSignIn(String signInId, int countDownTime);

        void dismissSignIn();

        void showSurvey(Survey survey);

        void dismissSurvey();

        int changeOrientation();

        void setPresenter(WatchPresenter presenter);

        void showToast(String text);

        void showToast(int resId);

        void showNotice(String notice);

        void dismissNotice();

        Activity getActivity();

        void showLottery(MessageServer.MsgInfo msg);

        void showCommentLayout();

        void hideCommentLayout();
    }

    interface WatchPresenter {
        void start();

        void signIn(String signInId);

        void submitSurvey(Survey survey, String answer);
    }

    interface LiveView {
        void setPresenter(LivePresenter presenter);

        void showLoading(boolean show);

        void showError(String reason);
    }

    interface LivePresenter {
        void startWatch();

        void stopWatch();

        /**
         * Returns the player session whose scale type WatchLiveFragment reads and cycles.
         */
        WatchLive getWatchLive();
    }

    interface DocumentView {
        void showDoc(String url);
    }

    interface PlaybackView {
        PLVideoTextureView getVideoView();
    }
}
