/*
 * Shows a pull-to-refresh list of categories fetched with YogaApi.requestSimpleList.
 * onActivityCreated wires up the refresh layout, adapter and layout manager, then clears
 * isFirstExcute. After that, setUserVisibleHint loads whenever the page becomes visible with an
 * empty list, and a pull reloads at any time. Both paths go through loadCategories, which replaces
 * the adapter data with the parsed response and stops the spinner.
 */
package com.lanvonia.lanvonia.wake.wclassroom.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.YogaApi;
import com.lanvonia.lanvonia.base.BaseFragment;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.wake.wclassroom.adapter.AllCategoryAdapter;
import com.lanvonia.lanvonia.wake.wclassroom.bean.CategoryItem;
import com.lanvonia.lanvonia.wake.wclassroom.bean.CategoryResp;

import java.util.ArrayList;
import java.util.List;

public class AllCategoryFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {
    private static final String TAG = "AllCategoryFragment";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    RecyclerRefreshLayout swipeRefresh;

    private AllCategoryAdapter adapter;

    /**
     * Backing list handed to the adapter at creation; it starts empty, so getItemCount is 0 until
     * the first successful load.
     */
    private List<CategoryItem> categoryItems = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_category, container, false);
        // Fills recyclerView and swipeRefresh from the inflated view; initViews dereferences both,
        // so it must run after this.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        // setUserVisibleHint reads this flag before touching adapter and swipeRefresh, and it is
        // cleared only after initViews has created them. No request is made here; the first load
        // comes from setUserVisibleHint or a pull.
        isFirstExcute = false;
    }

    private void initViews() {
        RefreshLayoutHelper.setup(getContext(), swipeRefresh);
        swipeRefresh.setOnRefreshListener(this::refresh);
        adapter = new AllCategoryAdapter(R.layout.item_fragment_all_category, categoryItems);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    private void refresh() {
        loadCategories();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Loads only once the views exist and nothing is shown yet, so returning to a filled
            // page keeps its data instead of refetching. The spinner is switched on by hand
            // because this load is not started by a pull.
            if (!isFirstExcute && adapter.getItemCount() == 0) {
                swipeRefresh.setRefreshing(true);
                loadCategories();
            }
        }
    }

    private void loadCategories() {
        YogaApi.requestSimpleList(TAG, new ApiNewCallback() {
            @Override
            protected void onSuccess(String body) {
                super.onSuccess(body);
                // Each success replaces the whole list with resp.wCategoryList, so repeated pulls
                // never append duplicates.
                CategoryResp resp = GsonHolder.GSON.fromJson(body, CategoryResp.class);
                adapter.setNewData(resp.wCategoryList);
            }

            @Override
            public void onError(Exception exception) {
                super.onError(exception);
                // Stops the spinner on failure; onAfter also stops it.
                swipeRefresh.setRefreshing(false);

            }

            @Override
            public void onAfter() {
                super.onAfter();
                swipeRefresh.setRefreshing(false);
            }
        });
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
