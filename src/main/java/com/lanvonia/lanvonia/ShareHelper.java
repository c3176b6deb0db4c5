/*
 * Shares a ShareBean's link to social platforms through the share library's ShareAction, or copies
 * it to the clipboard. ShareHelper acts as the ShareDialogListener: share takes the chosen
 * ShareChannel, maps it with ShareDialog.toPlatform, then posts text to SINA or a web card to the
 * other platforms. Each link is first passed through buildShareUrl, which tags links on the share
 * host with a channel parameter. createShareListener supplies the default callback, which drives a
 * loading dialog and result toasts on the current BaseActivity. AppShareContent is a second
 * listener, used by showShareDialog, that shares a fixed invite link with text built from the
 * signed-in user's nickname.
 */
package com.lanvonia.lanvonia;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.request.ShareMiniProgramInfo;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.ClipboardUtils;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.utils.WxMiniProgramShare;
import com.lanvonia.lanvonia.views.LoadingDialog2;
import com.lanvonia.lanvonia.views.ShareDialog;
import com.lanvonia.lanvonia.views.ShareDialog.ShareChannel;
import com.lanvonia.lanvonia.views.ShareDialogListener;

import okhttp3.HttpUrl;

/**
 * 分享帮助类
 * 社会化分享
 */

public class ShareHelper implements ShareDialogListener {
    /**
     * Channel codes; they are the same values buildShareUrl writes into the chl query parameter
     * for each platform.
     */
    public static final String WB_CHANNEL = "wb";
    public static final String WX_CHANNEL = "wx";
    public static final String WX_TIMELINE_CHANNEL = "wxp";
    public static final String QQ_CHANNEL = "q";
    public static final String QZONE_CHANNEL = "qkj";

    /**
     * Ready-made query suffixes that join pt=a with a channel code; QUERY_PREFIX is the part they
     * share.
     */
    public static final String WB_QUERY = "&pt=a&chl=wb";
    public static final String WX_QUERY = "&pt=a&chl=wx";
    public static final String QQ_QUERY = "&pt=a&chl=q";
    public static final String QZONE_QUERY = "&pt=a&chl=qkj";
    public static final String WX_TIMELINE_QUERY = "&pt=a&chl=wxp";//朋友圈

    private static final String QUERY_PREFIX = "&pt=a&chl=";

    /**
     * The activity hosts each ShareAction; a null listener means createShareListener supplies the
     * callback on each share.
     */
    private Activity activity;
    private ShareBean shareBean;
    private UMShareListener listener;
    /**
     * Reassigned on every share call, so it only holds the thumbnail of the most recent share.
     */
    private UMImage mediaImage;
    /**
     * When non-empty, a WEIXIN share in share(ShareChannel) goes out as a mini program instead of
     * a web card.
     */
    private String miniProgramPath;

    public ShareHelper(Activity activity, ShareBean shareBean) {
        this.activity = activity;
        this.shareBean = shareBean;
    }

    /**
     * Leaves listener null, so shares from this instance use the default callback.
     */
    public ShareHelper(Activity activity, ShareBean shareBean, String miniProgramPath) {
        this.activity = activity;
        this.shareBean = shareBean;
        this.miniProgramPath = miniProgramPath;
    }

    /**
     * Chains to the two-argument constructor, so miniProgramPath stays null and the mini program
     * route is never taken.
     */
    public ShareHelper(Activity activity, ShareBean shareBean, UMShareListener listener) {
        this(activity, shareBean);
        this.listener = listener;
    }

    /**
     * Returns the link to share for a platform. For a link on the share host with query id=1 and
     * channel WEIXIN, the result keeps id=1 and gains v, pt=a and chl=wx.
     */
    public static String buildShareUrl(SHARE_MEDIA channel, String originUrl) {
        HttpUrl httpUrl = HttpUrl.parse(originUrl);
        // A string that cannot be parsed as an http or https URL yields an empty string, not the
        // original text.
        if (httpUrl == null) {
            return "";
        }
        String host = httpUrl.host();
        // Links on any other host come back unchanged, with no parameters added.
        if (!host.contains("share-app.example")) {
            return originUrl;
        }
        // setQueryParameter replaces any existing v or pt value, so calling this twice on the same
        // link does not duplicate them.
        HttpUrl.Builder builder = httpUrl.newBuilder()
                .setQueryParameter("v", "648").setQueryParameter("pt", "a");
        String channel_ = "";
        // A null channel, as in the copy path, or an unlisted platform leaves chl unset while v
        // and pt are still applied.
        if (channel != null) {
            switch (channel) {
                case SINA:
                    channel_ = "wb";
                    break;
                case WEIXIN:
                    channel_ = "wx";
                    break;
                case WEIXIN_CIRCLE:
                    channel_ = "wxp";
                    break;
                case QQ:
                    channel_ = "q";
                    break;
                case QZONE:
                    channel_ = "qkj";
                    break;
                default:
                    channel_ = "";
                    break;
            }
        }
        if(!TextUtils.isEmpty(channel_))
            builder.setQueryParameter("chl", channel_);
        return builder.build().toString();
    }

