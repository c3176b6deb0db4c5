/*
 * Shows the user's lessons in three tabs (basic, meditation, comprehensive) using one
 * RecyclerView, whose adapter is switched to the list for the checked radio button. The lists are
 * first filled from a per-user cached PracticeHome. A network request then refreshes them, writes
 * the reply back to that cache and replaces the lists. EventBus lesson-change events either
 * re-read the cache or move a just-practiced lesson to the top, and download status callbacks
 * redraw the list. onCreateView registers the event, download and network hooks, and onDestroyView
 * removes them before the views are unbound.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.mine;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseFragment;
import com.lanvonia.lanvonia.bean.lesson.PracticeHome;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.bean.user.UserAccountDetail;
import com.lanvonia.lanvonia.events.LessonChangeEvent;
import com.lanvonia.lanvonia.manager.LessonApi;
import com.lanvonia.lanvonia.manager.api.ApiCallback;
import com.lanvonia.lanvonia.okhttp.HttpClient;
import com.lanvonia.lanvonia.session.UserManager;
import com.lanvonia.lanvonia.utils.ActivityNavigator;
import com.lanvonia.lanvonia.utils.CurrentUserUtils;
import com.lanvonia.lanvonia.utils.DataCache;
import com.lanvonia.lanvonia.utils.FragmentUtils;
import com.lanvonia.lanvonia.utils.Logger;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.ALessonListActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.BasicLessonDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.DownloadStatusAdapter;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.ComprehensiveBLessonDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.ComprehensiveCategoryActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.MeditationCategoryActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.MeditationDetailActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.drakeet.uiview.UIButton;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;

/**
 * 我的课程tab
 */
