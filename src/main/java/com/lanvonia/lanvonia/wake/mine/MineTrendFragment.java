/*
 * Shows the signed-in user's own publishes in a pull-to-refresh list with paging, and lets them be
 * shared, reported or deleted. The first time the fragment is visible it shows cached JSON, then
 * requests page 1; scrolling to the end requests the next page, and PublishListCallback merges
 * each response into publishList, which backs the adapter. Share, delete and detail actions arrive
 * as EventBus events that are filtered by a type or position value and index publishList by
 * position. The WB and PYQ share paths draw the picture next to the user's avatar and nickname in
 * a hidden view and share a screenshot of it.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareHelper;
import com.lanvonia.lanvonia.adapter.MineTrendAdapter;
import com.lanvonia.lanvonia.base.BaseFragment;
import com.lanvonia.lanvonia.bean.publish.PublishBean;
import com.lanvonia.lanvonia.bean.publish.PublishRespBean;
import com.lanvonia.lanvonia.bean.publish.ShareNewsBean;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.config.UrlConstants;
import com.lanvonia.lanvonia.dialog.BottomMenuDialog;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.events.DurationStatusEvent;
import com.lanvonia.lanvonia.events.KindTimeEvent;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.BitmapUtils;
import com.lanvonia.lanvonia.utils.ListUtils;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.RatioImageView;
import com.lanvonia.lanvonia.views.ShareActionListener;
import com.lanvonia.lanvonia.views.ShareDTDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own scroll listener for paging, its own refresh listener for pull-to-refresh, and
 * its own item click listener, which does nothing here.
 */
public class MineTrendFragment extends BaseFragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, RecyclerRefreshLayout.OnRefreshListener {

