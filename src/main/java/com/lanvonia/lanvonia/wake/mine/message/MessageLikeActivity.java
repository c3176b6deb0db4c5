/*
 * Lists the likes a user has received, 15 per page, fetched through `DiscoverApi.favourList`. The
 * user comes from the "userId" intent extra, or from the logged-in account when that extra is
 * missing or 0. The `page` field is shared state: refresh sets it to 1, load-more raises it before
 * the request, and a failed request lowers it again. `handleResponse` reads it to choose between
 * replacing and appending rows. After each request the refresh spinner, the load-more footer and
 * the loading dialog are all cleared.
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
import com.lanvonia.lanvonia.adapter.MessageLikeAdapter;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.find.FavorListBean;
import com.lanvonia.lanvonia.bean.find.FavourVOSBean;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.views.LoadingDialog2;
import com.lanvonia.lanvonia.wake.discover.DiscoverApi;
import com.lanvonia.lanvonia.wake.discover.activity.FindListDetailActivity;
import com.lanvonia.lanvonia.wake.discover.activity.LittleVideoPlayActivity;

import java.util.List;

/**
 * 点赞通知
 */
public class MessageLikeActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, RecyclerRefreshLayout.OnRefreshListener {

    /**
     * The user whose likes are listed. It is 0 until `initViews` reads the intent extra or falls
     * back to the current account.
     */
    private long userId;


    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.list_base)
    RecyclerView listBase;
    @BindView(R.id.img_quexing)
    ImageView imgQuexing;
    @BindView(R.id.te_msg)
    TextView teMsg;
    @BindView(R.id.swipe_layout)
    RecyclerRefreshLayout swipeLayout;
    @BindView(R.id.rl_empty)
    View rlEmpty;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    /**
     * The page last requested, starting at 1. `handleResponse` treats 1 as "replace the list" and
     * any higher value as "append".
     */
    private int page = 1;
    private int pageSize = 15;

    public static void startWithUser(Context context, long userId) {
        Intent intent = new Intent(context, MessageLikeActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    /**
     * Passes no "userId" extra, so `initViews` reads the default 0 and lists the current account's
     * likes.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MessageLikeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_like);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);
        initViews();
        initSwipeLayout();
    }

    protected final void initSwipeLayout() {
        RefreshLayoutHelper.setup(this, swipeLayout);
        swipeLayout.setOnRefreshListener(this);
    }


    private MessageLikeAdapter adapter;

    private void initViews() {
        setTitleText("点赞");
        userId = getIntent().getLongExtra("userId", 0);
        // `getLongExtra` returns 0 when the extra is absent, so 0 is the signal to fall back to
        // the logged-in account.
        if (userId == 0) {
            userId = UserSession.getInstance().getUserAccount().id;
        }
        adapter = new MessageLikeAdapter(R.layout.item_message_like);
        listBase.setLayoutManager(new LinearLayoutManager(this));
        listBase.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this,listBase);
        adapter.setOnItemClickListener(this);
        leftButton.setOnClickListener(this);
        // The dialog is dismissed in the callback's `onAfter`, once the first request finishes.
        LoadingDialog2.show(this);
        loadData();
    }


    @Override
    public void onRefresh() {
        // Going back to page 1 makes `handleResponse` replace the rows instead of adding to them.
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request. If the request fails, `onError` lowers it back:
        // from 3, a failed load sets 2, and the next load-more asks for 3 again.
        page++;
        loadData();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FavourVOSBean favourVOSBean = this.adapter.getItem(position);
        if (favourVOSBean == null) return;
        // Type 1 opens the detail screen, and types 3 and 4 both open the video player. Any other
        // type, including 2, does nothing on tap.
        if (favourVOSBean.getType() == 1) {
            FindListDetailActivity.start(this, favourVOSBean.getUserPublishId());
        }else if(favourVOSBean.getType() == 3){
            LittleVideoPlayActivity.start(this,favourVOSBean.getUserPublishId());
        }else if(favourVOSBean.getType() == 4){
            LittleVideoPlayActivity.start(this,favourVOSBean.getUserPublishId());
        }
    }

    @Override
    public void onClickEvent(View v) {
        finish();
    }

    public void showEmpty(String msg, int drawable) {
        teMsg.setText(msg);
        imgQuexing.setBackgroundResource(drawable);
    }

    public void setTitleText(String title) {
        mTitle.setText(title);
    }

    public void loadData() {
        DiscoverApi.favourList(userId, page, pageSize, this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String response) {
                handleResponse(response);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // Page 1 is never lowered, so `page` cannot drop below 1.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // All three indicators are cleared here, so neither the success path nor the error
                // path has to do it.
                swipeLayout.setRefreshing(false);
                adapter.loadMoreComplete();
                LoadingDialog2.dismiss(MessageLikeActivity.this);
            }
        });

    }

    private void handleResponse(String response) {
        FavorListBean favorListBean = GsonHolder.GSON.fromJson(response, FavorListBean.class);
        List<FavourVOSBean> data = favorListBean.getFavourVOS();
        if (data != null && data.size() > 0) {
            rlEmpty.setVisibility(View.GONE);
            listBase.setVisibility(View.VISIBLE);
            // A first page replaces the list; later pages are appended after the rows already
            // shown.
            if (page == 1) {
                adapter.setNewData(data);
            } else {
                adapter.addData(data);
            }
        } else if (page == 1) {
            rlEmpty.setVisibility(View.VISIBLE);
            listBase.setVisibility(View.GONE);
            showEmpty("暂无点赞",R.drawable.message_like_empty);
        }
        // The response's `hasMore` decides whether scrolling to the end asks for another page.
        adapter.setEnableLoadMore(favorListBean.hasMore());
    }
}
