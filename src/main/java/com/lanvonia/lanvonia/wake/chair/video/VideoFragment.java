/*
 * Shows a paged list of videos and ads for one topic in a swipe-refresh list, fetching pages
 * through LessonApi into a VideoAdapter. Refresh and lazy load request page 1, the load-more
 * listener requests currentPage + 1, and each successful response goes through bindResponse, which
 * replaces the data on the first page and appends it otherwise. Without a network, the cached
 * response passed in the arguments is shown only when life_topic is -1; otherwise the empty view
 * is shown. Tapped video ids are kept in preferences to mark read rows, and EventBus events update
 * comment and collect counts in place.
 */
package com.lanvonia.lanvonia.wake.chair.video;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.chair.LifeAndAd;
import com.lanvonia.lanvonia.bean.chair.LifeModel;
import com.lanvonia.lanvonia.bean.chair.LifeModelAndAdRespBean;
import com.lanvonia.lanvonia.bean.chair.LifeTopic;
import com.lanvonia.lanvonia.events.StatusTimestampEvent;
import com.lanvonia.lanvonia.api.LessonApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.NetworkUtils2;
import com.lanvonia.lanvonia.wake.chair.common.CommonChairFragment;
import com.lanvonia.lanvonia.wake.discover.widget.DiscoverHeadView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 人体科学界面 视频fragment
 */

public class VideoFragment extends CommonChairFragment {
    LifeTopic lifeTopic;
    VideoAdapter adapter;
    private DiscoverHeadView headView;
    /**
     * Last page bound from a network response; it starts at 0 and changes only in onSuccess, so a
     * failed load-more retries the same next page.
     */
    private int currentPage = 0;
    /**
     * Each id is followed by a comma, for example "12,34,", and the string is seeded from the
     * VIDEO_HAS_READ preference in createAdapter.
     */
    private String readIds = "";  //保存已读id
    int pageIndex;  //所属pager的index,为0时表示位于最前面

    /**
     * onCreate reads these argument keys back, so the key strings must match there; cachedResp may
     * be null.
     */
    public static VideoFragment newInstance(LifeTopic t, LifeModelAndAdRespBean cachedResp, int pageIndex) {
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putSerializable("topic", t);
        args.putSerializable("LifeModelAndAdRespBean", cachedResp);
        args.putInt("pageIndex", pageIndex);
        fragment.setArguments(args);
        return fragment;
    }

    //无网络时展示的缓存数据
    private LifeModelAndAdRespBean cachedResp;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // This relies on the arguments bundle set by newInstance.
        lifeTopic = (LifeTopic) args.getSerializable("topic");
        cachedResp = (LifeModelAndAdRespBean) args.getSerializable("LifeModelAndAdRespBean");
        pageIndex = args.getInt("pageIndex");
        // Registration here is paired with unregister in onDestroy and lets onEventMainThread
        // receive count updates.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onRefresh() {

        // A refresh always reloads from page 1, and onAfter then stops the swipe spinner.
        onItemsLoaded(1);

