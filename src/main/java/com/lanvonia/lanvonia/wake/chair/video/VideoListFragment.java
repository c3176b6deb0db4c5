/*
 * Shows a paged list of short videos mixed with ad items, filterable by topic. The first lazy load
 * fetches the topics and page one in a single request. Refreshes, topic changes and load-more each
 * call fetchData with a page number, and currentPage records the last page that loaded so
 * load-more asks for the next one. Item taps open a detail screen and record the video id as read
 * in a preference string shared with the adapter. Comment-count events from the bus patch loaded
 * items in place, and both request tags are cancelled when the view is destroyed.
 */
package com.lanvonia.lanvonia.wake.chair.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.kennyc.view.MultiStateView;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.orhanobut.logger.Logger;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.chair.LifeAndAd;
import com.lanvonia.lanvonia.bean.chair.LifeModel;
import com.lanvonia.lanvonia.bean.chair.LifeTopic;
import com.lanvonia.lanvonia.bean.resp.LifeModelAndAdRespBean;
import com.lanvonia.lanvonia.bean.resp.LifeVideoTopicRespBean;
import com.lanvonia.lanvonia.events.CommentCountEvent;
import com.lanvonia.lanvonia.manager.ApiRequests;
import com.lanvonia.lanvonia.manager.api.ApiCallback;
import com.lanvonia.lanvonia.manager.api.ApiJsonParser;
import com.lanvonia.lanvonia.okhttp.HttpClient;
import com.lanvonia.lanvonia.utils.FragmentUtils;
import com.lanvonia.lanvonia.wake.chair.common.CommonChairFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * <per>
 * 生活短视频
 * <pre>
 */
public class VideoListFragment extends CommonChairFragment {

    /**
     * 0 means nothing loaded; it is set to the page of each successful response, so a failed
     * load-more leaves it unchanged and the next attempt requests the same page again.
     */
    private int currentPage = 0;
    private LifeTopic topic = LifeTopic.ALL;

    private VideoAdapter adapter;

    /**
     * Comma-terminated list of read video ids, such as "12,34,", persisted under VIDEO_HAS_READ.
     */
    private String readIds = "";

