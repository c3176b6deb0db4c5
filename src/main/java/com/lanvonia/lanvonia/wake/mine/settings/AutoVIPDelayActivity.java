/*
 * Lists the user's membership renewal entries with per-item auto-renew switches, or shows a guide
 * picture when there are none. onCreate builds the list and adapter first, then loads the data;
 * the response is parsed into encouragementResp, which refreshView and the click handler read. A
 * switch change in the adapter comes back through onAutoRenewChanged, is sent to the server, and
 * only a successful reply writes the new state into the list item and redraws that row. The "know
 * more" link opens the guide's redirect URL in the app router or, failing that, in the web page
 * screen.
 */
package com.lanvonia.lanvonia.wake.mine.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.SvipApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.resp.ApiResp;
import com.lanvonia.lanvonia.bean.vipDto.SvipEncouragement;
import com.lanvonia.lanvonia.user.UrlRouter;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.h5.OutLinkActivity;
import com.lanvonia.lanvonia.wake.mine.vip.adapter.VipDelayListAdapter;
import com.lanvonia.lanvonia.wake.mine.vip.bean.SvipEncouragementResp;

import java.util.List;

/**
 * 会员自动续费页面
 */
public class AutoVIPDelayActivity extends BaseActivity implements View.OnClickListener, VipDelayListAdapter.AutoRenewListener {


    /**
     * Convenience launcher; no extras are passed because the screen loads its own data.
     */
    public static void start(Context context){
        Intent starter = new Intent(context, AutoVIPDelayActivity.class);
        context.startActivity(starter);
    }

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    @BindView(R.id.delay_pic)
    ImageView delayPic;

    @BindView(R.id.know_more_detail)
    TextView knowMoreDetail;
    @BindView(R.id.unparticipate_layout)
    RelativeLayout unparticipateLayout;

    @BindView(R.id.paticipate_recycle)
    RecyclerView paticipateRecycle;
    @BindView(R.id.participate_layout)
    LinearLayout participateLayout;

    /**
     * Null until the first successful load, which is why refreshView and the "know more" click
     * both return early on null.
     */
    SvipEncouragementResp encouragementResp;


    private VipDelayListAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_vip_delay);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);
        setupViews();
        loadEncouragements();
    }

    /**
     * A non-empty svipEncouragements list shows the list layout; an empty or null list shows the
     * other layout and, if a guide is present, loads its picture into delayPic.
     */
    private void refreshView() {
        if(null == encouragementResp){
            return;
        }
        if(encouragementResp.svipEncouragements != null
                && encouragementResp.svipEncouragements.size() >0){
            participateLayout.setVisibility(View.VISIBLE);
            unparticipateLayout.setVisibility(View.GONE);

            // setNewData replaces the whole adapter list, so a reload shows only the latest
            // entries.
            adapter.setNewData(encouragementResp.svipEncouragements);
        }else {
            participateLayout.setVisibility(View.GONE);
            unparticipateLayout.setVisibility(View.VISIBLE);

            if(encouragementResp.svipGuide != null){
                ImageLoader.getInstance().loadUrlWithLessonPlaceholder(this,encouragementResp.svipGuide.svipGuidePicUrl,delayPic);
            }
        }
    }

    private void setupViews() {
        paticipateRecycle.setLayoutManager(new LinearLayoutManager(this, LinearLayout.VERTICAL, false));
        // The adapter must exist before loadEncouragements runs, because refreshView hands the
        // parsed list to it.
        adapter = new VipDelayListAdapter(R.layout.item_vip_delay_list);
        adapter.setAutoRenewListener(this);
        paticipateRecycle.setAdapter(adapter);
        knowMoreDetail.setOnClickListener(this);
        leftButton.setOnClickListener(this);
    }

    private void loadEncouragements() {
        SvipApi.loadSvipInfo(this, new ApiCallback() {
            @Override
            protected void onSuccess(String body) {
                // On a load error only the base handling runs, so encouragementResp stays null and
                // the layouts keep their initial visibility.
                encouragementResp = GsonHolder.GSON.fromJson(body, SvipEncouragementResp.class);
                refreshView();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.know_more_detail:
                // The link needs a loaded response with a guide and a non-empty redirect URL;
                // otherwise the tap does nothing.
                if(null == encouragementResp || encouragementResp.svipGuide == null){
                    return;
                }
                if(TextUtils.isEmpty(encouragementResp.svipGuide.svipGuidePicRedirectUrl)){
                    return;
                }
                // openLink returns false when the URL is not one the router handles, and the URL
                // then opens as a shareable web page instead.
                boolean isOpen = UrlRouter.openLink(this, encouragementResp.svipGuide.svipGuidePicRedirectUrl);
                if(!isOpen){
                    OutLinkActivity.openUrlWithShare(this, encouragementResp.svipGuide.svipGuidePicRedirectUrl, encouragementResp.svipGuide.getOutlinkShareBean());
                }
                break;
        }
    }



    private void submitRenewChoice(final int position, final boolean checked, final SvipEncouragement encouragement) {
        // The server codes are 1 for on and 2 for off, the same values updateRenewAt writes into
        // the item's auto-renew field.
        int autoRenewType = checked ? 1 : 2;
        // The loading dialog is dismissed on both the success and the error path.
        showLoading(null);
        final SvipEncouragement delayData = encouragement;
        SvipApi.submitSvipEncWithType(this, delayData.activity_svip_encouragement2user_id, autoRenewType, new ApiCallback() {

            @Override
            public void onSuccess(String body, ApiResp apiResp) {
                dismissLoading();
                // If the reply is not ok or the position is negative, the item's stored auto-renew
                // value is left unchanged.
                if (apiResp.isOk()) {
                    if (position >= 0) {
                        updateRenewAt(checked, position);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                dismissLoading();
                super.onError(e);
            }
        });
    }

    /**
     * 设置开始自动续费状态
     */
    private void updateRenewAt(boolean checked, int position) {
        // position must be a valid index into the adapter's current list; only that row is redrawn
        // with notifyItemChanged.
        List<SvipEncouragement> data = adapter.getData();
        if (adapter == null || data == null || data.size() == 0 ) {
            return;
        }
        SvipEncouragement s = data.get(position);
        if(checked){
            s.activity_svip_encouragement2user_auto_renew = 1;
        }else {
            s.activity_svip_encouragement2user_auto_renew = 2;
        }
        adapter.notifyItemChanged(position);
    }


    /**
     * Scans every item and sets the auto-renew code on each item whose id matches, returning the
     * index of the last match or -1. For example, with item ids [5, 7, 5] and id 5, items 0 and 2
     * are updated and 2 is returned.
     */
    private int updateRenewById(long id, boolean checked) {

        List<SvipEncouragement> data = adapter.getData();
        if(adapter == null || data == null || data.size() == 0 ){
            return -1;
        }
        int position = -1;
        // 将点击的这条，自动续费状态更新
        for (int i = 0; i < data.size(); i++) {
            if(data.get(i).id == id){
                if(checked){
                    data.get(i).activity_svip_encouragement2user_auto_renew = 1;
                }else {
                    data.get(i).activity_svip_encouragement2user_auto_renew = 2;
                }
                position = i;
            }
        }

        return position;

    }

    /**
     * Adapter callback for a switch change; it passes the row position and the item straight to
     * the server call.
     */
    @Override
    public void onAutoRenewChanged(int position, boolean checked, SvipEncouragement item) {
        submitRenewChoice(position, checked, item);
    }
}
