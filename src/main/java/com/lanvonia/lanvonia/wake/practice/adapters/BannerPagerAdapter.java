/*
 * Shows a swipeable carousel of ad banners and turns a tap on a banner into navigation plus
 * tracking reports. instantiateItem tags each page view with its position and registers the
 * adapter as its touch listener. onTouch records where the finger went down, then on release looks
 * up the entity by that tag, logs the click and branches on the entity's redirect type. Ad
 * entities that carry an admasterJDNewVO open a link, start a download or open a deep link. Their
 * tracking URLs get touch coordinates and timestamps filled in by replaceTrackingMacros and are
 * then pinged.
 */
package com.lanvonia.lanvonia.wake.practice.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.banner.CarouselEntity;
import com.lanvonia.lanvonia.bean.banner.Tracking;
import com.lanvonia.lanvonia.config.ApiEndpoints;
import com.lanvonia.lanvonia.config.EventTracker;
import com.lanvonia.lanvonia.config.UrlConstants;
import com.lanvonia.lanvonia.api.TrackingApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.user.UrlRouter;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.WindowUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.h5.ActivitiesActivity;
import com.lanvonia.lanvonia.wake.h5.OutLinkActivity;
import com.lanvonia.lanvonia.wake.h5.SignActiveActivity;
import com.zenglb.downloadinstaller.DownloadInstaller;
import com.zenglb.downloadinstaller.DownloadProgressCallBack;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 轮播广告图
 *
 */
public class BannerPagerAdapter extends PagerAdapter implements View.OnTouchListener {


    /**
     * Raw screen coordinates of the most recent ACTION_DOWN on any page. One adapter serves every
     * page, so these hold the last press until ACTION_UP reads them for macro substitution.
     */
    private float downX;
    private float downY;
    /**
     * View-local coordinates of the same press, used for the r_ and __D_R macros.
     */
    private float downLocalX;
    private float downLocalY;
    private int sourceType;
    /**
     * Only the value 1 selects the alliance layout and the rounded-corner loader. Any other value
     * falls back to the cover layout with fit-center loading.
     */
    private int layoutType;//1-盟友，0-非盟友

    protected List<CarouselEntity> carouselEntities;//广告内容
    protected Activity activity;

    public BannerPagerAdapter(Activity activity, List<CarouselEntity> carouselEntityList, int sourceType) {
        // Defaults layoutType to 0, the cover layout.
        this(activity, carouselEntityList, sourceType, 0);
    }

    public BannerPagerAdapter(Activity activity, List<CarouselEntity> carouselEntityList, int sourceType, int layoutType) {
        this.carouselEntities = carouselEntityList;
        this.activity = activity;
        this.sourceType = sourceType;
        this.layoutType = layoutType;
    }

