/*
 * Shows a sign-in share card: an image loaded from imageUrl inside llShareBg, with buttons that
 * send a snapshot of that card to one of four social platforms through the Umeng share SDK. A
 * click flows from onViewClicked to shareTo, which shows a loading indicator, captures llShareBg
 * into shareBitmap once, then builds a ShareAction for the chosen platform. The dialog is its own
 * UMShareListener, and onResult, onError and onCancel each hide the loading indicator and report
 * the outcome by toast. imageUrl must be set before the view is created, which show does.
 */
package com.lanvonia.lanvonia.wake.taskcenter.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.PracticeApi;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.events.MarkerEventEight;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;

import de.greenrobot.event.EventBus;

public class SignShareDialog extends AppCompatDialogFragment implements UMShareListener{

    @BindView(R.id.llShareBg)
    LinearLayout llShareBg;
    @BindView(R.id.ivShareBg)
    ImageView ivShareBg;

    /**
     * Set by show before the transaction commits and read in onViewCreated.
     */
    public String imageUrl;
    /**
     * Filled by the first shareTo call and reused afterwards, so later shares from this dialog
     * send the same snapshot.
     */
    public Bitmap shareBitmap;
    public SignShareDialog(){}

    public static SignShareDialog show(String imageUrl){
        SignShareDialog dialog = new SignShareDialog();
        dialog.setCancelable(true);
        dialog.imageUrl = imageUrl;
        // Uses whichever activity BaseActivity reports as current, with a commit that tolerates
        // saved state.
        BaseActivity.getCurrentInstance().getSupportFragmentManager().beginTransaction().add(dialog, "SignShareDialog").commitAllowingStateLoss();
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                // Width is 70% of the screen, truncated to int: a 1080-pixel-wide screen gives
                // 756. It runs after super.onStart, once the dialog and its window exist, and
                // overrides the layout's own width.
                params.width = (int) (0.7 * DisplayUtil.getScreenWidth());
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        getDialog().getWindow().setBackgroundDrawable(new BitmapDrawable());
        View inflate = inflater.inflate(R.layout.aaa_sign_success_share, container, false);
        ButterKnife.bind(this, inflate);
        // Outside touches do not close it, so only ivCloseDialog or back does.
        getDialog().setCanceledOnTouchOutside(false);
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after ButterKnife.bind in onCreateView, so ivShareBg is already bound here.
        ImageLoader.getInstance().loadUrlOverrideTransform(BaseActivity.getCurrentInstance(),imageUrl,ivShareBg,8,R.drawable.coach_default_pic);

    }



    @OnClick({R.id.ivCloseDialog,R.id.iv_wechat_share,R.id.iv_friend_circle_share ,R.id.iv_qq_share ,R.id.iv_sina_share })
    public void onViewClicked(View view) {
        // Each share button maps to a shareTo type code, and the close view dismisses without
        // sharing.
        switch (view.getId()) {
            case R.id.iv_wechat_share:
                shareTo(2);
                break;
            case R.id.iv_friend_circle_share:
                shareTo(1);
                break;
            case R.id.iv_qq_share:
                shareTo(3);
                break;
            case R.id.iv_sina_share:
                shareTo(4);

                break;
            case R.id.ivCloseDialog:
                dismiss();
                break;
        }
    }

    // 1: WeChat moments, 2: WeChat friends, 3: QQ, 4: Sina Weibo
    private void shareTo (int type ){
        // In the shown code, the loading indicator is hidden again only by the listener callbacks
        // below.
        BaseActivity.getCurrentInstance().showCancelableLoading();
        if (shareBitmap==null) {
            // The snapshot is taken at click time, so it reflects whatever the loaded image looks
            // like at that moment.
            shareBitmap = captureView(llShareBg);
        }
        if (type ==1) {
            shareWeixinCircle();
        }else if (type ==2) {
            shareWeixin();
        }else if (type ==3) {
            // QQ sharing waits for requestPermissions2 to handle the storage write permission, and
            // its runnable then calls shareQq.
            BaseActivity.getCurrentInstance().requestPermissions2(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new Runnable() {
                @Override
                public void run() {
                    shareQq();
                }
            });
        }else if (type ==4){
            shareSina();
        }

    }

