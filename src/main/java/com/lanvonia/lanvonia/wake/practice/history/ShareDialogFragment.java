/*
 * Shows a centered, untitled dialog with the user's practice summary card and lets the user share
 * a picture of that card through the share SDK. The card holds the date, energy, punch counts,
 * practiced hours, name and avatar. On creation the view fields are bound and filled from the
 * session's account data, and the WeChat, Weibo and QQ options are hidden when their app is
 * missing. A click on a share button captures the card into a bitmap once and starts a share with
 * this fragment as the callback. A successful share reports to the server, whose energy data is
 * saved into the session and posted on the EventBus, and then the dialog closes.
 */
package com.lanvonia.lanvonia.wake.practice.history;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.lesson.DKBean;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.bean.user.UserAccountDetail;
import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.events.LessonEvent2;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.user.EnergyNotifyCache;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.BitmapUtils;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.StringUtils2;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.CircleImageView;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * Handles both its own button clicks and the share SDK's results, so all four share calls below
 * report back to this object.
 */
public class ShareDialogFragment extends DialogFragment implements View.OnClickListener, UMShareListener {
    @BindView(R.id.tv_record_date) TextView tvRecordDate;
    @BindView(R.id.tv_energy_value) TextView tvEnergyValue;
    @BindView(R.id.tv_punch_continuous) TextView tvPunchContinuous;
    @BindView(R.id.tv_punch_accumulated) TextView tvPunchAccumulated;
    @BindView(R.id.tv_punch_completed) TextView tvPunchCompleted;
    @BindView(R.id.tv_username) TextView tvUserName;
    @BindView(R.id.image_user_head) CircleImageView imageUserHead;
    @BindView(R.id.qzone_check) ImageButton qzoneCheck;
    @BindView(R.id.weibo_check) ImageButton weiboCheck;
    @BindView(R.id.weixin_check) ImageButton weixinCheck;
    @BindView(R.id.pengyouquan_check) ImageButton pengyouquanCheck;
    @BindView(R.id.layout_share_content) LinearLayout shareContent;
    @BindView(R.id.relatLayout_QQ_layout) LinearLayout relatLayoutQQLayout;
    @BindView(R.id.relatLayout_wb_layout) LinearLayout relatLayoutWbLayout;
    @BindView(R.id.relatLayout_weixin_layout) LinearLayout relatLayoutWeixinLayout;
    @BindView(R.id.relatLayout_pengyouquan_layout) LinearLayout relatLayoutPengyouquanLayout;
    @BindView(R.id.tv_record_time) TextView tvRecordTime;

    @BindView(R.id.tv_share_tips) TextView tvShareTips;

    /**
     * Created in populateViews and released in onDestroy, and in between used to check which apps
     * are installed.
     */
    private UMShareAPI shareApi = null;