        // The header exists only for pageIndex 0, because createAdapter adds it only there.
        if (pageIndex == 0 && headView != null) {
            headView.getHeadInfo();
        }
    }

    @Override
    public void lazyLoad() {
        swipeLayout.setRefreshing(true);
        onRefresh();
        if (pageIndex == 0 && headView != null) {
            headView.getHeadInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onItemsLoaded(final int page) {
        LessonApi.fetchTopicCourses(lifeTopic.life_topic, page, this, new ApiCallback() {
            @Override
            protected void onSuccess(String textJson) {
                Logger.d(textJson);
                LifeModelAndAdRespBean resp = GsonHolder.GSON.fromJson(textJson, LifeModelAndAdRespBean.class);
                // The page is recorded before binding so that the next load-more request follows
                // the page just received.
                currentPage = page;
                bindResponse(resp);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Page 1 was started with the swipe spinner and later pages with the adapter's
                // load-more footer, so each request ends its own indicator.
                if (page == 1) {
                    swipeLayout.setRefreshing(false);
                } else {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            protected void onNoNetError() {
                super.onNoNetError();
                // If a load-more fails offline, the current list stays; only a first-page request
                // falls back to the cache or the empty view.
                if (page == 1) {
                    loadCachedOrShowEmpty();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Only the offline case is handled here; online loading starts from lazyLoad.
        if (!NetworkUtils2.isNetworkAvailable(getActivity())) {
            loadCachedOrShowEmpty();
        }
    }

    /**
     * 网络不可用时调用：life_topic为-1且有缓存数据时显示缓存，否则显示空页面
     */
    private void loadCachedOrShowEmpty() {
        if (lifeTopic.life_topic == -1 && cachedResp != null) {
            bindResponse(cachedResp);
        } else {
            layoutEmptyView.setVisibility(View.VISIBLE);
        }
    }

    private void bindResponse(LifeModelAndAdRespBean resp) {
        // The empty view is hidden even when the response brings no items.
        layoutEmptyView.setVisibility(View.GONE);

        if (resp.list != null) {
            // Filtering happens before the list reaches the adapter, so click positions refer to
            // the filtered list.
            removeHiddenAds(resp.list);
        }

        // A first page with a null or empty list keeps the previous adapter data rather than
        // clearing it.
        if (resp.isFirstPage()) {
            if (resp.list != null && resp.list.size() > 0) {
                adapter.setNewData(resp.list);
            }
        } else if (resp.list != null) {
            adapter.addData(resp.list);
        }

        // hasMore decides whether scrolling to the end fires onLoadMoreRequested again.
        adapter.setEnableLoadMore(resp.hasMore());
    }


    @Override
    public BaseMultiItemQuickAdapter<LifeAndAd, BaseViewHolder> createAdapter() {
        // The adapter is built once; later calls return the same instance, so the header and the
        // listeners are attached only once.
        if (adapter == null) {
            readIds = mPreference.getString("VIDEO_HAS_READ", "");//取出已读的视频id
            adapter = new VideoAdapter(getActivity(), null, readIds);
            if (pageIndex == 0 && headView == null) {
                headView = new DiscoverHeadView(getActivity());
                adapter.addHeaderView(headView);
            }

            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // For example, after page 2 succeeded, this requests page 3.
                    onItemsLoaded(currentPage + 1);
                }
            }, recyclerContent);

            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    LifeAndAd laa = (LifeAndAd) adapter.getItem(position);
                    if (laa == null) {
                        return;
                    }
                    switch (view.getId()) {
                        case R.id.ad_close_image:
                            // Only the ad close button and the ad image are handled; other child
                            // views are ignored.
                            removeAd(laa.ad, position);
                            break;
                        case R.id.ad_image:
                            onAdClick(laa.ad, position);
                            break;
                    }
                }
            });

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    LifeAndAd laa = (LifeAndAd) adapter.getItem(position);
                    // item_type 1 marks a video row; ad rows, item_type 2, ignore row clicks.
                    if (laa != null && laa.item_type == 1) {
                        LifeModel lifeModel = laa.life;

                        List<LifeAndAd> list = adapter.getData();
                        ArrayList<LifeModel> items = new ArrayList<>();
                        // The detail screen gets only the videos, in list order, with ads left
                        // out.
                        for (LifeAndAd lifeAndAd : list) {
                            if (lifeAndAd.item_type == 1) {
                                items.add(lifeAndAd.life);
                            }
                        }

                        VideoDetailActivity.start(getContext(), lifeModel.id, items, position);

                        //记录点击：
                        if (!("," + readIds).contains("," + lifeModel.id + ",")) {
                            // The enclosing check prefixes a comma so the first id also matches:
                            // "12,34," becomes ",12,34,", and id 3 looks for ",3,", which does not
                            // match inside ",34,".
                            StringBuilder sb = new StringBuilder((readIds));
                            sb.append(lifeModel.id+",");
                            readIds = sb.toString();
                            // The string is saved at once so the read marks persist across
                            // fragments that reload it.
                            mPreference.putString("VIDEO_HAS_READ", readIds);

                            VideoFragment.this.adapter.setReadIds(readIds);
                            // A full refresh redraws every row with the updated read marks.
                            VideoFragment.this.adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }

        return adapter;

    }



    /**
     * 视频详情页评论数、收藏数变化时更新列表
     */
    public void onEventMainThread(StatusTimestampEvent event) {
        if (adapter == null || adapter.getData() == null || (adapter.getData()).isEmpty()) {
            return;
        }
        List<LifeAndAd> list = adapter.getData();

        for (LifeAndAd lifeAndAd : list) {
            if (lifeAndAd.item_type == 2) {//如果是广告不做处理 ,略过
                continue;
            }
            LifeModel v = lifeAndAd.life;
            // The event's timestamp is matched against the video id, offset carries the comment
            // count and limit the collected count, and -1 means that count is left unchanged.
            if (v.id == event.timestamp) {
                if (event.offset != -1) {
                    v.life_comments_amount = event.offset;
                }

                if (event.limit != -1) {
                    v.life_collected_amount = event.limit;
                }
                // Only the first video with a matching id is updated.
                break;
            }
        }
        // The list is redrawn even when no id matched.
        adapter.notifyDataSetChanged();

    }

    @Override
    protected String getCacheKey() {
        // The fixed key is the same for every instance, whatever its topic.
        return "video";
    }
}
