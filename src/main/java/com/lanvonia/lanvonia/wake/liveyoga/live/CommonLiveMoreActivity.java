/*
 * Shows a paged, pull-to-refresh list of lives fetched through LiveApi, where each row can be
 * booked or have its booking cancelled, and tapping a row opens that live. onCreate binds the
 * views, then initViews starts the first loadLives(1). Each successful page either builds the
 * adapter (a non-empty first page), replaces its data, or appends to it. currentPage records the
 * last page loaded so load-more asks for the next one. Every request shares requestTag so
 * onDestroy can cancel them together, and an EventBus subscription redraws the rows whenever a
 * ConfirmDialog event arrives.
 */
package com.lanvonia.lanvonia.wake.liveyoga.live;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.resp.ApiResp;
import com.lanvonia.lanvonia.events.ConfirmDialog;
import com.lanvonia.lanvonia.manager.api.ApiCallback;
import com.lanvonia.lanvonia.manager.api.ApiJsonParser;
import com.lanvonia.lanvonia.okhttp.HttpClient;
import com.lanvonia.lanvonia.wake.liveyoga.LiveApi;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;
import com.lanvonia.lanvonia.wake.liveyoga.bean.resp.RepsAppLive2CommonLiveBean;
import com.lanvonia.lanvonia.wake.liveyoga.live.adapter.CommonLiveMoreAdapter;

import de.greenrobot.event.EventBus;

import java.util.Collection;

