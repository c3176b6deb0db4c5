/*
 * Shows the user's SVIP encouragement activity entries in a pull-to-refresh list and opens the
 * detail screen for a tapped entry. onCreate binds views, sets up the toolbar and list, then loads
 * data through SvipApi.loadSvipInfo, and the same load runs again on each pull-to-refresh. The
 * JSON reply is parsed into SvipEncouragementListResp, and showResult picks between the list and
 * one of two empty-state layouts, depending on whether svipEncouragement is set. Row taps arrive
 * through onItemChildClick, which the adapter triggers for the two child views it registers.
 */
package com.lanvonia.lanvonia.wake.mine.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.vipDto.SvipEncouragement;
import com.lanvonia.lanvonia.api.SvipApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.views.CustomToolbar;
import com.lanvonia.lanvonia.views.scroll.RecyclerScrollListener;
import com.lanvonia.lanvonia.wake.h5.BuyVipActivity;
import com.lanvonia.lanvonia.wake.mine.vip.adapter.VipRefundListAdapter;
import com.lanvonia.lanvonia.wake.mine.vip.bean.SvipEncouragementListResp;

public class VipRefundListActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {


    /**
     * Launches this screen with a plain intent that carries no extras, since the list is fetched
     * on creation.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, VipRefundListActivity.class));
    }

    @BindView(R.id.toolbar)
    CustomToolbar toolbar;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.refresh)
    RecyclerRefreshLayout refresh;
    @BindView(R.id.close_button)
    ImageButton closeButton;
    @BindView(R.id.un_particate_tx)
    TextView unParticateTx;
    @BindView(R.id.buy_svipencouragement_tx)
    TextView buySvipencouragementTx;
    @BindView(R.id.particate_layout)
    LinearLayout particateLayout;
    @BindView(R.id.nodata_layout)
    RelativeLayout nodataLayout;
    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;
    /**
     * Created in initViews and attached to the RecyclerView there; showResult replaces its data
     * after each load.
     */
    VipRefundListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_refund_list);
        // Must run right after setContentView and before the setup calls, because they all use the
        // bound view fields.
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarPadding(rootLayout);
        setupToolbar();
        initViews();
        // Starts the first load; later loads come from the pull-to-refresh listener.
        initUploadManager();
    }

    /**
     * The toolbar's left button and the separate close button both just finish the activity, and
     * the toolbar's right-hand controls are hidden.
     */
    private void setupToolbar() {
        toolbar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setRightButtonVisible(false);
        toolbar.setRightActionVisible(false);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initViews() {
        adapter = new VipRefundListAdapter(R.layout.item_vip_refund_activity);
        adapter.setOnItemChildClickListener(this);
        recycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        RefreshLayoutHelper.setup(this, refresh);
        setupScrollListener();

        // Pull-to-refresh reruns the whole load, and onAfter in that request turns the spinner
        // off.
        refresh.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initUploadManager();
            }
        });

        recycle.setAdapter(adapter);

        buySvipencouragementTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SVIP members go to the purchase page, and everyone else goes to the VIP
                // introduction page.
                if (UserSession.getInstance().getUserAccount().isSVip()){
                    BuyVipActivity.launch(VipRefundListActivity.this);
                }else {
                    BuyVipActivity.launchVipIntro(VipRefundListActivity.this);
                }
            }
        });
    }

    private void setupScrollListener() {
        recycle.addOnScrollListener(new RecyclerScrollListener() {

            @Override
            public void onScrollReset() {
                toolbar.setAlpha(1f);
            }

            @Override
            public void onScrollOffset(int dy) {

                // A positive dy hides the toolbar completely and skips the fade.
                if (dy > 0) {
                    toolbar.setAlpha(0f);
                    return;
                }
                int offset = Math.abs(dy);

                // toolbar fades in over the first 70dp of offset
                int startAlphaOffset = DisplayUtil.dp2px2(70);
                int range = startAlphaOffset;
                if (offset <= range) {
                    // Alpha grows linearly with the offset; for example, if 70dp converts to
                    // 210px, a dy of -105 gives offset 105 and alpha 0.5, and any offset past 210
                    // stays at full opacity.
                    float a = ((float) offset / (float) range);
                    toolbar.setAlpha(1f * a);
                } else {
                    toolbar.setAlpha(1f);
                }
            }
        });
    }

    /**
     * Fetches the activity entries and hands the parsed reply to showResult; errors only go to the
     * base callback, so the list keeps whatever it showed before.
     */
    private void initUploadManager() {

        SvipApi.loadSvipInfo(this, new ApiCallback() {
            @Override
            protected void onSuccess(String resonpse) {
                SvipEncouragementListResp resp = GsonHolder.GSON.fromJson(resonpse, SvipEncouragementListResp.class);
                showResult(resp);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // onAfter stops the refresh spinner whether the request succeeded or failed; the
                // null check covers the field having been cleared by the view binding's unbind.
                if (refresh != null) {
                    refresh.setRefreshing(false);
                }
            }
        });

    }

    /**
     * A null reply changes nothing. Otherwise an empty or null list clears the adapter and shows
     * the no-data layout, with unParticateTx when svipEncouragement is null and particateLayout
     * when it is set. A non-empty list hides the no-data layout and leaves those two views as they
     * were.
     */
    private void showResult(SvipEncouragementListResp resp) {
        if (resp == null) {
            return;
        }
        if (resp.svipEncouragement == null) {//未参加过活动
            if (resp.svipEncouragements == null || resp.svipEncouragements.size() == 0) {
                nodataLayout.setVisibility(View.VISIBLE);
                unParticateTx.setVisibility(View.VISIBLE);
                particateLayout.setVisibility(View.GONE);
                adapter.setNewData(null);
            } else {
                nodataLayout.setVisibility(View.GONE);
                adapter.setNewData(resp.svipEncouragements);
            }

        } else {
            if (resp.svipEncouragements == null || resp.svipEncouragements.size() == 0) {
                nodataLayout.setVisibility(View.VISIBLE);
                unParticateTx.setVisibility(View.GONE);
                particateLayout.setVisibility(View.VISIBLE);
                adapter.setNewData(null);
            } else {
                nodataLayout.setVisibility(View.GONE);
                adapter.setNewData(resp.svipEncouragements);
            }
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row data is read before the view id is checked, so position must be a valid index even for
        // the back button.
        SvipEncouragement data = (SvipEncouragement) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.lef_button://返回

                finish();
                break;
            case R.id.bottom_view_layout:
                if (data == null) {
                    return;
                }
                // Entries with hasStarted equal to 2 only show a not-started toast; any other
                // value opens VipRefundDetailActivity with activity_svip_encouragement2user_id.
                if (data.hasStarted == 2) {
                    ToastUtils.show("活动未开始");
                } else {
                    VipRefundDetailActivity.start(this, data.activity_svip_encouragement2user_id);
                }

                break;

        }


    }
}
