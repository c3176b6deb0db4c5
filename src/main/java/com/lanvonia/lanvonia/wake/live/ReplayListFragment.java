/*
 * Lists the replays of one LiveReplayTag page by page, using the list-fragment base for refresh
 * and load-more. The tag arrives in the arguments bundle built by newInstance and read in
 * onCreate, and its id is sent with each page request. createAdapter makes the shows list that the
 * adapter shares, and loadPage's callback fills that same list: page 1 replaces it and later pages
 * are appended. currentPage records the last page applied, so loadNextPage asks for the one after
 * it.
 */
package com.lanvonia.lanvonia.wake.live;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvonia.lanvonia.ShareContent;
import com.lanvonia.lanvonia.base.BaseListFragment;
import com.lanvonia.lanvonia.bean.LiveReplayTag;
import com.lanvonia.lanvonia.bean.LiveShowBean;
import com.lanvonia.lanvonia.bean.PlayBacksRespBean;
import com.lanvonia.lanvonia.manager.LiveManager;
import com.lanvonia.lanvonia.okhttp.callback.HttpCallback;
import com.lanvonia.lanvonia.utils.LogUtils;
import com.lanvonia.lanvonia.utils.ResponseUtils;
import com.lanvonia.lanvonia.views.ShareDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ReplayListFragment extends BaseListFragment {
    private List<LiveShowBean> shows;
    private ReplayListAdapter adapter;
    private LiveReplayTag replayTag;
    private int currentPage;

    /**
     * Creates a fragment showing the replays of the given tag.
     *
     * @return ReplayListFragment
     */
    public static ReplayListFragment newInstance(LiveReplayTag tag) {
        ReplayListFragment fragment = new ReplayListFragment();
        Bundle bundle = new Bundle();
        // The key "tag" must match the key that onCreate reads back.
        bundle.putParcelable("tag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            replayTag = getArguments().getParcelable("tag");
        }
    }

    @Override
    protected void lazyLoad() {
        startRefresh();
    }

    
    @Override
    public void onRefresh() {
        // The spinner and the first-page load are posted to the refresh layout's message queue
        // rather than run at once.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                setRefreshing(true);
                loadFirstPage();
            }
        });
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // shows is created here and given to the adapter by reference, so the response handler
        // edits the same list the adapter displays.
        shows = new ArrayList<>();
        adapter = new ReplayListAdapter(shows, replayTag);

        adapter.setItemClickListener(new ReplayListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, LiveShowBean item) {
                // open the live detail page
                LiveDetailActivity.launch(getActivity(), item);
                trackEvent("clickbacklive_todetail");
            }
        });

        adapter.setShareClickListener(new ReplayListAdapter.ShareClickListener() {
            @Override
            public void onItemClick(View view, LiveShowBean itemData) {
                FragmentActivity activity = getActivity();
                new ShareDialog(activity, new ShareContent(activity, itemData.getShareBean()));
            }
        });
        return adapter;
    }

    /**
     * Loads the first page.
     */
    @Override
    public void loadFirstPage() {
        loadPage(1);
    }

    /**
     * Loads the next page.
     */
    @Override
    protected void loadNextPage() {
        loadPage(currentPage + 1);
    }

    private void loadPage(int pageToLoad) {

        // Both callbacks end by stopping the spinner and calling onLoadFinished, so a failed
        // request still ends the loading state.
        LiveManager.requestReplays(getActivity(), replayTag.id, pageToLoad, new HttpCallback() {
            @Override
            public void onError(Call call, Exception e) {
                showLoadError();
                setRefreshing(false);
                onLoadFinished();
            }

            @Override
            public void onResponse(String response) {
                String data = ResponseUtils.getData(response);
                LogUtils.log(response);
                // A data value of "-", or an empty or null list, changes nothing: shows,
                // currentPage and the has-more flag keep their previous values.
                if (!data.equals("-")) {
                    PlayBacksRespBean resp = gson.a(data, PlayBacksRespBean.class);
                    List<LiveShowBean> shows = resp.list;
                    if (shows != null && shows.size() > 0) {
                        // Page 1 replaces every row, so a refresh drops the rows of pages loaded
                        // earlier.
                        if (resp.current == 1) {
                            ReplayListFragment.this.shows.clear();
                            ReplayListFragment.this.shows.addAll(shows);
                            adapter.notifyDataSetChanged();
                            ReplayListFragment.this.currentPage = resp.current;

                        } else {
                            // A later page is appended only while current is at most pages: with
                            // pages 3, a reply for page 4 is dropped. More pages are offered for
                            // page 2 of 3 but not for page 3 of 3.
                            if (resp.current <= resp.pages) {
                                ReplayListFragment.this.shows.addAll(shows);
                                adapter.notifyDataSetChanged();
                                ReplayListFragment.this.currentPage = resp.current;
                            }
                        }
                        // whether more pages remain to be loaded
                        setHasMore(resp.current < resp.pages);
                    }
                }

                setRefreshing(false);
                onLoadFinished();
            }
        });
    }
}
