/*
 * Shows the user's collected lessons as a paged list. lazyLoad and pull-to-refresh load page 1,
 * and the adapter's load-more callback loads pageIndex + 1. Every load first cancels any pending
 * request under TAG_COLLECTIONS, then calls fetchCollections with 1 as its first argument. On
 * success the JSON is parsed. A page-1 response replaces the list and stops the refresh spinner,
 * while a later page is appended, and the response's hasMore() turns load-more on or off. On
 * failure, page 1 only stops the spinner; a later page steps pageIndex back and marks load-more
 * failed, so the next attempt asks for the same page.
 */
package com.lanvonia.lanvonia.wake.mine.collection;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.LessonApi;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.ViewUtils;
import com.lanvonia.lanvonia.wake.mine.collection.bean.ClassCollectionBean;
import com.lanvonia.lanvonia.wake.mine.collection.bean.GetUserCollectionLessonVOSBean;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ClassCollectFragment extends CommonCollectFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    private static final String TAG = "ClassCollectFragment";
    /**
     * Every collections request carries this tag, so a new load can cancel the one still pending.
     */
    private static final String TAG_COLLECTIONS = TAG + "_get_collections";

    private ClassCollectAdapter adapter;
    /**
     * Holds only the items of the last page received; the adapter keeps the whole list.
     */
    private List<GetUserCollectionLessonVOSBean> items;
    /**
     * Page of the latest request, stepped back by one after a failed load-more so that a retry asks
     * for the same page again. It is 0 until the first load, which always asks for page 1.
     */
    private int pageIndex = 0;

    public static ClassCollectFragment newInstance() {
        return new ClassCollectFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initData() {
        LinearLayoutManager mRecyclerViewLayoutManager = new LinearLayoutManager(getActivity());
        // The layout manager is set before the adapter is created and bound to the RecyclerView.
        recyclerContent.setLayoutManager(mRecyclerViewLayoutManager);
        initAdapter();
    }


    public void initAdapter() {
        adapter = new ClassCollectAdapter(R.layout.item_collection_lesson);
        // The adapter is bound to the RecyclerView before setEmptyView inflates the empty layout
        // from its resource id.
        adapter.bindToRecyclerView(recyclerContent);
        recyclerContent.setAdapter(adapter);
        adapter.setEmptyView(R.layout.cpllection_empty);
        // Scrolling to the end of the list calls onLoadMoreRequested on this fragment.
        adapter.setOnLoadMoreListener(this, recyclerContent);
    }


    @Override
    protected void loadData(final int pageIndex) {
        // Stored before the request goes out, so the error callback and the next load-more both
        // see the page just asked for.
        this.pageIndex = pageIndex;
        // Cancels the pending request so that a late response for an older page cannot land after
        // a newer load, for example after a refresh.
        HttpClient.getInstance().cancelByTag(TAG_COLLECTIONS);
        LessonApi.fetchCollections(1, pageIndex, TAG_COLLECTIONS, new ApiNewCallback() {
            @Override
            protected void onSuccess(String model) {
                Logger.d(model);
                handleCollectionResponse(model);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // Passes the field, not the parameter, so the error is handled for the page of the
                // latest load.
                handleLoadError(ClassCollectFragment.this.pageIndex);
            }
        });
    }

    private void handleCollectionResponse(String response) {
        // The pageNum in the response, not the page that was requested, decides whether the list
        // is replaced or extended.
        ClassCollectionBean classCollectionBean = GsonHolder.GSON.fromJson(response, ClassCollectionBean.class);
        items = classCollectionBean.getGetUserCollectionLessonVOS();
        // For example, a response with pageNum 1 replaces everything, including with null. A
        // response with pageNum 3 appends its items, and a null list on such a page adds nothing.
        if (classCollectionBean.pageNum == 1) {
            swipeLayout.setRefreshing(false);
            adapter.setNewData(items);
        } else {
            if (items != null) {
                adapter.addData(items);
            }
        }
        adapter.loadMoreComplete();
        // When hasMore() is false, load-more is switched off, so onLoadMoreRequested is not called
        // again until a refresh turns it back on.
        adapter.setEnableLoadMore(classCollectionBean.hasMore());
    }

    private void handleLoadError(int pageIndex) {
        // The response can arrive after the view is gone; in that case no view is touched.
        if (!ViewUtils.isFragmentAlive(this)) {
            return;
        }
        if (pageIndex == 1) {
            swipeLayout.setRefreshing(false);
        } else {
            // For example, a failed page 3 sets pageIndex to 2, so the next onLoadMoreRequested
            // asks for page 3 again.
            this.pageIndex = pageIndex - 1;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        loadData(pageIndex + 1);
    }

    @Override
    public void onRefresh() {
        loadData(1);
    }

    @Override
    public void lazyLoad() {
        loadData(1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters this fragment from the default EventBus when its view is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
