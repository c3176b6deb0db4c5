/*
 * Shows a paged list of articles and ads for one topic, backed by ArticleAdapter. Pages come from
 * LessonApi: a refresh requests page 1, which replaces the list, and scrolling to the end requests
 * pageIndex + 1, which is appended. When offline, the preloaded bean from newInstance is shown for
 * topic -1; other topics show the empty view. Tapping an article opens ArticleDetailActivity and
 * adds its id to readIds, stored under ARTICLE_HAS_READ, so its title turns grey. Comment and
 * collect counts changed elsewhere arrive as StatusTimestampEvent and patch the matching row.
 */
package com.lanvonia.lanvonia.wake.chair.article;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.LessonApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.bean.chair.LifeAndAd;
import com.lanvonia.lanvonia.bean.chair.LifeModel;
import com.lanvonia.lanvonia.bean.chair.LifeModelAndAdRespBean;
import com.lanvonia.lanvonia.bean.chair.LifeTopic;
import com.lanvonia.lanvonia.config.UrlConstants;
import com.lanvonia.lanvonia.events.StatusTimestampEvent;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.NetworkUtils2;
import com.lanvonia.lanvonia.wake.chair.ArticleItemTypes;
import com.lanvonia.lanvonia.wake.chair.common.CommonChairFragment;

import java.util.List;

import de.greenrobot.event.EventBus;

public class ArticleFragment extends CommonChairFragment {

    private ArticleAdapter adapter;
    private LifeTopic topic;
    private LifeModelAndAdRespBean modelBean;

    /**
     * Last page loaded successfully; load-more asks for the next one.
     */
    private int pageIndex = 0;
    /**
     * Comma-terminated list of read article ids, loaded from preferences in createAdapter.
     */
    private String readIds = "";


    public static ArticleFragment newInstance(LifeTopic topic, LifeModelAndAdRespBean bean) {
        ArticleFragment fragment = new ArticleFragment();
        Bundle args = new Bundle();
        args.putSerializable("topic", topic);
        args.putSerializable("LifeModelAndAdRespBean", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments == null) return;
        // Both values come from newInstance; the bean may be null and is only used offline.
        topic = (LifeTopic) arguments.getSerializable("topic");
        modelBean = (LifeModelAndAdRespBean) arguments.getSerializable("LifeModelAndAdRespBean");
        EventBus.getDefault().register(this);
    }


    public void onEventMainThread(StatusTimestampEvent event) {
        if (adapter == null) return;
        List<LifeAndAd> data = adapter.getData();
        if (data.isEmpty()) return;

        // Ad rows are skipped. The first article whose id equals event.timestamp takes the counts,
        // with -1 meaning unchanged, and then the loop stops.
        for (LifeAndAd lifeAndAd : adapter.getData()) {
            if (lifeAndAd.item_type == ArticleItemTypes.AD) continue;
            LifeModel model = lifeAndAd.life;

            if (model.id != event.timestamp) continue;

            if (event.offset != -1) {
                model.life_comments_amount = event.offset;
            }

            if (event.limit != -1) {
                model.life_collected_amount = event.limit;
            }
            break;
        }
        // Refreshes every row, even when no article matched.
        adapter.notifyDataSetChanged();
    }


    @Override public void onRefresh() {
        onItemsLoaded(1);
    }

