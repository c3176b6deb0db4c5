/*
 * Drives the article list screen: loadBanners picks a position type from the screen's topicId and
 * fetches banners, and whether that call succeeds or fails it goes on to request page 1 of the
 * articles. The presenter is itself the callback for article pages, so its onSuccess and onError
 * handle each page result, stop the refresh spinner, and pass parsed data to the screen. pageIndex
 * is shared state: requestPage sets it, onSuccess advances it, and loadNextPage reads it.
 */
package com.lanvonia.lanvonia.wake.alliancecenter.activity;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.bean.chair.LifeAndAd;
import com.lanvonia.lanvonia.bean.chair.LifeModelAndAdRespBean;
import com.lanvonia.lanvonia.bean.voteDiscuss.VoteBannerList;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.api.LessonRequests;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.ListUtils;

import java.util.List;

/**
 * Loads banners first, then article pages for activity.topicId. pageIndex is the next page to
 * request: after page 1 succeeds it becomes 2, and an error leaves it unchanged, so loadNextPage
 * retries the same page.
 */
public class AllianceArticleListPresenter  extends ApiCallback {
    /**
     * Screen that supplies topicId and receives banners and articles; it is also passed to
     * fetchTopicsByType along with this presenter.
     */
    private AllianceArticleListAct activity;
    private RecyclerRefreshLayout refreshLayout;
    private int pageIndex = 1;

    public AllianceArticleListPresenter(AllianceArticleListAct activity,RecyclerRefreshLayout refreshLayout) {
        this.activity = activity;
        this.refreshLayout = refreshLayout;
    }

    private void requestBanners(int positionType) {
            // Drops any request tagged with this presenter before the banner load starts over.
            HttpClient.getInstance().cancelByTag(this);
            LessonRequests.fetchPositionPage(positionType,this,new ApiNewCallback() {
                @Override
                protected void onSuccess(String data) {
                    // The article request starts before the banner body is parsed, so articles
                    // load whatever the banner step does next.
                    requestPage(1);
                    VoteBannerList bannerList = GsonHolder.GSON.fromJson(data, VoteBannerList.class);
                    activity.showBanners(bannerList.wPositionBannerVoList);
                }

                @Override
                public void onError(Exception e) {
                    super.onError(e);
                    // A failed banner call still loads the articles, so the list never depends on
                    // banners.
                    requestPage(1);
                }
            });
    }

    public void loadBanners() {
        // Topic 22 uses position type 16; every other topicId uses 17.
        if(activity.topicId==22)
            requestBanners(16);
        else
            requestBanners(17);
    }

    public void loadNextPage() {
        requestPage(pageIndex);
    }

    private void requestPage(int page) {
        // Records the requested page so onSuccess can advance from it.
        pageIndex = page;
        LessonRequests.fetchTopicsByType(activity.topicId,page,activity,this);
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        refreshLayout.setRefreshing(false);
    }

    @Override
    protected void onSuccess(String data) {
        // Stops the spinner before parsing, whether or not the page has items.
        refreshLayout.setRefreshing(false);
        LifeModelAndAdRespBean lifeAndAdList = GsonHolder.GSON.fromJson(data,LifeModelAndAdRespBean.class);
        // Example: a page of 3 items on topic 23 gives each item item_type 23; an empty or missing
        // list skips tagging but is still shown.
        if(!ListUtils.isEmpty(lifeAndAdList.list)){
            assignItemType(lifeAndAdList.list);
        }
        activity.showArticles(lifeAndAdList);
        // After page 2 succeeds pageIndex becomes 3; it advances even when the page came back
        // empty.
        pageIndex++;
    }

    private void assignItemType(List<LifeAndAd> list) {
        for (LifeAndAd ad : list) {
            // The adapter registers layouts for 22 and 23, so the topicId copied here picks each
            // row's layout.
            ad.item_type = activity.topicId;
        }
    }
}