    /**
     * Builds a new callback on each call. Each callback looks up the current BaseActivity when it
     * fires, instead of holding the activity that started the share.
     */
    public static UMShareListener createShareListener() {
        return new UMShareListener() {

            @Override
            public void onStart(SHARE_MEDIA platform) {
                Activity activity = BaseActivity.getInstance();
                // Skips the dialog when there is no current activity or it has been destroyed, so
                // nothing is attached to a dead window.
                if (activity != null && !activity.isDestroyed()) {
                    LoadingDialog2.show(activity);
                }
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                Activity activity = BaseActivity.getInstance();
                if (activity != null && !activity.isDestroyed()) {
                    LoadingDialog2.dismiss(activity);
                }
                // Only platforms other than WEIXIN and WEIXIN_CIRCLE get a success toast.
                if (platform != SHARE_MEDIA.WEIXIN && platform != SHARE_MEDIA.WEIXIN_CIRCLE) {
                    ToastUtils.show("分享成功");
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Activity activity = BaseActivity.getInstance();
                if (activity != null && !activity.isDestroyed()) {
                    LoadingDialog2.dismiss(activity);
                }
                // An error whose message contains this code gets a toast asking the user to
                // install the matching app. Every other error, including one with a null message,
                // gets the generic failure toast.
                if (t != null && t.getMessage() != null && t.getMessage().contains("2008")) {
                    String app = "";
                    switch (platform) {
                        case SINA:
                            app = "微博";
                            break;
                        case WEIXIN:
                        case WEIXIN_CIRCLE:
                            app = "微信";
                            break;
                        case QZONE:
                        case QQ:
                            app = "QQ";
                            break;
                        default:
                            app = "相关应用";
                            break;
                    }
                    ToastUtils.show("请先安装" + app);
                } else {
                    ToastUtils.show("分享失败");
                }

            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Activity activity = BaseActivity.getInstance();
                if (activity != null && !activity.isDestroyed()) {
                    LoadingDialog2.dismiss(activity);
                }
                ToastUtils.show("取消分享");
            }
        };
    }

    /**
     * Handles the channel picked in the share dialog, either copying the link or sending it to one
     * platform.
     */
    @Override
    public void share(ShareChannel channel) {
        if (channel == ShareChannel.COPY) {
            // Passing a null platform means the copied link gets v and pt but no chl.
            String url = buildShareUrl(null, shareBean.url);
            ClipboardUtils.copy(activity, url);
            Toast.makeText(activity, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
        } else {
            ShareAction shareAction = new ShareAction(activity);
            // A listener given to the constructor takes priority over the default callback.
            shareAction.setCallback(listener == null ? createShareListener() : listener);
            SHARE_MEDIA platform = ShareDialog.toPlatform(channel);
            // SINA gets a text post, made of weiboText, a space and the tagged link; the image is
            // attached only when weiboImageUrl is non-empty.
            if (platform == SHARE_MEDIA.SINA) {
                if (!TextUtils.isEmpty(shareBean.weiboImageUrl)) {
                    mediaImage = new UMImage(activity, shareBean.weiboImageUrl);
                    shareAction.withMedia(mediaImage);
                }

                shareAction.withText(shareBean.weiboText + " " + buildShareUrl(platform, shareBean.url)).setPlatform(platform).share();
            } else {
                // Every other platform requires imageUrl. Without it, a failure toast is shown and
                // nothing is shared.
                if (TextUtils.isEmpty(shareBean.imageUrl)) {
                    ToastUtils.show("分享失败");
                } else {
                    // The mini program route applies only to WEIXIN with a non-empty path. It
                    // returns early, so this ShareAction and its callback are never used.
                    if (!TextUtils.isEmpty(miniProgramPath)
                            && platform == SHARE_MEDIA.WEIXIN) {

                        // The cast requires the helper's activity to be a BaseActivity on this
                        // route.
                        new WxMiniProgramShare((BaseActivity) activity)
                                .setShareInfo(new ShareMiniProgramInfo(miniProgramPath,
                                        shareBean.imageUrl,shareBean.title, shareBean.description))
                                .share();
                        return;
                    }
                    if (!TextUtils.isEmpty(shareBean.imageUrl)){
                        mediaImage = new UMImage(activity, shareBean.imageUrl);
                    }else {
                        mediaImage = new UMImage(activity, R.mipmap.android_icon);
                    }

                    // The web card carries the tagged link, the title and the description, with
                    // mediaImage as its thumbnail.
                    UMWeb web = new UMWeb(buildShareUrl(platform, shareBean.url));
                    web.setTitle(shareBean.title);
                    web.setThumb(mediaImage);
                    web.setDescription(shareBean.description);
                    shareAction.setPlatform(platform).withMedia(web).share();
                }
            }
        }
    }

    /**
     * Shares straight to a given platform without the dialog. Unlike share, it has no mini program
     * route and does not need imageUrl: an empty one falls back to the bundled app icon.
     */
    public void shareToPlatform(SHARE_MEDIA platform) {
        ShareAction shareAction = new ShareAction(activity);
        shareAction.setCallback(listener == null ? createShareListener() : listener);

        if (platform == SHARE_MEDIA.SINA) {
            if (!TextUtils.isEmpty(shareBean.weiboImageUrl)) {
                mediaImage = new UMImage(activity, shareBean.weiboImageUrl);
                shareAction.withMedia(mediaImage);
            }

            shareAction.withText(shareBean.weiboText + " " + buildShareUrl(platform, shareBean.url)).setPlatform(platform).share();
        } else {
            if (!TextUtils.isEmpty(shareBean.imageUrl)){
                mediaImage = new UMImage(activity, shareBean.imageUrl);
            }else {
                mediaImage = new UMImage(activity, R.mipmap.android_icon);
            }
            UMWeb web = new UMWeb(buildShareUrl(platform, shareBean.url));
            web.setTitle(shareBean.title);
            web.setThumb(mediaImage);
            web.setDescription(shareBean.description);
            shareAction.setPlatform(platform).withMedia(web).share();
        }
    }

    /**
     * Builds a ShareDialog backed by AppShareContent and keeps no reference to it.
     */
    public static void showShareDialog(Activity activity) {
        new ShareDialog(activity, new AppShareContent(activity));
    }

    /**
     * Shares a fixed invite rather than a ShareBean. It always uses the default callback and never
     * passes its link through buildShareUrl.
     */
    static class AppShareContent implements ShareDialogListener {

        final String url = "http://www.share-app.example/";
        final String shareTitle = "我的瑜伽生活,你一定要看看!";
        /**
         * The nickname is read once, when the object is built, so the user session must hold an
         * account by then.
         */
        final String nickname = UserSession.getInstance().getUserAccount().nickname;
        /**
         * With nickname Ann, the text reads 在Lumo里搜"Ann"加我！.
         */
        final String shareText = String.format("在Lumo里搜\"%s\"加我！", nickname);
        Activity activity;

        public AppShareContent(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void share(ShareChannel channel) {
            // The checks are independent ifs, but each compares against a different channel, so
            // each call shares to at most one target.
            if (channel == ShareChannel.WB) {
                UMImage image = new UMImage(activity, R.mipmap.logo_192);
                // The SINA post has the invite text and the fixed link written into the text, with
                // the logo attached as an image.
                new ShareAction(activity)
                        .setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(createShareListener())
                        .withText(shareText + " @Lumo http://www.share-app.example/")
                        .withMedia(image)
                        .share();
            }
            // The WX, PYQ, QQ and QZONE branches build the same web card of link, title, logo
            // thumbnail and invite text, and differ only in the platform.
            if (channel == ShareChannel.WX) {
                UMImage image = new UMImage(activity, R.mipmap.logo_192);
                UMWeb web = new UMWeb(url);
                web.setTitle(shareTitle + shareText);
                web.setThumb(image);
                web.setDescription(shareText);
                new ShareAction(activity)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(createShareListener())
                        .withMedia(web)
                        .share();
            }
            if (channel == ShareChannel.PYQ) {
                UMImage image = new UMImage(activity, R.mipmap.logo_192);
                UMWeb web = new UMWeb(url);
                web.setTitle(shareTitle + shareText);
                web.setThumb(image);
                web.setDescription(shareText);
                new ShareAction(activity)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(createShareListener())
                        .withMedia(web)
                        .share();
            }
            if (channel == ShareChannel.QQ) {
                UMImage image = new UMImage(activity, R.mipmap.logo_192);
                UMWeb web = new UMWeb(url);
                web.setTitle(shareTitle + shareText);
                web.setThumb(image);
                web.setDescription(shareText);
                new ShareAction(activity)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(createShareListener())
                        .withMedia(web)
                        .share();
            }
            if (channel == ShareChannel.QZONE) {
                UMImage image = new UMImage(activity, R.mipmap.logo_192);
                UMWeb web = new UMWeb(url);
                web.setTitle(shareTitle + shareText);
                web.setThumb(image);
                web.setDescription(shareText);
                new ShareAction(activity)
                        .setPlatform(SHARE_MEDIA.QZONE)
                        .setCallback(createShareListener())
                        .withMedia(web)
                        .share();
            }
            // Copies the fixed link as it stands, without adding channel parameters.
            if (channel == ShareChannel.COPY) {
                ClipboardUtils.copy(activity, url);
                ToastUtils.show("已复制到剪贴板");
            }
        }
    }

}
