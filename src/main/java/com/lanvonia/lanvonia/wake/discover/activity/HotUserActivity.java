/*
 * Shows a list of recommended users and lets the user follow or unfollow them one at a time, or
 * follow all at once. onCreate binds the views, registers on EventBus, attaches an adapter to the
 * hotUsers list and starts a network load whose result refills that list. Per-row follow changes
 * arrive as StateEvent2 events. These, like the follow-all button, update fans_type in hotUsers
 * first and then send a signed POST. Leaving by back or by either top button posts IndexEvent(1).
 */
package com.lanvonia.lanvonia.wake.discover.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.adapter.HotUserAdapter;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.find.AddFriendBean;
import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.events.IndexEvent;
import com.lanvonia.lanvonia.events.StateEvent2;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.storage.PrefsHelper;
import com.lanvonia.lanvonia.utils.DisplayUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HotUserActivity extends BaseActivity {

    @BindView(R.id.right_button)
    TextView rightButton;
    @BindView(R.id.show_hot_user)
    ListView showHotUser;
    @BindView(R.id.guanzhu_cb)
    TextView guanzhuCb;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    /**
     * followAll skips entries whose fans_type is 0 or 1, and setFollowState writes 0 on follow and
     * 99 on unfollow.
     */
    List<AddFriendBean.ListEntity> hotUsers;
    AddFriendBean addFriendBean;
    HotUserAdapter adapter;

    /**
     * Creating the list here means the adapter and every handler see a non-null list even before
     * the first load returns.
     */
    public HotUserActivity() {
        hotUsers = new ArrayList<>();
        adapter = null;
    }

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, HotUserActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 如果从注册那一端过来的
     * @param activity
     */
    public static void startIfRegistering(Activity activity, PrefsHelper prefsHelper) {
        // The flag is reset to 0 before starting, so one flag value of 1 opens the screen only
        // once.
        if (prefsHelper.getInt("sp_user_registerting", 0) == 1) {
            prefsHelper.putValue("sp_user_registerting", Integer.valueOf(0));
            Intent intent = new Intent();
            intent.setClass(activity, HotUserActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_user);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);
        // This registration is paired with unregister in onDestroy, so StateEvent2 is not
        // delivered after the activity is destroyed.
        EventBus.getDefault().register(this);

        adapter = new HotUserAdapter(this, hotUsers);
        showHotUser.setAdapter(adapter);

        guanzhuCb.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        loadHotUsers();
    }

    private void loadHotUsers() {
        Map<String, String> params = getBaseParams();
        HttpClient.post().url(ApiEndpoints2.getRecommendedUsersUrl).body(RequestParams.encodeSignedBody(params)).build()
                .execute(new ApiCallback() {
                    @Override
                    public void onSuccess(String responseStr) {
                        showHotUser.setVisibility(View.VISIBLE);
                        showHotUser.setDividerHeight((int) DisplayUtil.px2dpFloat(HotUserActivity.this, 10));
                        addFriendBean = GsonHolder.GSON.fromJson(responseStr, AddFriendBean.class);
                        // The list is cleared and refilled rather than reassigned, since the
                        // adapter was built from this same list object.
                        hotUsers.clear();
                        hotUsers.addAll(addFriendBean.getList());
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBus.getDefault().post(new IndexEvent(1));
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                this.finish();
                EventBus.getDefault().post(new IndexEvent(1));
                break;
            case R.id.right_button:
                this.finish();
                EventBus.getDefault().post(new IndexEvent(1));
                break;
            case R.id.guanzhu_cb:
                followAll();
                break;
        }
    }

    /**
     * 全选关注
     */
    private void followAll() {
        // Builds a comma-separated string of the ids of users whose fans_type is neither 0 nor 1.
        // For example, ids 5 and 9 give "5,9,", and the trailing comma is cut below to give "5,9".
        String ubid = "";
        for (int i = 0; i < hotUsers.size(); i++) {
            if (hotUsers.get(i).getFans_type() == 1 || hotUsers.get(i).getFans_type() == 0) {
                continue;
            }
            ubid += hotUsers.get(i).getUser_id() + ",";
        }
        Map<String, String> params = getBaseParams();
        if (ubid.length() > 0) {
            params.put("ubids", ubid.substring(0, ubid.length() - 1));
            HttpClient.post().url(ApiEndpoints2.batchAddUserAttentionUrl).body(RequestParams.encodeSignedBody(params)).build()
                    .execute(new ApiCallback() {
                        @Override
                        public void onSuccess(String responseStr) {
                            showToast("关注成功");
                        }
                    });
        } else {
            // With nothing to follow, no request is sent and the rows keep their state.
            return;
        }
        // Every row is set to 0 right after the request is queued, without waiting for onSuccess.
        for (AddFriendBean.ListEntity e : hotUsers) {
            e.setFans_type(0);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 通用事件
     *
     * @param stateEvent2
     */
    public void onEventMainThread(StateEvent2 stateEvent2) {
        // The event's label is passed as the user id and its level as the row index into hotUsers.
        setFollowState(stateEvent2.getLabel(), stateEvent2.isEnabled(), stateEvent2.getLevel());
    }

    /**
     * Updates the row and redraws the list before the POST is sent, and the default callback
     * handles the reply. index must be a valid position in hotUsers, or get throws.
     */
    private void setFollowState(String ubid, boolean isFollow, int index) {
        String url = null;
        if (isFollow) {
            url = ApiEndpoints2.addUserAttentionUrl;
            hotUsers.get(index).setFans_type(0);
        } else {
            url = ApiEndpoints2.cancelUserAttentionUrl;
            hotUsers.get(index).setFans_type(99);
        }
        adapter.notifyDataSetChanged();
        Map<String, String> params = getBaseParams();
        params.put("ubid", ubid);
        HttpClient.post().url(url).body(RequestParams.encodeSignedBody(params)).build()
                .execute(ApiCallback.DefaultApiCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
