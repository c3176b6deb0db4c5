/*
 * Builds the profile menu list: downloads, collection, coupons, coach center, wallet, customized
 * plan, ability test and a mini-program entry, plus red dots for unused coupons and pending
 * downloads. The constructor inflates and binds the layout, and ButterKnife's @OnClick routes
 * every listed row to a single handler. setFragment must be called before any click, because the
 * handler and the helpers use the fragment for fastClick, its activity, its data loader and its
 * child fragment manager. setFragment also registers a download listener with the shared
 * DownloadManager, which keeps a reference to this view until unregisterDownloadListener removes
 * it.
 */
package com.lanvonia.lanvonia.wake.mine.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.lanvonia.download.manager.DownloadManager;
import com.lanvonia.download.manager.DownloadListenerAdapter;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.user.MineHome;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.MiniProgramLauncher;
import com.lanvonia.lanvonia.wake.coupon.my.MyCouponsActivity;
import com.lanvonia.lanvonia.wake.download.DownloadFileManager;
import com.lanvonia.lanvonia.wake.download.downloaded.ui.DownloadedActivity;
import com.lanvonia.lanvonia.wake.mine.MineFragment;
import com.lanvonia.lanvonia.wake.mine.MyWalletActivity;
import com.lanvonia.lanvonia.wake.mine.collection.MyCollectionActivity;
import com.lanvonia.lanvonia.wake.mine.settings.TeacherAuthenticationActivity;
import com.lanvonia.lanvonia.wake.mine.test.TestAbilityStartActivity;
import com.lanvonia.lanvonia.wake.practice.customized.CustomizedAttentionActivity;
import com.lanvonia.lanvonia.wake.practice.customized.CustomizedPlanDetailAct;
import com.lanvonia.lanvonia.wake.practice.customized.OpenVipHintDialog;

public class MineMenuView extends LinearLayout {
    @BindView(R.id.coupon_red_hint) View couponRedHint;
    @BindView(R.id.download_red_hint) TextView downloadRedHint;

    @BindView(R.id.line_my_wallet) LinearLayout lineMyWallet;

    public MineMenuView(Context context) {
        this(context, null);
    }

    public MineMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.fragment_mine_menu, this);
        setOrientation(LinearLayout.VERTICAL);
        // Binding also attaches the @OnClick handler to each listed id, so it must follow the
        // inflate that creates those rows.
        ButterKnife.bind(this);
    }

    private MineFragment fragment;

    /**
     * Besides storing the host, this refreshes the download dot and registers the listener;
     * calling it twice registers the same listener again.
     */
    public void setFragment(MineFragment fragment) {
        this.fragment = fragment;

        updateDownloadHint();
        DownloadManager.getInstance().addListener(downloadListener);
    }

    @OnClick({
            R.id.line_yoga_gym,
            R.id.line_yoga_stay,
            R.id.line_my_recommend,
            R.id.line_my_coach,
            R.id.line_my_download,
            R.id.line_abilitytest,
            R.id.line_my_coupon,
            R.id.line_my_wallet,
            R.id.line_my_collection
    })
    public void onTop1Click(View view) {
        // A false result from fastClick drops the click before any page opens.
        if (!fragment.fastClick()) {
            return;
        }
        switch (view.getId()) {
            //下载
            case R.id.line_my_download:
                DownloadedActivity.start(getContext());
                break;
            //我的收藏
            case R.id.line_my_collection:
                MyCollectionActivity.start(getContext());
                break;
            //优惠券
            case R.id.line_my_coupon:
                MyCouponsActivity.start(getContext());
                // The coupon dot is hidden on tap without waiting for new data; the next
                // updateCouponHint call can show it again.
                couponRedHint.setVisibility(GONE);
                break;
            //私教授课中心
            case R.id.line_my_coach:
                openCoachPage();
                break;
            //钱包
            case R.id.line_my_wallet:
                MyWalletActivity.start(fragment.getActivity());
                break;
            case R.id.line_my_recommend:
                openCustomizedPlan();
                break;
            case R.id.line_abilitytest:
                TestAbilityStartActivity.start(fragment.getActivity());
                break;
            case R.id.line_yoga_stay:
                break;
            case R.id.line_yoga_gym:
                // Opens the WeChat-style mini program at its index page through the host activity.
                MiniProgramLauncher.launchMiniProgram(fragment.getActivity(), "/pages/index/index", "MINI_PROGRAM_ID");
                break;
        }
    }

    /**
     * 刷新优惠券红点儿
     * @param mineHome 优惠券都在这儿拿
     */
    public void updateCouponHint(MineHome mineHome) {
        // Any positive unusedCouponAmount shows the dot, zero or less hides it; mineHome must not
        // be null.
        if (mineHome.unusedCouponAmount > 0) {
            couponRedHint.setVisibility(VISIBLE);
        } else {
            couponRedHint.setVisibility(GONE);
        }

    }
    /**
     * Non-super-VIP users only get the open-VIP dialog; super-VIPs go to the plan detail for the
     * loader's clockDay when needsMakeUp is set, otherwise to the attention page.
     */
    private void openCustomizedPlan(){
        if (UserSession.getInstance().getUserAccount().isSVip()){
            if (fragment.dataLoader.needsMakeUp){
                CustomizedPlanDetailAct.start(fragment.getActivity(), fragment.dataLoader.clockDay);
            }else {
                CustomizedAttentionActivity.start(fragment.getActivity());
            }
        }else {
            OpenVipHintDialog.newInstance().show(fragment.getChildFragmentManager(), "ovd");
        }
    }
    /**
     * 刷新下载红点儿
     */
    public void updateDownloadHint() {
        //用文件管理器存的count来更新
        int count = DownloadFileManager.count;
        if (count > 0) {
            // The count itself is the dot's text, e.g. 3 pending files shows "3"; zero or less
            // hides the dot.
            downloadRedHint.setText(String.valueOf(count));
            downloadRedHint.setVisibility(VISIBLE);
        } else {
            downloadRedHint.setVisibility(GONE);
        }
    }

    /**
     * Refreshes the dot when a download starts or finishes; each callback posts the refresh on
     * this view's message queue one second later, so it runs on the UI thread.
     */
    private DownloadListenerAdapter downloadListener = new DownloadListenerAdapter() {
        @Override
        public void started(BaseDownloadTask task) {
            super.started(task);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateDownloadHint();
                }
            }, 1000);
        }

        @Override
        public void completed(BaseDownloadTask task) {
            super.completed(task);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateDownloadHint();
                }
            }, 1000);
        }
    };

    private void openCoachPage() {
        //认证审核中时提示等待，否则进入私教认证页面
        if (getAuthStatus() == 0) {
            // Without a live activity that can still load images, the tap is ignored and no dialog
            // is shown.
            if (fragment.getActivity() == null || !me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(fragment.getActivity())){
                return;
            }

            // Status 0 shows a single-button tip dialog instead of opening the page; any other
            // status opens the teacher authentication screen.
            CommonTipsDialog dialog = CommonTipsDialog.show(fragment.getActivity());
            dialog.setTip("你的申请正在审核中，请耐心等待");
            dialog.showOneButton("确定");
        } else {
            TeacherAuthenticationActivity.start(fragment.getActivity());
        }
    }

    /**
     * Read from the session on each call, so the check uses the latest account state.
     */
    private int getAuthStatus() {
        return UserSession.getInstance().getUserAccount().coach_authentication_status;
    }

    /**
     * Must be called when this view is done, to match the registration made in setFragment.
     */
    public void unregisterDownloadListener() {
        DownloadManager.getInstance().removeListener(downloadListener);
    }
}