    @Override public void lazyLoad() {
        // Shows the spinner before the first request; onAfter for page 1 hides it.
        swipeLayout.setRefreshing(true);
        onRefresh();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override protected void onItemsLoaded(final int page) {
        LessonApi.fetchLessonsByTopic(topic.life_topic, page, this, new ApiCallback() {
            @Override protected void onSuccess(String result) {
                Logger.d(result);
                LifeModelAndAdRespBean bean = GsonHolder.GSON.fromJson(result, LifeModelAndAdRespBean.class);
                // pageIndex advances only on success, so a failed load-more asks for the same page
                // again.
                pageIndex = page;
                renderData(bean);
            }

            @Override public void onAfter() {
                super.onAfter();
                // Runs after each request: page 1 ends the pull-to-refresh spinner, and later
                // pages end the load-more footer.
                if (page == 1) {
                    swipeLayout.setRefreshing(false);
                } else {
                    adapter.loadMoreComplete();
                }
            }

            // Only a failed first page falls back to offline content; a failed later page keeps
            // what is shown.
            @Override protected void onNoNetError() {
                super.onNoNetError();
                if (page == 1) {
                    bindListeners();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        if (!NetworkUtils2.isNetworkConnected(getActivity())) {
            bindListeners();
        }
    }

    // Without network, shows the preloaded data for the default topic or the empty view
    private void bindListeners() {
        // Topic -1 with a preloaded bean renders that bean; any other topic shows the empty view.
        if (topic.life_topic == -1 && modelBean != null) {
            renderData(modelBean);
        } else {
            layoutEmptyView.setVisibility(View.VISIBLE);
        }
    }

    private void renderData(LifeModelAndAdRespBean bean) {
        layoutEmptyView.setVisibility(View.GONE);

        if (bean.list != null) {
            removeHiddenAds(bean.list);
        }

        // A first page replaces the list only when it has items, so an empty page 1 leaves the old
        // rows in place; later pages append. Load-more stays on while hasMore() is true.
        if (bean.isFirstPage()) {
            if (bean.list != null && bean.list.size() > 0) {
                adapter.setNewData(bean.list);
            }
        } else if (bean.list != null) {
            adapter.addData(bean.list);
        }
        adapter.setEnableLoadMore(bean.hasMore());
    }

    @Override public BaseMultiItemQuickAdapter<LifeAndAd, BaseViewHolder> createAdapter() {
        // Built once; later calls return the same adapter and listeners.
        if (adapter == null) {
            readIds = mPreference.getString("ARTICLE_HAS_READ", "");
            adapter = new ArticleAdapter(null, readIds);

            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override public void onLoadMoreRequested() {
                    // Asks for the page after the last one loaded, e.g. page 3 after pageIndex 2.
                    onItemsLoaded(pageIndex + 1);
                }
            }, recyclerContent);


            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    LifeAndAd item = (LifeAndAd) adapter.getItem(position);
                    if (item == null) {
                        return;
                    }

                    // Ad picture taps go to onAdClick and close-button taps go to removeAd, both
                    // with the row position.
                    if (view.getId() == R.id.ad_image) {
                        onAdClick(item.ad, position);
                    } else if (view.getId() == R.id.ad_close_image) {
                        removeAd(item.ad, position);
                    }
                }
            });


            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                    LifeAndAd item = (LifeAndAd) adapter1.getItem(position);
                    // Rows that are missing or are not articles ignore taps.
                    if (item == null || item.item_type != ArticleItemTypes.ARTICLE) {
                        return;
                    }

                    LifeModel life = item.life;
                    // The detail URL is filled from the UrlConstants format with the article id
                    // and the current user id.
                    String url = String.format(UrlConstants.readDetailUrl, life.id, UserSession.getInstance().getUserId());
                    ArticleDetailActivity.start(view.getContext(), url, life.id);

                    // Appends the id only once: readIds "12," and id 7 give "12,7,", and a second
                    // tap on 7 finds ",7," and writes nothing. The new string is saved and handed
                    // to the adapter so the title greys at once.
                    if (!("," + readIds).contains("," + life.id + ",")) {
                        StringBuilder sb = new StringBuilder(readIds);
                        sb.append(life.id + ",");
                        readIds = sb.toString();
                        mPreference.putString("ARTICLE_HAS_READ", readIds);
                        adapter.setReadIds(readIds);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
        return this.adapter;
    }

    @Override protected String getCacheKey() {
        return "article";
    }


}
