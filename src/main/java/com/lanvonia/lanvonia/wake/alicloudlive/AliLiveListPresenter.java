/*
 * Loads paged live listings for one category label into an AliLiveListAdapter. loadPage sends the
 * label's id and a page number. On success it records the page, parses the JSON with the shared
 * Gson instance, and either replaces the adapter's rows (first page) or appends to them (later
 * pages). The adapter's load-more switch follows the response's hasMore flag, and onAfter tells
 * the fragment which page is current.
 */
package com.lanvonia.lanvonia.wake.alicloudlive;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.alilive.AliLiveAndTitleBean;
import com.lanvonia.lanvonia.bean.alilive.AliLiveDetailBean;
import com.lanvonia.lanvonia.bean.alilive.AliLiveLabelBean;
import com.lanvonia.lanvonia.bean.alilive.AliLiveListResult;
import com.lanvonia.lanvonia.api.DeviceApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;

import java.util.ArrayList;
import java.util.List;

public class AliLiveListPresenter {

    /**
     * Last page loaded successfully. It starts at 1, so a loadNextPage before any success asks for
     * page 2.
     */
    private int currentPage = 1;

    private AliLiveListAdapter adapter;

    private AliLiveLabelBean label;

    private AliLiveListFragment fragment;

    public AliLiveListPresenter(AliLiveListFragment fragment, AliLiveListAdapter adapter, AliLiveLabelBean label) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.label = label;
    }

    public void loadFirstPage() {
        loadPage(1);
    }

    public void loadNextPage() {
        loadPage(currentPage + 1);
    }

    private void loadPage(int page) {
        DeviceApi.postCategoryPage(label.id, page, fragment, new ApiNewCallback() {
            @Override
            protected void onSuccess(String data) {
                // Set only on success, so a failed request keeps the old page and the next
                // loadNextPage asks for the same number again.
                currentPage = page;
                handleResponse(data);
            }

            @Override
            public void onAfter() {
                fragment.finishLoading(currentPage);
            }
        });
    }

    private void handleResponse(String token) {
        AliLiveListResult result = GsonHolder.GSON.fromJson(token, AliLiveListResult.class);

        // The branch follows the response's own first-page flag, not the page number that was
        // requested.
        if (result.isFirstPage()) {
            List<AliLiveAndTitleBean> items = convertToItems(result);

            if (items.isEmpty()) {
                // An empty first page clears the list and sets the empty view.
                adapter.setNewData(null);
                adapter.setEmptyView(R.layout.view_common_empty);
            } else {
                adapter.setNewData(items);
            }

        } else {
            // Later pages are appended as they come; an empty later page adds nothing and does not
            // show the empty view.
            adapter.addData(convertToItems(result));
        }
        // Applied after every page, whether first or later, so a response without more data turns
        // load-more off.
        adapter.setEnableLoadMore(result.hasMore());
    }

    /**
     * Wraps each detail bean one-to-one. A null or empty liveList yields a new empty list rather
     * than null, which the isEmpty check in handleResponse relies on.
     */
    private List<AliLiveAndTitleBean> convertToItems(AliLiveListResult result) {
        List<AliLiveAndTitleBean> items = new ArrayList<>();
        if (result.liveList == null || result.liveList.isEmpty()) {
            return items;
        }
        for (AliLiveDetailBean detailBean : result.liveList) {
            items.add(new AliLiveAndTitleBean(detailBean));
        }
        return items;
    }
}
