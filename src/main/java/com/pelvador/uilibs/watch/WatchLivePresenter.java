/*
 * Creates the WatchLive session from the watch id and key in Param, registers itself as presenter
 * with the live, chat and watch views, and passes their requests to the session. Each request
 * carries a callback. On success it updates the views: it hides loading, appends the sent chat
 * line, or dismisses the sign-in or survey. On failure it shows the reason. start only calls
 * startWatch, whose isWatching check stops a running session from being started again.
 */
package com.pelvador.uilibs.watch;

import android.support.v4.app.Fragment;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;
import com.pelvador.business.MessageServer;
import com.pelvador.business.WatchLive;
import com.pelvador.business.data.Survey;
import com.pelvador.uilibs.Param;
import com.pelvador.uilibs.chat.ChatContract;
import com.pelvador.uilibs.chat.ChatFragment;

/**
 * Presenter of a live (type 1) watch room: joins the live through the Pelvador WatchLive and
 * carries the viewer's chat, sign-in and survey answers to it.
 */
public class WatchLivePresenter implements WatchContract.WatchPresenter, WatchContract.LivePresenter,
        ChatContract.ChatPresenter {
    private final WatchLiveFragment liveView;
    private final DocumentFragment documentView;
    private final ChatFragment chatView;
    private final Fragment questionView;
    private final WatchContract.WatchView watchView;
    private final Param param;
    private final AppLive appLive;
    /**
     * One session per presenter, created in the constructor; the live fragment reaches it through
     * getWatchLive.
     */
    private final WatchLive watchLive;

    public WatchLivePresenter(WatchLiveFragment liveView, DocumentFragment documentView, ChatFragment chatView,
                              Fragment questionView, WatchContract.WatchView watchView, Param param, AppLive appLive) {
        this.liveView = liveView;
        this.documentView = documentView;
        this.chatView = chatView;
        this.questionView = questionView;
        this.watchView = watchView;
        this.param = param;
        this.appLive = appLive;
        this.watchLive = new WatchLive(param.watchId, param.key);
        // Registration happens in the constructor, so the live fragment has its presenter before
        // its own onActivityCreated and onResume run.
        liveView.setPresenter(this);
        chatView.setPresenter(this);
        watchView.setPresenter(this);
    }

    public WatchLive getWatchLive() {
        return watchLive;
    }

    @Override
    public void start() {
        startWatch();
    }

    @Override
    public void startWatch() {
        if (watchLive.isWatching()) {
            return;
        }
        // The spinner goes up before the request, and both callbacks take it down.
        liveView.showLoading(true);
        watchLive.start(new WatchLive.RequestCallback() {
            @Override
            public void onSuccess() {
                liveView.showLoading(false);
            }

            @Override
            public void onError(int errorCode, String reason) {
                liveView.showLoading(false);
                // The error is shown after the spinner is hidden, since showLoading(true) is the
                // only call that hides the status text.
                liveView.showError(reason);
            }
        });
    }

    @Override
    public void stopWatch() {
        watchLive.stop();
    }

    @Override
    public void sendChat(final String text) {
        watchLive.sendChat(text, new WatchLive.RequestCallback() {
            @Override
            public void onSuccess() {
                // On success the chat list gets a message built here from the viewer's id, name
                // and avatar in Param and the sent text.
                MessageServer.MsgInfo msg = new MessageServer.MsgInfo();
                msg.id = param.userPelvadorId;
                msg.user_name = param.userName;
                msg.avatar = param.userAvatar;
                msg.content = text;
                chatView.notifyDataChanged(msg);
            }

            @Override
            public void onError(int errorCode, String reason) {
                chatView.showToast(reason);
            }
        });
    }

    @Override
    public void signIn(String signInId) {
        watchLive.signIn(signInId, new WatchLive.RequestCallback() {
            @Override
            public void onSuccess() {
                // Dismisses the sign-in first, then confirms with a toast.
                watchView.dismissSignIn();
                watchView.showToast(R.string.pelvador_signin_success);
            }

            @Override
            public void onError(int errorCode, String reason) {
                watchView.showToast(reason);
            }
        });
    }

    @Override
    public void submitSurvey(Survey survey, String answer) {
        // Only the survey id and the answer string are sent.
        watchLive.submitSurvey(survey.surveyid, answer, new WatchLive.RequestCallback() {
            @Override
            public void onSuccess() {
                watchView.dismissSurvey();
                watchView.showToast(R.string.pelvador_survey_success);
            }

            @Override
            public void onError(int errorCode, String reason) {
                watchView.showToast(reason);
            }
        });
    }
}
