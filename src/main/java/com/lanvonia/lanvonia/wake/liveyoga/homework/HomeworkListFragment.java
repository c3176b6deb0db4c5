/*
 * Shows one paged list of homework lives whose category comes from the fragment arguments.
 * Category 0 loads pages through requestLivePage and any other value through requestLiveMorePage.
 * Refresh always asks for page 1 and load-more asks for currentPage + 1. Each successful page
 * replaces or extends the adapter's data and posts the unfinished total on EventBus. Tapping a row
 * asks the server for live details or live status, and the reply is handed to LiveApiHelper.
 */
package com.lanvonia.lanvonia.wake.liveyoga.homework;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.adapter.base.BaseItemAdapter;
import com.lanvonia.lanvonia.base.BaseListFragment;
import com.lanvonia.lanvonia.bean.PageObject;
import com.lanvonia.lanvonia.bean.resp.ApiResp;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.ViewUtils;
import com.lanvonia.lanvonia.utils.decoration.ListSpaceItemDecoration;
import com.lanvonia.lanvonia.wake.liveyoga.LiveApiHelper;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;
import com.lanvonia.lanvonia.wake.liveyoga.homework.adapter.HomeworkAdapter;
import com.lanvonia.lanvonia.wake.liveyoga.homework.bean.HomeworksResp;
import com.lanvonia.lanvonia.wake.liveyoga.homework.event.UnFinishedHomeworkChangedEvent;

import de.greenrobot.event.EventBus;

public class HomeworkListFragment extends BaseListFragment implements BaseItemAdapter.ItemClickListener {

    private static final String TAG = "DistListFragment";

    /**
     * Read from the arguments in onCreate. 0 picks requestLivePage and the "go to see" icon; any
     * other value picks requestLiveMorePage and the "go to write" icon.
     */
    private int category;
    /**
     * Last page that loaded successfully. It is set only in the success callback, so after a
     * failed load-more the next loadMore asks for the same page again.
     */
    private int currentPage;
    private HomeworkAdapter adapter;

    /**
     * The category travels in the arguments Bundle, so it is still there when the system
     * re-creates the fragment, and onCreate reads it back.
     */
    public static HomeworkListFragment newInstance(int category) {

        HomeworkListFragment fragment = new HomeworkListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("category", category);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments fall back to category 0.
        category = getArguments().getInt("category", 0);
    }

    @Override
    public void fetchData() {
        // Posting to refreshLayout runs the refresh from its message queue rather than right away.
        // The spinner is switched on there and page 1 is then requested through onRefresh.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                setRefreshing(true);
                onRefresh();
            }
        });
    }

    @Override
    protected void initViews() {
        hideTitleBar();
    }

    @Override
    protected void setupRecycler() {
        super.setupRecycler();
        // 10dp is turned into pixels for the device; at density 3 this gives 30px of top padding.
        int top = (int) DisplayUtil.dp2pxFloat(getContext(), 10);
        recycler.setPadding(0, top, 0, 0);
        ListSpaceItemDecoration decoration = new ListSpaceItemDecoration(true, 10);
        recycler.addItemDecoration(decoration);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // The adapter is built once and the same instance is returned on later calls, so the click
        // listener is registered once. requestHomeworks and onItemClick use this field directly.
        if (adapter == null) {
            adapter = new HomeworkAdapter(getContext(), R.layout.live2_item_homeworks_list, category);
            adapter.setOnItemClickListener(this);
        }
        return adapter;
    }

    @Override
    public void onRefresh() {
        requestHomeworks(1);
    }

    @Override
    protected void loadMore() {
        requestHomeworks(currentPage + 1);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
        // Drops clicks whose position is outside the current data, such as a negative position.
        if (position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        final AppLive live = adapter.getItem(position);
        // Only AppLive decides between the detail request and the status request; the two replies
        // are handled by different LiveApiHelper methods.
        if (!live.isPLive()) {
            LiveApiHelper.requestLiveDetail(live.id, TAG, new ApiCallback() {
                @Override
                public void onSuccess(String t, ApiResp resp) {
                    // The reply can arrive after the fragment has left its activity, and
                    // getActivity is then null.
                    if (getActivity() == null) return;
                    LiveApiHelper.handleLiveResponse(resp, getActivity());
                }
            });
        } else {
            LiveApiHelper.requestLiveStatus(live.id, TAG, new ApiNewCallback() {
                @Override
                public void onSuccess(String message) {
                    // Stops if the fragment is no longer alive, so no dialog or activity work is
                    // done for a fragment that is gone.
                    if (!ViewUtils.isFragmentAlive(HomeworkListFragment.this)) {
                        return;
                    }
                    dismissProgressDialog();
                    // handleLiveEntry takes an ApiResp, so the status message is wrapped in a new
                    // one.
                    ApiResp resp = new ApiResp();
                    resp.message = message;
                    LiveApiHelper.handleLiveEntry(getActivity(), resp);
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    dismissProgressDialog();
                }
            });
        }
    }

    public void requestHomeworks(final int page) {
        ApiCallback callback = new ApiCallback() {
            @Override
            protected void onSuccess(String t) {
                HomeworksResp homeworksResp = GsonHolder.GSON.fromJson(t, HomeworksResp.class);
                PageObject<AppLive> livePageObject = homeworksResp.lives;
                // Posted after every successful page, load-more pages included, with the server's
                // total. MiniHomeworksActivity uses it to update the badge.
                EventBus.getDefault().post(new UnFinishedHomeworkChangedEvent(homeworksResp.unfinishedLivesTotal));

                currentPage = page;

                // With a null list the adapter keeps its data, but the spinner is still stopped
                // and load-more is still updated below.
                if (null != livePageObject.list) {
                    // The response's own first-page flag decides whether data is replaced or
                    // appended. The requested page number decides which indicator to stop; these
                    // are separate checks.
                    if (livePageObject.isFirstPage()) {
                        adapter.setData(livePageObject.list);
                    } else {
                        adapter.addData(livePageObject.list);
                    }
                }
                if (page == 1) {
                    setRefreshing(false);
                } else {
                    finishLoadMore();
                }
                // Load-more stays on only while the response reports more pages.
                setLoadMoreEnabled(livePageObject.hasMore());
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
                // On failure only the indicator stops; currentPage and the adapter data stay as
                // they were.
                if (page == 1) {
                    setRefreshing(false);
                } else {
                    finishLoadMore();
                }
            }
        };
        // Category 0 uses one endpoint, and every other value uses the other.
        if (category == 0) {
            LiveApiHelper.requestLivePage(page, TAG, callback);
        } else {
            LiveApiHelper.requestLiveMorePage(page, TAG, callback);
        }
    }
}
