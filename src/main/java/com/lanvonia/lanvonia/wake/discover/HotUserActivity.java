/*
 * Shows a list of users fetched from the hot-users endpoint and lets the user follow them one at a
 * time or all at once. onCreate binds views, registers on the default EventBus, attaches an
 * adapter over the users list and starts the load; the load callback refills that list in place.
 * Single follow toggles arrive as FollowStateEvent posts and are applied by updateFollowState,
 * which updates the row's fans_type before sending the request. Leaving through back or the right
 * button posts a BackListenerEvent(1).
 */
package com.lanvonia.lanvonia.wake.discover;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.adapter.HotUserAdapter;
import com.lanvonia.lanvonia.bean.find.AddFriendBean;
import com.lanvonia.lanvonia.bean.BackListenerEvent;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.config.ApiUrls;
import com.lanvonia.lanvonia.events.FollowStateEvent;
import com.lanvonia.lanvonia.manager.ApiParams;
import com.lanvonia.lanvonia.manager.api.ApiCallback;
import com.lanvonia.lanvonia.okhttp.HttpClient;
import com.lanvonia.lanvonia.utils.ScreenUtils;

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
    AddFriendBean addFriendBean;
    /**
     * The adapter receives this list object in onCreate, and refreshes clear and refill it in
     * place rather than assign a new list.
     */
    List<AddFriendBean.ListEntity> users = new ArrayList<>();
    HotUserAdapter adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_user);
        ButterKnife.bind(this);
        // Registration lets onEventMainThread receive FollowStateEvent posts; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        adapter = new HotUserAdapter(this, users);
        showHotUser.setAdapter(adapter);
        guanzhuCb.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        loadHotUsers();
    }

    private void loadHotUsers() {
        Map<String, String> params = createParams();
        HttpClient.newRequest().url(ApiUrls.HOT_USERS)
                .params(ApiParams.encode(params))
                .build().execute(new ApiCallback() {
            @Override
            public void onSuccess(String body) {
                // The list is made visible and given a 10dp divider only once data has arrived;
                // the dpToPx result is truncated to int.
                showHotUser.setVisibility(View.VISIBLE);
                showHotUser.setDividerHeight((int) ScreenUtils.dpToPx(HotUserActivity.this, 10));
                addFriendBean = gson.fromJson(body, AddFriendBean.class);
                // Clearing before addAll replaces any earlier contents instead of appending to
                // them.
                users.clear();
                users.addAll(addFriendBean.getList());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBus.getDefault().post(new BackListenerEvent(1));
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                EventBus.getDefault().post(new BackListenerEvent(1));
                break;
            case R.id.right_button:
                finish();
                EventBus.getDefault().post(new BackListenerEvent(1));
                break;
            case R.id.guanzhu_cb:
                followAll();
                break;
        }
    }

    private void followAll() {
        String ids = "";
        String subForm = "";
        // ids of users not yet followed
        for (int i = 0; i < users.size(); i++) {
            // Users whose fans_type is 0 or 1 are skipped; any other value, such as the 99 set on
            // unfollow, appends "id,". For fans_type 0, 99, 2 with ids a, b, c, ids becomes
            // "b,c,".
            ids = users.get(i).getFans_type() == 1 || users.get(i).getFans_type() == 0 ? ids : ids + users.get(i).getUser_id() + ",";
        }
        Map<String, String> params = createParams();
        // An empty ids means nobody to follow, so no request is sent and the rows are left
        // unchanged.
        if (ids.length() > 0) {
            // Drops the trailing comma, so "b,c," is sent as ubids "b,c".
            subForm = ids.substring(0, ids.length() - 1);
            params.put("ubids", subForm);
            HttpClient.newRequest().url(ApiUrls.FOLLOW_USERS)
                    .params(ApiParams.encode(params))
                    .build().execute(new ApiCallback() {
                @Override
                public void onSuccess(String body) {
                    showToast("关注成功");
                }
            });
            // Every row, including those skipped above, is set to fans_type 0 as soon as the
            // request is started rather than in its success callback, so the rows show as followed
            // before any response arrives.
            for (AddFriendBean.ListEntity l : users) {
                l.setFans_type(0);
            }
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * EventBus calls this on the main thread for each FollowStateEvent; the event's position must
     * index the current users list.
     */
    public void onEventMainThread(FollowStateEvent event) {
        updateFollowState(event.getUserId(), event.isFollow(), event.getPosition());
    }

    /**
     * true follows (fans_type 0, FOLLOW_USER) and false unfollows (fans_type 99, UNFOLLOW_USER);
     * the row is redrawn before the request is sent, and the response goes only to the default
     * callback.
     */
    private void updateFollowState(String id, boolean type, int position) {
        String url = "";
        if (type) {
            url = ApiUrls.FOLLOW_USER;
            users.get(position).setFans_type(0);
        } else {
            url = ApiUrls.UNFOLLOW_USER;
            users.get(position).setFans_type(99);
        }
        adapter.notifyDataSetChanged();
        Map<String, String> params = createParams();
        params.put("ubid", id);
        HttpClient.newRequest().url(url)
                .params(ApiParams.encode(params))
                .build().execute(ApiCallback.DefaultApiCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