    //微信好友分享
    private void shareWeixin(){
        UMImage shareImage = new UMImage(BaseActivity.getCurrentInstance(), shareBitmap);
        // The full image doubles as its own thumbnail, and only the WeChat-friends path sets one.
        shareImage.setThumb(shareImage);
        new ShareAction(BaseActivity.getCurrentInstance()).setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(this)
                .withMedia(shareImage)
                .share();
    }


    //sina
    private void shareSina(){
        UMImage shareImage = new UMImage(BaseActivity.getCurrentInstance(), shareBitmap);
        // Sina is the only target that is given text alongside the image.
        new ShareAction(BaseActivity.getCurrentInstance()).setPlatform(SHARE_MEDIA.SINA)
                .setCallback(this)
                .withMedia(shareImage)
                .withText("我在Wake练瑜伽，你也Wake一下吧!")
        .share();
    }



    //QQ
    private void shareQq(){
        UMImage shareImage = new UMImage(BaseActivity.getCurrentInstance(), shareBitmap);
        new ShareAction(BaseActivity.getCurrentInstance()).setPlatform(SHARE_MEDIA.QQ)
                .setCallback(this)
                .withMedia(shareImage)
                .share();
    }

    //微信朋友圈
    private void shareWeixinCircle(){
        UMImage shareImage = new UMImage(BaseActivity.getCurrentInstance(), shareBitmap);
        new ShareAction(BaseActivity.getCurrentInstance()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(this)
                .withMedia(shareImage)
                .share();
    }


    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size. The view must already be
     * laid out with nonzero width and height, since Bitmap.createBitmap rejects zero dimensions.
     */
    public Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Nothing is needed when a share begins, because shareTo already showed the loading indicator.
     */
    @Override
    public void onStart(SHARE_MEDIA shareMedia) {

    }

    @Override
    public void onResult(SHARE_MEDIA shareMedia) {
        BaseActivity.getCurrentInstance().dismissLoading();
        // On success the practice record is fetched again and MarkerEventEight is posted so
        // subscribers can react.
        PracticeApi.fetchPracticeRecordDefault(this);
        EventBus.getDefault().post(new MarkerEventEight());
        // WeChat friends and moments get no success toast, while the other platforms do.
        if (!shareMedia.equals(SHARE_MEDIA.WEIXIN) && !shareMedia.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
            com.lanvonia.lanvonia.utils.ToastUtils.show("分享成功");
        }
    }

    @Override
    public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
        BaseActivity.getCurrentInstance().dismissLoading();
        // Only an error whose message contains "2008" leads to the install prompt naming the
        // platform's app. Any other error, or a null throwable, shows the generic failure toast.
        if (throwable != null && throwable.getMessage().contains("2008")) {
            String text;
            // QZONE shares the QQ label, though shareTo never targets it, and unlisted platforms
            // get a generic label.
            switch (shareMedia) {
                case WEIXIN:
                case WEIXIN_CIRCLE:
                    text = "微信";
                    break;
                case QZONE:
                case QQ:
                    text = "QQ";
                    break;
                case SINA:
                    text = "微博";
                    break;
                default:
                    text = "相关应用";
            }

            com.lanvonia.lanvonia.utils.ToastUtils.show("请先安装" + text);

        } else {
            com.lanvonia.lanvonia.utils.ToastUtils.show("分享失败");

        }
    }

    @Override
    public void onCancel(SHARE_MEDIA shareMedia) {
        // Cancelling also clears the loading indicator before the toast.
        BaseActivity.getCurrentInstance().dismissLoading();
        com.lanvonia.lanvonia.utils.ToastUtils.show("取消分享");

    }
}
