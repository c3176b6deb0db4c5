/*
 * Shows a paged two-column list of posts for one topic id, fetched with one of two request kinds
 * chosen at creation. newInstance stores the id and mode as arguments, and onCreate reads them
 * back. onViewCreated wires the adapter and a scroll listener that calls loadMore near the bottom.
 * Both request methods parse the reply, replace the rows on page 1 or append later pages, and
 * update page and hasMore; onRequestFinished then clears loading and stops the activity's refresh
 * indicator. The loading and hasMore flags keep the scroll listener from starting a request while
 * one is in flight or after the last page.
 */
package com.lanvonia.lanvonia.wake.discover.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.adapter.TopicPublishAdapter;
import com.lanvonia.lanvonia.bean.publish.PublishBean;
import com.lanvonia.lanvonia.bean.resp.PublishRespBean;
import com.lanvonia.lanvonia.bean.resp.TopicRespBean;
import com.lanvonia.lanvonia.manager.TopicManager;
import com.lanvonia.lanvonia.okhttp.callback.HttpCallback;
import com.lanvonia.lanvonia.utils.ResponseUtils;
import com.lanvonia.lanvonia.wake.discover.TopicDetailActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TopicDetailFragment extends ScrollableFragment {

    @BindView(R.id.v_scroll)
    RecyclerView recycler;

    /**
     * 指定话题参加的动态
     */
    private static final int TOPIC_PUBLISH = 0;
    /**
     * Selects requestPublishes instead of requestTopicPublishes in loadData, loadMore and
     * onRefresh.
     */
    private static final int YOGA_CENTER_PUBLISH = 1;
    /**
     * Read from the arguments in onCreate; it stays 0, the topic mode, when no arguments were set.
     */
    private int mode;

    private String topicId;

    /**
     * Last page number received with items. It is 0 until the first non-empty reply, so loadMore
     * asks for page+1, that is page 1, before anything has loaded.
     */
    private int page;

    /**
     * Mirrors the rows handed to the adapter: cleared and refilled on page 1, appended on later
     * pages.
     */
    List<PublishBean> publishes = new ArrayList<>();
    private TopicPublishAdapter adapter = null;

    /**
     * Set only by the scroll listener before loadMore and cleared in onRequestFinished; while it
     * is true, further scrolls start no request.
     */
    private boolean loading = false;
    /**
     * Recomputed from each reply as current < pages. For example, current 2 of 3 keeps it true and
     * 3 of 3 sets it false, which stops paging.
     */
    private boolean hasMore = true;
    private Unbinder unbinder;


    /**
     * The keys written here must match those read in onCreate.
     */
    public static TopicDetailFragment newInstance(String topicId, int mode) {
        TopicDetailFragment topicDetailFragment = new TopicDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("topic_id", topicId);
        bundle.putInt("mode", mode);
        topicDetailFragment.setArguments(bundle);
        return topicDetailFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, topicId stays null and mode keeps its default of 0.
        if (getArguments() != null) {
            mode = getArguments().getInt("mode");
            topicId = getArguments().getString("topic_id");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_recycler, container, false);
        // The Unbinder is kept so onDestroyView can clear the recycler binding.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new TopicPublishAdapter(getContext(), R.layout.item_topic_detail_layout);
        // The layout has two columns; getItemCount and findLastVisibleItemPosition below count
        // items, not rows.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(adapter);
        recycler.setClipToPadding(false);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisiblePosition;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls, with positive dy, can trigger paging.
                if (dy > 0) {
                    // 判断是否到达底部
                    if (!hasMore || loading) {
                        return;
                    }
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    // Starts loading two items early. For example, a stored position of 18 with
                    // an item count of 20 triggers the next page.
                    if (lastVisiblePosition + 2 >= layoutManager.getItemCount()) {
                        // Set before the request so that scroll events arriving while it runs
                        // return early above.
                        loading = true;
                        loadMore();
                    }
                }
            }
        });
    }


    /**
     * Requests the page after the last one received, using the request that matches mode; any
     * other mode value requests nothing.
     */
    private void loadMore() {
        if (mode == TOPIC_PUBLISH) {
            requestTopicPublishes(page + 1);

        } else if (mode == YOGA_CENTER_PUBLISH) {
            requestPublishes(page + 1);
        }
    }

    /**
     * Refresh asks for page 1 with the request that matches mode. In topic mode the page-1
     * response also updates the topic header in the activity.
     */
    @Override
    public void onRefresh() {
        if (mode == YOGA_CENTER_PUBLISH) {
            requestPublishes(1);
        } else {
            requestTopicPublishes(1);
        }
    }

    /**
     * instanceof is false when getActivity returns null, so a reply arriving after detach skips
     * stopRefresh but still clears loading.
     */
    public void onRequestFinished() {
        if (getActivity() instanceof TopicDetailActivity) {
            ((TopicDetailActivity) getActivity()).stopRefresh();
        }
        loading = false;
    }

    @Override
    public View getScrollableView() {
        return recycler;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the recycler field; replies that arrive afterwards touch the adapter and lists but
        // not the recycler.
        unbinder.unbind();
    }

    /**
     * 请求含有指定话题的动态列表
     *
     * @param start
     */
    private void requestTopicPublishes(final int start) {
        // In topic mode the reply wraps the post page together with the topic itself. On error,
        // page is unchanged and loading is cleared, so the next scroll near the bottom asks for
        // the same page again.
        TopicManager.getTopicPublishes(getActivity(), topicId, start, new HttpCallback() {
            @Override
            public void onError(Call call, Exception e) {
                TopicDetailFragment.this.onRequestFinished();
            }

            @Override
            public void onSuccess(String result) {
                String response = ResponseUtils.parseData(result);
                // Replies that parseData turns into "-" are skipped, leaving the rows, page and
                // hasMore as they were.
                if (!response.equals("-")) {
                    TopicRespBean respBean = new Gson().fromJson(response, TopicRespBean.class);
                    PublishRespBean publishesRespBean = respBean.publishes;
                    List<PublishBean> list = publishesRespBean.list;
                    //如果页数为1 并且话题不为空， 说明是刷新操作， 把话题的内容显示到activity中
                    if (publishesRespBean.current == 1 && respBean.topic != null && getActivity() instanceof TopicDetailActivity) {
                        ((TopicDetailActivity) getActivity()).showTopic(respBean.topic);
                    }

                    // An empty or missing list changes neither the rows nor page; only hasMore
                    // below is updated.
                    if (list != null && list.size() > 0) {
                        if (publishesRespBean.current == 1) {
                            publishes.clear();
                            publishes.addAll(list);
                            adapter.setData(list);
                        } else if (publishesRespBean.current <= publishesRespBean.pages) {
                            // A page beyond pages is not appended, though page below still moves
                            // to it.
                            publishes.addAll(list);
                            adapter.addData(list);
                        }
                        page = publishesRespBean.current;
                    }
                    hasMore = publishesRespBean.current < publishesRespBean.pages;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                TopicDetailFragment.this.onRequestFinished();
            }
        });
    }

    /**
     * @param page 请求的页数
     */
    private void requestPublishes(final int page) {
        // Same page handling as requestTopicPublishes, but the reply is a bare post page with no
        // topic to show.
        TopicManager.getPublishes(getActivity(), topicId, page, new HttpCallback() {
            @Override
            public void onError(Call call, Exception e) {
                TopicDetailFragment.this.onRequestFinished();
            }

            @Override
            public void onSuccess(String result) {
                String response = ResponseUtils.parseData(result);
                if (!response.equals("-")) {
                    PublishRespBean publishesRespBean = new Gson().fromJson(response, PublishRespBean.class);
                    List<PublishBean> list = publishesRespBean.list;
                    if (list != null && list.size() > 0) {
                        if (publishesRespBean.current == 1) {
                            publishes.clear();
                            publishes.addAll(list);
                            adapter.setData(list);
                        } else if (publishesRespBean.current <= publishesRespBean.pages) {
                            publishes.addAll(list);
                            adapter.addData(list);
                        }
                        // The parameter named page hides the field, so the field is reached
                        // through the outer instance.
                        TopicDetailFragment.this.page = publishesRespBean.current;
                    }
                    hasMore = publishesRespBean.current < publishesRespBean.pages;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                TopicDetailFragment.this.onRequestFinished();
            }
        });
    }

    @Override
    public void loadData() {
        // The initial load asks for page 1 of the matching mode; a non-empty reply replaces any
        // rows already shown.
        if (mode == TOPIC_PUBLISH) {
            requestTopicPublishes(1);

        } else if (mode == YOGA_CENTER_PUBLISH) {
            requestPublishes(1);
        }
    }

}
