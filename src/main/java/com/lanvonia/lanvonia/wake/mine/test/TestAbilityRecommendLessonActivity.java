/*
 * Shows the lessons recommended by an ability-test result and lets the user open one or add them
 * all at once. The test result arrives as a serializable Intent extra from start(); onCreate reads
 * it, builds a header view, installs it in the adapter and then fills the list, so these steps
 * must stay in that order. A scroll listener fades the title bar in as the header leaves. The
 * add-all button sends the ids to the server, and on success it opens MainActivity and posts a
 * TestPlaceholder event. Every activity that registered for that event, this one included, then
 * finishes.
 */
package com.lanvonia.lanvonia.wake.mine.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.MiscApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.utils.ClickUtils;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.views.recycler.RecyclerScrollListener;
import com.lanvonia.lanvonia.wake.mine.test.adapter.RecommendAdapter;
import com.lanvonia.lanvonia.wake.mine.test.bean.TestResultBean;
import com.lanvonia.lanvonia.wake.mine.test.event.TestPlaceholder;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.b.BasicBDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveALessonDetailAct;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail.MeditationDetailActivity;
import com.lanvonia.lanvonia.wake.practice.plan.PlanDetailRouterActivity;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Handles clicks on the bound title-bar buttons itself and item clicks from the adapter; the
 * header's own buttons get separate anonymous listeners.
 */