    public static VideoListFragment newInstance() {
        return new VideoListFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending requests by tag so their callbacks do not act on views that are gone.
        HttpClient.instance().cancel((Object) KEY_FIRST_FETCH);
        HttpClient.instance().cancel((Object) KEY_GET_DATA);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected String getChannelName() {
        return "video";
    }

    @Override
    public void onTopicSelected(int position, LifeTopic topic) {
        Logger.d(topic);
        this.topic = topic;
        textCurrentTopic.setText(topic.life_topic_title);
        // The old topic's items are dropped and currentPage reset before page one of the new topic
        // is requested.
        adapter.setNewData((List<LifeAndAd>) null);
        currentPage = 0;
        closeTopicList();
        // The spinner is shown by hand because onRefresh is called directly here, not by a pull
        // gesture.
        swipeLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    protected void fetchData(int page) {
        // 获取数据
        ApiRequests.request(getContext(), topic.life_topic, page, KEY_GET_DATA, new ApiCallback() {

            @Override
            protected void onSuccess(String json) {
                Logger.d((Object) json);
                LifeModelAndAdRespBean bean = ApiJsonParser.JsonParser.parse(json, LifeModelAndAdRespBean.class);
                currentPage = page;
                if (bean.list != null)
                    onListLoaded(bean.list);

                // UI
                if (bean.isFirstPage()) {
                    // 第一页
                    if (bean.list != null && bean.list.size() > 0) {

                        // A non-empty first page replaces the list; an empty or missing list shows
                        // the empty state instead.
                        adapter.setNewData(bean.list);
                        stateViewContent.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    } else {
                        stateViewContent.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    }

                } else {
                    // 加载更多
                    adapter.addData((Collection<? extends LifeAndAd>) bean.list);
                    stateViewContent.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                }

                // 表明是否还有更多
                adapter.setEnableLoadMore(bean.hasMore());
                // Page 1 comes from a refresh, so its spinner stops; other pages come from
                // load-more, whose footer is finished instead. The setEnableLoadMore call above
                // turns load-more off once the response reports no more pages.
                if (page == 1) {
                    swipeLayout.setRefreshing(false);
                } else {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                if (FragmentUtils.isAlive(VideoListFragment.this)) {
                    // Only a failed first page with nothing on screen shows the error view;
                    // otherwise items already shown stay visible.
                    if (page == 1 && adapter.getData().isEmpty()) {
                        stateViewContent.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    } else {
                        stateViewContent.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    }

                    if (page == 1) {
                        swipeLayout.setRefreshing(false);
                    } else {
                        // Marks the load-more footer as failed so it can be retried.
                        adapter.loadMoreFail();
                    }
                }


            }
        });
    }

    @Override
    public BaseMultiItemQuickAdapter<LifeAndAd, BaseViewHolder> createAdapter() {
        // Built once; later calls return the same adapter, so listeners are not added twice.
        if (adapter == null) {

            // Read ids are loaded before the adapter is made so read items show as read from the
            // first render.
            readIds = m_basepreference.getString("VIDEO_HAS_READ", "");

            adapter = new VideoAdapter(null, readIds);
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Asks for the page after the last one that loaded.
                    fetchData(currentPage + 1);
                }
            }, recyclerContent);

            // 广告点击/关闭
            recyclerContent.addOnItemTouchListener(new OnItemChildClickListener() {
                @Override
                public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Ad image and close-button taps pass the item's ad and position to the
                    // parent's ad handlers; a null item is ignored.
                    LifeAndAd lifeAndAd = (LifeAndAd) adapter.getItem(position);
                    if (lifeAndAd == null)
                        return;
                    switch (view.getId()) {
                        case R.id.ad_image:
                            onAdClick(lifeAndAd.ad, position);
                            break;
                        case R.id.ad_close_image:
                            onAdClose(lifeAndAd.ad, position);
                            break;
                    }
                }
            });
            // 点击
            recyclerContent.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    LifeAndAd lifeAndAd = (LifeAndAd) adapter.getItem(position);
                    if (lifeAndAd == null) {
                        return;
                    }
                    // Only item_type 1 entries hold a video; other entries, such as ads, do not
                    // open the detail screen.
                    if (lifeAndAd.item_type != 1) {
                        return;
                    }
                    LifeModel lifeModel = lifeAndAd.life;
                    List<LifeAndAd> data = adapter.getData();
                    // The detail screen receives every video currently loaded, with non-video
                    // items filtered out.
                    ArrayList<LifeModel> lifeModels = new ArrayList<>();
                    for (LifeAndAd andAd : data) {
                        if (andAd.item_type == 1) {
                            lifeModels.add(andAd.life);
                        }
                    }
                    VideoDetailActivity.start(getContext(), lifeModel.id, lifeModels, position);

                    // 已读
                    if (!("," + readIds).contains("," + lifeModel.id + ",")) {
                        StringBuilder sb = new StringBuilder(readIds);
                        sb.append(lifeModel.id + ",");
                        readIds = sb.toString();
                        // The new list is persisted and handed to the adapter, then the list is
                        // redrawn so the item shows as read.
                        m_basepreference.put("VIDEO_HAS_READ", (Object) readIds);
                        VideoListFragment.this.adapter.setReadIds(readIds);
                        VideoListFragment.this.adapter.notifyDataSetChanged();
                    }
                }
            });
        }
        return adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread for each CommentCountEvent. Only the first video whose id matches
     * gets its counts updated, and a value of -1 leaves that count unchanged.
     */
    public void onEventMainThread(CommentCountEvent event) {
        if (adapter == null || adapter.getData() == null || adapter.getData().isEmpty())
            return;
        for (LifeAndAd lifeAndAd : adapter.getData()) {
            // Type 2 entries are skipped before life is read.
            if (lifeAndAd.item_type == 2)
                continue;

            LifeModel lifeModel = lifeAndAd.life;
            if (lifeModel.id == event.lifeId) {
                if (event.commentsAmount != -1) {
                    lifeModel.life_comments_amount = event.commentsAmount;
                }
                if (event.collectedAmount != -1) {
                    lifeModel.life_collected_amount = event.collectedAmount;
                }
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Request tags, also used in onDestroyView to cancel pending calls.
     */
    private static final String KEY_FIRST_FETCH = "VideoListFragmentfirst_fetch";
    private static final String KEY_GET_DATA = "VideoListFragmentget_data";

    @Override
    public void loadData() {
        // Lazy first load, triggered through LazyFragment; its callback fills both the topic list
        // and page one.
        ApiRequests.request(getContext(), KEY_FIRST_FETCH, fetchCallback);
    }

    private ApiCallback fetchCallback = new ApiCallback() {
        @Override
        public void onBefore(Request request) {
            super.onBefore(request);
            // Drives the outer container's state view, unlike fetchData, which drives
            // stateViewContent.
            stateViewContainer.setViewState(MultiStateView.VIEW_STATE_LOADING);
        }

        @Override
        public void onError(Exception e) {
            super.onError(e);
            if (FragmentUtils.isAlive(VideoListFragment.this)) {
                stateViewContainer.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }
        }

        @Override
        protected void onSuccess(String json) {
            Logger.d((Object) json);
            try {
                // The response is a JSON array with the topics at element 0 and the first page of
                // items at element 1. optString yields an empty string for a missing element, so
                // each part is skipped when absent.
                JSONArray jsonArray = NBSJSONArrayInstrumentation.init(json);

                String topicJson = jsonArray.optString(0);
                if (!TextUtils.isEmpty(topicJson)) {
                    LifeVideoTopicRespBean lifeVideoTopicRespBean = ApiJsonParser.JsonParser.parse(topicJson, LifeVideoTopicRespBean.class);
                    // LifeTopic.ALL is inserted first so the unfiltered choice heads the topic
                    // list.
                    lifeVideoTopicRespBean.vedioTopics.add(0, LifeTopic.ALL);
                    getTopicAdapter().setNewData(lifeVideoTopicRespBean.vedioTopics);
                }

                String listJson = jsonArray.optString(1);
                if (!TextUtils.isEmpty(listJson)) {
                    LifeModelAndAdRespBean lifeModelAndAdRespBean = ApiJsonParser.JsonParser.parse(listJson, LifeModelAndAdRespBean.class);
                    adapter.setNewData(lifeModelAndAdRespBean.list);
                }
                // Page one counts as loaded even when element 1 was absent, so load-more next asks
                // for page 2.
                currentPage = 1;
                stateViewContainer.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            } catch (JSONException e) {
                e.printStackTrace();
                // A parse failure resets to no page loaded and shows the error view.
                currentPage = 0;
                stateViewContainer.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }
        }
    };

    @Override
    public void onRefresh() {
        // Refresh reloads from page 1, and a successful first page replaces the list.
        fetchData(1);
    }
}