    @Override
    public int getCount() {
        return carouselEntities.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        if(layoutType == 1){
            // Inflated with a null parent, so the root element's layout params are not applied
            // before addView.
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.view_alliance_banner_item, null);
        }else {
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_cover, null);
        }

        ImageView imageView = (ImageView) view.findViewById(R.id.pager_imageview);
        String url = carouselEntities.get(position).getActivity_carousel_thumb_url();
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            url = "http:" + url;
        }
        if(layoutType == 1){
            ImageLoader.getInstance().loadUrlOverrideTransform(activity, url, imageView, 10, R.drawable.ic_place_hold_practice);
        }else {
            ImageLoader.getInstance().loadUrlFitCenterWithPlaceholder(activity, url, imageView, R.drawable.ic_place_hold_practice);
        }

        // The position stored here is read back in onTouch to find which entity was tapped.
        view.setTag(position);
        view.setOnTouchListener(this);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 转换第三方监测url中的宏
     */
    private String replaceTrackingMacros(String url, MotionEvent event, View view) {
        // Unlike instantiateItem, there is no empty check here, so the URL must be non-null. Any
        // value not starting with "http" gets the prefix.
        if (!url.startsWith("http")) {
            url = "http:" + url;
        }
        // Down values come from the stored ACTION_DOWN fields, and up values come from the release
        // event. Raw values are screen-relative and the r_ values are view-relative. Latitude and
        // longitude are blanked. With a press at local (12.5, 30.0), "[r_down_x]" and "__D_RX__"
        // both become "12.5". The start and end timestamps are both taken at release time, in
        // milliseconds.
        return url.replace("[down_x]", "" + downX)
                .replace("[down_y]", "" + downY)
                .replace("[up_x]", "" + event.getRawX())
                .replace("[up_y]", "" + event.getRawY())
                .replace("[r_down_x]", "" + downLocalX)
                .replace("[r_down_y]", "" + downLocalY)
                .replace("[r_up_x]", "" + event.getX())
                .replace("[r_up_y]", "" + event.getY())
                .replace("[m_ad_width]", "" + view.getWidth())
                .replace("[m_ad_height]", "" + view.getHeight())
                .replace("[m_rc_timestamp]", "" + (new Date().getTime()))
                .replace("[latitude]", "")
                .replace("[longitude]", "")
                .replace("__D_RX__", "" + downLocalX)
                .replace("__D_RY__", "" + downLocalY)
                .replace("__D_START__", "" + (new Date().getTime()))
                .replace("__D_END__", "" + (new Date().getTime()));
    }

    private void sendTracking(String url) {
        // Failures are only logged, so one bad URL does not stop the loops that send several
        // tracking pings in a row.
        try {
            TrackingApi.pingUrl(url);
        } catch (Exception e) {
            Log.e("devLog", "", e);
        }
    }

    private void logClick(int activityId, int action) {
        String deviceId = WindowUtils.getDeviceId(activity);
        String osVersion = WindowUtils.getOsVersion(activity);
        String channel = WindowUtils.getAppChannel(activity);
        // Device id, OS version and channel come from WindowUtils. Only the success path is
        // handled, and it just writes a debug log.
        TrackingApi.reportEvent(activityId, sourceType, action, deviceId, osVersion, channel, "addlog", new ApiNewCallback() {

            @Override
            protected void onSuccess(String okRes) {
                Logger.d("log", new Object[]{"日志" + action + "成功"});
            }
        });
    }

    /**
     * 广告
     */
    @Override
    public boolean onTouch(final View v, MotionEvent event) {
        // Returning true for ACTION_DOWN is what keeps the matching ACTION_UP coming to this
        // listener, so the method returns true for every action except the early exits below.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
            downY = event.getRawY();
            downLocalX = event.getX();
            downLocalY = event.getY();

        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            //点击位置
            final int tag = Integer.parseInt(v.getTag().toString());
            // Guards against a stale tag or a list that changed after the page was built.
            if (carouselEntities == null  || carouselEntities.isEmpty() || tag < 0 || tag > carouselEntities.size() - 1) {
                return false;
            }
            // The click is logged before any redirect, including for entities that later exit
            // early.
            logClick(carouselEntities.get(tag).id, 2);

            final CarouselEntity entity = carouselEntities.get(tag);
            // Extra analytics event fired only when clickLink is exactly the buried-point log URL.
            if(!TextUtils.isEmpty(entity.clickLink) && entity.clickLink.equals(ApiEndpoints.saveBuriedPointLogUrl)){
                Map<String,String> params=new HashMap<>();
                params.put("User_ID",UserSession.getInstance().getUserAccount().wid);
                EventTracker.getInstance().trackEventWithParams("A01","A0103","click_trigger",params);
            }
            // Type 1 opens an activity page, 2 goes through UrlRouter, and 4 opens a deep link.
            // Type 3 and any unknown type are handled by handleAdClick.
            switch (entity.activity_carousel_redirect_type) {
                case 1://活动
                    ActivitiesActivity.start(activity, String.valueOf(entity.source_id), entity.getActivityShareBean());
                    break;
                case 2://跳转自定义链接
                    UrlRouter.handleLink(activity, null, entity.activity_carousel_redirect_url ,null);
                    break;

                case 4://跳转APP
                    try {
                        // Both the redirect URL and the ad's own deep link are opened. Any
                        // exception is swallowed, so if opening fails, the deep-link follow-up
                        // pings are skipped but click tracking below still runs.
                        WindowUtils.openDeepLink(activity, entity.activity_carousel_redirect_url);
                        if (entity.admasterJDNewVO != null && !TextUtils.isEmpty(entity.admasterJDNewVO.deepLink)) { //跳转APP
                            WindowUtils.openDeepLink(activity, entity.admasterJDNewVO.deepLink);
                            List<String> deepLinkFollowUrls = entity.admasterJDNewVO.deepLinkFollowUrl;
                            if (deepLinkFollowUrls != null) {
                                for (String url : deepLinkFollowUrls) {
                                    sendTracking(replaceTrackingMacros(url, event, v));
                                }
                            }

                        }
                    } catch (Exception e) {
                    }
                    // Click tracking runs whether or not the deep links opened.
                    if (entity.admasterJDNewVO != null && entity.admasterJDNewVO.clk_track != null) {
                        List<String> clickTrackings = entity.admasterJDNewVO.clk_track;
                        for (String url : clickTrackings) {
                            sendTracking(replaceTrackingMacros(url, event, v));
                        }
                    }

                    // With no clickLink, the touch returns false instead of true.
                    if (entity.clickLink == null || "".equals(entity.clickLink)) {
                        return false;
                    } else {
                        // Pinged as stored, without macro substitution or the http prefix.
                        sendTracking(entity.clickLink);
                    }
                    break;
                case 3://跳转自定义活动
                default:
                    handleAdClick(entity, event, v);
                    break;
            }

            Map<String, String> stringStringMap = new HashMap<>();
            stringStringMap.put("用户WID", UserSession.getInstance().getUserAccount().wid);
            stringStringMap.put("轮播图ID", entity.id + "");
        }
        return true;
    }


    /**
     * 处理广告点击
     */
    private void handleAdClick(final CarouselEntity entity, MotionEvent event, View view) {
        // Ads with admasterJDNewVO open a page or download, then send click tracking, and then may
        // also open a deep link. Entities without it go to a plain link or the sign page.
        if (entity.admasterJDNewVO != null) {
            // A useraction of 2 means download. Every other value opens the redirect URL after
            // macro substitution.
            if (entity.admasterJDNewVO.useraction.intValue() != 2) {// 普通轮播广告
                OutLinkActivity.openUrl(activity, replaceTrackingMacros(entity.activity_carousel_redirect_url, event, view));
            } else {// 下载跳转
                startAdDownload(entity, event, view);
            }
            if (entity.admasterJDNewVO.clk_track != null) {
                List<String> clickTrackings = entity.admasterJDNewVO.clk_track;
                for (String url : clickTrackings) {
                    sendTracking(replaceTrackingMacros(url, event, view));
                }
            }
            if (!TextUtils.isEmpty(entity.admasterJDNewVO.deepLink)) { //跳转APP
                WindowUtils.openDeepLink(activity, entity.admasterJDNewVO.deepLink);
                List<String> deepLinkFollowUrls = entity.admasterJDNewVO.deepLinkFollowUrl;
                if (deepLinkFollowUrls != null) {
                    for (String url : deepLinkFollowUrls) {
                        sendTracking(replaceTrackingMacros(url, event, view));
                    }
                }
            }

        } else {
            // The sign page is used only when both the URL matches newVipUrl and the type is 3.
            // The current user's id is appended to newVipUidUrl.
            if (entity.activity_carousel_redirect_url.equals(UrlConstants.newVipUrl) && entity.activity_carousel_redirect_type == 3) {
                SignActiveActivity.start(activity, UrlConstants.newVipUidUrl + UserSession.getInstance().getUserIdString(), null, "A01", "A0103");
            }else{
                OutLinkActivity.openUrlWithShare(activity, entity.activity_carousel_redirect_url, entity.getOutlinkShareBean());
            }

        }
    }

    /**
     * 开始下载广告
     */
    @SuppressLint("ApplySharedPref")
    private void startAdDownload(final CarouselEntity entity, MotionEvent event, View view) {
        // The package name and the URLs of the event-1003 tracking entries are saved to "my_pref"
        // before the download starts. If several entries have event 1003, each commit overwrites
        // the previous URL set.
        List<Tracking> trackings = entity.admasterJDNewVO.ad_trackings;
        if (trackings != null) {
            for (Tracking tracking : trackings) {
                if (Integer.valueOf(1003).equals(tracking.trackingEventType) && tracking.trackingUrls != null) {
                    // Save package name and install report urls
                    SharedPreferences pref = activity.getSharedPreferences("my_pref", Context.MODE_PRIVATE);
                    pref.edit().putString("ad_pkgname", entity.admasterJDNewVO.apkPkgname).commit();
                    pref.edit().putStringSet("ad_report_list", new HashSet<>(tracking.trackingUrls)).commit();
                }
            }
        }

        // 上报"开始下载"消息
        reportAdEvent(entity, Integer.valueOf(1000), event, view);


        // Event 1000 has already been reported at this point, before the download begins.
        Toast.makeText(activity, "开始下载", Toast.LENGTH_LONG).show();
        // A copy is taken because the download callbacks run after this touch dispatch has
        // finished. They use the copy instead of the event passed to onTouch.
        final MotionEvent eventCopy = MotionEvent.obtain(event);
        DownloadInstaller downloadInstaller = new DownloadInstaller(activity, entity.activity_carousel_redirect_url, false, new DownloadProgressCallBack() {

            @Override
            public void downloadProgress(int progress) {
                // Event 1001 is sent on each progress report of exactly 100.
                if (progress == 100) {
                    // 上报"下载完成"消息
                    reportAdEvent(entity, Integer.valueOf(1001), eventCopy, view);
                }
            }

            @Override
            public void downloadException(Exception e) {

            }

            @Override
            public void onInstallStart() {
                // Event 1002 marks the start of installation.
                reportAdEvent(entity, Integer.valueOf(1002), eventCopy, view);
            }
        });

        downloadInstaller.start();
    }

    /**
     * 上报广告事件
     */
    private void reportAdEvent(CarouselEntity entity, Integer eventId, MotionEvent event, View view) {
        // Sends every URL of every tracking entry whose event type equals eventId, after macro
        // substitution. Does nothing when ad_trackings is null or empty.
        List<Tracking> trackings = entity.admasterJDNewVO.ad_trackings;
        if (trackings != null && trackings.size() != 0) {
            for (Tracking tracking : trackings) {
                if (eventId.equals(tracking.trackingEventType) && tracking.trackingUrls != null) {
                    for (String url : tracking.trackingUrls) {
                        sendTracking(replaceTrackingMacros(url, event, view));
                    }
                }
            }
        }
    }

}
