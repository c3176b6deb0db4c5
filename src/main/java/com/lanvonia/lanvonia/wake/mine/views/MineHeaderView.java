/*
 * Builds the header of the user's profile screen: avatar, nickname, ID, coach badge, super-VIP and
 * trial-VIP status, lifetime-member panel, message red dot and the settings/scan buttons. The
 * constructor inflates the layout, binds the child views and installs this view as the click
 * listener. The host calls setFragment first, which stores the fragment and runs updateUserInfo;
 * the other update methods are called by the host whenever their data changes. Clicks go through
 * the fragment's fastClick gate and then open another screen, copy the ID or start the camera
 * scanner through the fragment. updateUserInfo reads the two day counts that setVipDays stored
 * earlier.
 */
package com.lanvonia.lanvonia.wake.mine.views;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.user.LifeMemberStatus;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.storage.PrefsHelper;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.ClipboardUtils;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.utils.zxing.library.android.CaptureActivity;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.VipStatusView;
import com.lanvonia.lanvonia.wake.h5.BuyVipActivity;
import com.lanvonia.lanvonia.wake.mine.MineFragment;
import com.lanvonia.lanvonia.wake.mine.UserDetailsActivity;
import com.lanvonia.lanvonia.wake.mine.message.MessageActivity;
import com.lanvonia.lanvonia.wake.mine.settings.SettingsActivity;

public class MineHeaderView extends LinearLayout implements View.OnClickListener {
    /**
     * Request code for the scanner activity; the fragment starts it, so the scan result comes back
     * to that fragment's onActivityResult with code 0.
     */
    private static final int SCAN_REQUEST_CODE = 0;
    @BindView(R.id.left_button) TextView leftButton;
    @BindView(R.id.right_button) TextView rightButton;
    @BindView(R.id.rightLayout) RelativeLayout rightLayout;
    @BindView(R.id.leftLayout) LinearLayout leftLayout;
    @BindView(R.id.layout_usr_message) RelativeLayout usrMessageLayout;
    @BindView(R.id.cuser_head) CircleImageView cuserHead;
    @BindView(R.id.is_coache) ImageView isCoache;
    @BindView(R.id.uer_name) TextView uerName;
    @BindView(R.id.edit_userInfo) RelativeLayout editUserInfo;
    @BindView(R.id.te_svip_status) TextView teSVipStatus;
    @BindView(R.id.te_vip_status) TextView teVipStatus;
    @BindView(R.id.te_open_vip) TextView teOpenVip;
    @BindView(R.id.text_wid) TextView textWid;
    @BindView(R.id.tv_copy_uid) TextView tvCopyUid;
    @BindView(R.id.vip_status_view) VipStatusView vipStatusView;
    @BindView(R.id.lifeMemberLayout) RelativeLayout lifeMemberLayout;
    @BindView(R.id.tv_life_member_desc) TextView tvLifeMemberDesc;
    @BindView(R.id.tv_life_member_join_time) TextView tvLifeMemberJoinTime;
    @BindView(R.id.tv_auth_info) TextView tvAuthInfo;
    @BindView(R.id.message_red_hint)
    View messageRedHint;

    /**
     * Permission set requested from the host activity before the scanner may open.
     */
    private String[] permissions = {Manifest.permission.CAMERA};

    public MineHeaderView(Context context) {
        this(context, null);
    }

