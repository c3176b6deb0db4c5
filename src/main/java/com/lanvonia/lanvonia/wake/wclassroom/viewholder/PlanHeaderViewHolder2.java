/*
 * Builds a filter header of five horizontal lists, each backed by its own
 * AllLessonClassifictionAdapter numbered 1 to 5. bindData parses a JSON category string with Gson,
 * fills each list and only then starts the presenter, so the presenter starts after the lists have
 * their data. The adapters call back through onValueChange, which passes the values unchanged to
 * the OnFilterSelectListener set by setListener. The sort row is shown and the duration row hidden
 * at construction.
 */
package com.lanvonia.lanvonia.wake.wclassroom.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.listener.ValueListener;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.decoration.ListSpaceItemDecoration;
import com.lanvonia.lanvonia.wake.wclassroom.ClassroomPresenter;
import com.lanvonia.lanvonia.wake.wclassroom.adapter.AllLessonClassifictionAdapter;
import com.lanvonia.lanvonia.wake.wclassroom.bean.AllLessonClassificationBean;
import com.lanvonia.lanvonia.wake.wclassroom.bean.CategoryDetailListBean;

import java.util.List;

/**
 * Implements ValueListener so that it can pass itself to every adapter.
 */
public class PlanHeaderViewHolder2 implements ValueListener {
    public View rootView;
    @BindView(R.id.recycle_difficult)
    RecyclerView recycleDifficult;
    @BindView(R.id.recycle_duration)
    RecyclerView recycleDuration;
    @BindView(R.id.recycle_features)
    RecyclerView recycleFeatures;
    @BindView(R.id.recycle_sect)
    RecyclerView recycleSect;
    @BindView(R.id.recycle_sort)
    RecyclerView recycleSort;
    @BindView(R.id.sortLayer)
    LinearLayout sortLayer;
    @BindView(R.id.durationLayer)
    LinearLayout durationLayer;

    private AllLessonClassifictionAdapter difficultAdapter;
    private AllLessonClassifictionAdapter durationAdapter;
    private AllLessonClassifictionAdapter featureAdapter;
    private AllLessonClassifictionAdapter sectAdapter;
    private AllLessonClassifictionAdapter orderAdapter;
    private OnFilterSelectListener listener;
    private Context context;

    /**
     * Row visibility is fixed here; bindData still fills durationAdapter even though its row stays
     * hidden.
     */
    public PlanHeaderViewHolder2(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_all_lesson_header, null);
        ButterKnife.bind(this, rootView);
        this.context = context;
        sortLayer.setVisibility(View.VISIBLE);
        durationLayer.setVisibility(View.GONE);
        initRecyclers();
    }

    private void initRecyclers() {
        // Each list gets the same spacing decoration with 10 and a horizontal, non-reversed linear
        // layout.
        recycleDifficult.addItemDecoration(new ListSpaceItemDecoration(false, 10));
        recycleDifficult.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recycleDuration.addItemDecoration(new ListSpaceItemDecoration(false, 10));
        recycleDuration.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recycleFeatures.addItemDecoration(new ListSpaceItemDecoration(false, 10));
        recycleFeatures.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recycleSect.addItemDecoration(new ListSpaceItemDecoration(false, 10));
        recycleSect.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recycleSort.addItemDecoration(new ListSpaceItemDecoration(false, 10));
        recycleSort.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        // The integer second argument, 1 to 5, differs for each adapter, and this holder is passed
        // to every adapter as its value listener.
        difficultAdapter = new AllLessonClassifictionAdapter(false, 1, this);
        durationAdapter = new AllLessonClassifictionAdapter(true, 2, this);
        featureAdapter = new AllLessonClassifictionAdapter(false, 3, this);
        sectAdapter = new AllLessonClassifictionAdapter(false, 4, this);
        orderAdapter = new AllLessonClassifictionAdapter(true, 5, this);
        recycleDifficult.setAdapter(difficultAdapter);
        recycleDuration.setAdapter(durationAdapter);
        recycleFeatures.setAdapter(featureAdapter);
        recycleSect.setAdapter(sectAdapter);
        recycleSort.setAdapter(orderAdapter);

    }

    /**
     * A null category skips parsing but still starts the presenter. A string that Gson cannot
     * parse throws before mPresenter.start is reached.
     */
    public void bindData(String category, ClassroomPresenter mPresenter) {
        if (category == null) {
            mPresenter.start();
            return;
        }
        AllLessonClassificationBean classificationBean = GsonHolder.GSON.fromJson(category, AllLessonClassificationBean.class);
        List<CategoryDetailListBean> difficultBeans = classificationBean.getCategoryDetailVoLList();
        // Each of the first four lists gets a 全部 entry inserted at index 0 of the parsed list
        // itself; when a list is null, that adapter keeps whatever it held before.
        if (difficultBeans != null) {
            difficultBeans.add(0, new CategoryDetailListBean(-1, "全部", true));
            difficultAdapter.setNewData(difficultBeans);
        }

        List<CategoryDetailListBean> durationBeans = classificationBean.getCategoryDetailVoTimeList();
        if (durationBeans != null) {
            durationBeans.add(0, new CategoryDetailListBean(-1, "全部", true));
            durationAdapter.setNewData(durationBeans);
        }

        List<CategoryDetailListBean> tagsBeans = classificationBean.getCategoryDetailVoTagList();
        if (tagsBeans != null) {
            tagsBeans.add(0, new CategoryDetailListBean(-1, "全部", true));
            featureAdapter.setNewData(tagsBeans);
        }

        List<CategoryDetailListBean> sectBeans = classificationBean.getCategoryDetailVoSectList();
        if (sectBeans != null) {
            sectBeans.add(0, new CategoryDetailListBean(-1, "全部", true));
            sectAdapter.setNewData(sectBeans);
        }

        List<CategoryDetailListBean> orderBeans = classificationBean.getCategoryDetailVoOrderList();
        // The sort list is the only list shown without a leading 全部 entry.
        if (orderBeans != null) {
            orderAdapter.setNewData(orderBeans);
        }

        // Runs only after every non-null list has been handed to its adapter.
        mPresenter.start();

    }

    @Override
    public void onValueChange(String title, int openType) {
        listener.onFilterSelected(title, openType);
    }

    public interface OnFilterSelectListener {
        public void onFilterSelected(String title, int openType);
    }

    public void setListener(OnFilterSelectListener listener) {
        this.listener = listener;
    }
}
