/*
 * Offers share targets for a punch-card post and rewards a successful share with energy. start
 * packs the publish id, a DistMarketing and the ShareBean into the intent; onCreate reads them
 * back by the same keys and wires every button to onClickEvent. Each platform tap creates a
 * ShareActionListener with a fresh UMShareListener, and only its onResult path calls
 * grantShareReward, whose response updates the stored account and posts BonusEvent and
 * LessonChangeEvent on the default EventBus. The close button either finishes or, for a non-SVIP
 * account, shows GuideToVipDialog, and both of its listener callbacks on this activity finish it.
 */
package com.lanvonia.lanvonia.wake.discover;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareActionListener;
import com.lanvonia.lanvonia.ShareBean;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.lesson.DKBean;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.config.ApiUrls;
import com.lanvonia.lanvonia.dialog.GuideToVipDialog;
import com.lanvonia.lanvonia.events.BonusEvent;
import com.lanvonia.lanvonia.events.LessonChangeEvent;
import com.lanvonia.lanvonia.manager.ApiParams;
import com.lanvonia.lanvonia.manager.api.ApiCallback;
import com.lanvonia.lanvonia.okhttp.HttpClient;
import com.lanvonia.lanvonia.session.UserManager;
import com.lanvonia.lanvonia.session.UserStorage;
import com.lanvonia.lanvonia.wake.h5.BuyVipActivity;
import com.lanvonia.lanvonia.wake.mine.dist.entity.DistMarketing;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class PunchCardShareActivity extends BaseActivity implements GuideToVipDialog.VipDialogListener {


    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.qzone_check)
    CheckBox qzoneCheck;
    @BindView(R.id.weibo_check)
    CheckBox weiboCheck;
    @BindView(R.id.weixin_check)
    CheckBox weixinCheck;
    @BindView(R.id.qq_check)
    CheckBox qqCheck;
    @BindView(R.id.pengyouquan_check)
    CheckBox pengyouquanCheck;
    @BindView(R.id.share_tips)
    TextView shareTips;
    //关闭按钮
    @BindView(R.id.share)
    Button btn_close;
    @BindView(R.id.dist_share_text)
    TextView distShareText;
    @BindView(R.id.dist_share_layout)
    LinearLayout distShareLayout;

    private ShareBean shareBean;
    private String publishId;
    private DistMarketing distMarketing;

    /**
     * The extra keys must match those in readIntentExtras, which reads shareBean as a Parcelable
     * and distMarketing as a Serializable.
     */
    public static void start(Context context, String publishId, ShareBean shareBean, DistMarketing distMarketing) {
        Intent intent = new Intent(context, PunchCardShareActivity.class);
        intent.putExtra("publishId", publishId);
        intent.putExtra("dist", distMarketing);
        intent.putExtra("share_bean", shareBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);
        readIntentExtras();
        setupViews();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        publishId = intent.getStringExtra("publishId");
        distMarketing = (DistMarketing) intent.getSerializableExtra("dist");
        shareBean = intent.getParcelableExtra("share_bean");
    }

    private void setupViews() {
        shareTips.setVisibility(View.VISIBLE);
        // The distribution share block is hidden and only the energy tip is shown; the tip's share
        // count and reward are both fixed at 1, set in a colored, enlarged font through
        // Html.fromHtml.
        distShareLayout.setVisibility(View.GONE);
        shareTips.setText(Html.fromHtml("分享<font color='#71bd9c'><big>1</big></font>次奖励<font color='#71bd9c'><big>" + "1" + "</big></font>个能量值哦~"));

        btn_close.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        qzoneCheck.setOnClickListener(this);
        weiboCheck.setOnClickListener(this);
        pengyouquanCheck.setOnClickListener(this);
        weixinCheck.setOnClickListener(this);
        qqCheck.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.qzone_check:
                shareTo(SHARE_MEDIA.QZONE);
                break;
            case R.id.weibo_check:
                shareTo(SHARE_MEDIA.SINA);
                break;
            case R.id.weixin_check:
                shareTo(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.qq_check:
                shareTo(SHARE_MEDIA.QQ);
                break;
            case R.id.pengyouquan_check:
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.share:
                // An SVIP account closes the page directly; any other account gets the upgrade
                // dialog, and the page stays open until one of the dialog's callbacks finishes it.
                if (UserManager.getInstance().getUserAccount().isSVip()) {
                    finish();
                } else {
                    GuideToVipDialog.newInstance().show(getSupportFragmentManager(), "gudie_to_vip");
                }
                break;
        }
    }

    private void shareTo(SHARE_MEDIA media) {
        // A new listener pair is built on every tap, so each share attempt reports to its own
        // callback.
        new ShareActionListener(this, shareBean, createShareListener())
                .shareToPlatform(media);
    }

    private void grantShareReward() {
        Map<String, String> params = createParams();
        // publishId from the intent is sent as pulsi to name the shared post.
        params.put("pulsi", publishId);
        // The URL also serves as the request tag, so onDestroy can cancel a pending reward request
        // by the same value.
        HttpClient.newRequest().url(ApiUrls.SHARE_PUNCH_CARD).tag(ApiUrls.SHARE_PUNCH_CARD)
                .params(ApiParams.encode(params))
                .build().execute(new ApiCallback() {
            @Override
            public void onSuccess(String body) {
                DKBean dkBean = gson.fromJson(body, DKBean.class);
                UserAccount userAccount = UserManager.getInstance().getUserAccount();
                // The bonus notice is stored and applied to the in-memory account before that
                // account is saved, so the saved copy already includes the bonus.
                UserStorage.saveBonusNotify(dkBean.energyTriggerBonusNotify);
                UserStorage.applyBonus(userAccount, dkBean.energyTriggerBonusNotify);
                UserManager.getInstance().saveUserAccount(userAccount);
                // BonusEvent is posted only when the response carried a bonus notice;
                // LessonChangeEvent is posted every time with the new energy value.
                if (dkBean.energyTriggerBonusNotify != null)
                    EventBus.getDefault().post(new BonusEvent());
                EventBus.getDefault().post(new LessonChangeEvent(dkBean.ud_energy_value));
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private UMShareListener createShareListener() {
        return new UMShareListener() {

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // The reward request is sent only after the platform reports success; the error
                // and cancel paths just show a toast.
                grantShareReward();
                showToast("分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                // error code 2008: the target app is not installed
                if (throwable != null && throwable.getMessage() != null && throwable.getMessage().contains("2008")) {
                    // WEIXIN and WEIXIN_CIRCLE map to one name, QQ and QZONE to another and SINA
                    // to a third; any other media gets a generic label.
                    String platformName = null;
                    switch (share_media) {
                        case WEIXIN:
                        case WEIXIN_CIRCLE:
                            platformName = "微信";
                            break;
                        case QQ:
                        case QZONE:
                            platformName = "QQ";
                            break;
                        case SINA:
                            platformName = "微博";
                            break;
                        default:
                            platformName = "相关应用";
                            break;
                    }
                    showToast("请先安装" + platformName);
                } else {
                    showToast("分享失败");
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                showToast("取消分享");
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a reward request still pending when the page closes, matched by the tag set in
        // grantShareReward.
        HttpClient.getInstance().cancelTag(ApiUrls.SHARE_PUNCH_CARD);

    }

    @Override
    public void onVipDialogCancel() {
        this.finish();
    }

    @Override
    public void onVipDialogConfirm() {
        // Opens the VIP purchase page, then closes this one.
        BuyVipActivity.start(this);
        this.finish();
    }
}
