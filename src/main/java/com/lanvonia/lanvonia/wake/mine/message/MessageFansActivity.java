/*
 * Shows the current user's fan notifications from a local LitePal store. It fills the list right
 * away with stored notices of type 3 for this user id, newest `notice_at` first, then posts a
 * signed request. On success each returned notice is tagged with the user id and saved, and the
 * list is rebuilt from the store. The store is what the list shows; the network response only adds
 * rows to it. Paging is off, so each refresh shows the whole stored set.
 */
package com.lanvonia.lanvonia.wake.mine.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.adapter.MessageNoticeAdapter;
import com.lanvonia.lanvonia.base.BaseListActivity;
import com.lanvonia.lanvonia.bean.message.MnoticeBean;
import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.wake.mine.UserDetailsActivity;

import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * Tips: 通知-粉丝.
 */


public class MessageFansActivity extends BaseListActivity {

    public static void start(Context c) {
        c.startActivity(new Intent(c, MessageFansActivity.class));
    }

    private MessageNoticeAdapter fansAdapter;


    @Override
    protected ListAdapter createAdapter() {
        // The adapter is kept in a field because `loadCachedFans` and `onItemClick` both read it,
        // so it must be set before either runs.
        fansAdapter = new MessageNoticeAdapter(this, R.layout.item_message_fans);
        return fansAdapter;
    }

    @Override
    protected void loadData() {
        setTitleText("粉丝");
        // Load-more stays off because `loadMore` does nothing; every stored row is already loaded
        // in one query.
        setLoadMoreEnabled(false);
        setRefreshing(true);
        // Shows the stored rows first, so the list is not blank while the request is in flight.
        loadCachedFans();
        onRefresh();
    }

    private void loadCachedFans() {
        // 类型 3：粉丝通知
        List<MnoticeBean> list = DataSupport.where("type = ? and uid = ?", String.valueOf(3), String.valueOf(UserSession.getInstance().getUserId()))
                .order("notice_at desc")
                .find(MnoticeBean.class);
        // With no stored rows, the empty view replaces the list. A later successful refresh calls
        // this method again and can swap the list back in.
        if (list.size() > 0) {
            fansAdapter.setData(list);
            mListView.setVisibility(View.VISIBLE);
            rLempty.setVisibility(View.GONE);
        } else {
            showEmptyView("暂无粉丝", R.drawable.message_fans_empty);
            mListView.setVisibility(View.GONE);
            rLempty.setVisibility(View.VISIBLE);

        }
    }

    @Override
    protected void loadMore() {
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the profile of the user behind the tapped notice.
        UserDetailsActivity.start(this, fansAdapter.getItem(position).getUser_id());
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void onRefresh() {
        // Only the base parameters are sent; there is no page argument.
        Map<String, String> params = getBaseParams();
        HttpClient.post().url(ApiEndpoints2.getUserMessagesAttentionUrl)
                .content(RequestParams.encodeSignedBody(params))
                .tag(this)
                .build()
                .execute(new FetchFansCallback());
    }

    class FetchFansCallback extends ApiCallback {
        @Override
        public void onError(Exception e) {
            super.onError(e);
            setRefreshing(false);
        }

        @Override
        public void onSuccess(String response) {
            com.orhanobut.logger.Logger.d(response);
            setRefreshing(false);

            List<MnoticeBean> msgList = parseNotices(response);
            // A null or empty result saves nothing and leaves the list as the earlier query drew
            // it.
            if (msgList == null || msgList.size() == 0) {
                return;
            }
            for (MnoticeBean msg : msgList) {
                // The uid must be set before saving, or `loadCachedFans` filters on uid and would
                // never find the row.
                msg.setUid(UserSession.getInstance().getUserId());
                // A failed save is only logged, and the loop goes on with the next notice.
                if (msg.save()) {
                    com.orhanobut.logger.Logger.d("存储成功");
                } else {
                    com.orhanobut.logger.Logger.d("存储失败");
                }
            }
            // Re-queries the store so new and earlier rows show together in `notice_at` order.
            loadCachedFans();
        }
    }

}
