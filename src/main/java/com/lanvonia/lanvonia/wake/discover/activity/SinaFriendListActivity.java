/*
 * Runs a Weibo friend screen. onCreate configures the login button and clicks it at once, so
 * authorization starts without user action. A valid token from WeiboAuthListener fetches the
 * user's Weibo friends, and FriendListCallback stores them in wbFriends and sends their ids to the
 * server. HasFriendsCallback then splits them into friends already in the app (hasFriends) and the
 * rest (noJoinUsers), each shown in its own list. EventBus events act on those lists: a
 * ProgressEvent posts an invite naming a not-joined friend, and a PositionCheckedEvent follows or
 * unfollows a joined one.
 */
package com.lanvonia.lanvonia.wake.discover.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.adapter.WBJoinAdapter;
import com.lanvonia.lanvonia.adapter.WBNoJoinAdapter;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.user.WakeHasFriendBean;
import com.lanvonia.lanvonia.bean.user.WbFriendBean;
import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.events.PositionCheckedEvent;
import com.lanvonia.lanvonia.events.ProgressEvent;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.TaggedLog;
import com.lanvonia.lanvonia.views.ListViewForScrollView;
import com.lanvonia.lanvonia.views.LoginButton;
import com.lanvonia.lanvonia.views.ScrollViewForTab;
import com.lanvonia.lanvonia.views.TokenStore;
import com.lanvonia.lanvonia.views.WeiboShareApi;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*微博好友列表*/
public class SinaFriendListActivity extends BaseActivity {