    @BindView(R.id.show_follow)    ListView        showFollow;
    @BindView(R.id.refresh)        RecyclerRefreshLayout refresh;
    @BindView(R.id.show_img_share) RatioImageView showImgShare;
    @BindView(R.id.user_head_share) CircleImageView userHeadShare;
    @BindView(R.id.user_name_share) TextView        userNameShare;
    @BindView(R.id.get_cache_view)  ScrollView      shareView;
    @BindView(R.id.rl_empty)        View             rLempty;
    /**
     * Set on each share event and read later by the share callbacks, which run after the dialog or
     * an image load finishes.
     */
    private String shareTitle;
    private String shareDesc;
    private String shareWeiboText;
    /**
     * Holds the most recently parsed response, whether it came from the cache or from a request.
     */
    private PublishRespBean publishResponse;
    private BottomMenuDialog reportDialog;
    /**
     * The item the single reused report dialog acts on; showReportDialog replaces it before every
     * showing.
     */
    private ShareNewsBean reportNewsBean;
    /**
     * The last page appended to the list; loadMore asks for the page after it.
     */
    private int               pageIndex  = 1;
    private MineTrendAdapter adapter   = null;
    /**
     * Each share event replaces this with the item's share link, and each platform appends its own
     * query suffix to it.
     */
    private String shareBaseUrl="http://lumo.example/";
    /**
     * Blocks a second next-page request until onAfter clears it; hasMore turns false once the
     * server reports the last page.
     */
    private boolean loadingMore = false;
    private boolean hasMore     = true;
    /**
     * The adapter is given this same list instance, so clearing, adding or removing entries and
     * then calling notifyDataSetChanged updates what is shown.
     */
    private List<PublishBean> publishList = new ArrayList<PublishBean>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets the onEventMainThread methods receive events on the main thread; it
        // lasts until onDestroy, so events can arrive while no view exists.
        EventBus.getDefault().register(this);
    }

    private void refreshData() {
        // Cached entries are shown first so the list is not empty while page 1 loads; a page-1
        // response then clears them.
        loadCache();
        // Posting waits until the refresh view has been attached, so the spinner can show;
        // onRefresh is then called directly to start the page-1 request.
        refresh.post(new Runnable() {
            @Override
            public void run() {
                setRefreshing(true);
                onRefresh();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follow, container, false);
        ButterKnife.bind(this, view);
        // The account supplies the id passed to the adapter and the nickname and avatar shown in
        // the hidden share view, so every share screenshot carries them.
        UserAccount userAccount = UserSession.getInstance().getUserAccount();
        adapter = new MineTrendAdapter(getActivity(), publishList, userAccount.id, 3);
        showFollow.setAdapter(adapter);
        userNameShare.setText(userAccount.nickname);
        if(!TextUtils.isEmpty(userAccount.u_icon_url)){
            // The avatar is requested only when a URL is present; otherwise the view keeps what
            // the layout gives it.
            ImageLoader.getInstance().loadUrlWithLessonPlaceholder(getActivity(), userAccount.u_icon_url, userHeadShare);
        }
        RefreshLayoutHelper.setup(getContext(), refresh);
        refresh.setOnRefreshListener(this);
        showFollow.setOnScrollListener(this);
        showFollow.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Proceeds only while canExcute is true, then clears it and replays the current visibility
        // hint, so a fragment that is already visible loads at this point.
        if (!canExcute) return;
        canExcute = false;
        setUserVisibleHint(getUserVisibleHint());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // While canExcute is still true the hint is ignored, and isFirstExcute limits refreshData
        // to the first visible time, so later visibility changes do not reload.
        if (canExcute) return;
        if (isVisibleToUser && isFirstExcute) {
            isFirstExcute = false;
            refreshData();
        }
    }

    private void loadPage(int targetPageIndex) {
        // Takes the base parameters from getJsonParamswithiat, adds the page number and the user
        // id, and sends them as one signed body; replies go to PublishListCallback.
        Map<String, String> signedParams = getJsonParamswithiat();
        signedParams.put("pg", String.valueOf(targetPageIndex));
        signedParams.put("ubid", UserSession.getInstance().getUserId() + "");
        HttpClient.post()
                .url(ApiEndpoints2.getUserPublishesUrl)
                .tag(this)
                .content(RequestParams.encodeSignedBody(signedParams))
                .build()
                .execute(new PublishListCallback());
    }

    public void onEventMainThread(DurationStatusEvent event) {
        // Only status 1 opens the details screen, passing the event's duration.
        if (event.getStatus() == 1) {
            UserDetailsActivity.start(getActivity(), event.getDuration());
        }
    }

    public void onEventMainThread(ShareNewsBean newsBean) {
        // Only type 3 events are handled; the event's position indexes publishList and must be in
        // range.
        if(newsBean.getType()!=3){
            return;
        }
        PublishBean publishBean=publishList.get(newsBean.getPosition());
        final String picUrl = publishList.get(newsBean.getPosition()).getPublish_pic_url_big();
        // The share link is findShareUrl formatted with the item id; the WX choice, for example,
        // appends "&pt=a&chl=wx" to it.
        shareBaseUrl= String.format(UrlConstants.findShareUrl,publishBean.getId());
        shareTitle = "怪我过分美丽？怪Lumo带我练瑜伽咯";
        // Empty content falls back to fixed default text, and the Weibo text adds a mention to
        // that default.
        shareDesc = TextUtils.isEmpty(publishBean.getPublish_content()) ? "一起 Lumo 一下吧" : publishBean.getPublish_content();
        shareWeiboText = TextUtils.isEmpty(publishBean.getPublish_content()) ? "一起 Lumo 一下吧 @Lumo " : publishBean.getPublish_content();
        final String imageurl = publishBean.getPublish_pic_url_big();
        new ShareDTDialog(getActivity(), new ShareActionListener() {
            @Override
            public void onPlatformSelected(ShareDTDialog.SharePlatform sharePlatform) {
                if (sharePlatform == ShareDTDialog.SharePlatform.WB) {
                    // WB and PYQ need a picture because they share a screenshot of it, so they do
                    // nothing without one; WX, QQ and QZONE use the same URL only as a thumbnail.
                    if(TextUtils.isEmpty(picUrl)){
                        return;
                    }
                    shareToWeibo(picUrl);
                }
                if (sharePlatform == ShareDTDialog.SharePlatform.WX) {
                    UMImage shareImage = new UMImage(getActivity(), imageurl);
                    UMWeb shareWeb = new UMWeb(shareBaseUrl + "&pt=a&chl=wx");
                    shareWeb.setTitle(shareTitle);
                    shareWeb.setThumb(shareImage);
                    shareWeb.setDescription(shareDesc);
                    new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(ShareHelper.createShareListener())
                            .withMedia(shareWeb)
                            .share();
                } else if (sharePlatform == ShareDTDialog.SharePlatform.PYQ) {
                    if(TextUtils.isEmpty(picUrl)){
                        return;
                    }
                    shareToMoments(picUrl);
                } else if (sharePlatform == ShareDTDialog.SharePlatform.QQ) {
                    UMImage shareImage = new UMImage(getActivity(), imageurl);
                    UMWeb shareWeb = new UMWeb(shareBaseUrl + "&pt=a&chl=q");
                    shareWeb.setTitle(shareTitle);
                    shareWeb.setThumb(shareImage);
                    shareWeb.setDescription(shareDesc);
                    new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QQ)
                            .setCallback(ShareHelper.createShareListener())
                            .withMedia(shareWeb)
                            .share();
                } else if (sharePlatform == ShareDTDialog.SharePlatform.QZONE) {
                    UMImage shareImage = new UMImage(getActivity(), imageurl);
                    UMWeb shareWeb = new UMWeb(shareBaseUrl + "&pt=a&chl=qkj");
                    shareWeb.setTitle(shareTitle);
                    shareWeb.setThumb(shareImage);
                    shareWeb.setDescription(shareDesc);
                    new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QZONE)
                            .setCallback(ShareHelper.createShareListener())
                            .withMedia(shareWeb)
                            .share();
                } else if (sharePlatform == ShareDTDialog.SharePlatform.COPY) {
                    // Copy puts the link on the clipboard with only "&pt=a" appended and no
                    // channel.
                    ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(shareBaseUrl + "&pt=a");
                    showToast("已复制到剪贴板");
                } else if (sharePlatform == ShareDTDialog.SharePlatform.JB) {
                    // JB opens the report menu for the same event.
                    showReportDialog(newsBean);
                }
            }
        });

    }
    private void showReportDialog(ShareNewsBean shareNewsBean) {
        reportNewsBean = shareNewsBean;
        // The menu is built only once, and its listener reads the reportNewsBean field rather than
        // the parameter, so each later showing reports the newly chosen item.
        if (reportDialog == null) {
            String[] types = getResources().getStringArray(R.array.reportTypes);
            reportDialog = new BottomMenuDialog<String>(getActivity(), types);
            reportDialog.setItemClickListener(new BottomMenuDialog.OnItemClickListener2<String>() {
                @Override
                public void onItemClick(String item, int position) {
                    handleReportType(item, position);
                }

                public void handleReportType(String item, int position) {
                    // The item "其他" is sent as report type 0; any other item sends its position
                    // plus one, so the item at position 2 sends 3.
                    if ("其他".equals(item)) {
                        reportPublish(reportNewsBean,0);
                    } else {
                        reportPublish(reportNewsBean,position+1);
                    }
                }
            });
        }
        reportDialog.showMenu(getActivity().getWindow().getDecorView());
    }
    private void reportPublish(ShareNewsBean shareNewsBean,int reportType) {
        Map<String, String> signedParams = getJsonParamswithiat();
        // pulsi is the id of the list item at the event's position.
        signedParams.put("pulsi", publishList.get(shareNewsBean.getPosition()).getId() + "");
        signedParams.put("reportType", String.valueOf(reportType));
        String sign = RequestParams.encodeSignedBody(signedParams);
        HttpClient.post()
                .url(ApiEndpoints2.reportPublishUrl)
                .content(sign)
                .build()
                .execute(new ApiCallback() {
                    @Override
                    public void onSuccess(String response) {
                        showToast("举报成功");
                    }
                });
    }
    /**
     * 分享到 新浪微博
     *
     * @param imageUrl 分享的图片路径
     */
    private void shareToWeibo(String imageUrl) {
        // The bitmap loads asynchronously; a null result ends the share quietly.
        ImageLoader.getInstance().loadBitmapTargetWithHead(getActivity(), imageUrl, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                if(bitmap==null){
                    return;
                }
                shareWeiboImage(bitmap);
            }
        });
    }

    /**
     * 将截图 与 bitmap 合成到 微博分享图片
     */
    private void shareWeiboImage(Bitmap bitmap) {
        // Sizing the image view to the bitmap's proportions and posting the capture lets a layout
        // pass run first, so the screenshot shows the new picture at its new size.
        showImgShare.setRatio(bitmap.getWidth(), bitmap.getHeight());
        showImgShare.setImageBitmap(bitmap);
        showImgShare.post(new Runnable() {
            @Override
            public void run() {

                // shareView holds the picture, avatar and nickname; if no capture comes back, a
                // toast is shown and nothing is shared.
                Bitmap capture = BitmapUtils.captureView(shareView);   //获取缓存view的截图

                if (capture == null) {
                    showToast("分享参数有误");
                    return;
                }

                UMImage shareImage = new UMImage(getActivity(), capture);

                // The text is the Weibo text followed directly by the link with "&pt=a&chl=wb".
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(ShareHelper.createShareListener())
                        .withText(shareWeiboText + shareBaseUrl + "&pt=a&chl=wb")
                        .withMedia(shareImage)
                        .share();

            }
        });
    }

    /**
     * 分享到微信朋友圈
     */
    private void shareToMoments(String imageUrl) {
        ImageLoader.getInstance().loadBitmapTargetWithHead(getActivity(), imageUrl, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                if(bitmap==null){
                    return;
                }
                shareMomentsImage(bitmap);
            }
        });
    }

    /**
     * 将截图 与 bitmap 合成到 微信朋友圈分享图片
     */
    private void shareMomentsImage(Bitmap bitmap) {
        // Same steps as shareWeiboImage, but the screenshot goes to WEIXIN_CIRCLE with no text or
        // link.
        showImgShare.setRatio(bitmap.getWidth(), bitmap.getHeight());
        showImgShare.setImageBitmap(bitmap);
        showImgShare.post(new Runnable() {
            @Override
            public void run() {

                Bitmap capture = BitmapUtils.captureView(shareView);   //获取缓存view的截图

                if (capture == null) {
                    showToast("分享参数有误");
                    return;
                }

                UMImage shareImage = new UMImage(getActivity(), capture);

                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(ShareHelper.createShareListener())
                        .withMedia(shareImage)
                        .share();

            }
        });
    }
    public void onEventMainThread(KindTimeEvent kindTimeEvent) {

        // Only position 3 events are handled, and the dialog is skipped when the activity is gone
        // or the image-load lifecycle check fails.
        if (kindTimeEvent.position != 3) return;
        if (getActivity() == null || !me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(getActivity())) {
            return;
        }
        CommonTipsDialog dialog = CommonTipsDialog.show(getActivity());
        dialog.setTip("是否要删除该条动态");
        dialog.setButtonTexts("否", "是");
        dialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int selectedIndex) {
                // Confirming deletes whatever selectedIndex is.
                deletePublish(kindTimeEvent);
            }
        });

    }
    private void deletePublish(final KindTimeEvent kindTimeEvent) {
        Map<String, String> signedParams = getJsonParamswithiat();
        // The server is sent the value of getTimestamp as pulsi, while the local removal below
        // uses getKind as the list index.
        signedParams.put("pulsi", kindTimeEvent.getTimestamp()+"");
        String sign = RequestParams.encodeSignedBody(signedParams);
        HttpClient.post()
                .url(ApiEndpoints2.deleteUserPublishUrl)
                .content(sign)
                .build()
                .execute(new ApiCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (ListUtils.isEmpty(publishList)) return;
                        // The index is bounds-checked, so an out-of-range value leaves the list
                        // unchanged.
                        if (kindTimeEvent.getKind()<publishList.size()) {
                            publishList.remove(kindTimeEvent.getKind());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected final void setRefreshing(boolean refreshing) {
        // The refresh view may not be bound yet or any longer, so the call is skipped then.
        if (refresh != null) {
            refresh.setRefreshing(refreshing);
        }
    }

    protected final boolean shouldLoadOnStart() {
        return true;
    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A next page is requested only when scrolling stops with the last item visible; with 20
        // items that means last visible position 19.
        if (scrollState == SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() == view.getCount() - 1) {
            if (!loadingMore && isHasMore()) {
                loadingMore = true;
                loadMore();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
    public void resetLoadingMore() {
        loadingMore = false;
    }

    @Override
    public void onRefresh() {
        // A refresh always asks for page 1, and the callback's current == 1 branch then clears and
        // rebuilds the list.
        loadPage(1);
    }


    protected void loadMore() {
        loadPage(pageIndex + 1);
    }

    private void loadCache() {
        // The cache is keyed by the endpoint URL and written only by non-empty page-1 responses.
        String response = getJsonCache(ApiEndpoints2.getUserPublishesUrl);
        if (!TextUtils.isEmpty(response)) {
            publishResponse = GsonHolder.GSON.fromJson(response, PublishRespBean.class);
            // Cached entries are appended to whatever publishList already holds.
            if (publishResponse.list != null && publishResponse.list.size() > 0) {
                publishList.addAll(publishResponse.list);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Parses each page response and decides from its current and pages fields whether it replaces
     * the list, extends it, or ends paging.
     */
    class PublishListCallback extends ApiCallback {
        @Override
        public void onAfter() {
            // Runs after each request, stopping the spinner and clearing loadingMore so the next
            // pull or scroll can start a request.
            super.onAfter();
            setRefreshing(false);
            resetLoadingMore();
        }

        @Override
        public void onSuccess(String response) {
            publishResponse = GsonHolder.GSON.fromJson(response, PublishRespBean.class);
            // Page 1 replaces the list and re-enables paging; an empty page 1 shows the empty view
            // instead of the list and leaves pageIndex and the cache unchanged.
            if (publishResponse.current == 1) {//刷新
                publishList.clear();
                setHasMore(true);
                if(publishResponse.list.size()<=0){
                    rLempty.setVisibility(View.VISIBLE);
                    showFollow.setVisibility(View.GONE);
                }else{
                    rLempty.setVisibility(View.GONE);
                    showFollow.setVisibility(View.VISIBLE);
                    publishList.addAll(publishResponse.list);
                    adapter.notifyDataSetChanged();
                    pageIndex = 1;
                    setJsonCache(ApiEndpoints2.getUserPublishesUrl, response);
                }
            }
            else if(publishResponse.current <= publishResponse.pages){
                publishList.addAll(publishResponse.list);
                adapter.notifyDataSetChanged();
                pageIndex = publishResponse.current;
            }
            // With pages = 3, loading page 3 sets hasMore false and scrolling requests nothing
            // more; with pages = 1 the refresh branch sets it true and this turns it off again.
            if(publishResponse.current == publishResponse.pages){
                setHasMore(false);
            }
        }
    }
}
