/*
 * Shows a paged list of the articles collected under the ubid passed to newInstance, using the
 * list, swipe and state views from CommonCollectionFragment. loadPage fetches one page. A first
 * page replaces the adapter data and later pages are appended, and then either the swipe spinner
 * or the load-more footer is ended. getAdapter builds the adapter once, ties load-more to
 * loadPage(currentPage + 1) and keeps a saved comma list of opened article ids. Between onCreate
 * and onDestroy, CommentCountEvent posts patch the counts of a listed item.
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
import com.lanvonia.lanvonia.config.ApiUrls;
import com.lanvonia.lanvonia.events.CommentCountEvent;
import com.lanvonia.lanvonia.manager.ApiRequests;
import com.lanvonia.lanvonia.manager.api.ApiCallback;
import com.lanvonia.lanvonia.manager.api.ApiJsonParser;
import com.lanvonia.lanvonia.okhttp.HttpClient;
import com.lanvonia.lanvonia.user.UserManager;
import com.lanvonia.lanvonia.utils.FragmentUtils;
import com.lanvonia.lanvonia.wake.chair.article.ArticleDetailActivity;

import de.greenrobot.event.EventBus;

import java.util.Collection;

public class ArticleCollectionFragment extends CommonCollectionFragment {
    private ArticleCollectionAdapter adapter;
    /**
     * Read from the arguments in onCreate; it is -1 if the bundle lacks the key and stays 0 if
     * there are no arguments at all.
     */
    private long ubid;
    /**
     * Updated only in onSuccess, so a failed load-more leaves it as it was and the next load-more
     * asks for the same page again; after page 1 succeeds, the next request is page 2.
     */
    private int currentPage = 0;//当前页码
    /**
     * Ids each followed by a comma, for example "12,5,"; filled from the ARTICLE_HAS_READ
     * preference in getAdapter.
     */
    private String hasReadIds = "";//已读id

    /**
     * Puts ubid into the arguments bundle so onCreate can read it back.
     */
    public static ArticleCollectionFragment newInstance(long ubid) {
        ArticleCollectionFragment fragment = new ArticleCollectionFragment();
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
        // Registers for CommentCountEvent delivery; onDestroy unregisters, so onEventMainThread
        // only receives events while the fragment exists.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void loadPage(final int page) {
        // Asks HttpClient to cancel earlier requests under the same tag this call passes below,
        // before the new request is sent.
        HttpClient.getInstance().cancelTag((Object) "ArticleCollectionFragme_get_collections");
        ApiRequests.getArticleCollections(getContext(), ubid, page, "ArticleCollectionFragme_get_collections", new ApiCallback() {
            @Override
            protected void onSuccess(String rspData) {
                Logger.d((Object) rspData);
                LifeModelRespBean respBean  = ApiJsonParser.JsonParser.fromJson(rspData, LifeModelRespBean.class);

                // Stored before the list is applied; onLoadMoreRequested derives the next page
                // from it.
                currentPage = page;
                // The response decides whether to replace or append. A first page with no items
                // switches to view state 2 and leaves the old adapter data untouched.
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
                // Load-more stays enabled only while the response reports more pages.
                adapter.setEnableLoadMore(respBean.hasMore());

                // Page 1 comes from pull-to-refresh, loadData or retryLoad, so it stops the swipe
                // spinner. Other pages come from load-more and close that footer instead.
                if(page == 1){
                    swipeLayout.setRefreshing(false);
                } else {
                    adapter.loadMoreComplete();
                }

            }

            @Override
            public void onError(Exception exp) {
                super.onError(exp);
                if( FragmentUtils.isAlive(ArticleCollectionFragment.this) ){
                    // View state 1 is chosen only when page 1 fails and nothing is listed; that
                    // state's view retries through CommonCollectionFragment. In every other case
                    // the rows already loaded stay visible.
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
        // Built once. CommonCollectionFragment calls this from initRecyclerView after binding, so
        // recyclerContent is set when the touch listener is added.
        if (adapter == null) {

            // Starts from the string saved under ARTICLE_HAS_READ, the same key the click handler
            // writes back.
            hasReadIds = m_basepreference.getString("ARTICLE_HAS_READ","");
            adapter = new ArticleCollectionAdapter(R.layout.item_chair_article, null, hasReadIds, 2);
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadPage(currentPage + 1);
                }
            });
            recyclerContent.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    LifeModel item = (LifeModel) (adapter.getData().get(position));
                    //点击
                    String url = String.format(ApiUrls.ARTICLE_DETAIL_URL, item.id, UserManager.getInstance().getUserId());
                    // The detail URL is ARTICLE_DETAIL_URL formatted with the article id and the
                    // current user id.
                    ArticleDetailActivity.start(view.getContext(), url, item.id);

                    // An id is appended only if it is not already a whole entry. The string is
                    // saved and handed to the adapter so the row redraws as read.
                    if (!("," + hasReadIds).contains("," + item.id + ",")) {
                        // The leading comma lets the first entry match as well. With "12,5,", id 5
                        // finds ",5," in ",12,5," and is skipped, while id 2 is appended to give
                        // "12,5,2,".
                        StringBuilder builder = new StringBuilder(hasReadIds).append(item.id + ",");
                        hasReadIds = builder.toString();
                        m_basepreference.put("ARTICLE_HAS_READ", hasReadIds);
                        ArticleCollectionFragment.this.adapter.setHasReadIds(hasReadIds);
                        ArticleCollectionFragment.this.adapter.notifyDataSetChanged();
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
     * Updates the first item whose id equals event.lifeId. A count of -1 in the event leaves that
     * field as it is. The adapter redraws even when no item matched.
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
