/*
 * Shows the user's collected yoga venues as a paged list, loading with fetchCollections and 3 as
 * the first argument. lazyLoad and refresh load page 1, and load-more loads pageIndex + 1; each
 * load cancels the pending one under TAG_COLLECTIONS. A page-1 response replaces the list and
 * stops the spinner, a later page is appended, and hasMore() decides whether load-more stays on. A
 * failed later page steps pageIndex back, so a retry repeats it. Tapping a venue opens
 * YogaGymDetailAct with its venueId, unless fastClick() returns false.
 */
package com.lanvonia.lanvonia.wake.mine.collection;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.LessonApi;
import com.lanvonia.lanvonia.bean.yogagym.YogaGymCollectBean;
import com.lanvonia.lanvonia.bean.yogagym.YogaGymCollectList;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.ViewUtils;
import com.lanvonia.lanvonia.utils.decoration.LinearSpaceItemDecoration;
import com.lanvonia.lanvonia.wake.yogagym.YogaGymDetailAct;
import com.lanvonia.lanvonia.wake.yogagym.adapter.YogaGymCollectAdapter;

import de.greenrobot.event.EventBus;

public class YogaGymCollectFragment extends CommonCollectFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {


    private static final String TAG = "YogaGymCollectFragment";
    /**
     * Every collections request carries this tag, so a new load can cancel the one still pending.
     */
    private static final String TAG_COLLECTIONS = TAG + "_get_collections";
    private YogaGymCollectAdapter adapter;
    /**
     * Page of the latest request, starting at 0 before the first load of page 1. A failed
     * load-more steps it back so that the same page is requested again.
     */
    private int pageIndex = 0;

    public static YogaGymCollectFragment newInstance() {
        return new YogaGymCollectFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initData() {
        LinearLayoutManager mRecyclerViewLayoutManager = new LinearLayoutManager(getActivity());
        recyclerContent.setLayoutManager(mRecyclerViewLayoutManager);
        initAdapter();
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // When fastClick() returns false, the tap is dropped and no detail screen is opened.
        if (!fastClick()) {
            return;
        }
        YogaGymCollectBean yogaGymCollectBean = adapter.getItem(position);
        YogaGymDetailAct.start(getActivity(), yogaGymCollectBean.venueId);
    }


    public void initAdapter() {
        adapter = new YogaGymCollectAdapter(false);
        // The adapter is bound to the RecyclerView before setEmptyView inflates the empty layout
        // by resource id.
        adapter.bindToRecyclerView(recyclerContent);
        recyclerContent.setAdapter(adapter);
        recyclerContent.addItemDecoration(new LinearSpaceItemDecoration(1, 10));
        adapter.setEmptyView(R.layout.cpllection_empty);
        // Load-more requests and row taps both come back to this fragment.
        adapter.setOnLoadMoreListener(this, recyclerContent);
        adapter.setOnItemClickListener(this);

    }


    @Override
    protected void loadData(final int pageIndex) {
        // Stored before the request, so the error callback and onLoadMoreRequested use the page
        // just requested.
        this.pageIndex = pageIndex;
        // Cancelling the pending request keeps an older page's response from arriving after a
        // newer load.
        HttpClient.getInstance().cancelByTag(TAG_COLLECTIONS);
        LessonApi.fetchCollections(3, pageIndex, TAG_COLLECTIONS, new ApiNewCallback() {
            @Override
            protected void onSuccess(String model) {
                Logger.d(model);
                handleCollectionResponse(model);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                handleLoadError(YogaGymCollectFragment.this.pageIndex);
            }
        });
    }

    private void handleCollectionResponse(String response) {
        YogaGymCollectList collectionBean = GsonHolder.GSON.fromJson(response, YogaGymCollectList.class);
        // The response's pageNum, not the requested page, decides whether to replace the list or
        // append to it. A null list on a later page adds nothing.
        if (collectionBean.pageNum == 1) {
            swipeLayout.setRefreshing(false);
            adapter.setNewData(collectionBean.getWVenueCollectionVOS);
        } else {
            if (collectionBean.getWVenueCollectionVOS != null) {
                adapter.addData(collectionBean.getWVenueCollectionVOS);
            }
        }
        adapter.loadMoreComplete();
        // When hasMore() is false, load-more is switched off until a refresh enables it again.
        adapter.setEnableLoadMore(collectionBean.hasMore());
    }


    private void handleLoadError(int pageIndex) {
        // The response can come after the view is gone; if so, nothing is updated.
        if (!ViewUtils.isFragmentAlive(this)) {
            return;
        }
        if (pageIndex == 1) {
            swipeLayout.setRefreshing(false);
        } else {
            // For example, a failed page 4 sets pageIndex to 3, so the next load-more asks for
            // page 4 again.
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
