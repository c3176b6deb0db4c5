/*
 * Shows the featured page: a banner header above a list of subject sections built from a
 * WellChooseResp. loadData scrolls to the top, starts the pull-refresh spinner and asks the
 * presenter to load; the result comes back through onDataLoaded, which shows the empty view on
 * null and otherwise passes it to showData to rebuild the list. The parent fragment also calls
 * loadData and updateLessonAddState through its adapter, so these check first for missing views or
 * data.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseFragment;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.WindowUtils;
import com.lanvonia.lanvonia.wake.wclassroom.adapter.SubjectCommonAdapter;
import com.lanvonia.lanvonia.wake.wclassroom.bean.LessonInfoBean;
import com.lanvonia.lanvonia.wake.wclassroom.bean.SubjectBean;
import com.lanvonia.lanvonia.wake.wclassroom.bean.SubjectItemBean;
import com.lanvonia.lanvonia.wake.wclassroom.bean.SubjectMultiItemEntity;
import com.lanvonia.lanvonia.wake.wclassroom.bean.WellChooseResp;
import com.lanvonia.lanvonia.wake.wclassroom.presenter.WellChoosePresenter;
import com.lanvonia.lanvonia.wake.wclassroom.viewholder.HomeTopViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WellChooseFragment extends BaseFragment implements View.OnClickListener {


    private static final String TAG = "WellChooseFragment";

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    RecyclerRefreshLayout refresh;
    @BindView(R.id.refresh_tx)
    TextView refreshTx;
    @BindView(R.id.to_setting_tx)
    TextView toSettingTx;
    @BindView(R.id.layout_empty_view)
    RelativeLayout layoutEmptyView;
    private WellChoosePresenter presenter;
    private HomeTopViewHolder headerHolder; //头布局
    private View headerView;
    private SubjectCommonAdapter adapter;
    private Unbinder unbinder;

    //列表的数据
    private List<SubjectMultiItemEntity> items = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_well_choose, container, false);
        // The unbinder is stored so onDestroyView can clear the bound fields; afterwards recycler
        // and refresh are null, which loadData and the data callbacks test before doing anything.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: the header and presenter must exist before initRecycler adds the header
        // to the adapter and loadData calls the presenter.
        initHeader();
        initRecycler();
        bindClicks();
        loadData();
    }

    private void initHeader() {
        // Inflated without a parent because the adapter adds it as a header row.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.well_choose_fragment_header_view, null);
        headerHolder = new HomeTopViewHolder(this, headerView);
        // The presenter gets this fragment and the header holder, and the banner gets the
        // presenter back.
        presenter = new WellChoosePresenter(this, headerHolder);
        headerHolder.commonBannerView.setPresenter(presenter);
    }


    private void initRecycler() {

        RefreshLayoutHelper.setup(getContext(), refresh);
        refresh.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.load();

            }
        });

        // Built over items, which showData clears and refills before setNewData.
        adapter = new SubjectCommonAdapter(items);
        adapter.addHeaderView(headerView);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(adapter);




    }

    private void bindClicks() {
        refreshTx.setOnClickListener(this);
        toSettingTx.setOnClickListener(this);
    }

    public void loadData() {
        // recycler is null before onCreateView and after onDestroyView, so calls from the parent
        // at those times are ignored.
        if (recycler == null) {
            return;
        }
        recycler.scrollToPosition(0);
        refresh.setRefreshing(true);
        presenter.load();
    }

    /**
     * 数据加载回调
     */
    public void onDataLoaded(WellChooseResp wellChooseResp) {
        if (refresh == null) {
            return;
        }
        // A null response stops both progress indicators and shows the empty view, leaving the
        // earlier list items in place.
        if (wellChooseResp == null) {
            dismissProgressDialog();
            refresh.setRefreshing(false);
            layoutEmptyView.setVisibility(View.VISIBLE);
        } else {
            showData(wellChooseResp);
        }
    }

    /**
     * 显示数据
     */
    public void showData(WellChooseResp wellChooseResp) {
        if (refresh == null) {
            return;
        }
        dismissProgressDialog();
        refresh.setRefreshing(false);
        layoutEmptyView.setVisibility(View.GONE);
        items.clear();

        // A missing or empty section list leaves items empty, so only the header and banner
        // remain.
        if (wellChooseResp.wPositionLessonTypeList != null &&
                wellChooseResp.wPositionLessonTypeList.size() != 0) {
            for (SubjectBean subjectBean :
                    wellChooseResp.wPositionLessonTypeList) {
                items.add(new SubjectMultiItemEntity(subjectBean));
            }
        }


        adapter.setNewData(items);
        headerHolder.commonBannerView.setBannerVoList(wellChooseResp.positionBannerList);//给banner设置数据
        recycler.scrollToPosition(0); //让rv滑动到顶部


    }

    @Override
    public void onClick(View v) {

        // A click is handled only when the base class's fastClick check returns true.
        if (!fastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.refresh_tx:
                // Retry from the empty view shows a progress dialog, which showData or a null
                // response later dismisses.
                showProgressDialog();
                presenter.load();
                break;
            case R.id.to_setting_tx:
                WindowUtils.openSettings(getActivity());
                break;
        }
    }


    /**
     * isAdd is 1 for added and 0 otherwise. Only items of type 10 are searched; the first entry
     * with this lessonId and a non-null lesson gets its flag set, and just that row is redrawn
     * with payload 520.
     */
    public void updateLessonAddState(int isAdd, long lessonId) {

        if (items.size() == 0) {
            return;
        }

        for (int i = 0; i < items.size(); i++) {
            //先找到要找的子对象(bean分段)
            SubjectMultiItemEntity subjectMultiItemEntity = items.get(i);
            if (subjectMultiItemEntity.getItemType() == 10) {//查找课程的类型.

                if (subjectMultiItemEntity.subjectBean != null) {


                    List<SubjectItemBean> positionLessonVOList = subjectMultiItemEntity.subjectBean.positionLessonVOList;


                    if (positionLessonVOList == null ||
                            positionLessonVOList.size() == 0) {
                        continue;
                    }

                    for (SubjectItemBean subjectItemBean : positionLessonVOList) {//在找到对象中的指定item(SubjectItemBean)中找到课程.
                        LessonInfoBean lesson = subjectItemBean.lesson;
                        if (lesson == null) continue;

                        if (subjectItemBean.lessonId == lessonId) {
                            // For example, the section at i = 2 is adapter row 3, because row 0 is
                            // the header.
                            int position = i + 1; // 加上头布局的偏移
                            // If items and the adapter are out of step, nothing is changed.
                            if (position >= adapter.getItemCount()) {
                                return;
                            }
                            lesson.isAdd = isAdd;
                            adapter.notifyItemChanged(position, 520);
                            // Stops at the first match, so a lesson listed in two sections only
                            // updates the first one.
                            return;
                        }
                    }
                }

            }
        }
    }
}
