/*
 * Builds the header of a plan list: a looping banner pager, a vertical list of subject items,
 * three radio buttons and a time-sort text button that together pick a sort code. The constructor
 * inflates the layout and binds the views, then sets up the list, the listeners and the banner, in
 * that order. setHeaderData refills the subjects and banners, and setTags relabels the buttons and
 * restores a selection. Each choice the user makes is reported as a code from 1 to 5 through
 * OnSortChangeListener. Selecting a banner page sends an impression report and an event log for
 * that banner.
 */
package com.lanvonia.lanvonia.wake.wclassroom.viewholder;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.tmall.ultraviewpager.UltraViewPager;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.banner.CarouselEntity;
import com.lanvonia.lanvonia.bean.banner.CarouselNewEntity;
import com.lanvonia.lanvonia.http.callback.HttpCallback;
import com.lanvonia.lanvonia.api.TrackingApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.utils.NetworkUtils;
import com.lanvonia.lanvonia.utils.WindowUtils;
import com.lanvonia.lanvonia.wake.practice.adapters.BannerPagerAdapter;
import com.lanvonia.lanvonia.wake.wclassroom.adapter.SubjectCommonAdapter;
import com.lanvonia.lanvonia.wake.wclassroom.bean.PlanLessonTagBean;
import com.lanvonia.lanvonia.wake.wclassroom.bean.SubjectBean;
import com.lanvonia.lanvonia.wake.wclassroom.bean.SubjectHeaderDataResp;
import com.lanvonia.lanvonia.wake.wclassroom.bean.SubjectMultiItemEntity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Acts as its own page, click and check listener, so all header events arrive in the methods
 * below; the caller adds rootView to its own layout.
 */
public class PlanHeaderViewHolder implements ViewPager.OnPageChangeListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener{
    /**
     * Inflated with a null parent, so the caller must attach this view itself, and the layout
     * params come from wherever it is added.
     */
    public View rootView;
    @BindView(R.id.plan_view_pager)
    UltraViewPager planViewPager;
    @BindView(R.id.all_plan_rb)
    RadioButton allPlanRb;
    @BindView(R.id.hot_plan_rb)
    RadioButton hotPlanRb;
    @BindView(R.id.person_plan_rb)
    RadioButton personPlanRb;
    /**
     * Bound as a plain TextView, not a RadioButton, so it has no checked state: its selection is
     * tracked with setSelected and its taps arrive through onClick.
     */
    @BindView(R.id.time_plan_rb)
    TextView timePlanRb;
    @BindView(R.id.header_recyclerview)
    RecyclerView headerRecyclerview;

    private BannerPagerAdapter bannerAdapter;
    private SubjectCommonAdapter subjectAdapter;
    private OnSortChangeListener listener;
    /**
     * Handed to BannerPagerAdapter in initBanner and afterwards only cleared and refilled, never
     * reassigned, so onPageSelected indexes the same list object the adapter was built with.
     */
    private List<CarouselEntity> carouselEntities = new ArrayList<>();
    /**
     * Direction of the time sort: true maps to code 4 and an up arrow, false maps to code 5 and a
     * down arrow.
     */
    private boolean timeSortAsc = false;
    private Context context;
    private Activity activity;
    private List<SubjectMultiItemEntity> subjectItems = new ArrayList<>();
    /**
     * Labels for the four buttons, in the order allPlanRb, hotPlanRb, personPlanRb, timePlanRb;
     * onClick ignores the time button until this list holds at least four entries.
     */
    List<PlanLessonTagBean> lessonTags = new ArrayList<>();


