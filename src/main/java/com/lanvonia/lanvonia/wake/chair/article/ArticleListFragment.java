/*
 * Shows a paged list of articles filtered by topic, driven by the base chair fragment's refresh,
 * load-more and topic-selection hooks. firstFetch loads the topic bar and the first article page
 * in one request. Later pages and topic switches go through getData, which records the last loaded
 * page in currentPage so load-more asks for the next one. Comment-count events from EventBus patch
 * the matching article in place. Opened article ids are kept as one comma-terminated string in
 * preferences and shared with the adapter so it can mark rows as read.
 */
package com.lanvonia.lanvonia.wake.chair.article;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.chair.LifeAndAd;
import com.lanvonia.lanvonia.bean.chair.LifeModel;
import com.lanvonia.lanvonia.bean.chair.LifeTopic;
import com.lanvonia.lanvonia.bean.resp.LifeArticleTopicRespBean;
import com.lanvonia.lanvonia.bean.resp.LifeModelAndAdRespBean;
import com.lanvonia.lanvonia.config.ApiUrls;
import com.lanvonia.lanvonia.events.CommentCountEvent;
import com.lanvonia.lanvonia.manager.ApiRequests;
import com.lanvonia.lanvonia.manager.api.ApiCallback;
import com.lanvonia.lanvonia.manager.api.ApiJsonParser;
import com.lanvonia.lanvonia.okhttp.HttpClient;
import com.lanvonia.lanvonia.session.UserManager;
import com.lanvonia.lanvonia.utils.FragmentUtils;
import com.lanvonia.lanvonia.wake.chair.common.CommonChairFragment;

import de.greenrobot.event.EventBus;

import java.util.Collection;
import java.util.List;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 文章列表Fragment
 */
public class ArticleListFragment extends CommonChairFragment {