public class CommonLiveMoreActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recycle_common_live)
    RecyclerView recycleView;

    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    /**
     * One tag for every request this screen sends, so onDestroy can cancel them all in one call;
     * being static, it is the same across instances.
     */
    public static String requestTag = "CommonLiveMoreActivity";
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.left_button)
    ImageButton leftButton;

    private Unbinder unbinder;
    private CommonLiveMoreAdapter adapter;
    private AlertDialog.Builder dialogBuilder;
    /**
     * Last page successfully loaded, starting at 1. It is set only in onSuccess, so a failed
     * load-more leaves it unchanged and the next attempt asks for the same page again.
     */
    private int currentPage = 1;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CommonLiveMoreActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liveyoga_common_live);
        // Binding must happen before initViews, which uses refresh and title and starts the first
        // request.
        unbinder = ButterKnife.bind(this);
        initViews();
        initLeftButton();
        EventBus.getDefault().register(this);
    }

    private void initLeftButton() {
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void initViews() {
        refresh.setColorSchemeResources(R.color.appgreen);
        dialogBuilder = new AlertDialog.Builder(this);
        // Pull-to-refresh reloads page 1, which rebuilds or clears the list in loadLives.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadLives(1);
            }
        });
        title.setText("更多回放");
        loadLives(1);
    }

    /**
     * Called from loadLives each time a first page comes back non-empty, so every refresh with
     * results installs a new adapter on the RecyclerView; before that, adapter stays null.
     */
    private void initAdapter() {
        adapter = new CommonLiveMoreAdapter(R.layout.item_liveyoga_common_live_more, null);
        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) this);
        adapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) this);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: after page 2 has loaded, currentPage is 2 and scrolling to the end
                // requests page 3.
                loadLives(currentPage + 1);
            }
        }, recycleView);
        recycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycleView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Cancels pending requests under requestTag; unbind above has set the bound views to null,
        // which is why the callbacks check refresh for null.
        HttpClient.getInstance().cancelTag((Object) requestTag);
        EventBus.getDefault().unregister(this);
    }

    public void loadLives(final int page) {
        LiveApi.getCommonLives(this, String.valueOf(page), requestTag, new ApiCallback() {
            @Override
            public void onSuccess(String url, ApiResp apiResp) {
                RepsAppLive2CommonLiveBean resultBean = ApiJsonParser.parser.fromJson(apiResp.message, RepsAppLive2CommonLiveBean.class);
                currentPage = page;
                // A null lives block skips every list change but still stops the spinner or footer
                // below.
                if (resultBean.lives != null) {
                    if (resultBean.lives.isFirstPage()) {
                        // An empty first page never creates the adapter and only clears an
                        // existing one, so a first load with no items leaves the RecyclerView
                        // without an adapter.
                        if (resultBean.lives.list.size() > 0) {
                            resultBean.serverTime = apiResp.servertime;
                            initAdapter();
                            adapter.setNewData(resultBean.lives.list);
                        } else if (adapter != null) {
                            adapter.setNewData(resultBean.lives.list);
                        }
                    } else adapter.addData((Collection) resultBean.lives.list);

                    // Load-more stays enabled only while the response reports more pages.
                    if (adapter != null)
                        adapter.setEnableLoadMore(resultBean.lives.hasMore());
                }
                // Page 1 comes from the initial load or pull-to-refresh and ends the refresh
                // spinner; later pages end the adapter's load-more footer instead.
                if (page == 1) {
                    if (refresh != null)
                        refresh.setRefreshing(false);
                } else adapter.loadMoreComplete();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // Same split on failure; loadMoreFail marks the footer as failed while currentPage
                // keeps its old value.
                if (page == 1) {
                    if (refresh != null)
                        refresh.setRefreshing(false);
                } else adapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onItemChildClick(final BaseQuickAdapter adapter, View view, int position) {
        // The row's AppLive supplies the id sent to the server, and the clicked child's view ID
        // picks cancelling or booking.
        final AppLive appLive = (AppLive) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.img_live_common_booked:
                /**取消预约*/
                dialogBuilder.b("这么棒的直播确定要取消预约吗？");
                // The listener given here cancels the booking on the server, then removeBookedLive
                // updates LiveApi's local record and the list is redrawn from it.
                dialogBuilder.a("不预定了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LiveApi.cancelBooking(CommonLiveMoreActivity.this, String.valueOf(appLive.id), requestTag, new ApiCallback() {
                            @Override
                            protected void onSuccess(String data) {
                                LiveApi.removeBookedLive(appLive.id);
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                });
                dialogBuilder.b("容我想想", null);
                dialogBuilder.c();
                break;
            case R.id.img_live_common_UNbook:
                /**预约直播*/
                dialogBuilder.b("您已成功预约此直播，开播后我们会发消息通知您");
                // The listener given here books the live on the server, then addBookedLive updates
                // LiveApi's local record and the list is redrawn from it.
                dialogBuilder.a("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LiveApi.bookLive(CommonLiveMoreActivity.this, String.valueOf(appLive.id), requestTag, new ApiCallback() {
                            @Override
                            protected void onSuccess(String data) {
                                LiveApi.addBookedLive(appLive.id);
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                });
                dialogBuilder.b(null, null);
                dialogBuilder.c();
                break;
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AppLive appLive = (AppLive) adapter.getData().get(position);
        // The loading indicator shown here is hidden in onSuccess and again in onAfter of either
        // request.
        showLoading();
        // isPLive chooses between the two info endpoints and entry calls; both hand the raw
        // ApiResp to LiveApi to open the live.
        if (appLive.isPLive()) {
            LiveApi.getPLiveInfo(CommonLiveMoreActivity.this, appLive.id, requestTag, new ApiCallback() {
                @Override
                public void onSuccess(String url, ApiResp apiResp) {
                    hideLoading();
                    LiveApi.enterPLive(CommonLiveMoreActivity.this, apiResp);
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    hideLoading();
                }
            });
        } else {
            LiveApi.getLiveInfo(this, appLive.id, requestTag, new ApiCallback() {
                @Override
                public void onSuccess(String url, ApiResp apiResp) {
                    hideLoading();
                    LiveApi.enterLive(apiResp, CommonLiveMoreActivity.this);
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    hideLoading();
                }
            });
        }
    }

    /**
     * EventBus calls this on the main thread for each ConfirmDialog posted between register in
     * onCreate and unregister in onDestroy; the null check covers events that arrive before a
     * non-empty first page has created the adapter.
     */
    public void onEventMainThread(ConfirmDialog event) {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

}