    public MineHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.fragment_mine_top, this);
        setOrientation(LinearLayout.VERTICAL);
        // Binding must come after the inflate, because the lookups search this view's children and
        // the layout is only attached by the call above.
        ButterKnife.bind(this);

        // Listeners are set only after binding, since every bound field is null until then.
        setClickListeners();
    }

    private void setClickListeners() {
        cuserHead.setOnClickListener(this);
        editUserInfo.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        leftLayout.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        rightLayout.setOnClickListener(this);

        tvCopyUid.setOnClickListener(this);
        teOpenVip.setOnClickListener(this);

        usrMessageLayout.setOnClickListener(this);
    }

    private MineFragment fragment;
    /**
     * Besides storing the host, this refreshes the header at once; it must be called before any
     * click or update that reaches the fragment, because onClick and openScanner dereference it
     * without a null check.
     */
    public void setFragment(MineFragment fragment) {
        this.fragment = fragment;

        updateUserInfo();
    }
    /**
     * A status of 1 shows the lifetime panel with its title and join time and makes the open/renew
     * button unclickable; any other value hides the panel and makes the button clickable again.
     * status and its beginTime must not be null.
     */
    public void updateLifeMemberStatus(LifeMemberStatus status){
        // 如果是终身会员
        if (status.lifetimeMembershipStatus == 1){
            teOpenVip.setClickable(false);
            lifeMemberLayout.setVisibility(VISIBLE);
            tvLifeMemberDesc.setText(status.title);
            tvLifeMemberJoinTime.setText("加入时间 :" + DateUtils.formatDate(status.beginTime.longValue()));
        }else {
            teOpenVip.setClickable(true);
            lifeMemberLayout.setVisibility(GONE);
        }
    }
    public void updateMessageHint() {
        if (PrefsHelper.getInstance().getUnreadCount() > 0) {
            messageRedHint.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the dot's space, so the rest of the message row
            // does not shift when the count drops to zero.
            messageRedHint.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 根据PrefsHelper存的值，决定右上方二维码标志是否显示
     */
    public void updateRightButton() {
        // When the key has never been stored, the default 1 applies, so the scan button stays
        // hidden unless a value other than 1 was saved.
        int hide = PrefsHelper.getInstance().getInt("APP_QRCODE_HIDE", 1);
        if (hide == 1) {
            rightButton.setVisibility(View.GONE);
        } else {
            rightButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // When fastClick returns false, the click is dropped and no page opens.
        if (!fragment.fastClick()) {
            return;
        }
        switch (v.getId()) {
            //设置
            case R.id.left_button:
            case R.id.leftLayout:
                SettingsActivity.start(getContext());
                break;
            //扫一扫
            case R.id.rightLayout:
            case R.id.right_button:
                // The fragment's activity is cast to BaseActivity, so this view only works in
                // activities of that type; the scanner opens from the callback passed to
                // requestPermissions2.
                BaseActivity activity = (BaseActivity) fragment.getActivity();
                activity.requestPermissions2(permissions, () -> openScanner());
                break;
            //修改个人中心信息
            //点击个人信息进入个人信息页面
            case R.id.cuser_head:
            case R.id.edit_userInfo:
            case R.id.rl_to_edit_info:
                // The current account is read on each click, so the details page opens for whoever
                // is signed in at that moment.
                UserAccount userAccount = UserSession.getInstance().getUserAccount();
                long ruserId = userAccount.id;
                UserDetailsActivity.start(getContext(), ruserId);
                break;
            //复制wid
            case R.id.tv_copy_uid:
                UserAccount account = UserSession.getInstance().getUserAccount();
                // Copies the account's wid field, the same value shown after "ID:" in the header.
                ClipboardUtils.copyToClipboard(getContext(), account.wid);
                fragment.showToast("已复制到剪贴板");
                break;
            //前往支付开通vip页面
            case R.id.te_open_vip:
                BuyVipActivity.launch(fragment.getActivity());
                break;
            case R.id.layout_usr_message:
                MessageActivity.start(getContext());
                break;
        }
    }

    /**
     * Starting the scanner through the fragment, not the context, routes the result to the
     * fragment.
     */
    private void openScanner() {
        Intent intent = new Intent(getContext(), CaptureActivity.class);
        fragment.startActivityForResult(intent, SCAN_REQUEST_CODE);
    }

    /**
     * Both counts stay 0 until setVipDays runs, so a refresh before that shows a super-VIP
     * expiring in 0 days and hides the trial line.
     */
    private int svipDaysLeft;
    private int trialDaysLeft;

    /**
     * 刷新svip时间
     */
    public void updateSvipHint() {
        teSVipStatus.setText("超级VIP在 0 天后过期");
    }

    /**
     * Only stores the counts; nothing is redrawn until updateUserInfo runs again.
     */
    public void setVipDays(int svipDaysLeft, int trialDaysLeft) {
        this.svipDaysLeft = svipDaysLeft;
        this.trialDaysLeft = trialDaysLeft;
    }

    /**
     * 刷新用户会员信息等
     */
    public void updateUserInfo() {
        // Redraws every account-driven part of the header from the current session account: coach
        // badge and auth text when coach_v_status is 1, avatar with a placeholder, ID, nickname,
        // the status view, then the super-VIP and trial lines.
        UserAccount userAccount = UserSession.getInstance().getUserAccount();
        //刷新私教认证状态
        if (userAccount.coach_v_status == 1) {
            isCoache.setVisibility(View.VISIBLE);
            tvAuthInfo.setText("Wake认证：" + userAccount.coach_description);
            tvAuthInfo.setVisibility(View.VISIBLE);
        } else {
            isCoache.setVisibility(View.GONE);
            tvAuthInfo.setVisibility(View.GONE);
        }

        //刷新头像
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(getContext(), userAccount.u_icon_url_big, cuserHead, R.mipmap.user_head);
        //刷新wid
        textWid.setText("ID:" + userAccount.wid);
        //刷新我的名字
        uerName.setText(userAccount.nickname);
        //刷新超级vip状态
        vipStatusView.setStatus(userAccount.getSVipStatus());

        // Super-VIP text: with 15 days or fewer left the count is shown (e.g. 3 gives "超级VIP在 3
        // 天后过期"); with more, the expiry date is shown; status 2 without an active super-VIP counts
        // as expired; otherwise the button reads "开通" instead of "续费".
        if (userAccount.isSVip()) {
            if (svipDaysLeft <= 15) {
                teSVipStatus.setText("超级VIP在 " + svipDaysLeft + " 天后过期");
                teOpenVip.setText("续费");
            } else {
                // The expiry field is multiplied by 1000 before formatting; the L suffix makes the
                // product a long, so an int field near 1.7e9 cannot overflow.
                String expireDate = DateUtils.formatDateWithPattern(userAccount.u_svip_expire_at * 1000L, "yyyy-MM-dd");
                teSVipStatus.setText(String.format("超级VIP在 %s 到期", expireDate));
                teOpenVip.setText("续费");
            }
        } else if (userAccount.getSVipStatus() == 2) {
            // 过期
            teSVipStatus.setText("超级VIP已过期");
            teOpenVip.setText("续费");
        } else {
            teSVipStatus.setText("开通超级VIP");
            teOpenVip.setText("开通");
        }

        // The trial line shows only while trialDaysLeft is above 0: e.g. 10 shows the day count,
        // 20 shows the date from u_vip_expire_at, and 0 or less hides it.
        if (trialDaysLeft > 0) {
            teVipStatus.setVisibility(View.VISIBLE);
            if (trialDaysLeft <= 15) {
                teVipStatus.setText("(体验VIP在" + trialDaysLeft + "天后过期)");
            } else {
                String expireDate = DateUtils.formatDateWithPattern(UserSession.getInstance().getUserAccount().u_vip_expire_at * 1000L, "yyyy-MM-dd");
                teVipStatus.setText(String.format("(体验VIP %s 到期)", expireDate));
            }
        } else {
            teVipStatus.setVisibility(View.GONE);
        }
    }

}
