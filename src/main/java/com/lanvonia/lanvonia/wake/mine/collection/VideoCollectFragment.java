/*
 * Shows the user's collected magazines and videos as a paged list, loading with fetchCollections
 * and 2 as the first argument. lazyLoad and refresh load page 1, and load-more loads pageIndex +
 * 1, each load cancelling any pending one under TAG_COLLECTIONS. A page-1 response replaces the
 * list and stops the spinner, a later page is appended, and hasMore() sets whether load-more stays
 * on. On failure, the error callback steps pageIndex back so a retry repeats the failed page.
 * Tapping an item opens the article detail with a built URL for lifeType 0, or the video detail
 * for lifeType 1.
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
import com.lanvonia.lanvonia.config.UrlConstants;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.ViewUtils;
import com.lanvonia.lanvonia.wake.chair.article.ArticleDetailActivity;
import com.lanvonia.lanvonia.wake.chair.video.VideoDetailActivity;
import com.lanvonia.lanvonia.wake.mine.collection.bean.GetTappUserCollectionVOSBean;
import com.lanvonia.lanvonia.wake.mine.collection.bean.MagazineCollectionBean;

import java.util.List;

public class VideoCollectFragment extends CommonCollectFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {


   
    private static final String TAG = "VideoCollectFragment";
    /**
     * Every collections request carries this tag, so a new load can cancel the one still pending.
     */
    private static final String TAG_COLLECTIONS = TAG + "_get_collections";
   
    private VideoCollectAdapter adapter;
    /**
     * Page of the latest request, stepped back by one when a later page fails. It is 0 until
     * lazyLoad or a refresh asks for page 1.
     */
    private int pageIndex = 0;

    public static VideoCollectFragment newInstance() {
        return new VideoCollectFragment();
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

 


    public void initAdapter() {
        // Each row is bound by VideoCollectAdapter, which switches between the magazine and video
        // parts of this layout.
        adapter = new VideoCollectAdapter(R.layout.layout_shoucang_zazhi_list_item);
        recyclerContent.setAdapter(adapter);
        adapter.bindToRecyclerView(recyclerContent);
        adapter.setEmptyView(R.layout.cpllection_empty);
        // Load-more requests come back to onLoadMoreRequested, and taps on rows come back to
        // onItemClick.
        adapter.setOnLoadMoreListener(this,recyclerContent);
        adapter.setOnItemClickListener(this);
       
        adapter.setEmptyView(R.layout.cpllection_empty);

    }



    @Override
    protected void initListeners() {
        super.initListeners();
        
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    protected void loadData(final int pageIndex) {
        // Stored before the request, so that load-more and the error callback work from the page
        // just requested.
        this.pageIndex = pageIndex;
        HttpClient.getInstance().cancelByTag(TAG_COLLECTIONS);
        LessonApi.fetchCollections(2, pageIndex, TAG_COLLECTIONS, new ApiNewCallback() {
            @Override
            protected void onSuccess(String model) {
                Logger.d(model);
                handleCollectionResponse(model);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // Unlike the other collection lists, this handleLoadError does not step pageIndex
                // back; the step-back follows, and it runs even when the fragment is no longer
                // alive.
                handleLoadError(VideoCollectFragment.this.pageIndex);
                // The page is stepped back only if no newer load has replaced the field. For
                // example, if page 3 fails while pageIndex is still 3, it becomes 2. If a refresh
                // has meanwhile set it to 1, it stays 1.
                if (pageIndex > 1 && VideoCollectFragment.this.pageIndex == pageIndex) {
                    VideoCollectFragment.this.pageIndex = pageIndex - 1;
                }
            }
        });
    }

    private void handleCollectionResponse(String response) {
        MagazineCollectionBean magazineCollectionBean = GsonHolder.GSON.fromJson(response, MagazineCollectionBean.class);
        List<GetTappUserCollectionVOSBean> items = magazineCollectionBean.getGetTappUserCollectionVOS();
        // The pageNum in the response decides the path. Page 1 replaces the list, even with null,
        // while a later page appends non-null items only.
        if (magazineCollectionBean.pageNum == 1) {
            swipeLayout.setRefreshing(false);
            adapter.setNewData(items);
        } else {
            if (items != null) {
                adapter.addData(items);
            }
        }
        adapter.loadMoreComplete();
        // When hasMore() is false, load-more is switched off until a refresh turns it back on.
        adapter.setEnableLoadMore(magazineCollectionBean.hasMore());
    }



    private void handleLoadError(int pageIndex) {
        // The callback may come after the view is destroyed; if so, the method returns without
        // touching any view.
        if (!ViewUtils.isFragmentAlive(this)) {
            return;
        }
        if (pageIndex == 1) {
            swipeLayout.setRefreshing(false);
        } else {
            adapter.loadMoreFail();
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GetTappUserCollectionVOSBean item = this.adapter.getItem(position);
        int lifeType = item.getLifeType();
        //0:杂志 1:视频
        if (lifeType == 0) {
            // The detail URL template is filled with the item id and then the user id, in that
            // order.
            String zazhiUrl = String.format(UrlConstants.readDetailUrl, item.getId(), UserSession.getInstance().getUserId());
            ArticleDetailActivity.start(getContext(),zazhiUrl,item.getId());
        } else if (lifeType == 1) {
            VideoDetailActivity.start(getContext(), item.getId());
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page after the latest requested one; after a failure this repeats the
        // failed page.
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
}