@NBSInstrumented
public class MineLessonFragment extends BaseFragment implements
        View.OnClickListener, RadioGroup.OnCheckedChangeListener, BaseQuickAdapter.OnItemClickListener {
    Unbinder binder;

    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.radio_basic)
    RadioButton radioBasic;
    @BindView(R.id.radio_meditation)
    RadioButton radioMeditation;
    @BindView(R.id.radio_comprehensive)
    RadioButton radioComprehensive;
    @BindView(R.id.recycle_lesson)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    // 添加课程相关的UI
    private View footerView;
    /**
     * Looked up by hand in the footer layout rather than bound, so unbind does not clear it.
     */
    UIButton addLessonButton;


    // 基础课程
    private List<AppLesson> commonLessons = new ArrayList<>();
    // 冥想的课程
    private List<AppLesson> meditationLessons = new ArrayList<>();
    // 综合课程
    private List<AppLesson> comprehensiveLessons = new ArrayList<>();
    // 课程列表
    private MineLessonAdapter adapter = null;


    /**
     * Never null after onCreateView, because loadCachedPracticeHome returns an empty PracticeHome
     * when nothing is cached, but its lists may still be null.
     */
    private PracticeHome practiceHome;


    public MineLessonFragment() {
    }


    public static MineLessonFragment newInstance() {
        return new MineLessonFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_mine_lesson, container, false);

        binder = ButterKnife.bind(this, v);

        // The cache is read before initRecyclerView so the tabs can show stored lessons while the
        // network request is still pending.
        practiceHome = loadCachedPracticeHome();

        // 初始化刷新
        initRefresh();
        // 初始化RecyclerView底部
        initFooter();
        // 绑定添加课程的按钮
        bindListeners();
        // 初始化RecyclerView
        initRecyclerView();
        // 加载课程数据
        loadLessons();
        // Registered only after the adapter exists, because onEventMainThread calls the adapter
        // directly.
        EventBus.getDefault().register(this);
        // 注册下载状态变更接受
        registerDownloadListener();
        return v;
    }

    /**
     * 加载已有的课程
     */
    private void loadLessons() {
        // Cancels any request still pending under the same tag, so a pull-to-refresh started
        // during an earlier load leaves only one reply to apply.
        HttpClient.getInstance().cancelTag((Object) MineLessonFragment.class.getSimpleName());
        LessonApi.requestPracticeHome(MineLessonFragment.class.getSimpleName(), new ApiCallback() {
            @Override
            protected void onSuccess(String response) {
                // The parsed reply is cached before it is displayed, so a later lesson added or
                // removed event, or the next view creation, re-reads this same data.
                PracticeHome practiceHome = gs.fromJson(response, PracticeHome.class);

                // 持久化存储获取到的
                cachePracticeHome(practiceHome);

                // 结束刷新动画
                if (refresh != null) {
                    if (refresh.isRefreshing()) {
                        refresh.setRefreshing(false);
                    }
                }
                // The fields take the reply's own list objects instead of copies, so the adapter
                // and the fields share the lists that onEventMainThread later clears and refills.
                commonLessons = practiceHome.common_lessons;
                comprehensiveLessons = practiceHome.comprehensive2_lessons;
                meditationLessons = practiceHome.meditation_lessons;
                // Only the checked tab is pushed to the adapter now; the other two lists appear
                // when onCheckedChanged swaps them in. An unknown id leaves the adapter unchanged.
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.radio_basic:
                        adapter.setNewData(practiceHome.common_lessons);
                        break;
                    case R.id.radio_meditation:
                        adapter.setNewData(practiceHome.meditation_lessons);
                        break;
                    case R.id.radio_comprehensive:
                        adapter.setNewData(practiceHome.comprehensive2_lessons);
                        break;
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // The reply can arrive after the view is destroyed, when unbind has nulled
                // refresh, so the spinner is only stopped while the fragment is alive.
                if (FragmentUtils.isAlive(MineLessonFragment.this)) {
                    refresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 初始化刷新按钮
     */
    private void initRefresh() {
        refresh.setColorSchemeResources(R.color.appgreen);
        // The spinner starts at once because loadLessons runs at the end of onCreateView; both the
        // success and error paths turn it off.
        refresh.setRefreshing(true);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down reruns the same tagged request, which first cancels any one still in
                // flight.
                loadLessons();
            }
        });
    }

    /**
     * RecyclerView底部
     */
    private void initFooter() {
        // 初始化footerView
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_practivce_list_footer, null);
        // initFooter must run before bindListeners and initRecyclerView, since both use the footer
        // view or its button.
        addLessonButton = (UIButton) footerView.findViewById(R.id.add_lession);

    }

    private void bindListeners() {
        // Clicks on the footer button are handled by this fragment's onClick, which picks the add
        // screen from the current tab.
        addLessonButton.setOnClickListener(this);
    }

    /**
     * 设置适配器
     */
    private void initRecyclerView() {
        // The cached lists are copied only if all three are non-null; otherwise every tab starts
        // empty until the network reply arrives. Clearing first stops the lists from holding
        // duplicates when the view is recreated.
        if (practiceHome != null && practiceHome.common_lessons != null && practiceHome.meditation_lessons != null && practiceHome.comprehensive2_lessons != null) {
          commonLessons.clear();
          meditationLessons.clear();
          comprehensiveLessons.clear();
            commonLessons.addAll(practiceHome.common_lessons);
            meditationLessons.addAll(practiceHome.meditation_lessons);
            comprehensiveLessons.addAll(practiceHome.comprehensive2_lessons);
        }
        // The adapter starts with the basic list, which matches the basic radio button checked
        // below.
        adapter = new MineLessonAdapter(commonLessons);
        adapter.d(footerView);
        adapter.a(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // The listener is attached before setChecked, so checking the basic button also goes
        // through onCheckedChanged.
        radioGroup.setOnCheckedChangeListener(this);
        radioBasic.setChecked(true);
    }

    /**
     * Event, download and network callbacks are all removed before unbind, so none of them can
     * reach the bound views after they have been nulled.
     */
    @Override
    public void onDestroyView() {
        // 取消EventBus注册
        EventBus.getDefault().unregister(this);
        // 解除下载监听
        FileDownloader.unregisterDownloadStatusListener(downloadListener);
        // 取消网络请求
        HttpClient.getInstance().cancelTag((Object) MineLessonFragment.class.getSimpleName());

        binder.unbind();

        super.onDestroyView();
    }


    @Override
    @Instrumented
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Forwards the change to the analytics agent before the tab is handled.
        VdsAgent.onCheckedChanged(this, radioGroup, checkedId);
        // Only the adapter's data is swapped. The three lists themselves are not reloaded here.
        switch (checkedId) {
            case R.id.radio_basic:
                adapter.setNewData(commonLessons);
                break;
            case R.id.radio_meditation:
                adapter.setNewData(meditationLessons);
                break;
            case R.id.radio_comprehensive:
                adapter.setNewData(comprehensiveLessons);
                break;
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Enter and exit tracing calls wrap the whole handler so the traced click covers the
        // navigation.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            // 添加课程
            case R.id.add_lession:
                // The add screen opened depends on the tab. Example: with meditation checked, the
                // footer button opens MeditationCategoryActivity.
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.radio_basic:
                        ActivityNavigator.startActivity(getActivity(), ALessonListActivity.class);
                        break;
                    case R.id.radio_meditation:
                        MeditationCategoryActivity.start(getActivity());
                        break;
                    case R.id.radio_comprehensive:
                        ComprehensiveCategoryActivity.start(getActivity());
                        break;
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 下载监听
     */
    private OnFileDownloadStatusListener downloadListener;

    /**
     * Each progress tick and each state change redraws the whole list, so the download state shown
     * for lessons stays current. The instance is kept in a field so that onDestroyView can
     * unregister this same listener.
     */
    private void registerDownloadListener() {
        downloadListener = new DownloadStatusAdapter() {
            @Override
            public void onDownloadProgress(DownloadFileInfo fileInfo, float downloadSpeed, long remainingTime) {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onDownloadStateChanged(DownloadFileInfo fileInfo) {
                adapter.notifyDataSetChanged();
            }
        };
        FileDownloader.registerDownloadStatusListener(downloadListener);
    }

    /**
     * 读取持久化的PracticeHome数据
     */
    public static PracticeHome loadCachedPracticeHome() {
        // The cache is looked up per current user, so each account reads its own "practicehome"
        // entry.
        PracticeHome practiceHome = (PracticeHome) DataCache.get(CurrentUserUtils.get()).getAsObject("practicehome");
        if (practiceHome == null) {
            return new PracticeHome();
        }
        return practiceHome;
    }

    public static void cachePracticeHome(PracticeHome practiceHome) {
        // Overwrites the current user's entry; loadCachedPracticeHome reads it back.
        DataCache.get(CurrentUserUtils.get()).put("practicehome", practiceHome);
    }

    /**
     * 监听课程更改事件
     */
    public void onEventMainThread(LessonChangeEvent lessonChangeEvent) {

        // Shared by the three category cases below; only one case runs for each event.
        AppLesson lesson = null;
        Logger.log("接到更新数据--长度" + commonLessons.size());
        // For added or removed lessons the lists are rebuilt from the cache, not from the event.
        // Clear and addAll keep the same list objects, so the adapter's current list changes in
        // place.
        if (lessonChangeEvent.getType() == LessonChangeEvent.TYPE_ADDED || lessonChangeEvent.getType() == LessonChangeEvent.TYPE_REMOVED) {

            // 重新读取缓存的课程数据
            practiceHome = loadCachedPracticeHome();
            commonLessons.clear();
            meditationLessons.clear();
            comprehensiveLessons.clear();
            commonLessons.addAll(practiceHome.common_lessons);
            meditationLessons.addAll(practiceHome.meditation_lessons);
            comprehensiveLessons.addAll(practiceHome.comprehensive2_lessons);
            adapter.notifyDataSetChanged();
        } else if (lessonChangeEvent.getType() == LessonChangeEvent.TYPE_PRACTICED) {

            // 排序问题：完成一节课，将课程放在第一节

            switch (lessonChangeEvent.getLesson().lesson_category) {
                // 基础课程
                case 0:
                    // Moves the practiced lesson to the front. Example: [A,B,C,D] with C practiced
                    // becomes [A,B,D] after the remove, then [C,A,B,D]. If no id matches, the list
                    // stays unchanged.
                    if (commonLessons != null && commonLessons.size() > 0) {
                        for (Iterator<AppLesson> iterator = commonLessons.iterator(); iterator.hasNext(); ) {
                            AppLesson item = iterator.next();

                            if (item.id == lessonChangeEvent.getLesson().id) {
                                lesson = item;
                                iterator.remove();
                                break;
                            }
                        }
                        if (lesson != null) {
                            commonLessons.add(0, lesson);
                        }
                    }
                    break;
                // 冥想课程
                case 2:
                    if (meditationLessons != null && meditationLessons.size() > 0) {
                        for (Iterator<AppLesson> iterator = meditationLessons.iterator(); iterator.hasNext(); ) {
                            AppLesson item = iterator.next();
                            if (item.id == lessonChangeEvent.getLesson().id) {
                                lesson = item;
                                iterator.remove();
                                break;
                            }
                        }
                        if (lesson != null) {
                        // Only the meditation case stamps the lesson's last-completed time, in
                        // Unix seconds.
                        lesson.u_lesson_lastcompleted_at = System.currentTimeMillis() / 1000;
                        meditationLessons.add(0, lesson);
                        }
                    }
                    break;
                // 综合课程
                case 3:
                    if (comprehensiveLessons != null && comprehensiveLessons.size() > 0) {
                        for (Iterator<AppLesson> iterator = comprehensiveLessons.iterator(); iterator.hasNext(); ) {
                            AppLesson item = iterator.next();
                            if (item.id == lessonChangeEvent.getLesson().id) {
                                lesson = item;
                                iterator.remove();
                                break;
                            }
                        }
                        if (lesson != null) {
                            comprehensiveLessons.add(0, lesson);
                        }
                    }
                    break;
            }

            // Zero or negative values in the event mean no new total, so the stored energy and
            // practiced amount are kept. The last-practice time is always set in Unix seconds and
            // then saved.
            UserAccountDetail userAccountDetail = UserManager.getInstance().getUserAccountDetail();
            if (lessonChangeEvent.getEnergyValue() > 0) {
                userAccountDetail.ud_energy_value = lessonChangeEvent.getEnergyValue();
            }
            if (lessonChangeEvent.practicedAmount > 0) {
                userAccountDetail.ud_practiced_amount = lessonChangeEvent.practicedAmount;
            }
            userAccountDetail.ud_lastpractice_at = System.currentTimeMillis() / 1000;
            UserManager.getInstance().saveUserAccountDetail(userAccountDetail);

            // A single full redraw covers the reorder in whichever list changed.
            adapter.notifyDataSetChanged();
        }
    }



    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The clicked item's category picks the detail screen. The id is then read from that
        // category's list at the same position, which relies on the adapter currently showing that
        // exact list.
        if (adapter.getData().size() != 0) {
            switch (((AppLesson) adapter.getData().get(position)).lesson_category) {
                case 0:
                    // The basic detail screen takes the id as a string; the other two take it as
                    // it is.
                    BasicLessonDetailActivity.start(getActivity(), commonLessons.get(position).id + "");
                    break;
                case 2:
                    MeditationDetailActivity.start(getActivity(), meditationLessons.get(position).id);
                    break;
                case 3:
                    ComprehensiveBLessonDetailActivity.start(getActivity(), comprehensiveLessons.get(position).id);
                    break;
            }
        }
    }


}
