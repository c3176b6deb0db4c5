/*
 * Lists the signed-in user's Weibo friends in two groups, those the app server reports as joined
 * and those it does not, and lets the user follow or unfollow the first group and invite the
 * second. onCreate starts Weibo authorization at once. WeiboAuthHandler takes the token, fetches
 * the friend list and passes it to checkJoinedFriends, which asks the server who has joined and
 * fills both list adapters. Follow and invite requests arrive as EventBus events whose position
 * indexes into hasFriendList or unjoinedUsers, so those fields must be filled before such events
 * are handled.
 */
package com.lanvonia.lanvonia.wake.discover;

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
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.adapter.WBJoinAdapter;
import com.lanvonia.lanvonia.adapter.WBNoJoinAdapter;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.user.WakeHasFriendBean;
import com.lanvonia.lanvonia.bean.user.WbFriendBean;
import com.lanvonia.lanvonia.config.ApiUrls;
import com.lanvonia.lanvonia.events.FollowEvent;
import com.lanvonia.lanvonia.events.WbInviteEvent;
import com.lanvonia.lanvonia.manager.ApiParams;
import com.lanvonia.lanvonia.manager.api.ApiCallback;
import com.lanvonia.lanvonia.okhttp.HttpClient;
import com.lanvonia.lanvonia.session.UserManager;
import com.lanvonia.lanvonia.utils.Logger;
import com.lanvonia.lanvonia.views.AccessTokenStore;
import com.lanvonia.lanvonia.views.ListViewForScrollView;
import com.lanvonia.lanvonia.views.LoginButton;
import com.lanvonia.lanvonia.views.ScrollViewForTab;
import com.lanvonia.lanvonia.views.WeiboFriendApi;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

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


    /**
     * Rebuilt from accessToken each time a Weibo request is made, both in the auth handler and in
     * the invite handler.
     */
    WeiboFriendApi weiboApi;
    /**
     * Set in WeiboAuthHandler.onComplete; the invite handler reads its uid, so an invite relies on
     * authorization having finished.
     */
    Oauth2AccessToken accessToken;
    WbFriendBean friendInfo;
    /**
     * Weibo friends not reported as joined; a WbInviteEvent position indexes into this list.
     */
    List<WbFriendBean.UsersEntity> unjoinedUsers;
    /**
     * Friends the server reports as joined; a FollowEvent position indexes into this list.
     */
    List<WakeHasFriendBean.ListEntity> hasFriendList;
    /**
     * Appended to the end of every invitation text.
     */
    String homeUrl = "http://www.lumo.example";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sina_friend_list);
        ButterKnife.bind(this);
        // Enables the onEventMainThread handlers; the matching unregister in onDestroy stops the
        // bus from holding a finished activity.
        EventBus.getDefault().register(this);
        leftButton.setOnClickListener(this);
        // The third argument is the OAuth redirect address and the fourth the comma-separated
        // scopes requested.
        AuthInfo weiboAuthInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        WeiboAuthHandler authHandler=new WeiboAuthHandler();
        loginweiboButton.authorize(weiboAuthInfo, authHandler);
        // Clicking in code starts authorization as soon as the screen opens, with no tap from the
        // user.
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

    /**
     * 微博邀请
     */
    public void onEventMainThread(WbInviteEvent event) {
        // When unjoinedUsers has entries, the event position picks a name, and a name such as abc
        // gives the prefix "@abc "; an empty list or empty name leaves the prefix empty.
        String username = "";
        if (!unjoinedUsers.isEmpty()) {
            username = unjoinedUsers.get(event.getPosition()).getName();
        }
        String mention = username.equals("") ? "" : "@" + username + " ";
        Logger.info(username);
        String content = mention +
                "我的瑜伽生活，你一定要看看！在Lumo里搜\"" +
                UserManager.getInstance().getUser().nickname + "\"加我 @Lumo " + homeUrl;
        Logger.info(content);
        weiboApi = new WeiboFriendApi(this, "YOUR_WEIBO_APP_KEY", accessToken);
        // inviteFriend is given the signed-in account's own uid from the token; parseLong throws
        // NumberFormatException if that uid is not numeric.
        long uid = Long.parseLong(accessToken.getUid());
        // The listener only reports the outcome as a toast; neither list changes after an invite.
        weiboApi.inviteFriend(uid, new RequestListener() {
            @Override
            public void onComplete(String s) {
                showToast("邀请成功");
            }

            @Override
            public void onWeiboException(WeiboException e) {
                e.printStackTrace();
                showToast("邀请失败");
            }
        }, content);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The authorization begun by performClick returns through onActivityResult, so the result
        // is handed on to the login button here.
        loginweiboButton.authorizeCallback(requestCode, resultCode, data);
    }

    /**
     * 比对微博好友是否已经加入
     *
     * @param list 微博好友
     */
    private void checkJoinedFriends(List<WbFriendBean.UsersEntity> list) {
        Map<String, String> params = createParams();
        // Joins the ids with commas and no trailing comma, so ids 11, 22 and 33 give "11,22,33";
        // the caller only calls this with a non-empty list.
        String ids = "";
        for (int i = 0; i < list.size(); i++) {
            if (i < list.size() - 1)
                ids += list.get(i).getId() + ",";
            else
                ids += list.get(i).getId();
        }

        Logger.info("pltidens:" + ids);
        params.put("plttp", "1");
        params.put("pltidens", ids);
        HttpClient.getInstance().url(ApiUrls.FIND_PLATFORM_FRIENDS).params(ApiParams.toRequestParams(params))
                .build().enqueue(new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                WakeHasFriendBean bean = gson.fromJson(result, WakeHasFriendBean.class);
                hasFriendList = bean.getList();
                // A null or empty reply means no friend has joined, so the joined header is hidden
                // and the whole Weibo list becomes the unjoined list.
                if (hasFriendList != null && hasFriendList.size() > 0) {
                    showHasList.setAdapter(new WBJoinAdapter(SinaFriendListActivity.this, hasFriendList));
                    // Joined friends are removed from the list returned by friendInfo.getUsers(),
                    // matched by _3rdpart_identify_id against each user's getIdstr, while the
                    // request above sent getId.
                    unjoinedUsers = friendInfo.getUsers();
                    //从未加入列表中去掉已加入的好友
                    int len = hasFriendList.size();
                    for (int i = 0; i < len; i++) {
                        int size = unjoinedUsers.size();
                        // The break after a removal ends the scan before the cached size runs past
                        // the shortened list, and each joined friend removes at most one entry;
                        // joined "22" against [11, 22, 33] leaves [11, 33].
                        for (int j = 0; j < size; j++) {
                            WbFriendBean.UsersEntity entity = unjoinedUsers.get(j);
                            if (hasFriendList.get(i)._3rdpart_identify_id.equals(entity.getIdstr())) {
                                com.orhanobut.logger.Logger.d("删除：%s", entity.getName());
                                unjoinedUsers.remove(entity);
                                break;
                            }
                        }
                    }
                    showNohasList.setAdapter(new WBNoJoinAdapter(SinaFriendListActivity.this, unjoinedUsers));
                } else {
                    hasHintLayout.setVisibility(View.GONE);
                    unjoinedUsers = list;
                    showNohasList.setAdapter(new WBNoJoinAdapter(SinaFriendListActivity.this, list));
                }
            }
        });
    }

    public void onEventMainThread(FollowEvent event) {
        // With no joined friends there is nothing for the position to index, so the event is
        // dropped.
        if (hasFriendList == null || hasFriendList.size() == 0) return;
        long userId = hasFriendList.get(event.getPosition()).getUser_id();
        String url;
        // isFollow picks the FOLLOW endpoint and otherwise UNFOLLOW; both send the chosen user's
        // id as ubid and leave the reply to the default callback.
        if (event.isFollow()) {
            url = ApiUrls.FOLLOW;
        } else {
            url = ApiUrls.UNFOLLOW;
        }
        Map<String, String> map = createParams();
        map.put("ubid", "" + userId);
        HttpClient.getInstance().url(url)
                .params(ApiParams.toRequestParams(map)).build().enqueue(ApiCallback.DefaultApiCallback);
    }

    private class WeiboAuthHandler implements WeiboAuthListener {
        @Override
        public void onComplete(Bundle bundle) {
            accessToken = Oauth2AccessToken.parseAccessToken(bundle);
            // The token is stored and used only when it parsed and its session is still valid;
            // otherwise nothing further is requested.
            if (accessToken != null && accessToken.isSessionValid()) {
                AccessTokenStore.save(getApplicationContext(), accessToken);
                weiboApi = new WeiboFriendApi(SinaFriendListActivity.this, "YOUR_WEIBO_APP_KEY", accessToken);
                long uid = Long.parseLong(accessToken.getUid());
                weiboApi.getFriendList(uid, new RequestListener() {
                    @Override
                    public void onComplete(String s) {
                        Logger.info(s);
                        friendInfo = gson.fromJson(s, WbFriendBean.class);
                        // A missing or empty users list hides both section headers and skips the
                        // server check.
                        if (friendInfo.getUsers() != null && friendInfo.getUsers().size() > 0) {
                            checkJoinedFriends(friendInfo.getUsers());
                        } else {
                            hasHintLayout.setVisibility(View.GONE);
                            nohasHintLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onWeiboException(WeiboException e) {
                        // Friend-list failures are only printed, and no list is filled.
                        e.printStackTrace();
                    }
                });
            }
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onWeiboException(WeiboException e) {
            // Authorization errors only produce a toast.
            showToast("微博授权异常");
        }
    }
}