public class TestAbilityRecommendLessonActivity extends BaseActivity implements View.OnClickListener,BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.add_lesson_btn)
    TextView addLessonBtn;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;
    //数据

    private TestResultBean testResult;

    /**
     * Created in setupRecycler, so any code touching it must run after that call.
     */
    private RecommendAdapter adapter;

    private ImageView backButton;
    private TextView headerAddLessonBtn;
    /**
     * Inflated by initHeaderView and passed to the adapter as its header row, so the list shows it
     * above the lessons.
     */
    private View headerView;

    /**
     * The "result" key must match the one loadTestResult reads back.
     */
    public static void start(Context context, TestResultBean testResultBean) {
        Intent starter = new Intent(context, TestAbilityRecommendLessonActivity.class);
        starter.putExtra("result", testResultBean);
        context.startActivity(starter);
    }

    /**
     * initHeaderView must run before setupRecycler, because addHeaderView needs the inflated
     * header, and setupRecycler must run before bindRecommendedLessons, because that method writes
     * into the adapter. The EventBus registration here is undone in onDestroy.
     */
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_test_recommend_lesson);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarPadding(rootLayout);
        EventBus.getDefault().register(this);
        loadTestResult();
        initHeaderView();
        setupRecycler();
        setupClickListeners();
        bindRecommendedLessons();


    }

    private void loadTestResult() {
        testResult = (TestResultBean) getIntent().getSerializableExtra("result");
    }

    /**
     * Each lesson row uses the item_catagory_lesson layout, and the header row goes in before any
     * data is set.
     */
    private void setupRecycler() {
        adapter = new RecommendAdapter(R.layout.item_catagory_lesson);
        adapter.addHeaderView(headerView);
        adapter.setOnItemClickListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        setupScrollListener();

    }

    // Fades the title bar in as the header scrolls away.
    private void setupScrollListener() {
        recycler.addOnScrollListener(new RecyclerScrollListener() {
            @Override
            public void onHeaderHidden() {
                titleLayout.setAlpha(1);
            }

            // A positive offset hides the bar completely. For a negative offset the bar fades in
            // linearly over the pixel value that DisplayUtil.dp2px2 returns for 75. For example,
            // with a fade distance of 150 px, an offset of -30 gives an alpha of 0.2, and anything
            // beyond -150 gives full opacity.
            @Override
            public void onHeaderScrolled(int offset) {
                if (offset > 0) {
                    titleLayout.setAlpha(0);
                } else {
                    offset = -offset;
                    int fadeDistance = DisplayUtil.dp2px2(75);
                    if (offset <= fadeDistance) {
                        // The cast to float keeps the division from truncating to 0 for every
                        // offset short of the full distance.
                        float alpha = (float) offset / fadeDistance * 1;
                        titleLayout.setAlpha(alpha);
                    } else {
                        titleLayout.setAlpha(1);
                    }
                }
            }
        });
    }

    private void initHeaderView() {
        // The view is inflated with no parent, so it is laid out only when the adapter attaches it
        // as the header.
        headerView = LayoutInflater.from(this).inflate(R.layout.recommend_lesson_header_view, null);
        backButton = (ImageView) headerView.findViewById(R.id.back_btn);
        headerAddLessonBtn = (TextView) headerView.findViewById(R.id.add_lesson_btn1);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The header's back image closes the screen, the same as left_button in onClick.
                finish();
            }
        });
        headerAddLessonBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    private void setupClickListeners() {
        leftButton.setOnClickListener(this);
        addLessonBtn.setOnClickListener(this);
    }

    /**
     * A null result leaves the list with only the header. A null or empty recommended list is
     * passed to the adapter unchanged.
     */
    private void bindRecommendedLessons() {
        if (testResult == null) {
            return;
        }
        List<AppLesson> lessons = testResult.recommended;
        adapter.setNewData(lessons);
    }

    /**
     * Builds a comma-separated id string with no trailing comma; for example, ids 5, 8 and 13
     * produce "5,8,13". A null result or a null or empty list returns before any request is made.
     */
    private void addAllRecommendedLessons() {
        if (testResult == null||testResult.recommended==null||testResult.recommended.size()==0){return;}
        StringBuilder stringBuilder=new StringBuilder();
        for (int i=0;i<testResult.recommended.size();i++){
            if (i==testResult.recommended.size()-1){
                stringBuilder.append(""+testResult.recommended.get(i).id);
            }else {
                stringBuilder.append(testResult.recommended.get(i).id+",");
            }
        }
       // The callback's onSuccess shows a toast and then runs onAddLessonsSucceeded; onError only
       // defers to the base callback, so the screen stays open.
       MiscApi.postLssisRequest(this,stringBuilder.toString(), new ApiCallback() {
           @Override
           protected void onSuccess(String s) {
               super.onSuccess(s);
               ToastUtils.show("一键添加成功~");
               onAddLessonsSucceeded();
           }

           @Override
           public void onError(Exception e) {
               super.onError(e);
           }
       });
    }


    /**
     * MainActivity is launched before the event is posted. The posted TestPlaceholder reaches this
     * activity's own onEventMainThread and any other registered screen, such as the result screen.
     */
    private void onAddLessonsSucceeded() {
        MainActivity.launch(this);
        EventBus.getDefault().post(new TestPlaceholder());
        finish();
    }

    /**
     * Unregistering pairs with the register call in onCreate and stops events from reaching this
     * destroyed instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.add_lesson_btn:
                addAllRecommendedLessons();
                break;
        }
    }

    /**
     * Closes the screen whenever any TestPlaceholder is posted, including the one this class posts
     * after a successful add.
     */
    public void onEventMainThread(TestPlaceholder event) {
        finish();
    }

    /**
     * The lesson_category value picks the detail screen: 0, 3, 2 and 4 each open a different
     * activity, and any other value does nothing. Only category 0 passes the id as a String.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AppLesson lesson= (AppLesson) adapter.getItem(position);
        //进入详情
        switch (lesson.lesson_category) {
            case 0:
                BasicBDetailActivity.start(this, String.valueOf(lesson.id));
                break;
            case 3:
                ComprehensiveALessonDetailAct.start(this, lesson.id);
                break;
            case 2://禅修
                MeditationDetailActivity.start(this, lesson.id);
                break;
            case 4:
                // For plan lessons, a click that ClickUtils.isFastClick reports as fast is
                // dropped, so a quick double tap does not launch the plan router twice.
                if(ClickUtils.isFastClick())return;
                PlanDetailRouterActivity.launch(this, lesson.id);
                break;
        }
    }
}
