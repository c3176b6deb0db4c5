/*
 * Runs the classroom screen, a tab indicator over a ViewPager whose pages start with four fixed
 * categories, followed by any categories fetched from the server, along with search, contact and
 * network-environment menu entry points. The root view is cached across view recreations, and each
 * onCreateView rebinds it, resets the fixed tabs, rebuilds the adapter and, for a logged-in user,
 * runs the first ready prompt from a priority list. EventBus events, registered from onAttach to
 * onDestroy, switch pages, reload the first page through the adapter's wellChooseFragment, or
 * forward a lesson's added state to it.
 */
package com.lanvonia.lanvonia.wake.wclassroom.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.logger.core.Logger;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseFragment;
import com.lanvonia.lanvonia.bean.lesson.LessonCategoryItem;
import com.lanvonia.lanvonia.bean.lesson.LessonCategoryList;
import com.lanvonia.lanvonia.dialog.BottomMenuDialog;
import com.lanvonia.lanvonia.events.LessonEvent2;
import com.lanvonia.lanvonia.events.MarkerEventFive;
import com.lanvonia.lanvonia.events.PlaceholderEventB;
import com.lanvonia.lanvonia.events.ResultEvent2;
import com.lanvonia.lanvonia.api.YogaApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.storage.AppPrefs;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.ListUtils;
import com.lanvonia.lanvonia.utils.MeiqiaUtils;
import com.lanvonia.lanvonia.utils.ViewUtils;
import com.lanvonia.lanvonia.utils.WindowUtils;
import com.lanvonia.lanvonia.views.pageIndicator.MyMagicIndicator;
import com.lanvonia.lanvonia.wake.practice.broadcast.Callback2;
import com.lanvonia.lanvonia.wake.practice.broadcast.ReceiverHub;
import com.lanvonia.lanvonia.wake.practice.prompts.AppAdPrompt;
import com.lanvonia.lanvonia.wake.practice.prompts.AppSafetyGuidePrompt;
import com.lanvonia.lanvonia.wake.practice.prompts.AppUpdatePrompt;
import com.lanvonia.lanvonia.wake.practice.prompts.CouponGiftPrompt;
import com.lanvonia.lanvonia.wake.practice.prompts.NewUserFollowUpPrompt;
import com.lanvonia.lanvonia.wake.search.SearchActivity;
import com.lanvonia.lanvonia.wake.wclassroom.adapter.LessonCategoryPagerAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own page listener for first-time tab bubbles, its own click listener for search and
 * contact, and the item listener of the environment menu.
 */
