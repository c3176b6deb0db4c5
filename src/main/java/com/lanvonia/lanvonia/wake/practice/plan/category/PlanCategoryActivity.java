/*
 * Shows a paged list of practice-plan lessons with pull-to-refresh and load-more, and opens a
 * plan's detail screen when a row is tapped. The activity owns the views and the adapter, and
 * PlanCategoryPresenter fetches pages and calls back into setLessons, appendLessons,
 * setLoadMoreEnabled and finishLoading. The initial start() and every pull-to-refresh load page 1,
 * while the adapter's load-more callback asks the presenter for the next page. A header row
 * carries a second back button and an upgrade tip whose visibility is recomputed from the current
 * account on every resume, and the top bar's opacity follows the list's scroll offset.
 */
package com.lanvonia.lanvonia.wake.practice.plan.category;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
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
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.VipDetailActivity;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.decoration.ListSpaceItemDecoration;
import com.lanvonia.lanvonia.views.scroll.RecyclerScrollListener;
import com.lanvonia.lanvonia.wake.practice.plan.PlanDetailRouterActivity;

import java.util.List;

public class PlanCategoryActivity extends BaseActivity implements RecyclerRefreshLayout.OnRefreshListener {

    @BindView(R.id.left_button)
    ImageButton backButton;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    RecyclerRefreshLayout refresh;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    /**
     * Created last in onCreate, after the adapter exists; the load-more listener reads this field
     * only when it fires, by which time it is set.
     */
    PlanCategoryPresenter presenter;
    /**
     * Inflated with no parent and added to the adapter as its header, so it scrolls with the rows
     * rather than staying fixed.
     */
    View headerView;
    private ImageView headerLeftButton;
    private TextView headerTitleText;
    private TextView buySvipTipsText;
    PlanCategoryAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, PlanCategoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_category);
        // Binding must come first, because every @BindView field used below is null until this
        // call.
        ButterKnife.bind(this);
        setupStatusBar();
        setStatusBarPadding(rootLayout);
        // The header must exist before initUploadManager, which adds it to the adapter and wires
        // buySvipTipsText inside it.
        initHeaderView();
        initUploadManager();
        // The presenter is created after the adapter so that start() can show the spinner and
        // deliver page 1 into a fully set-up list.
        this.presenter=new PlanCategoryPresenter(this);
        this.presenter.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the tip disappears once the account becomes SVIP,
        // for example after coming back from VipDetailActivity.
        refreshVipTips();
    }

    private void initHeaderView() {
        headerView = LayoutInflater.from(this).inflate(R.layout.basic_a_lesson_header_view, null);
        headerLeftButton = (ImageView) headerView.findViewById(R.id.left_btn);
        buySvipTipsText = (TextView) headerView.findViewById(R.id.buy_svip_tips_text);
        headerTitleText = (TextView) headerView.findViewById(R.id.title_tx);
        headerTitleText.setText("习练计划");
        headerLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initUploadManager() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("习练计划");
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        RefreshLayoutHelper.setup(this,refresh);
        refresh.setOnRefreshListener(this);

        adapter = new PlanCategoryAdapter(R.layout.item_plan_category);
        adapter.addHeaderView(headerView);
        // Fires when the list nears its end while load-more is enabled; the presenter turns that
        // on or off from each page's hasMore().
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadNextPage();
            }
        },recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new ListSpaceItemDecoration(true, 5));
        recycler.setAdapter(adapter);
        initScrollListener();
        recycler.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        recycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppLesson lesson = (AppLesson) adapter.getItem(position);
                // getItem yields null for a position with no data item, so such taps do nothing.
                if (lesson != null){
                    PlanDetailRouterActivity.launch(PlanCategoryActivity.this,lesson.id);
                }
            }
        });

        buySvipTipsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VipDetailActivity.startActivity2(PlanCategoryActivity.this);
            }
        });

    }

    private void  initScrollListener(){
        recycler.addOnScrollListener(new RecyclerScrollListener() {
            @Override
            public void onScrollReset() {
                topLayout.setAlpha(1f);
            }

            @Override
            public void onScrollOffsetChanged(int scrollDy) {
                // A positive offset hides the bar fully; a zero or negative offset fades it in
                // linearly until the offset's size reaches the pixel length DisplayUtil gives for
                // 75, after which it stays opaque.
                if (scrollDy > 0) {
                    topLayout.setAlpha(0f);
                } else {
                    int dy = Math.abs(scrollDy);
                    int min = DisplayUtil.dp2px2(75);
                    if (dy <= min){
                        // Multiplying by 1f forces float division; with min = 150 and scrollDy =
                        // -60, alpha is 60 / 150 = 0.4, where integer division would give 0.
                        float alpha = 1f * dy / min;
                        topLayout.setAlpha(alpha);
                    }else {
                        topLayout.setAlpha(1f);
                    }
                }
            }

        });
    }

    public void setLessons(List<AppLesson> lessons) {
        // Replaces all rows; the presenter uses this for a first page only, while later pages go
        // through appendLessons.
        adapter.setNewData(lessons);
    }

    public void appendLessons(List<AppLesson> lessons) {
        adapter.addData(lessons);
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        adapter.setEnableLoadMore(loadMoreEnabled);
    }

    public void showRefreshing() {
        // Posted to the view's queue so the spinner starts after onCreate has finished, since
        // start() calls this from onCreate.
        refresh.post(new Runnable() {
            @Override
            public void run() {
                refresh.setRefreshing(true);
            }
        });
    }

    /**
     * The presenter passes true when page 1 was requested, which stops the pull spinner; any other
     * page ends the adapter's load-more footer instead. It is called from the request's onAfter
     * callback.
     */
    public void finishLoading(boolean isRefreshing) {
        if (isRefreshing){
            refresh.setRefreshing(false);
        }else {
            adapter.loadMoreComplete();
        }
    }



    public void onError(int errcode, String errMsg) {

    }

    public void onDataEmpty() {

    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching clears the presenter's reference, so responses that arrive after destruction
        // are dropped instead of touching this screen.
        presenter.detach();
    }

    private void refreshVipTips() {
        UserAccount account = UserSession.getInstance().getUserAccount();
        buySvipTipsText.setVisibility(account.isSVip() ? View.GONE : View.VISIBLE);
    }

}
