/*
 * Fragment showing a refreshable list of lesson categories. onCreateView inflates and binds the
 * layout. onActivityCreated then sets up the list and makes the first request, and pull-to-refresh
 * repeats that same request. A successful reply is parsed into CategoryResp, and its wCategoryList
 * replaces the adapter's data; the spinner is switched off in both the error and the after-request
 * callbacks.
 */
package com.lanvonia.lanvonia.wake.wclassroom;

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
import com.lanvonia.lanvonia.base.BaseFragment;
import com.lanvonia.lanvonia.api.callback.JsonCallback;
import com.lanvonia.lanvonia.api.LessonApi;
import com.lanvonia.lanvonia.utils.RefreshUtils;
import com.lanvonia.lanvonia.wake.wclassroom.adapter.AllCategoryAdapter;
import com.lanvonia.lanvonia.wake.wclassroom.bean.CategoryItem;
import com.lanvonia.lanvonia.wake.wclassroom.bean.CategoryResp;

import java.util.ArrayList;
import java.util.List;

public class AllCategoryFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener{
    private static final String TAG = "AllCategoryFragment";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in initView; loadCategories uses it in its success callback, so initView must run
     * first.
     */
    private AllCategoryAdapter adapter;
    @BindView(R.id.swipe_refresh)
    RecyclerRefreshLayout swipeRefresh;

    /**
     * Empty list handed to the adapter at creation; later data arrives through setNewData, not
     * through this list.
     */
    private List<CategoryItem> categoryItems = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_category, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This order matters because loadCategories' callback writes into the adapter that
        // initView creates.
        initView();
        loadCategories();
    }

    private void initView() {
        RefreshUtils.initRefreshLayout(getContext(), swipeRefresh);
        swipeRefresh.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCategories();
            }
        });
        adapter = new AllCategoryAdapter(R.layout.item_fragment_all_category, categoryItems);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Used both for the first load and for every pull-to-refresh; each call sends a new request
     * tagged with TAG.
     */
    private void loadCategories() {
        LessonApi.getCategoryList(TAG, new JsonCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                // The body is parsed with the callback's gs into CategoryResp, and its
                // wCategoryList becomes the adapter's new data.
                CategoryResp categoryResp = gs.fromJson(s, CategoryResp.class);
                adapter.setNewData(categoryResp.wCategoryList);
            }

            @Override
            public void onError(Exception je) {
                super.onError(je);
                // Stops the spinner if the request fails.
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Also stops the spinner here, so the refresh indicator is turned off in this
                // callback as well as on error.
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Registered as the adapter's child-click listener in initView.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Child clicks are not handled here.
    }
}
