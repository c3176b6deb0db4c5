/*
 * Shows a paged list of live sessions for one category, loaded from the network page by page. A
 * lazy load, a pull-to-refresh and a load-more all go through loadPage. loadPage picks the
 * endpoint by category, then on success fills or extends the adapter, posts the
 * unfinished-homework total on the event bus and stops the matching indicator. currentPage and the
 * single adapter instance are the state shared between these calls. Tapping an item requests that
 * live's detail and opens it through LiveApi, along one of two paths depending on isPLive.
 */
package com.lanvonia.lanvonia.wake.liveyoga.homework;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.adapter.base.BaseAdapter2;
import com.lanvonia.lanvonia.base.BaseListFragment;
import com.lanvonia.lanvonia.bean.PageObject;
import com.lanvonia.lanvonia.bean.resp.ApiResp;
import com.lanvonia.lanvonia.manager.api.ApiCallback;
import com.lanvonia.lanvonia.manager.api.ApiJsonParser;
import com.lanvonia.lanvonia.utils.FragmentUtils;
import com.lanvonia.lanvonia.utils.ScreenUtils;
import com.lanvonia.lanvonia.views.SpaceItemDecoration;
import com.lanvonia.lanvonia.wake.liveyoga.LiveApi;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;
import com.lanvonia.lanvonia.wake.liveyoga.homework.adapter.HomeworksAdapter;
import com.lanvonia.lanvonia.wake.liveyoga.homework.bean.HomeworksResp;
import com.lanvonia.lanvonia.wake.liveyoga.homework.event.UnFinishedHomeworkChangedEvent;

public class HomeworksListFragment extends BaseListFragment implements BaseAdapter2.OnItemClickListener {

    /**
     * Set from the "category" argument, which defaults to 0. With 0, loadPage calls
     * requestHomeworks; any other value calls requestOtherHomeworks. The value is also handed to
     * the adapter.
     */
    private int category;

    private HomeworksAdapter adapter;
    /**
     * Last page loaded successfully; only the success path in loadPage sets it, so a failed
     * load-more is retried with the same number. Example: at page 2, loading page 3 fails, and the
     * next onLoadMore asks for page 3 again.
     */
    private int currentPage;

    public static HomeworksListFragment newInstance(int category) {
        HomeworksListFragment fragment = new HomeworksListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("category", category);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the arguments set by newInstance; a fragment created without them has null
        // arguments here.
        category = getArguments().getInt("category", 0);
    }

    @Override
    public void onLazyLoad() {
        // Deferred through the refresh layout's message queue, so the spinner is turned on before
        // page 1 is requested.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                setRefreshing(true);
                onRefresh();
            }
        });
    }

    @Override
    protected void setupLoadMore() {
        enableLoadMore();
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        // 10dp in pixels, used both as the list's top padding and as the item decoration spacing.
        int margin_10 = (int) ScreenUtils.dpToPx(getContext(), 10);
        recycler.setPadding(0, margin_10, 0, 0);
        recycler.addItemDecoration(new SpaceItemDecoration(1, margin_10));
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Created once and reused, so the click listener is attached only once and the loaded
        // items survive repeated calls.
        if (adapter == null) {
            adapter = new HomeworksAdapter(getContext(), R.layout.live2_item_homeworks_list, category);
            adapter.setOnItemClickListener(this);
        }
        return adapter;
    }

    @Override
    public void onRefresh() {
        loadPage(1);
    }

    @Override
    protected void onLoadMore() {
        loadPage(currentPage + 1);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
        AppLive live = adapter.getItem(position);
        // Two detail flows. The first checks that the fragment is still available before opening,
        // and it closes the progress dialog both on success and in onAfter. The other flow opens
        // the detail directly from onSuccess.
        if (live.isPLive()) {
            LiveApi.requestPLiveDetail(getActivity(), live.id, "DistListFragment", new ApiCallback() {
                @Override
                public void onSuccess(String t, ApiResp apiResp) {
                    if (FragmentUtils.isAvailable(HomeworksListFragment.this)) {
                        dismissProgressDialog();
                        LiveApi.openPLiveDetail(getActivity(), apiResp);
                    }
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    dismissProgressDialog();
                }
            });
        } else {
            LiveApi.requestLiveDetail(getActivity(), live.id, "DistListFragment", new ApiCallback() {
                @Override
                public void onSuccess(String t, ApiResp apiResp) {
                    LiveApi.openLiveDetail(apiResp, getActivity());
                }
            });
        }
    }

    /**
     * 请求指定页面.
     *
     * @param page
     */
    public void loadPage(final int page) {
        ApiCallback callback = new ApiCallback() {
            @Override
            protected void onSuccess(String t) {
                HomeworksResp resp = ApiJsonParser.JsonParser.parse(t, HomeworksResp.class);
                PageObject lives = resp.lives;

                // Posted on every successful page, first or later, with the total reported by that
                // response.
                de.greenrobot.event.EventBus.getDefault().post(new UnFinishedHomeworkChangedEvent(resp.unfinishedLivesTotal));

                currentPage = page;
                // A null list leaves the adapter untouched, but the indicator is still stopped and
                // hasMore still updated below.
                if (lives.list != null) {
                    // The first page replaces all items, so a refresh drops earlier pages; later
                    // pages are appended.
                    if (lives.isFirstPage()) {
                        adapter.replaceAll(lives.list);
                    } else {
                        adapter.addAll(lives.list);
                    }
                }

                // The indicator to stop is chosen by the requested page, not by the response: page
                // 1 comes from a refresh or lazy load, and any other page from load-more.
                if (page == 1) {
                    setRefreshing(false);
                } else {
                    finishLoadMore();
                }
                setHasMore(lives.hasMore());
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // The error path only stops the indicator; currentPage and the adapter's items
                // stay as they were.
                if (page == 1) {
                    setRefreshing(false);
                } else {
                    finishLoadMore();
                }
            }
        };

        if (category == 0) {
            LiveApi.requestHomeworks(getActivity(), page, "DistListFragment", callback);
        } else {
            LiveApi.requestOtherHomeworks(getActivity(), page, "DistListFragment", callback);
        }
    }


}