    public ShareDialogFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window feature requests must come before content is added, so this runs before anything
        // else here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_share_dialog, container, false);
        Window window = getDialog().getWindow();
        // Sets the dialog window to full width and centres it, while the height keeps its existing
        // setting.
        android.view.WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // Binding must happen before bindClickListeners and populateViews, because both read the
        // bound fields.
        ButterKnife.bind(this, view);
        bindClickListeners();
        populateViews();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            // Lets a tap outside the card close the dialog.
            dialog.setCanceledOnTouchOutside(true);
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm); //获取dm
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing theme 0 keeps the default dialog theme for this style.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    private void populateViews() {
        tvRecordDate.setText(DateUtils.getCurrentDate());
        tvRecordTime.setText(DateUtils.getCurrentTime());
        UserAccountDetail userAccountDetail = UserSession.getInstance().getUserAccountDetail();
        UserAccount user = UserSession.getInstance().getUserAccount();
        // Each value is joined to a String so it is shown as text, because passing an int directly
        // would pick setText(int), which treats it as a resource id.
        tvEnergyValue.setText(userAccountDetail.ud_energy_value + "");
        tvPunchAccumulated.setText(userAccountDetail.ud_punchclock_accumulated + "");
        tvPunchContinuous.setText(userAccountDetail.ud_punchclock_continuous + "");
        // Divides the practiced amount by 3600 and rounds half up to one decimal: 5400 gives 1.5,
        // and 4000 gives 1.111, shown as 1.1.
        double hours = userAccountDetail.ud_practiced_amount * 1.0 / 3600;
        BigDecimal bg = BigDecimal.valueOf(hours);
        double roundedHours = bg.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        tvPunchCompleted.setText(roundedHours + "");
        // An empty nickname hides the name view entirely instead of showing blank text.
        if (StringUtils2.isEmpty(user.nickname)) {
            tvUserName.setVisibility(View.GONE);
        } else {
            tvUserName.setText(user.nickname);
        }
        // Without an icon URL the avatar keeps whatever the layout sets.
        if (!StringUtils2.isEmpty(user.u_icon_url)) {
            ImageLoader.getInstance().loadUrlWithLessonPlaceholder(getActivity(), user.u_icon_url, imageUserHead);
        }

        //必须放到HTML形式才可使文本多色显示
        tvShareTips.setText(Html.fromHtml("分享到<font color=\"#41b3b5\">（今日分享成功后，奖励" + 1 + "个能量值哦~）</font>"));

        // Must be assigned before updateShareChannelVisibility, which calls isInstall on it.
        shareApi = UMShareAPI.get(getActivity());
        updateShareChannelVisibility();
    }


    @Override
    public void onStart(SHARE_MEDIA socialMedia) {

    }

    /**
     * The share SDK calls this after any of the four shares started below succeeds.
     */
    @Override
    public void onResult(SHARE_MEDIA socialMedia) {
        // The request is sent before dismiss; its callback touches no view, so it still saves and
        // posts the energy after the dialog has gone.
        reportShareEnergy();
        Map<String, Object> params = new HashMap<>();
        params.put("用户WID", UserSession.getInstance().getUserAccount().wid);
        params.put("分享类型", socialMedia.getName());

        // WeChat and WeChat Moments get no success toast, and every other platform does.
        if (socialMedia != SHARE_MEDIA.WEIXIN && socialMedia != SHARE_MEDIA.WEIXIN_CIRCLE) {
            ToastUtils.showToast("分享成功");
        }
        // The dialog closes only on success, so a cancel or an error leaves it open for another
        // try.
        dismiss();
    }

    @Override
    public void onError(SHARE_MEDIA socialMedia, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA socialMedia) {
        ToastUtils.showToast("分享取消");
    }

    private void reportShareEnergy() {
        // The body holds only the common request parameters, signed and encoded, and carries no
        // details of the share.
        String body = RequestParams.encodeSignedBody(RequestParams.commonParams());
        HttpClient.post().url(ApiEndpoints2.shareUserPracticeHistoryUrl).content(body).build().execute(new ApiCallback() {
            @Override
            public void onSuccess(String t) {
                // The bonus notice from the response is stored and applied to the session account,
                // which is then written back so later readers see the new values.
                DKBean responseBean = GsonHolder.GSON.fromJson(t, DKBean.class);
                UserAccount user = UserSession.getInstance().getUserAccount();
                EnergyNotifyCache.saveEnergyNotify(responseBean.energyTriggerBonusNotify);
                EnergyNotifyCache.applyEnergyNotifyToAccount(user, responseBean.energyTriggerBonusNotify);
                UserSession.getInstance().setUserAccount(user);

                // Subscribers to LessonEvent2 receive the energy value returned by the server.
                EventBus.getDefault().post(new LessonEvent2(responseBean.ud_energy_value));
            }
        });
    }

    private void updateShareChannelVisibility() {
        // Each of these three containers is shown only when its app is installed, and the Moments
        // container stays as the layout defines it.
        if (shareApi.isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
            relatLayoutWeixinLayout.setVisibility(View.VISIBLE);
        } else {
            relatLayoutWeixinLayout.setVisibility(View.GONE);
        }
        if (shareApi.isInstall(getActivity(), SHARE_MEDIA.SINA)) {
            relatLayoutWbLayout.setVisibility(View.VISIBLE);
        } else {
            relatLayoutWbLayout.setVisibility(View.GONE);
        }
        if (shareApi.isInstall(getActivity(), SHARE_MEDIA.QQ)) {
            relatLayoutQQLayout.setVisibility(View.VISIBLE);
        } else {
            relatLayoutQQLayout.setVisibility(View.GONE);
        }

    }

    private void bindClickListeners() {
        qzoneCheck.setOnClickListener(this);
        weiboCheck.setOnClickListener(this);
        weixinCheck.setOnClickListener(this);
        pengyouquanCheck.setOnClickListener(this);
    }

    private Bitmap shareBitmap;

    @Override
    public void onClick(View v) {
        // The card is drawn on the first click and then reused, so later shares send the same
        // picture even if the views change.
        if (shareBitmap == null) {
            // createBitmap needs the view's current width and height to be nonzero, which holds
            // once the card has been laid out on screen.
            shareBitmap = captureView(shareContent);
            shareBitmap = BitmapUtils.compressImage(shareBitmap);
        }
        // Only the four share buttons have this listener, one per case.
        switch (v.getId()) {
            case R.id.weixin_check:
                shareToWeixin();
                break;
            case R.id.weibo_check:
                shareToWeibo();
                break;
            case R.id.qzone_check:
                shareToQQ();
                break;
            case R.id.pengyouquan_check:
                shareToWeixinCircle();
                break;
        }
    }

    /**
     * Each share wraps the captured bitmap in a UMImage and registers this fragment as the
     * callback, and only Weibo also adds a caption.
     */
    private void shareToWeixin() {
        UMImage imageV = new UMImage(getActivity(), shareBitmap);
        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(this).withMedia(imageV).share();
    }

    private void shareToWeibo() {
        UMImage imageV = new UMImage(getActivity(), shareBitmap);
        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.SINA).setCallback(this).withMedia(imageV).withText("我在Wake练瑜伽，你也Wake一下吧!").share();
    }

    private void shareToQQ() {
        UMImage imageV = new UMImage(getActivity(), shareBitmap);
        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QQ).setCallback(this).withMedia(imageV).share();
    }

    private void shareToWeixinCircle() {
        UMImage imageV = new UMImage(getActivity(), shareBitmap);
        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(this).withMedia(imageV).share();
    }

    public Bitmap captureView(View view) {
        // RGB_565 has no alpha channel and uses 2 bytes per pixel, half of ARGB_8888.
        Bitmap bitmapScreenShot = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmapScreenShot);
        // Draws the view and its children, as they look now, onto the bitmap.
        view.draw(canvas);
        return bitmapScreenShot;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the share API obtained in populateViews.
        shareApi.release();
    }

}
