/*
 * Shows the user's practice lessons in a swipe-to-delete list inside the practice fragment, with a
 * type filter, an expand/collapse footer and an empty placeholder row. Lessons flow through three
 * lists: allLessons is copied from the PracticeHome read from the fragment's cache or from a
 * server response, filteredLessons keeps those that match lessonTypeFilter, and displayedLessons
 * is the adapter's own backing list, cut to three rows plus a footer when collapsed. setFragment
 * must run first, because it sets the fragment, activity and adapter that every other method uses.
 * Row taps open a detail screen chosen by lesson category, and deletions go through the fragment's
 * presenter.
 */
package com.lanvonia.lanvonia.wake.practice.views;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.bean.lesson.PracticeHome;
import com.lanvonia.lanvonia.bean.lesson.PracticeResp;
import com.lanvonia.lanvonia.dialog.PracticeTypeDialog;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.wake.practice.PracticeFragment;
import com.lanvonia.lanvonia.wake.practice.customized.CustomizedAttentionActivity;
import com.lanvonia.lanvonia.wake.practice.customized.CustomizedPlanDetailAct;
import com.lanvonia.lanvonia.wake.practice.customized.OpenVipHintDialog;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.b.BasicBDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveALessonDetailAct;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail.MeditationDetailActivity;
import com.lanvonia.lanvonia.wake.practice.main.adapter.PracticeMineLessonAdapter;
import com.lanvonia.lanvonia.wake.practice.plan.PlanDetailRouterActivity;
import com.lanvonia.lanvonia.wake.user.guidance.UserGuidance1Act;
import com.lanvonia.lanvonia.wake.wclassroom.activity.AllLessonActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PracticeLessonView extends RelativeLayout
        implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener, SwipeMenuItemClickListener, SwipeMenuCreator {

    @BindView(R.id.userPracticerecycle)
    SwipeMenuRecyclerView userPracticerecycle;
    @BindView(R.id.tvLessonType)
    TextView tvLessonType;
    @BindView(R.id.rl_my_lessons)
    RelativeLayout rlMyLessons;
    @BindView(R.id.te_add_class)
    public TextView teAddClass;

    private View contentView;

    private Activity activity;

    private PracticeFragment fragment;
    /**
     * Created in setupRecyclerView with displayedLessons as its data, so edits to that list appear
     * only after a notify call; its collapsed flag decides how many rows are listed.
     */
    private PracticeMineLessonAdapter mineLessonAdapter;

    /**
     * Rows actually shown: some or all of filteredLessons, plus an AppLesson(-2) footer when there
     * are at least four, or a single AppLesson(-1) placeholder when nothing matches.
     */
    private List<AppLesson> displayedLessons = new ArrayList<>();
    /**
     * allLessons narrowed by lessonTypeFilter; rebuilt in getUserPracticeLessonList and kept in
     * step by removeLessonById.
     */
    private List<AppLesson> filteredLessons = new ArrayList<>();
    private List<AppLesson> allLessons = new ArrayList<>(); // 所有的
    /**
     * Last known home data; written back to the fragment's cache under key practicehome2 after
     * each update and removal.
     */
    private PracticeHome practiceHome;

    /**
     * Set from getLocationY in updateFromResponse only when isHint is true, and used negated as
     * the scroll offset when the list collapses.
     */
    private int lastLocationY; // 收起课程时用于还原滚动位置

    private int lessonTypeFilter = 1; // 课程类型过滤：0=全部，其余按课程类型过滤

    public PracticeLessonView(Context context) {
        this(context, null);
    }

    public PracticeLessonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PracticeLessonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the layout into this view itself and then binds the annotated fields and click
     * handlers, so those fields are null until this returns.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.aaa_practice_lesson_view, this);
        ButterKnife.bind(this);
    }

    /**
     * Must be called before any other public method: it supplies the activity used for navigation,
     * builds the adapter, then fills the list from the cached PracticeHome if one exists.
     */
    public void setFragment(PracticeFragment practiceFragment) {
        this.fragment = practiceFragment;
        this.activity = fragment.getActivity();
        this.practiceHome = (PracticeHome) fragment.getAsObject("practicehome2");
        setupRecyclerView();
        getDataFormCache();
    }

    private void setupRecyclerView() {
        // 课程
        mineLessonAdapter = new PracticeMineLessonAdapter(displayedLessons);
        mineLessonAdapter.setOnItemClickListener(this);
        mineLessonAdapter.setOnItemChildClickListener(this);
        userPracticerecycle.setSwipeMenuItemClickListener(this);
        userPracticerecycle.setSwipeMenuCreator(this);
        // Vertical scrolling is turned off so this list cannot scroll by itself; the collapse path
        // scrolls fragment.layoutManager instead.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                // 禁止RecyclerView自身滚动
                return false;
            }
        };
        userPracticerecycle.setLayoutManager(linearLayoutManager);
        userPracticerecycle.setAdapter(mineLessonAdapter);
    }

    /**
     * With no cached home data this returns early and the list stays empty, without even the
     * placeholder row; a null or empty last_lessons instead leads to the placeholder.
     */
    private void getDataFormCache() {
        if (practiceHome == null) {
            return;
        }
        allLessons.clear();
        if (practiceHome.last_lessons != null && practiceHome.last_lessons.size() > 0) {
            allLessons.addAll(practiceHome.last_lessons);
        }
        getUserPracticeLessonList();
        mineLessonAdapter.notifyDataSetChanged();
    }

    // 更新我的课程列表
    public void updateFromResponse(PracticeResp resp,boolean isHint) {
        UserSession.getInstance().saveAccount(resp.user, resp.user_detail);
        this.practiceHome = resp.home;
        fragment.setJsonCache("practicehome2", resp.home);

        allLessons.clear();
        if (practiceHome.last_lessons != null && practiceHome.last_lessons.size() > 0) {
            allLessons.addAll(practiceHome.last_lessons);
        }

        getUserPracticeLessonList();
        mineLessonAdapter.notifyDataSetChanged();

        if(!isHint) {
            return;
        }
        lastLocationY = getLocationY();
    }

    // 按id移除课程并局部刷新列表
    public void removeLessonById(long lesson_id) {
        // Finds the first displayed row with this id and removes that same object from every list
        // and from the home data, keeping them in step. The cache is rewritten even when no row
        // matched.
        synchronized (this) {
            if (practiceHome == null || displayedLessons.size() == 0) {
                return;
            }

            for (AppLesson lesson : displayedLessons) {
                if (lesson.id != lesson_id) {
                    continue;
                }
                allLessons.remove(lesson);
                if (practiceHome.last_lessons != null) {
                    practiceHome.last_lessons.remove(lesson);
                }
                filteredLessons.remove(lesson);
                int indexToRemove = displayedLessons.indexOf(lesson);
                displayedLessons.remove(lesson);
                mineLessonAdapter.notifyItemRemoved(indexToRemove);
                break;
            }
            fragment.setJsonCache("practicehome2", practiceHome);

            // In collapsed mode the lesson now at filtered index 2 is added before the footer to
            // refill three rows. Example: five lessons a..e show a,b,c,footer; removing b leaves
            // a,c,footer, and d is inserted at index 2.
            if (mineLessonAdapter.collapsed && filteredLessons.size() >= 3) {
                displayedLessons.add(displayedLessons.size() - 1, filteredLessons.get(2)); // 自动补上，index=2的记录
                mineLessonAdapter.notifyItemInserted(2);

            }

            // No filtered lessons means the placeholder row is added. Exactly three means the
            // footer is no longer needed, so the last row is dropped and its old index, now equal
            // to the size, is notified. Example: four lessons collapsed, remove one, d refills,
            // then the footer goes.
            if (filteredLessons.size() == 0) {
                displayedLessons.add(new AppLesson(-1));
                mineLessonAdapter.notifyDataSetChanged();
            } else if (filteredLessons.size() == 3) {
                displayedLessons.remove(displayedLessons.size() - 1);
                mineLessonAdapter.notifyItemRemoved(displayedLessons.size());
            }
        }
    }

    // 获得我的课程内容；
    private void getUserPracticeLessonList() {
        // Rebuilds the filtered and displayed lists from allLessons; callers must notify the
        // adapter afterwards.
        displayedLessons.clear();
        filteredLessons.clear();
        // Filter values map to item types: 1 keeps type 4, 2 keeps type 2, 3 keeps types 1 and 3,
        // and any other nonzero value keeps type 0.
        if (lessonTypeFilter == 0) {
            filteredLessons.addAll(allLessons); // 全部
        } else if (lessonTypeFilter == 1) {
            for(AppLesson lesson : allLessons){
                if(lesson.getItemType() == 4){
                    filteredLessons.add(lesson);
                }
            }
        } else if (lessonTypeFilter == 2) {
            for (AppLesson lesson : allLessons) {
                if (lesson.getItemType() == 2) {
                    filteredLessons.add(lesson);
                }
            }
        } else if (lessonTypeFilter == 3) {
            for (AppLesson lesson : allLessons) {
                if (lesson.getItemType() == 1
                        || lesson.getItemType() == 3) {
                    filteredLessons.add(lesson);
                }
            }
        } else {
            for (AppLesson lesson : allLessons) {
                if (lesson.getItemType() == 0) {
                    filteredLessons.add(lesson);
                }
            }
        }

        // When the adapter's collapsed flag is set, only the first 3 rows plus the footer are
        // listed. For example, 5 filtered lessons give 4 rows with the flag set and 6 rows without
        // it. Fewer than 4 lessons never get a footer.
        if (mineLessonAdapter.collapsed) {
            if (filteredLessons.size() >= 4) {
                displayedLessons.addAll(filteredLessons.subList(0, 3));
                displayedLessons.add(new AppLesson(-2)); // 底部展开/收起条目
            } else {
                displayedLessons.addAll(filteredLessons);
            }
        } else {
            displayedLessons.addAll(filteredLessons);
            if (filteredLessons.size() >= 4) {
                displayedLessons.add(new AppLesson(-2)); // 底部展开/收起条目
            }
        }

        // An empty result shows one AppLesson(-1) placeholder row instead of a blank list.
        if (displayedLessons.size() == 0) {
            displayedLessons.add(new AppLesson(-1));
        }
    }

    /**
     * 按钮点击.
     */
    @OnClick({R.id.te_add_class,R.id.tvLessonType})
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.te_add_class){
            AllLessonActivity.start(activity);
            fragment.reloadOnResume = true;
        }else if(v.getId() == R.id.tvLessonType){
            showLessonTypeDialog(); // 课程类型过滤
        }
    }

    /**
     * Kept between calls so that a dialog that is not showing is reused rather than rebuilt.
     */
    private PracticeTypeDialog lessonTypeDialog;

    private void showLessonTypeDialog() {
        // A new dialog is built when none exists or the current one is still showing; otherwise
        // the existing one is shown again with its listener intact.
        if(lessonTypeDialog == null || lessonTypeDialog.isShowing()){
            lessonTypeDialog = PracticeTypeDialog.showPracticeTypeDialog(activity);
            lessonTypeDialog.setListener(new PracticeTypeDialog.OnPracticeTypeListener() {
                @Override
                public void onTypeSelected(int position, String name) {
                    if(lessonTypeFilter == position){
                        return; // 一样就不刷新了
                    }
                    // The lists are rebuilt from allLessons under the adapter's current collapsed
                    // state.
                    lessonTypeFilter = position;
                    tvLessonType.setText(name);
                    getUserPracticeLessonList();
                    mineLessonAdapter.notifyDataSetChanged(); // 更新UI

                }
            });
            lessonTypeDialog.show();
        }else {
            lessonTypeDialog.show();
        }
    }

    // 侧滑菜单点击：删除课程
    @Override
    public void onItemClick(SwipeMenuBridge menuBridge) {
        // The adapter position indexes displayedLessons directly; the list is not changed here,
        // and only the lesson's id goes to the presenter.
        menuBridge.closeMenu();
        int adapterPosition = menuBridge.getAdapterPosition(); // 这个参数是确定点击的是哪一个item.
        fragment.presenter.deleteLesson(displayedLessons.get(adapterPosition).id); // 删除条目
    }

    @Override
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
        // Rows at positions -1, -2 and 10 get no menu; every other row gets one delete item on the
        // right, sized from 70 by 80 dp.
        if (position == -1
                || position == -2
                || position == 10) {

        } else {
            // 创建菜单：
            SwipeMenuItem rightMenuItem = new SwipeMenuItem(getContext()).setBackgroundColor(getResources().getColor(R.color.app_text_5a7183))
                    .setImage(R.drawable.del_mine_lesson_mainpage)

                    .setWidth(DisplayUtil.dp2px2(70)).setHeight(DisplayUtil.dp2px2(80));

            rightMenu.addMenuItem(rightMenuItem); // 添加到右侧菜单
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int adapterPosition) {
        // Subtracts the recycler's header rows to get the index into the adapter's data.
        int index = adapterPosition - userPracticerecycle.getHeaderItemCount();
        AppLesson lesson = (AppLesson) mineLessonAdapter.getItem(index);
        if (lesson == null) {
            return;
        }

        // The category picks the detail screen; categories other than 10, 4, 2, 3 and 0 are
        // ignored.
        switch (lesson.lesson_category) {
            case 10:
                // dayNum counts from one here: day 3 opens with index 2, and values below 1 open
                // nothing.
                if(lesson.dayNum < 1){
                    return;
                }
                CustomizedPlanDetailAct.start(activity, lesson.dayNum-1);
                break;
            case 4:
                PlanDetailRouterActivity.launch(activity, lesson.id);
                break;
            case 2:
                MeditationDetailActivity.start(activity, lesson.id);
                break;
            case 3:
                ComprehensiveALessonDetailAct.start(activity, lesson.id);
                break;
            case 0:
                BasicBDetailActivity.start(activity, lesson.id + "");
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.start_yoga_tx) { // 开始瑜伽练习
            // New users go to the guidance flow first; others get the lesson catalogue with the
            // fragment's reload flag set, as in onClick.
            if (UserSession.getInstance().getUserAccount().isNewUser == 1) {
                UserGuidance1Act.start(activity);
            } else {
                AllLessonActivity.start(activity);
                fragment.reloadOnResume = true;
            }
        } else if (view.getId() == R.id.start_custom_tx) { // 定制
            // Customized plans open only for SVIP accounts; other accounts see the VIP hint
            // dialog.
            if (UserSession.getInstance().getUserAccount().isSVip()) {
                CustomizedAttentionActivity.start(activity);
            } else {
                OpenVipHintDialog.newInstance().show(fragment.getChildFragmentManager(), "ovd");
            }
        } else if (view.getId() == R.id.ll_bottom_view) { // 底部查看更多,或者收起

            // The footer is the last displayed row, so it is refreshed at size - 1 before the list
            // changes. Both branches below take filtered lessons from index 3 onward, the part
            // hidden while collapsed.
            mineLessonAdapter.toggleExpanded();
            mineLessonAdapter.notifyItemChanged(displayedLessons.size() - 1); // 更新底部条目

            if (mineLessonAdapter.collapsed) {
                // Collapsing removes every filtered lesson after the third and scrolls the
                // fragment's list to its first row, offset by -lastLocationY. Example: six lessons
                // remove rows 3 to 5.
                displayedLessons.removeAll(filteredLessons.subList(3, filteredLessons.size()));
                mineLessonAdapter.notifyItemRangeRemoved(3, filteredLessons.size() - 3);

                fragment.layoutManager
                        .scrollToPositionWithOffset(0, -lastLocationY);
            } else {
                // Expanding inserts the hidden lessons before the footer. Example: six lessons
                // turn a,b,c,footer into six lessons plus the footer, notified as three rows from
                // index 3.
                displayedLessons.addAll(displayedLessons.size() - 1,
                        filteredLessons.subList(3, filteredLessons.size()));
                mineLessonAdapter
                        .notifyItemRangeInserted(3, filteredLessons.size() - 3);

            }
        }
    }

    /**
     * Returns the screen Y of the my-lessons block minus 2 × dp2px(44). Example: a top at 600 px
     * with dp2px returning 132 gives 336; the result goes negative once the block moves above that
     * line.
     */
    public int getLocationY() { // 课程高度偏移量
        int[] location = new int[2];
        int height = DisplayUtil
                .dp2px(activity, 44) * 2;

        rlMyLessons.getLocationOnScreen(location);

        return location[1] - height;
    }

}