public class WClassRoomFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
        View.OnClickListener, BottomMenuDialog.OnItemClickListener2 {

    public static final String TAG = "WClassRoomFragment";

    @BindView(R.id.layout_contact_us)
    RelativeLayout contactUsLayout;

    /**
     * 分类对应的页卡
     */
    private List<LessonCategoryItem> categoryItems = new ArrayList<>();
    /**
     * A new hub is made on every prompt pass; the previous one is released first, and the last one
     * is released in onDestroy.
     */
    private ReceiverHub practiceManager;
    /**
     * First prompt found ready in the latest pass, or null when none was ready.
     */
    private ReceiverHub.Task currentAction;

    /**
     * 被选中页卡的标签视图
     */
    private View selectedTabView;
    /**
     * Menu labels from a string array resource; only the picked position is saved, so each stored
     * value means a position in this array.
     */
    private String[] netEnvironmentNames;
    private BottomMenuDialog netEnvironmentDialog;

    @BindView(R.id.magicIndicator)
    MyMagicIndicator magicIndicator;
    @BindView(R.id.search_btn)
    TextView searchBtn;
    @BindView(R.id.tvNetEnvironment)
    TextView tvNetEnvironment;


    @BindView(R.id.w_class_viewpager)
    ViewPager wClassViewpager;

    private LessonCategoryPagerAdapter pagerAdapter;
    private View rootView;
    /**
     * Gate so prompts run once per opening; it starts true so the first logged-in view creation
     * runs them, and only PlaceholderEventB sets it back to true.
     */
    private boolean actionsStarted = true;


    /**
     * 网络环境选择回调
     */
    @Override
    public void onItemClick(Object o, int position) {
        // The menu is built from the String array netEnvironmentNames, hence the cast;
        // saveNetEnvironment then stores only the position.
        saveNetEnvironment((String) o, position);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registration lasts from attach to destroy, longer than the view's life, which is why the
        // event handlers check the pager and adapter for null first.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isFirstExcute = false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view can have only one parent, so the cached root is detached from its old container
        // before it is returned again; adding it while still attached would throw.
        if (rootView != null) {
            ViewGroup vp = (ViewGroup) rootView.getParent();
            if (vp != null) {
                vp.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_w_classroom, null);
        }

        // Binding runs on every call, pointing the fields at the same cached views again.
        ButterKnife.bind(this, rootView);
        setStatusBarPadding(rootView);
        // Order matters: initCategories refills categoryItems before setupViewPager builds titles
        // and the adapter from it.
        initCategories();
        setupViewPager();
        loadPracticeActionsIfLoggedIn();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Categories are fetched after every view creation; since initCategories has just reset
        // the list to the four fixed tabs, fetched ones are appended to those and do not pile up
        // on an earlier fetch.
        requestCategories();
    }


    private void initCategories() {
        netEnvironmentNames = getResources().getStringArray(R.array.netEnvironment);
        searchBtn.setOnClickListener(this);
        contactUsLayout.setOnClickListener(this);

        // Clearing first keeps repeated view creations from stacking duplicate tabs; positions 0
        // to 3 are these four in this order, which onPageSelected relies on.
        categoryItems.clear();
        categoryItems.add(new LessonCategoryItem("精选"));
        categoryItems.add(new LessonCategoryItem("计划"));
        categoryItems.add(new LessonCategoryItem("名师"));
        categoryItems.add(new LessonCategoryItem("冥想"));

    }

    private void setupViewPager() {
        magicIndicator.setupWithViewPager(wClassViewpager);
        magicIndicator.setTitles(buildTitles());

        // The adapter is built over categoryItems; onCategoriesLoaded later appends to that list
        // and calls notifyDataSetChanged.
        pagerAdapter = new LessonCategoryPagerAdapter(getChildFragmentManager(), categoryItems);
        wClassViewpager.setAdapter(pagerAdapter);
        // Every category page is kept alive off-screen; the limit is raised again after fetched
        // categories are added.
        wClassViewpager.setOffscreenPageLimit(categoryItems.size());
        // Removing before adding keeps a single registration when the view is rebuilt and this
        // runs again.
        wClassViewpager.removeOnPageChangeListener(this);
        wClassViewpager.addOnPageChangeListener(this);
    }

    private void loadPracticeActionsIfLoggedIn() {
        if (!UserSession.isLoggedIn()) return;
        initPracticeActions();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only fixed tabs 1 to 3 get a one-time hint bubble; tab 0 and fetched tabs from 4 up show
        // none. For example, the first time tab 2 is selected, qipaoteacher reads its default
        // true, is stored as false and the bubble appears; later selections skip it.
        if (position <= 3) {
            selectedTabView = magicIndicator.getTabView(position);
            if (position == 1) {
                if ((boolean) mPreference.getValue("qipaoplan", true)) {
                    mPreference.putValue("qipaoplan", false);
                    // The flag is stored as false before this check, so a missing tab view still
                    // uses up that tab's one showing.
                    if (selectedTabView == null) return;
                    ViewUtils.showBubbleAt(selectedTabView, R.drawable.qipao_plan, -70, -27, 0, 0, 0);
                }
            } else if (position == 2) {
                if ((boolean) mPreference.getValue("qipaoteacher", true)) {
                    mPreference.putValue("qipaoteacher", false);
                    if (selectedTabView == null) return;
                    ViewUtils.showBubbleAt(selectedTabView, R.drawable.qipao_mingshi, -40, -27, 0, 0, 0);
                }
            } else if (position == 3) {
                if ((boolean) mPreference.getValue("qipaomeditation", true)) {
                    mPreference.putValue("qipaomeditation", false);
                    if (selectedTabView == null) return;
                    ViewUtils.showBubbleAt(selectedTabView, R.drawable.qipao_mingxiang, -100, -27, 0, 10, 0);
                }

            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_btn:
                SearchActivity.start(getActivity()); // 搜索
                break;
            case R.id.tvNetEnvironment:
                showNetEnvironmentDialog();
                break;
            case R.id.layout_contact_us: {
                MeiqiaUtils.openEncodedH5(getActivity(), MeiqiaUtils.MY_CUSTOMER_SERVICE);
                break;
            }
        }
    }


    /**
     * 请求课程分类，追加页卡
     */
    private void requestCategories() {

        // The response arrives as a raw JSON string; on error only the base callback's handling
        // runs and the four fixed tabs stay as they are.
        YogaApi.requestCommonConfig(TAG, new ApiNewCallback() {

            @Override
            protected void onSuccess(String response) {
                onCategoriesLoaded(response);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });

    }

    private void onCategoriesLoaded(String response) {
        // Parses the common config, of which only category2List is used here.
        LessonCategoryList responseBody = GsonHolder.GSON.fromJson(response, LessonCategoryList.class);
        if (!ListUtils.isEmpty(responseBody.category2List)) {
            // With two or more fetched categories the indicator switches to tab mode 1; for
            // example, two fetched items make six tabs in all.
            if (responseBody.category2List.size() >= 2) {
                magicIndicator.setTabMode(1);
            }

            categoryItems.addAll(responseBody.category2List);
            // Titles are rebuilt from the whole list and the adapter notified, so tabs and pages
            // keep the same order: fixed tabs first, fetched ones after.
            magicIndicator.setTitles(buildTitles());
            pagerAdapter.notifyDataSetChanged();
            wClassViewpager.setOffscreenPageLimit(categoryItems.size());
        }

    }

    /**
     * Titles follow categoryItems index by index, so tab i names the category of page i.
     */
    private List<String> buildTitles() {

        List<String> titles = new ArrayList<>();
        for (LessonCategoryItem categoryItem : categoryItems) {
            titles.add(categoryItem.name);
        }
        return titles;
    }

    private void showNetEnvironmentDialog() {

        // Created once and reused; later clicks only show it again.
        if (netEnvironmentDialog == null) {
            netEnvironmentDialog = new BottomMenuDialog<>(getActivity(), netEnvironmentNames);
            netEnvironmentDialog.setItemClickListener(this);
        }
        netEnvironmentDialog.showMenu(getActivity().getWindow().getDecorView());

    }


    public void saveNetEnvironment(String environment, int index) {
        // The label argument is unused; only the menu position is stored under
        // app_net_environment, then the app is restarted.
        AppPrefs.putValue("app_net_environment", index);
        WindowUtils.restartApp(getActivity());
    }


    /**
     * Runs at most one prompt per pass and only while the activity is attached.
     */
    private void initPracticeActions() {
        if (getActivity() == null) return;

        // The gate is checked and closed before any work, so later view recreations do not start
        // another pass.
        if (!actionsStarted) return;
        actionsStarted = false;

        if (practiceManager != null) {
            practiceManager.release();
        }
        practiceManager = ReceiverHub.create(getActivity(), this);

        practiceManager.setCallback(new Callback2() {
            @Override
            public void onFinish() {

                Logger.log("actions finished");
            }
        });

        // List order is priority: the update prompt beats every other ready prompt, and the
        // follow-up prompt runs only when none of the four before it is ready.
        List<ReceiverHub.Task> actions = new ArrayList<>();
        actions.add(new AppUpdatePrompt(getContext()));
        actions.add(new CouponGiftPrompt());
        actions.add(new AppAdPrompt(mPreference));
        actions.add(new AppSafetyGuidePrompt());
        actions.add(new NewUserFollowUpPrompt(mPreference));

        currentAction = null;
        // 执行第一个满足条件的动作
        for (ReceiverHub.Task a : actions) {
            if (a.isReady()) {
                currentAction = a;
                break;
            }
        }

        // When nothing is ready no prompt shows, and the hub stays until the next pass or
        // onDestroy.
        if (currentAction != null) {

            currentAction.execute(getActivity(), this);
        }
    }

    /**
     * Jumps back to the first tab and reloads its data; the reload is skipped while the adapter or
     * its wellChooseFragment is missing.
     */
    public void onEventMainThread(MarkerEventFive markerEvent) {

        if (wClassViewpager != null) wClassViewpager.setCurrentItem(0);
        if (pagerAdapter == null) return;
        if (pagerAdapter.wellChooseFragment == null) return;
        pagerAdapter.wellChooseFragment.loadData();
    }


    /**
     * Same as MarkerEventFive, and it also reopens the prompt gate for a fresh pass; if the
     * adapter or wellChooseFragment is null the early returns leave the gate closed.
     */
    public void onEventMainThread(PlaceholderEventB placeholderEventB) {
        if (wClassViewpager != null) wClassViewpager.setCurrentItem(0);
        if (pagerAdapter == null) return;
        if (pagerAdapter.wellChooseFragment == null) return;
        pagerAdapter.wellChooseFragment.loadData();
        actionsStarted = true;
        loadPracticeActionsIfLoggedIn();
    }


    /**
     * TYPE_ADDED becomes 1 and any other type 0; for example TYPE_ADDED for lesson 42 calls
     * updateLessonAddState(1, 42) on the first page.
     */
    public void onEventMainThread(LessonEvent2 lessonEvent) {
        if (pagerAdapter == null) return;
        if (pagerAdapter.wellChooseFragment == null) return;

        pagerAdapter.wellChooseFragment.updateLessonAddState(lessonEvent.getType() == LessonEvent2.TYPE_ADDED ? 1 : 0,
                lessonEvent.getLessonId());
    }




    /**
     * Selects the page whose category id equals the event's; the loop does not stop at a match, so
     * with duplicate ids the last matching page ends up selected.
     */
    public void onEventMainThread(ResultEvent2 resultEvent2) {
        if (pagerAdapter == null) return;
        if (pagerAdapter.wellChooseFragment == null) return;

        if (ListUtils.isEmpty(categoryItems)) {
            return;
        }

        for (int i = 0; i < categoryItems.size(); i++) {
            if (resultEvent2.categoryId ==
                    categoryItems.get(i).id) {
                wClassViewpager.setCurrentItem(i);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the registration made in onAttach and releases the prompt hub if one was created.
        EventBus.getDefault().unregister(this);
        if (practiceManager != null) {
            practiceManager.release();
        }
    }

}