    /**
     * Created lazily in getAdapter and null until then, which the event handler checks before
     * touching it.
     */
    private ArticleListAdapter articleAdapter;
    /**
     * Last page loaded successfully, with 0 meaning nothing is loaded yet. Load-more always
     * requests currentPage + 1.
     */
    private int currentPage = 0;
    /**
     * Its life_topic value is sent with every getData request. It starts at ALL, the same entry
     * firstFetch puts first in the topic bar.
     */
    private LifeTopic currentTopic = LifeTopic.ALL;
    /**
     * Ids of opened articles, each followed by a comma, for example "12,40,". The value is loaded
     * from preferences in getAdapter.
     */
    private String readArticleIds = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration pairs with the unregister in onDestroy, not onDestroyView, so events
        // still arrive while the fragment's view is gone.
        EventBus.getDefault().register(this);
    }

    /**
     * EventBus calls this on the main thread. It skips rows of item_type 2 and updates the first
     * article whose id matches the event. A count of -1 leaves that field unchanged. The whole
     * list is redrawn even when no row matched.
     */
    public void onEventMainThread(CommentCountEvent event) {
        if (articleAdapter != null && !articleAdapter.getData().isEmpty()) {
            for (LifeAndAd t : articleAdapter.getData()) {
                if (t.item_type == 2) {
                    continue;
                }
                LifeModel m = t.life;
                if (m.id == event.lifeId) {
                    if (event.commentsAmount != -1) {
                        m.life_comments_amount = event.commentsAmount;
                    }
                    if (event.collectedAmount != -1) {
                        m.life_collected_amount = event.collectedAmount;
                    }
                    break;
                }
            }
            articleAdapter.notifyDataSetChanged();
        }
    }

    public static ArticleListFragment newInstance() {
        return new ArticleListFragment();
    }

    @Override
    public void onRefresh() {//swiperefresh
        // Always reloads page 1 of currentTopic. The callback in getData stops the spinner on both
        // success and error.
        getData(1);//失败回调在 getData方法中重写
    }
    @Override//初次拉取数据（同时拉取推荐文章话题和文章列表数据）
    public void firstFetch(){
        // Cancels any earlier first fetch with the same tag, so two replies cannot both fill the
        // list.
        HttpClient.getInstance().cancelTag("ArticleListFragment"+"first_fetch");
        ApiRequests.getArticleTopicsAndList(getContext(), "ArticleListFragment"+"first_fetch", firstFetchCallback);
    }

    /**
     * The reply is a JSON array whose element 0 holds the topics and element 1 holds the first
     * article page. Either element may be empty, and each is skipped on its own.
     */
    private ApiCallback firstFetchCallback = new ApiCallback() {//第一次拉取数据回调
        @Override
        public void onBefore(Request request) {
            super.onBefore(request);
            // Puts the container in state 3 while loading. Success sets state 0 and failure sets
            // state 1.
            stateViewContainer.setViewState(3);
        }

        @Override
        public void onError(Exception e) {
            super.onError(e);
            // A reply can arrive after the fragment has detached, so the view is updated only
            // while it is still attached.
            if (FragmentUtils.isAttached(ArticleListFragment.this)) {//如果这个fragment没有不脱离attach状态
                stateViewContainer.setViewState(1);
            }
        }

        @Override
        protected void onSuccess(String respBody) {
            Logger.d(respBody);
            JSONArray jsonArray;
            try {
                jsonArray = new JSONArray(respBody);
                //解析topic
                String topicStr = jsonArray.optString(0);
                if (!TextUtils.isEmpty(topicStr)) {
                    LifeArticleTopicRespBean topicRespBean = ApiJsonParser.INSTANCE.fromJson(topicStr,LifeArticleTopicRespBean.class);
                    // ALL is inserted at index 0 so the bar has an unfiltered entry that matches
                    // currentTopic's default.
                    topicRespBean.articleTopics.add(0,LifeTopic.ALL);//占位，导航用
                    getTopicAdapter().a(topicRespBean.articleTopics);
                }
                //解析文章list
                String articleListStr = jsonArray.optString(1);
                if(!TextUtils.isEmpty(articleListStr)) {
                    LifeModelAndAdRespBean lifeResdBean = ApiJsonParser.INSTANCE.fromJson(articleListStr,LifeModelAndAdRespBean.class);
                    articleAdapter.setNewData(lifeResdBean.list);
                }
                // Set to 1 even when element 1 was empty, so the next load-more asks for page 2.
                currentPage = 1;
                stateViewContainer.setViewState(0);

            } catch (JSONException e) {
                e.printStackTrace();
                // A malformed array means nothing was loaded, so the page count goes back to 0 and
                // the error state is shown.
                currentPage=0;
                stateViewContainer.setViewState(1);
            }
        }
    };

    @Override//在onDestroyView()才取消网络请求
    public void onDestroyView() {
        super.onDestroyView();
        // Both tags are cancelled here so that no callback touches views after they are gone. The
        // bus registration stays until onDestroy.
        HttpClient.getInstance().cancelTag("ArticleListFragment"+"first_fetch");
        HttpClient.getInstance().cancelTag("ArticleListFragment"+"get_data");
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus together with the fragment, matching the registration in
        // onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override//根据页码，以及不同的topic，
    protected void getData(final int page) {
        // Requests one page for currentTopic. Page 1 replaces the rows, or shows state 2 when it
        // is empty, and stops the pull-to-refresh spinner. Higher pages are appended and end the
        // load-more footer. currentPage only advances on success, so a failed load-more retries
        // the same page.
        ApiRequests.getArticleList(getContext(), currentTopic.life_topic, page, "ArticleListFragment"+"get_data", new ApiCallback() {
            @Override//success才会调用。。。
            protected void onSuccess(String respBody) {
                Logger.d(respBody);
                LifeModelAndAdRespBean respBean = ApiJsonParser.INSTANCE.fromJson(respBody,LifeModelAndAdRespBean.class);
                currentPage = page;//赋值
                //先把items从respBean中取出来
                if(respBean.list!=null)
                    ArticleListFragment.this.processItems(respBean.list);

                if (respBean.isFirstPage()) {
                    if (respBean.list != null && respBean.list.size() > 0) {//手动更新adapter
                        articleAdapter.setNewData(respBean.list);
                        stateViewContent.setViewState(0);
                    } else {//适配器的数据集合没有任何数据
                        stateViewContent.setViewState(2);
                    }
                } else {//假定这个结果不为null。而且不是第一页。肯定有数据。
                    //调用方法，添加数据
                    articleAdapter.addData((Collection) respBean.list);
                    stateViewContent.setViewState(0);
                }
                // hasMore decides whether the adapter keeps calling onLoadMoreRequested when the
                // end of the list is reached.
                articleAdapter.setEnableLoadMore(respBean.hasMore());//设置是否还有更多
                //结束swipeLayout刷新或加载更多
                if (page == 1)
                    swipeLayout.setRefreshing(false);
                else
                    articleAdapter.loadMoreComplete();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                if (FragmentUtils.isAttached(ArticleListFragment.this)) {
                    // The error state replaces the list only when a first-page load leaves nothing
                    // on screen. Otherwise the rows already shown stay, and only the animation is
                    // ended.
                    if (page == 1 && articleAdapter.getData().isEmpty()) {
                        stateViewContent.setViewState(1);
                    } else {
                        stateViewContent.setViewState(0);
                    }

                    //取消动画
                    if (page == 1)
                        swipeLayout.setRefreshing(false);
                    else
                        articleAdapter.loadMoreFail();
                }

            }
        });
    }

    @Override
    public com.chad.library.adapter.base.BaseMultiItemQuickAdapter<LifeAndAd, BaseViewHolder> getAdapter() {
        // The adapter is built once. The touch listeners below are attached only on this first
        // call, so repeated calls do not stack them.
        if (articleAdapter == null) {
            //将已阅读文章的id字符串读取 出来
            //结尾都是加“,”
            readArticleIds = m_basepreference.getString("ARTICLE_HAS_READ","");
            // Starts with no rows. Data arrives later through setNewData or addData.
            articleAdapter = new ArticleListAdapter(null,readArticleIds);

            articleAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                //用于加载更多
                @Override
                public void onLoadMoreRequested() {
                    // Reads currentPage when the request is made. For example, after page 3 has
                    // loaded it asks for page 4.
                    getData(currentPage+1);
                }
            }, recyclerContent);
            //添加点击事件数据(底部广告关闭一项)
            recyclerContent.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
                @Override
                public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // getItem can return null for a position outside the data, hence the guard.
                    LifeAndAd life = (LifeAndAd) adapter.getItem(position);
                    if (life == null) {
                        return;
                    }
                    switch (view.getId()) {
                        case R.id.ad_image://广告大图
                            onAdClick(life.ad, position);
                            break;
                        case R.id.ad_close_image://广告小叉叉关闭
                            onAdClose(life.ad, position);
                            break;
                    }
                }
            });
            recyclerContent.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                @Override//处理多布局的Item点击事件
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    LifeAndAd lifeAndAd = (LifeAndAd) adapter.getItem(position);
                    // Only rows of item_type 1 open an article detail. Every other type is ignored
                    // here.
                    if (lifeAndAd == null || lifeAndAd.item_type != 1)
                        return;
                    LifeModel lifeModel = lifeAndAd.life;
                    // ARTICLE_DETAIL_URL is filled with the article id and then the current user
                    // id.
                    String url = String.format(ApiUrls.ARTICLE_DETAIL_URL,lifeModel.id,UserManager.getInstance().getUserId());
                    //详情页
                    ArticleDetailActivity.start(view.getContext(),url,lifeModel.id);
                    //已读处理
                    if(!(","+readArticleIds).contains(","+lifeModel.id+",")){//不包含的情况下
                        // The check above puts a comma in front of the stored string so ids match
                        // whole. With "112," stored, id 12 becomes ",12,", which ",112," does not
                        // contain. A new id is appended with its trailing comma, saved to
                        // preferences, handed to the adapter, and the list is redrawn.
                        readArticleIds = new StringBuilder(readArticleIds).append(lifeModel.id+",").toString();
                        m_basepreference.put("ARTICLE_HAS_READ",readArticleIds);
                        articleAdapter.setReadArticleIds(readArticleIds);//重置已经在adapter一份
                        articleAdapter.notifyDataSetChanged();//刷新显示
                    }
                }
            });
        }
        return articleAdapter;
    }

    @Override
    protected String getTypeName() {
        return "article";
    }

    //实现供顶部按钮点击切换的方法
    @Override
    public void onTopicSelected(int pos, LifeTopic topic) {
        Logger.d(topic);
        this.currentTopic = topic;
        textCurrentTopic.setText(topic.life_topic_title);//设置textview标题
        //清空列表,重置页码。

        articleAdapter.setNewData((List) null);
        currentPage = 0;

        beforeTopicRefresh();
        // The spinner is switched on by hand because onRefresh is called directly rather than
        // triggered by a swipe.
        swipeLayout.setRefreshing(true);
        onRefresh();
    }



}
