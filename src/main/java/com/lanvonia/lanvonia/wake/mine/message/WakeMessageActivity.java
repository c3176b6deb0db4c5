/*
 * Lists Wake notices. The cached JSON of the last page-1 response is shown first, then page 1 is
 * requested. Each response is parsed, and its own `current` value decides what happens. Page 1
 * replaces the rows, caches the raw response and stores the first item's id under
 * "UNREAD_CURRENT_WAKE_PUBLISH_ID". A later page within `pages` is appended. The shared `page`
 * field changes only on success. Tapping a notice opens its details, records it as read in
 * SharedPreferences and hides the row's badge.
 */
package com.lanvonia.lanvonia.wake.mine.message;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.adapter.WakeMessageAdapter;
import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.base.BaseListActivity;
import com.lanvonia.lanvonia.bean.message.WakeMessageListBean;
import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.storage.CacheManager;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.wake.discover.activity.DiscoverDetailsActivity;

import java.util.Map;

public class WakeMessageActivity extends BaseListActivity {
    public static final String TAG = "WakeMessageActivity";
    /**
     * Key under which the raw JSON of the last page-1 response is cached.
     */
    public static final String CACHE_KEY = "cache_message_wake";
    /**
     * SharedPreferences file whose keys are notice ids that have been opened.
     */
    public static final String READ_LIST_SP_NAME = "sp_name_read_list_message_wake";

    public static void start(Context c) {
        c.startActivity(new Intent(c, WakeMessageActivity.class));
    }

    private WakeMessageAdapter adapter;


    @Override
    protected ListAdapter createAdapter() {
        adapter = new WakeMessageAdapter(this, R.layout.item_message_wake);
        return adapter;
    }


    @Override
    public void onClickEvent(View v) {

    }

    @Override
    protected void loadData() {
        setTitleText("Wake 通知");
        // Row gap of 10dp, converted to pixels for this display.
        mListView.setDividerHeight((int) DisplayUtil.dp2pxFloat(this, 10));
        // The cache is loaded before the request, so the last known rows appear at once.
        loadCache();
        setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        WakeMessageListBean.WakeMessage msg = adapter.getItem(position);
        // The string id serves both as the detail screen's argument and as the read-state key.
        String id2 = String.valueOf(msg.id);
        DiscoverDetailsActivity.start(this, id2);
        markAsRead(view, READ_LIST_SP_NAME, id2);
    }

    @Override
    public void onRefresh() {
        loadPage(1);
    }

    @Override
    protected void loadMore() {
        // `page` is the last page loaded, set only in `onSuccess`, so a failed load-more asks for
        // the same next page again.
        loadPage(page + 1);
    }

    private void loadPage(int page) {
        Map<String, String> params = getBaseParams();
        // `ubid` is always 1; `pg` carries the requested page number.
        params.put("ubid", String.valueOf(1));
        params.put("pg", String.valueOf(page));
        HttpClient.post().url(ApiEndpoints2.getUserPublishesUrl)
                .content(RequestParams.encodeSignedBody(params))
                .tag(this)
                .build()
                .execute(new FetchWakeMessagesCallback());
    }

    private void saveCache(String msgListJson) {
        CacheManager.get(this).put(CACHE_KEY, msgListJson);
    }

    private void loadCache() {
        String cacheJson = CacheManager.get(this).getAsString(CACHE_KEY);
        if (!TextUtils.isEmpty(cacheJson)) {
            WakeMessageListBean tempList = GsonHolder.GSON.fromJson(cacheJson, WakeMessageListBean.class);
            // A cached response whose list is null leaves the adapter untouched.
            if (tempList.list != null) {
                adapter.setData(tempList.list);
            }
        }
    }

    class FetchWakeMessagesCallback extends ApiCallback {
        @Override
        public void onAfter() {
            super.onAfter();
            // Runs after every request, clearing the refresh spinner and the load-more footer
            // alike.
            setRefreshing(false);
            finishLoadMore();
        }

        @Override
        public void onSuccess(String response) {
            WakeMessageListBean msgList = GsonHolder.GSON.fromJson(response, WakeMessageListBean.class);
            // The branch follows the server's `current`, not the page that was requested.
            if (msgList.current == 1) {
                adapter.setData(msgList.list);
                page = 1;
                // Only first pages are cached, so the cache always holds the latest page 1.
                saveCache(response);
                if (msgList.list != null && !msgList.list.isEmpty()) {
                    preferences.put("UNREAD_CURRENT_WAKE_PUBLISH_ID", Integer.valueOf(msgList.list.get(0).id));
                }
            } else if (msgList.current <= msgList.pages) {
                adapter.addData(msgList.list);
                page = msgList.current;
            }
            setLoadMoreEnabled(msgList.hasMore());
        }
    }

    protected void markAsRead(View view, String spName, String id) {
        saveReadState(spName, id, true);
        // The badge is hidden only when the row has a `head_layout` view whose tag holds a holder;
        // otherwise only the read state is saved.
        View header = view.findViewById(R.id.head_layout);
        if (header != null) {
            com.badge.view.HeadLayoutHolder holder = (com.badge.view.HeadLayoutHolder) header.getTag();
            if (holder != null) {
                holder.hide();
            }
        }
    }

    public void saveReadState(String spName, String msgId, boolean read) {
        SharedPreferences sp = getSharedPreferences(spName, MODE_PRIVATE);
        // The entry count is taken before this id is added.
        int count = sp.getAll().size();
        SharedPreferences.Editor editor = sp.edit();
        // 已读记录达到 100 条时清空重记
        if (count >= 100) {
            editor.clear();
        }
        // The key is the message id and the value is its read flag.
        editor.putBoolean(msgId, read);
        editor.apply();
    }
}
