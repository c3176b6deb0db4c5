/*
 * Drives paging for TodayGalListAct and acts as the callback of its own page requests. refresh and
 * loadMore request a page from GoodsApi. A handled reply is parsed into TodayGalPicList, passed to
 * activity.showPicList, and advances the page counter. It also sends one-off download and like
 * requests whose replies are ignored.
 */
package com.lanvonia.lanvonia.wake.practice.activity;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.bean.todaygal.TodayGalPicList;
import com.lanvonia.lanvonia.api.GoodsApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;

public class TodayGalLoader extends ApiNewCallback {
    private TodayGalListAct activity;
    private RecyclerRefreshLayout refreshLayout;

    public TodayGalLoader(TodayGalListAct activity, RecyclerRefreshLayout refreshLayout) {
        this.activity = activity;
        this.refreshLayout = refreshLayout;
    }

    /**
     * The next page to request: set to 1 by refresh and advanced after each handled reply.
     */
    private int currentPage = 1;
    /**
     * 0 while a page request is waiting, and 1 once its reply has been handled.
     */
    private int loadState;

    public void refresh() {
        refreshLayout.setRefreshing(true);
        loadPage(1);
    }

    public void loadMore() {
        // Asks for currentPage, which was already advanced after the previous reply. For example,
        // refresh loads page 1 and leaves 2, so the next loadMore asks for page 2 and leaves 3.
        loadPage(currentPage);
    }

    private void loadPage(int page) {
        currentPage = page;
        loadState = 0;
        GoodsApi.postPagedList(page, activity, this);
    }

    public void recordDownload(int picId) {
        // The reply is ignored on success; errors use the base callback's handling.
        GoodsApi.postById(picId, activity, new ApiNewCallback() {
            @Override
            protected void onSuccess(String res) {
            }
        });
    }

    public void likePic(int picId, int liked) {
        GoodsApi.postIdWithNum(picId, liked, activity, new ApiNewCallback() {
            @Override
            protected void onSuccess(String res) {
            }
        });
    }


    @Override
    public void onError(Exception e) {
        super.onError(e);
        // currentPage is unchanged on error, so the next loadMore asks for the same page again.
        refreshLayout.setRefreshing(false);
    }

    @Override
    protected void onSuccess(String res) {
        // Only the first success per request is handled; setting loadState to 1 blocks later ones
        // until loadPage resets it to 0.
        if (loadState == 0) {
            refreshLayout.setRefreshing(false);

            TodayGalPicList picList = GsonHolder.GSON.fromJson(res, TodayGalPicList.class);
            activity.showPicList(picList);

            currentPage++;
            loadState = 1;
        }
    }


}
