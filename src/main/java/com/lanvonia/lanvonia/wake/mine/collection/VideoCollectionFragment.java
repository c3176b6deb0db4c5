/*
 * Lists the videos collected under the ubid given to newInstance, using the list, swipe and state
 * views of CommonCollectionFragment. Each loadPage call parses a LifeModelRespBean, then sets or
 * appends the adapter items, enables load-more from hasMore and ends the matching spinner.
 * getAdapter creates the adapter once, seeded with the ids saved under VIDEO_HAS_READ. A tap opens
 * VideoDetailActivity with the whole list and position and marks the id as read. Between onCreate
 * and onDestroy, CommentCountEvent posts update counts on a listed item.
 */
package com.lanvonia.lanvonia.wake.mine.collection;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.chair.LifeModel;
import com.lanvonia.lanvonia.bean.resp.LifeModelRespBean;
import com.lanvonia.lanvonia.events.CommentCountEvent;
import com.lanvonia.lanvonia.manager.ApiRequests;
import com.lanvonia.lanvonia.manager.api.ApiCallback;
import com.lanvonia.lanvonia.manager.api.ApiJsonParser;
import com.lanvonia.lanvonia.okhttp.HttpClient;
import com.lanvonia.lanvonia.utils.FragmentUtils;
import com.lanvonia.lanvonia.wake.chair.video.VideoDetailActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;

public class VideoCollectionFragment extends CommonCollectionFragment {
    private VideoCollectionAdapter adapter;
    /**
     * Taken from the arguments in onCreate: -1 when the key is absent, 0 when there is no
     * arguments bundle.
     */
    private long ubid;
    /**
     * Changed only after a successful load, so a failed load-more retries the same page; once page
     * 1 has loaded, load-more requests page 2.
     */
    private int currentPage = 0;//当前页码
    /**
     * Comma-terminated ids, for example "7,3,", read from VIDEO_HAS_READ in getAdapter.
     */
    private String hasReadIds = "";//已读id

    public static VideoCollectionFragment newInstance(long ubid) {

        VideoCollectionFragment fragment = new VideoCollectionFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("ubid", ubid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            ubid = arguments.getLong("ubid", -1L);
        }
        // Paired with the unregister in onDestroy; only while registered does onEventMainThread
        // receive CommentCountEvent posts.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void loadPage(final int page) {
        // Requests cancellation of earlier calls under the same tag that is passed to
        // getVideoCollections below.
        HttpClient.getInstance().cancelTag((Object) "VideoCollectionFragment_get_collections");
        ApiRequests.getVideoCollections(getContext(), ubid, page, "VideoCollectionFragment_get_collections", new ApiCallback() {
            @Override
            protected void onSuccess(String rspData) {
                Logger.d((Object) rspData);
                LifeModelRespBean respBean  = ApiJsonParser.JsonParser.fromJson(rspData, LifeModelRespBean.class);

                currentPage = page;
                // Whether to replace or append comes from the response. An empty first page sets
                // view state 2 and keeps the current adapter items.
                if (respBean.isFirstPage()) {
                    if (respBean.list != null && respBean.list.size() > 0) {
                        adapter.setNewData(respBean.list);
                        stateViewContent.setViewState(0);
                    } else {
                        stateViewContent.setViewState(2);
                    }
                } else {
                    if (respBean.list != null) {
                        adapter.addData((Collection<? extends LifeModel>) respBean.list);
                    }
                    stateViewContent.setViewState(0);
                }
                // Load-more is enabled only while hasMore reports further pages.
                adapter.setEnableLoadMore(respBean.hasMore());

                // Page 1 is requested by refresh, loadData and retryLoad, so it ends the swipe
                // spinner; any later page came from load-more and completes that footer.
                if(page == 1){
                    swipeLayout.setRefreshing(false);
                } else {
                    adapter.loadMoreComplete();
                }

            }

            @Override
            public void onError(Exception exp) {
                super.onError(exp);
                if( FragmentUtils.isAlive(VideoCollectionFragment.this) ){
                    // Only a failed page 1 with an empty list shows view state 1, whose view's
                    // click retries. Otherwise the loaded rows remain.
                    if (page == 1 && adapter.getData().isEmpty()) {
                        stateViewContent.setViewState(1);
                    } else {
                        stateViewContent.setViewState(0);
                    }
                    if (page == 1) {
                        swipeLayout.setRefreshing(false);
                    } else {
                        adapter.loadMoreFail();
                    }
                }
            }
        });
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        // Created once, from initRecyclerView in CommonCollectionFragment, after recyclerContent
        // has been bound.
        if (adapter == null) {
            hasReadIds = m_basepreference.getString("VIDEO_HAS_READ", "");
            adapter = new VideoCollectionAdapter(R.layout.item_chair_video, null, hasReadIds, 2);

            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadPage(currentPage + 1);
                }
            });
            recyclerContent.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The data is cast to ArrayList so that the whole list and the tapped index
                    // can be passed to VideoDetailActivity along with the item id.
                    ArrayList list = (ArrayList) adapter.getData();
                    LifeModel item = (LifeModel) list.get(position);

                    VideoDetailActivity.start(getContext(), item.id, list, position);

                    // An id is appended only if it is not already a whole entry. The string is
                    // saved and given to the adapter so the row redraws as read.
                    if (!("," + hasReadIds).contains("," + item.id + ",")) {
                        // Prefixing a comma lets the first entry match too. With "7,3,", id 7
                        // finds ",7," in ",7,3," and nothing is added; id 9 makes "7,3,9,".
                        StringBuilder builder = new StringBuilder(hasReadIds).append(item.id + ",");
                        hasReadIds = builder.toString();
                        m_basepreference.put("VIDEO_HAS_READ", hasReadIds);
                        VideoCollectionFragment.this.adapter.setHasReadIds(hasReadIds);
                        VideoCollectionFragment.this.adapter.notifyDataSetChanged();
                    }
                }
            });

        }

        return adapter;
    }

    @Override
    public void onRefresh() {
        loadPage(1);
    }

    @Override
    public void loadData() {
        loadPage(1);
    }

    /**
     * Finds the first item with id equal to event.lifeId. A field of -1 in the event is left
     * unapplied. notifyDataSetChanged runs whether or not any item matched.
     */
    public void onEventMainThread(CommentCountEvent event) {

        if(adapter == null || adapter.getData() == null || adapter.getData().isEmpty()) return;

        for (LifeModel item: adapter.getData()) {
            if(item.id != event.lifeId) continue;

            if(event.commentsAmount != -1){
                item.life_comments_amount = event.commentsAmount;
            }
            if(event.collectedAmount != -1){
                item.life_collected_amount = event.collectedAmount;
            }
            break;
        }

        adapter.notifyDataSetChanged();
    }
}
