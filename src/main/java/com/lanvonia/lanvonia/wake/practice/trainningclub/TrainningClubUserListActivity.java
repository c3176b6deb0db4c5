/*
 * Lists the users who joined one training camp, ten per page. The camp id comes from the "campid"
 * extra. onCreate binds the views, builds a header that the adapter shows above the rows, then
 * posts an initial refresh. Pull-to-refresh loads page 1 and replaces the data, while load-more
 * asks for pageIndex + 1 and appends. pageIndex only advances when a page succeeds. A scroll
 * listener changes the top bar's alpha, tapping a row opens that user's details, and requests
 * tagged with TAG are cancelled in onDestroy.
 */
package com.lanvonia.lanvonia.wake.practice.trainningclub;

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
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.api.CampApi;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.views.listener.RecyclerScrollListener;
import com.lanvonia.lanvonia.wake.mine.UserDetailsActivity;
import com.lanvonia.lanvonia.wake.practice.trainningclub.adapter.TrainningClubUserAdapter;
import com.lanvonia.lanvonia.wake.practice.trainningclub.bean.TrainningClubUser;
import com.lanvonia.lanvonia.wake.practice.trainningclub.bean.TrainningClubUserResp;

public class TrainningClubUserListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, RecyclerRefreshLayout.OnRefreshListener {

    /**
     * The same tag marks every page request and is used in onDestroy to cancel any that are still
     * pending.
     */
    private static final String TAG = "TrainningClubUserListActivity";
    private long campId;

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_button)
    ImageButton rightButton;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    RecyclerRefreshLayout refresh;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    private TrainningClubUserAdapter adapter;
    private View headerView;
    private ImageView headerBackButton;
    private TextView headerTitle;
    /**
     * Fixed page size, sent with every page request.
     */
    private int pageSize = 10;
    /**
     * Holds the latest page response, which is replaced on each successful load.
     */
    TrainningClubUserResp resp;
    /**
     * The last page loaded successfully. A failed load leaves it unchanged, so the next load-more
     * asks for the same page again.
     */
    private int pageIndex = 1;

    public static void start(Context context, long campId) {
        Intent starter = new Intent(context, TrainningClubUserListActivity.class);
        starter.putExtra("campid", campId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trainningclub_userlist);
        ButterKnife.bind(this);

        // The camp id must be read before the first load, which the posted refresh starts after
        // these calls.
        readCampId();
        initHeader();
        initView();

        // Posting runs this after onCreate returns and the view is attached, instead of inside
        // onCreate. The first load then goes through onRefresh exactly like a user pull, with the
        // spinner visible.
        refresh.post(new Runnable() {
            @Override
            public void run() {
                refresh.setRefreshing(true);
                onRefresh();
            }
        });
    }

    private void readCampId() {
        // Defaults to 0 when the extra is absent.
        campId = getIntent().getLongExtra("campid", 0);
    }

    private void initHeader() {
        // Inflated with no parent. It becomes the adapter's header in initView, so initHeader has
        // to run first.
        headerView = LayoutInflater.from(this).inflate(R.layout.basic_a_lesson_header_view, null);
        headerBackButton = (ImageView) headerView.findViewById(R.id.left_btn);
        headerTitle = (TextView) headerView.findViewById(R.id.title_tx);

        headerTitle.setText("已报名");
        headerBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }



    private void initView() {
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        title.setText("已报名");
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        RefreshLayoutHelper.setup(this, refresh);

        adapter = new TrainningClubUserAdapter(R.layout.item_trainningclub_user);
        // The header is added before the adapter is attached to the recycler.
        adapter.addHeaderView(headerView);
        adapter.setOnItemClickListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);

        initScrollListener();

        // Load-more stays active until a response reports hasMore as false.
        adapter.setOnLoadMoreListener(this, recycler);
        refresh.setOnRefreshListener(this);
    }

    // Fades the top bar in as the list scrolls back towards the top
    private void initScrollListener() {
        recycler.addOnScrollListener(new RecyclerScrollListener() {
            @Override
            public void onScrollTop() {
                topLayout.setAlpha(1);
            }

            @Override
            public void onScrolled(int dy) {
                // Any positive dy sets alpha to 0 at once. Otherwise alpha follows the size of
                // this single scroll step, not the total offset. With h = 150 pixels, dy = -60
                // gives 60 / 150 = 0.4, and any step larger than h gives 1.
                if (dy > 0) {
                    topLayout.setAlpha(0);
                } else {
                    int abs = Math.abs(dy);
                    int h = DisplayUtil.dp2px2(75);
                    if (abs <= h) {
                        topLayout.setAlpha((float) abs / h * (1));
                    } else {
                        topLayout.setAlpha(1);
                    }
                }
            }
        });
    }

    private void loadPage(final int page) {
        CampApi.postPagedById(TAG, campId, page, pageSize, new ApiNewCallback() {
            @Override
            protected void onSuccess(String res) {
                // pageIndex is set only here, after success, so load-more counts from the last
                // page that actually arrived.
                pageIndex = page;
                resp = GsonHolder.GSON.fromJson(res, TrainningClubUserResp.class);
                // The first page replaces the adapter data, for example on refresh, and later
                // pages are appended.
                if (resp.isFirstPage()) {
                    adapter.setNewData(resp.campJoinUserVOs);
                } else {
                    adapter.addData(resp.campJoinUserVOs);
                }
                // When hasMore is false, load-more stops firing until a refresh turns it on again.
                adapter.setEnableLoadMore(resp.hasMore());
            }

            @Override
            public void onAfter() {
                super.onAfter();
                refresh.setRefreshing(false);
                // loadMoreComplete ends the footer's loading state so another load-more can be
                // requested. Both this path and onError reset it.
                adapter.loadMoreComplete();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                refresh.setRefreshing(false);
                adapter.loadMoreComplete();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from the field adapter, not from the parameter. A null item ends the
        // click without navigating.
        TrainningClubUser item = this.adapter.getItem(position);
        if (item == null)
            return;
        UserDetailsActivity.start(this, item.id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any page request still in flight so its callback does not touch views after the
        // activity is destroyed.
        HttpClient.getInstance().cancelByTag(TAG);
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from page 1.
        loadPage(1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page after the last successful one.
        loadPage(pageIndex + 1);
    }
}