    /**
     * initHeader checks allPlanRb before bindListeners attaches the check listener, so
     * construction never calls onSortChanged, which matters because no listener has been set yet.
     */
    public PlanHeaderViewHolder(Context context, Activity activity) {
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment_plan_header_view,null);
        ButterKnife.bind(this,rootView);
        this.context = context;
        this.activity = activity;
        initHeader();
        bindListeners();
        initBanner();
    }

    private void initHeader() {
        headerRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        // Starts with no data; setSubjects supplies the items later.
        subjectAdapter = new SubjectCommonAdapter(null);
        headerRecyclerview.setAdapter(subjectAdapter);
        allPlanRb.setChecked(true);
    }

    private void bindListeners() {
        allPlanRb.setOnCheckedChangeListener(this);
        hotPlanRb.setOnCheckedChangeListener(this);
        personPlanRb.setOnCheckedChangeListener(this);
        timePlanRb.setOnClickListener(this);
    }

    private void initBanner() {
        planViewPager.setInfiniteLoop(true);
        // Uses the same 5000 interval that updateBanner restores when more than one banner is
        // present.
        planViewPager.setAutoScroll(5000);
        // The adapter receives carouselEntities itself, and setBanners later fills that list in
        // place.
        bannerAdapter = new BannerPagerAdapter(activity, carouselEntities, 3);
        planViewPager.setAdapter(bannerAdapter);
        planViewPager.setOnPageChangeListener(this);
    }

    public void setListener(OnSortChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageSelected(int position) {
        int currentItem = planViewPager.getCurrentItem();
        CarouselEntity bean = carouselEntities.get(currentItem);
        String exposureLink = bean.exposureLink;
        if (exposureLink == null || exposureLink.equals("")) {
            return;
        }
        try {
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                return;
            }
            sendExposure(exposureLink);
            // Type 1 marks this page-selection event; the log goes out after the impression
            // request has been started.
            addLog(bean.id, 1);
        } catch (Exception e) {
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Reports an impression to the banner's URL together with the screen width, height and
     * density. parseResponse returns null, so onResponse always receives null and only writes the
     * success log line; failures log the exception message.
     */
    private void sendExposure(String url) {
        TrackingApi.reportImpression(url, WindowUtils.getScreenWidth(activity), WindowUtils.getScreenHeight(activity), WindowUtils.getScreenDensity(activity),
                "ADexposure", new HttpCallback() {

                    @Override
                    public void onResponse(Object response) {
                        onExposureSuccess((String) response);
                    }

                    @Override
                    public Object parseNetworkResponse(Response response) throws Exception {
                        return parseResponse(response);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Logger.d("曝光失败" + e.getMessage());
                    }

                    public void onExposureSuccess(String response) {
                        Logger.d("曝光成功");
                    }

                    public String parseResponse(Response response) throws Exception {
                        return null;
                    }
                });
    }

    /**
     * 添加日志
     */
    private void addLog(int id, final int type) {
        // type is final because the anonymous callback reads it to log which event kind succeeded;
        // only the success path is handled here.
        TrackingApi.reportEvent(id, 3, type, WindowUtils.getScreenWidth(activity),
                WindowUtils.getScreenHeight(activity), WindowUtils.getScreenDensity(activity),
                "addlog", new ApiNewCallback() {

                    @Override
                    protected void onSuccess(String response) {
                        Logger.d("日志" + type + "成功");
                    }
                });
    }

    /**
     * A null response leaves the header unchanged. Checking allPlanRb fires onSortChanged(1) only
     * when another button was checked before, because a check event is raised only when the state
     * actually changes; the subjects and banners are then replaced.
     */
    public void setHeaderData(SubjectHeaderDataResp dataResp){
        if (dataResp == null){
            return;
        }
        allPlanRb.setChecked(true);
        setSubjects(dataResp.positionLessonTypeVOList);
        setBanners(dataResp.wPositionBannerVoList);
    }

    /**
     * The labels are applied only when at least four tags arrive, using the names at indexes 0 to
     * 3; with fewer, the old labels and the old lessonTags stay and only the selection below is
     * applied.
     */
    public void setTags(List<PlanLessonTagBean> lessonTags,int selectTag){
        if (lessonTags != null && lessonTags.size()>=4){
            this.lessonTags = lessonTags;
            allPlanRb.setText(lessonTags.get(0).name);
            hotPlanRb.setText(lessonTags.get(1).name);
            personPlanRb.setText(lessonTags.get(2).name);
            // The arrow shows the direction stored before the switch below runs.
            if (timeSortAsc){
                timePlanRb.setText(lessonTags.get(3).name + " ▲");
            }else {
                timePlanRb.setText(lessonTags.get(3).name + " ▼");
            }

        }
        // selectTag 1 to 3 checks the matching radio button, and 4 and 5 both select the time
        // button, 4 for ascending and 5 for descending; any other value changes nothing. Checking
        // a radio here goes through onCheckedChanged and can report the code to the listener
        // again.
        switch (selectTag){
            case 1:
                allPlanRb.setChecked(true);
                hotPlanRb.setChecked(false);
                personPlanRb.setChecked(false);
                timePlanRb.setSelected(false);
                break;
            case 2:
                allPlanRb.setChecked(false);
                hotPlanRb.setChecked(true);
                personPlanRb.setChecked(false);
                timePlanRb.setSelected(false);
                break;
            case 3:
                allPlanRb.setChecked(false);
                hotPlanRb.setChecked(false);
                personPlanRb.setChecked(true);
                timePlanRb.setSelected(false);
                break;
            case 4:
            case 5:
                allPlanRb.setChecked(false);
                hotPlanRb.setChecked(false);
                personPlanRb.setChecked(false);
                timePlanRb.setSelected(true);
                timeSortAsc = selectTag == 4;
                // Only the time case applies the checked style here; for cases 1 to 3,
                // onCheckedChanged resets the time button's style when a radio's state changes.
                timePlanRb.setBackground(context.getResources().getDrawable(R.drawable.bg_recommend_checked));
                timePlanRb.setTextColor(context.getResources().getColor(R.color.white));
                break;
        }
    }

    /**
     * Rebuilds subjectItems in place by wrapping each bean in a SubjectMultiItemEntity, so a null
     * or empty list leaves the adapter empty; the "more" control is hidden before the data is set.
     */
    private void setSubjects(List<SubjectBean> subjects) {

        subjectItems.clear();
        if (subjects != null && !subjects.isEmpty()) {
            for (SubjectBean subject : subjects) {
                subjectItems.add(new SubjectMultiItemEntity(subject));
            }
        }
        subjectAdapter.setMoreHidden(true);
        subjectAdapter.setNewData(subjectItems);
    }

    /**
     * Clears the list and refreshes the pager before refilling, so a null or empty list ends with
     * no banners and a pager hidden by updateBanner.
     */
    private void setBanners(List<CarouselNewEntity> banners) {
        carouselEntities.clear();
        planViewPager.refresh();
        if (banners != null && !banners.isEmpty()) {
            for (CarouselNewEntity carouselNewEntity : banners) {
                this.carouselEntities.add(carouselNewEntity.getCarouselEntity());
            }
        }
        updateBanner(carouselEntities);
    }

    /**
     * Decides visibility and scrolling from the banner count: 0 hides the pager, 1 shows it
     * without autoscroll, and 2 or more shows it and turns autoscroll back on.
     */
    private void updateBanner(List<CarouselEntity> newData) {
        planViewPager.refresh();
        if (newData == null || newData.size() == 0) {
            planViewPager.setVisibility(View.GONE);
            return;
        }
        planViewPager.setVisibility(View.VISIBLE);
        if (newData.size() == 1) {
            planViewPager.disableAutoScroll();
        } else {
            planViewPager.setAutoScroll(5000);
        }
    }

    /**
     * Receives the sort code: 1, 2 and 3 for the three radio buttons, 4 for time ascending and 5
     * for time descending.
     */
    public interface OnSortChangeListener {
        void onSortChanged(int sortType);
    }

    @Override
    public void onClick(View v) {
        // A tap on an unselected time button always starts ascending and reports code 4; later
        // taps flip the direction, so selected and ascending becomes descending with code 5. The
        // radios are unchecked after the listener call, and their unchecked events report nothing.
        if (v.getId() == R.id.time_plan_rb){
            if (lessonTags == null || lessonTags.size()<4){
                return;
            }
            if (timePlanRb.isSelected()){
                if (timeSortAsc){
                    timeSortAsc = false;
                    timePlanRb.setText(lessonTags.get(3).name + " ▼");
                    listener.onSortChanged(5);
                }else {
                    timeSortAsc = true;
                    timePlanRb.setText(lessonTags.get(3).name + " ▲");
                    listener.onSortChanged(4);
                }
            }else {
                timeSortAsc = true;
                timePlanRb.setText(lessonTags.get(3).name + " ▲");
                timePlanRb.setSelected(true);
                listener.onSortChanged(4);
            }

            allPlanRb.setChecked(false);
            hotPlanRb.setChecked(false);
            personPlanRb.setChecked(false);
            // Applies the checked style that onCheckedChanged removes when a radio is picked.
            timePlanRb.setBackground(context.getResources().getDrawable(R.drawable.bg_recommend_checked));
            timePlanRb.setTextColor(context.getResources().getColor(R.color.white));

        }
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        if (view.getId() == R.id.all_plan_rb){
            if (isChecked){
                hotPlanRb.setChecked(false);
                personPlanRb.setChecked(false);
                timePlanRb.setSelected(false);
                timePlanRb.setBackground(context.getResources().getDrawable(R.drawable.bg_plan_normal));
                timePlanRb.setTextColor(context.getResources().getColor(R.color.app_text_3d5060));
                listener.onSortChanged(1);
            }
        }else if (view.getId() == R.id.hot_plan_rb){
            if (isChecked){
                allPlanRb.setChecked(false);
                personPlanRb.setChecked(false);
                timePlanRb.setSelected(false);
                timePlanRb.setBackground(context.getResources().getDrawable(R.drawable.bg_plan_normal));
                timePlanRb.setTextColor(context.getResources().getColor(R.color.app_text_3d5060));
                listener.onSortChanged(2);
            }
        }else if (view.getId() == R.id.person_plan_rb){
            if (isChecked){
                allPlanRb.setChecked(false);
                hotPlanRb.setChecked(false);
                timePlanRb.setSelected(false);
                timePlanRb.setBackground(context.getResources().getDrawable(R.drawable.bg_plan_normal));
                timePlanRb.setTextColor(context.getResources().getColor(R.color.app_text_3d5060));
                listener.onSortChanged(3);
            }
        }
    }
}
