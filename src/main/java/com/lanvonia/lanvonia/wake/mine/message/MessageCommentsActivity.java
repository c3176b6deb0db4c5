/*
 * Shows the received-comments list with pull-to-refresh and load-more paging. pageIndex holds the
 * page being requested. Refresh resets it to 1, load-more adds one, and a failed later page moves
 * it back. loadComments sends the request for that page, and handleComments parses the reply. The
 * first page replaces the list, a later page appends to it, and the reply's hasMore turns
 * load-more on or off. Tapping a row opens a target screen chosen by the item's source type and
 * publish type.
 */
package com.lanvonia.lanvonia.wake.mine.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.utils.ListUtils;
import com.lanvonia.lanvonia.wake.discover.activity.FindListDetailActivity;
import com.lanvonia.lanvonia.wake.discover.activity.LittleVideoPlayActivity;
import com.lanvonia.lanvonia.wake.everydayidea.EverydayIdeaApi;
import com.lanvonia.lanvonia.wake.everydayidea.activity.EveryDayideaAllPinlunActivity;

import java.util.List;

// 评论列表
public class MessageCommentsActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, RecyclerRefreshLayout.OnRefreshListener {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.left_button)
    ImageButton mLeftButton;
    @BindView(R.id.img_quexing)
    ImageView imgQuexing;
    @BindView(R.id.te_msg)
    TextView teMsg;
    @BindView(R.id.rl_empty)
    View rLempty;
    @BindView(R.id.refresh_layout)
    RecyclerRefreshLayout refreshLayout;
    /**
     * Not bound by ButterKnife; initViews looks it up by id.
     */
    private RecyclerView recyclerView;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    private NewMessageCommentAdapter adapter;
    /**
     * Pages count from 1; isFirstPage on the reply decides whether data is replaced or appended.
     */
    private int pageIndex = 1;

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, MessageCommentsActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_comments);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);
        initViews();
    }

    private void initViews() {
        mTitle.setText("评论");
        RefreshLayoutHelper.setup(this,refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recy_view_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewMessageCommentAdapter(R.layout.item_message_comment);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        mLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Shows the spinner for the first load; onAfter in loadComments hides it again.
        setRefreshing(true);
        loadComments();
    }

    //没数据时显示
    public void showEmpty(String txt, int res) {
        teMsg.setText(txt);
        imgQuexing.setBackgroundResource(res);
    }

    private void loadComments() {
        // Captured so the error callback knows which page failed, even if pageIndex changes before
        // the reply.
        final int requestedPage = pageIndex;
        EverydayIdeaApi.loadLatestPage(pageIndex, this, new ApiNewCallback() {
            @Override
            public void onAfter() {
                super.onAfter();
                // Clears both the refresh spinner and the adapter's loading-more state, so neither
                // stays stuck after a reply.
                setRefreshing(false);
                adapter.loadMoreComplete();
            }

            @Override
            protected void onSuccess(String body) {
                handleComments(body);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // A failed later page is requested again on the next load-more.
                if (requestedPage > 1 && pageIndex == requestedPage) {
                    pageIndex--;
                }
            }
        });
    }

    private void handleComments(String body) {
        GetReceiveCommentBean bean = GsonHolder.GSON.fromJson(body, GetReceiveCommentBean.class);
        List<ReceiveCommentVOListBean> data = bean.getReceiveCommentVOList();
        // A first page replaces the list even when empty; a later page is added only if it has
        // items.
        if (bean.isFirstPage()) {
            adapter.setNewData(data);
        } else if (!ListUtils.isEmpty(data)){
            adapter.addData(data);
        }
        // Checks the adapter's whole list, not just this page, so an empty later page keeps
        // earlier rows and hides the empty view.
        if (ListUtils.isEmpty(adapter.getData())) {
            showEmpty("暂无评论", R.drawable.message_comments_empty);
            rLempty.setVisibility(View.VISIBLE);
        }else if (rLempty.getVisibility()==View.VISIBLE){
            rLempty.setVisibility(View.GONE);
        }
        // When hasMore is false, load-more is off, so onLoadMoreRequested is not triggered again
        // until a refresh turns it back on.
        adapter.setEnableLoadMore(bean.hasMore());
    }

    private void setRefreshing(boolean isRefreshing) {
        refreshLayout.setRefreshing(isRefreshing);
    }

    @Override
    public void onRefresh() {
        // Restarts paging; the page 1 reply then replaces the list through setNewData.
        pageIndex = 1;
        loadComments();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads through this.adapter, which holds the typed item list, rather than the parameter;
        // a null item does nothing.
        ReceiveCommentVOListBean item = this.adapter.getItem(position);
        if(item==null)return;
        // Source types 1 and 2 open the comment screen with classtype set to the same number. Type
        // 3 opens publish type 1 as a detail page and types 3 and 4 as video. Any other
        // combination does nothing.
        switch (item.getSourceType()) {
            case 1:
                if (item.getCommentVO() != null){
                    Intent intent = new Intent(this, EveryDayideaAllPinlunActivity.class);
                    intent.putExtra("classtype", 1);
                    intent.putExtra("UserComment", item.getCommentVO());
                    intent.putExtra("mainId", item.getId());
                    intent.putExtra("dailyId", item.getSourceId());
                    this.startActivity(intent);
                }else {
                    ToastUtils.show("该评论已删除");
                }
                break;
            case 2:
                if (item.getCommentVO() != null){
                    Intent intent1 = new Intent(this, EveryDayideaAllPinlunActivity.class);
                    intent1.putExtra("classtype", 2);
                    intent1.putExtra("UserComment", item.getCommentVO());
                    intent1.putExtra("mainId", item.getId());
                    intent1.putExtra("dailyId", item.getSourceId());
                    this.startActivity(intent1);
                }else {
                    ToastUtils.show("该评论已删除");
                }
                break;
            case 3:
                if (item.getPublishType() == 1) {
                    FindListDetailActivity.start(this,item.getSourceId());
                }else if (item.getPublishType() == 3){
                    LittleVideoPlayActivity.start(this,item.getSourceId());
                }else if(item.getPublishType() == 4){
                    LittleVideoPlayActivity.start(this,item.getSourceId());
                }
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances to the next page before loading; onError moves it back if that page fails.
        pageIndex++;
        loadComments();
    }
}