    @BindView(R.id.loginweibo_button)
    LoginButton loginweiboButton;
    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.has_hint)
    TextView hasHint;
    @BindView(R.id.has_hint_layout)
    RelativeLayout hasHintLayout;
    @BindView(R.id.show_has_list)
    ListViewForScrollView showHasList;
    @BindView(R.id.nohas_hint)
    TextView nohasHint;
    @BindView(R.id.nohas_hint_layout)
    RelativeLayout nohasHintLayout;
    @BindView(R.id.show_nohas_list)
    ListViewForScrollView showNohasList;
    @BindView(R.id.scroll_view)
    ScrollViewForTab scrollView;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    /**
     * Joined friends as returned by the server; the position in a PositionCheckedEvent indexes
     * into this list.
     */
    List<WakeHasFriendBean.ListEntity> hasFriends;//已加入的微博好友
    WbFriendBean wbFriends;
    /**
     * Friends not yet in the app; after a non-empty server reply this is the same list object as
     * wbFriends.getUsers(), trimmed in place.
     */
    List<WbFriendBean.UsersEntity> noJoinUsers;//没有加入的微博好友
    /**
     * Set by WeiboAuthListener.onSuccess and read again each time an invite is sent.
     */
    Oauth2AccessToken accessToken;
    WeiboShareApi weiboApi;
    String websiteUrl = "http://www.lumo-app.example";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sina_friend_list);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);
        // Registration lets the onEventMainThread methods below receive events on the main thread;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);

        leftButton.setOnClickListener(this);


        // The scope string lists the Weibo permissions requested during login.
        AuthInfo mAuthInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        WeiboAuthListener mAuthListener = new WeiboAuthListener();
        loginweiboButton.setAuthInfo(mAuthInfo, mAuthListener);

        // Clicking from code starts authorization as soon as the screen opens; the result comes
        // back through onActivityResult and then WeiboAuthListener.
        loginweiboButton.performClick();

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
        }
    }

    /*邀请好友*/
    public void onEventMainThread(ProgressEvent event) {
        // event.getProgress() is used as a position in noJoinUsers; with no friends the name stays
        // empty.
        String name = "";
        if (!noJoinUsers.isEmpty()) {
            name = noJoinUsers.get(event.getProgress()).getName();
        }

        // An empty name leaves nameTip empty; the name "abc" gives "@abc " so the message opens
        // with a mention.
        String nameTip = "";
        if (!name.equals("")) {
            nameTip = "@" + name + " ";
        }
        TaggedLog.debugDefault(name);
        String message = nameTip + "我的瑜伽生活，你一定要看看！在Lumo里搜" + "\"" + UserSession.getInstance().getUserAccount().nickname + "\"加我 @Lumo " + websiteUrl;
        TaggedLog.debugDefault(message);

        // A fresh WeiboShareApi is built for each invite with the current token, and the token's
        // uid string is parsed to a long, so a non-numeric uid throws NumberFormatException.
        weiboApi = new WeiboShareApi(SinaFriendListActivity.this, "YOUR_WEIBO_APP_KEY", accessToken);
        // 当前授权用户的id
        long uid = Long.parseLong(accessToken.getUid());
        weiboApi.inviteFriend(uid, new RequestListener() {
            @Override
            public void onComplete(String response) {
                showToast("邀请成功");
            }

            @Override
            public void onWeiboException(WeiboException e) {
                e.printStackTrace();
                showToast("邀请失败");
            }
        }, message);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the finished activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 授权回调交给登录按钮处理
        loginweiboButton.onActivityResult(requestCode, resultCode, data);
    }

    /*查询已加入的好友*/
    private void queryHasFriends(List<WbFriendBean.UsersEntity> friends) {
        Map<String, String> params = getBaseParams();
        // Builds a comma-separated id list with no trailing comma: ids 11, 22, 33 give "11,22,33",
        // and a single id 11 gives "11". It is only called with a non-empty list.
        String idsen = "";
        for (int i = 0; i < friends.size(); i++) {
            if (i < friends.size() - 1) {
                idsen += friends.get(i).getId() + ",";
            } else {
                idsen += friends.get(i).getId();
            }
        }
        TaggedLog.debugDefault("pltidens:" + idsen);
        params.put("plttp", "1");
        params.put("pltidens", idsen);
        // HasFriendsCallback keeps the full friend list for the case where nobody has joined.
        HttpClient.post()
                .url(ApiEndpoints2.getUserFriendsUrl)
                .content(RequestParams.encodeSignedBody(params))
                .build()
                .execute(new HasFriendsCallback(friends));
    }

    /*查询已加入的好友列表*/
    class HasFriendsCallback extends ApiCallback {

        public HasFriendsCallback(List<WbFriendBean.UsersEntity> friends) {
            this.friends = friends;
        }

        List<WbFriendBean.UsersEntity> friends;

        @Override
        public void onSuccess(String data) {
            WakeHasFriendBean users = GsonHolder.GSON.fromJson(data, WakeHasFriendBean.class);
            hasFriends = users.getList();
            // Non-empty reply: joined friends fill the upper list and are subtracted from the
            // Weibo friends to form the lower list.
            if (hasFriends != null && hasFriends.size() != 0) {
                showHasList.setAdapter(new WBJoinAdapter(SinaFriendListActivity.this, hasFriends));
                // This is the list held by wbFriends, so the removals below also change wbFriends.
                noJoinUsers = wbFriends.getUsers();//获取没有加入的好友
                for (int i = 0; i < hasFriends.size(); i++) {
                    for (int j = 0; j < noJoinUsers.size(); j++) {
                        WbFriendBean.UsersEntity u = noJoinUsers.get(j);
                        // Compares the joined entry's third-party id with the Weibo idstr. Joined
                        // ids {22} with Weibo friends [11, 22, 33] leave [11, 33].
                        if (hasFriends.get(i)._3rdpart_identify_id.equals(u.getIdstr())) {//判断id是否相同
                            noJoinUsers.remove(u);//相同的id进行移除
                            // Stops at the first match, so each joined entry removes at most one
                            // friend, and a repeated idstr keeps its later copy.
                            break;
                        }

                    }
                }

                showNohasList.setAdapter(new WBNoJoinAdapter(SinaFriendListActivity.this, noJoinUsers));

            } else {//如果好友列表为空
                // Nobody has joined: the joined section is hidden, and every fetched friend is
                // copied into a fresh list shown as not joined.
                hasHintLayout.setVisibility(View.GONE);
                noJoinUsers = new ArrayList<>();
                noJoinUsers.addAll(friends);
                showNohasList.setAdapter(new WBNoJoinAdapter(SinaFriendListActivity.this, noJoinUsers));
            }
        }

    }

    private class WeiboAuthListener implements WbAuthListener {

        @Override
        public void onSuccess(final Oauth2AccessToken token) {
            // Rebuilds the token from the returned bundle. It is saved and used only when it is
            // non-null with a valid session; otherwise nothing further happens.
            accessToken = Oauth2AccessToken.parseAccessToken(token.getBundle());
            if (accessToken != null && accessToken.isSessionValid()) {
                TokenStore.writeAccessToken(getApplicationContext(), accessToken);
                weiboApi = new WeiboShareApi(SinaFriendListActivity.this, "YOUR_WEIBO_APP_KEY", accessToken);
                long uid = Long.parseLong(accessToken.getUid());
                // FriendListCallback handles the reply and starts the server lookup.
                weiboApi.getFriendList(uid, new FriendListCallback());
            }

        }

        @Override
        public void cancel() {
        }

        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
            showToast("微博授权异常");
        }
    }

    class FriendListCallback implements RequestListener {

        @Override
        public void onComplete(String response) {
            TaggedLog.debugDefault(response);

            wbFriends = GsonHolder.GSON.fromJson(response, WbFriendBean.class);
            // Only a non-empty friend list goes to the server; otherwise both section headers are
            // hidden.
            if (wbFriends.getUsers() != null && wbFriends.getUsers().size() > 0) {
                queryHasFriends(wbFriends.getUsers());

            } else {
                hasHintLayout.setVisibility(View.GONE);
                nohasHintLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
            e.printStackTrace();
            // On a Weibo error, both section headers are hidden just as for an empty list.
            hasHintLayout.setVisibility(View.GONE);
            nohasHintLayout.setVisibility(View.GONE);
            showToast("获取微博好友失败");
        }

    }


    public void onEventMainThread(PositionCheckedEvent event) {
        // Ignores the event until a non-empty joined list exists.
        if (hasFriends == null || hasFriends.size() == 0) return;
        long userId = hasFriends.get(event.getPosition()).getUser_id();
        String url;
        // Checked follows the user and unchecked cancels the follow; both send the user id as
        // ubid.
        if (event.isChecked()) {
            url = ApiEndpoints2.addUserAttentionUrl;
        } else {
            url = ApiEndpoints2.cancelUserAttentionUrl;
        }
        Map<String, String> params = getBaseParams();
        params.put("ubid", "" + userId);
        HttpClient.post()
                .url(url)
                .content(RequestParams.encodeSignedBody(params))
                .build()
                .execute(ApiCallback.DefaultApiCallback);
    }

}
