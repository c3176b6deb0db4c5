/*
 * Shows the signed-in user's followed-news feed in a pull-to-refresh list, pages it from the
 * server, and reacts to like, delete, share and user-click events posted on EventBus. The first
 * time the fragment becomes visible with its views bound, cached JSON fills the list and then page
 * 1 is requested; coming to rest at the list's end requests page + 1. All rows live in the shared
 * publishes list that the adapter reads, and every change to it here is followed by
 * notifyDataSetChanged. A share card (avatar, nickname and picture inside shareView) is filled and
 * drawn to a bitmap for Weibo and WeChat Moments shares.
 */
package com.lanvonia.lanvonia.wake.discover.fragment;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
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
import butterknife.Unbinder;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareContent;
import com.lanvonia.lanvonia.api.ApiUrls;
import com.lanvonia.lanvonia.adapter.FollowNewsAdapter;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.base.BaseFragment;
import com.lanvonia.lanvonia.bean.FollowNewsRespBean;
import com.lanvonia.lanvonia.bean.LoginBean;
import com.lanvonia.lanvonia.bean.publish.PublishBean;
import com.lanvonia.lanvonia.bean.publish.ShareNewsBean;
import com.lanvonia.lanvonia.events.DeletePostEvent;
import com.lanvonia.lanvonia.events.FavourEvent;
import com.lanvonia.lanvonia.events.UserClickEvent;
import com.lanvonia.lanvonia.manager.RequestParams;
import com.lanvonia.lanvonia.okhttp.HttpClient;
import com.lanvonia.lanvonia.okhttp.callback.HttpCallback;
import com.lanvonia.lanvonia.utils.BitmapUtils;
import com.lanvonia.lanvonia.utils.ResponseUtils;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.RatioImageView;
import com.lanvonia.lanvonia.views.ShareDTDialog;
import com.lanvonia.lanvonia.views.ShareTypeListener2;
import com.lanvonia.lanvonia.wake.mine.UserDetailsActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Subscribed to EventBus from onCreate to onDestroy, which is longer than the view bindings, which
 * last from onCreateView to onDestroyView. Each event handler acts only on events whose type
 * matches this feed.
 */
public class NewsFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener,AdapterView.OnItemClickListener {


    /**
     * Read in onCreateView; the like handler uses its id, icon and coach status to add the user's
     * own entry to partFavours and to find it again on unlike.
     */
    LoginBean loginUser;

    @BindView(R.id.show_follow)
    ListView showFollow;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.user_head_share)
    CircleImageView userHeadShare;
    @BindView(R.id.user_name_share)
    TextView userNameShare;
    @BindView(R.id.show_img_share)
    RatioImageView showImgShare;
    @BindView(R.id.get_cache_view)
    ScrollView shareView;

    private Unbinder unbinder;
    /**
     * Last page loaded; loadNextPage asks for page + 1, and any reply whose current is 1 resets
     * this to 1.
     */
    private int page = 1;

    FollowNewsAdapter adapter = null;
    /**
     * Shared by reference with the adapter; positions carried by events index into it, so it has
     * to match the rows the list view shows.
     */
    List<PublishBean> publishes = new ArrayList<>();
    /**
     * Holds the parsed cached response; only its list is copied into publishes.
     */
    private FollowNewsRespBean followNews;
    /**
     * Replaced with the post's NEWS_SHARE_URL each time a share event is handled, before the
     * dialog opens.
     */
    private String shareUrl = "http://share.example/";
    /**
     * Holds the most recent Picasso Target for the Weibo or Moments share, so a strong reference
     * to it outlives the call that starts the load.
     */
    private Target shareTarget;
    private String shareTitle;
    /**
     * shareText goes to WeChat, QQ and Qzone; shareTextAt goes to Weibo and, when the post has no
     * text, its fallback adds an @ mention.
     */
    private String shareText,shareTextAt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy ties the subscription to the fragment
        // instance, not to its view.
        EventBus.getDefault().register(this);
        trackEvent("find_recommend_newlist");

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    /**
     * Cached rows appear at once; the refresh is posted to the SwipeRefreshLayout's message queue
     * so the spinner starts after the view is attached, and the page-1 reply then replaces the
     * cached rows.
     */
    private void refreshNews() {
        loadCachedNews();// load cache first.
        refresh.post(new Runnable() {
            @Override public void run() {
                showRefreshing(true);
                onRefresh();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        unbinder = ButterKnife.bind(this, view);
        loginUser = getLoginUser();
        // The share card shows the current user's name and, if an icon URL is set, avatar; the
        // card is captured later along with the post picture.
        userNameShare.setText(loginUser.nickname);
        if(!TextUtils.isEmpty(loginUser.u_icon_url)){
            BaseApplication.picasso.load(loginUser.u_icon_url).into(userHeadShare);
        }

        adapter = new FollowNewsAdapter(getActivity(),publishes,getLoginUser().id, FollowNewsAdapter.TYPE_FOLLOW);
        showFollow.setAdapter(adapter);


        refresh.setColorSchemeResources(R.color.appgreen);
        refresh.setOnRefreshListener(this);
        showFollow.setOnScrollListener(this);
        showFollow.setOnItemClickListener(this);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If visibility was reported while isCreatePending was set, setUserVisibleHint skipped
        // loading; clearing the flag and replaying the current hint lets the first load run now
        // that the views are bound.
        if (isCreatePending) {
            isCreatePending = false;
            setUserVisibleHint(getUserVisibleHint());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //当用户可见且第一次可见时加载数据
        if (!isCreatePending && isVisibleToUser && isFirstVisible) {
            isFirstVisible = false;
            refreshNews();//第一次加载数据
        }
    }


    /**
     * The reply's current field, not pageNo, decides the outcome: current 1 replaces the list,
     * caches the JSON and re-enables paging; current up to pages appends and sets page to pageNo;
     * a higher value is only logged. Example: page 3, pages 4, loadPage(4) appends and, because
     * current equals pages, turns hasMore off. Both callbacks stop the spinner and clear loading
     * so the next scroll to the end can fire again.
     */
    private void loadPage(final int pageNo) {
        Map<String, String> params = getBaseParams();
        params.put("pg", String.valueOf(pageNo));
        HttpClient.request().url(ApiUrls.FOLLOW_NEWS).params(com.lanvonia.lanvonia.manager.RequestParams.create(params)).build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        onNetworkError();
                        showRefreshing(false);
                        finishLoading();
                    }

                    @Override
                    public void onResponse(String response) {
                        String s = ResponseUtils.parse(response);
                        // A parsed result of "-" is handled as a failure: the list is left as it
                        // was and only the spinner and loading flag are reset.
                        if (!s.equals("-")) {
                            FollowNewsRespBean myNews = gson.fromJson(s, FollowNewsRespBean.class);
                            if (myNews.current == 1) {// 下拉刷新
                                publishes.clear();
                                publishes.addAll(myNews.list);
                                adapter.notifyDataSetChanged();
                                page = 1;
                                setHasMore(true);
                                // Only page-1 replies are cached, so loadCachedNews can restore at
                                // most the first page.
                                saveCache(ApiUrls.FOLLOW_NEWS_CACHE, s);
                            } else if (myNews.current <= myNews.pages) {// 正常请求
                                publishes.addAll(myNews.list);
                                adapter.notifyDataSetChanged();
                                page = pageNo;
                            } else {
                                Log.d("getDateFromNet", "页数超出 error ");
                            }
                            // This check runs after either branch, so a single-page feed (current
                            // 1, pages 1) turns hasMore on and then off in the same reply.
                            if (myNews.current == myNews.pages) {
                                setHasMore(false);
                            }
                        } else {
                            Log.d("getDateFromNet", "failed");
                        }
                        showRefreshing(false);
                        finishLoading();
                    }
                });
    }


    /**
     * 打开用户详情页
     */
    public void onEventMainThread(UserClickEvent event) {
        // Only type 2 events are acted on here.
        if (event.getType() == 2) {
            UserDetailsActivity.start(getActivity(), event.getUserId());
        }
    }

    /**
     * 删除动态
     */
    public void onEventMainThread(final DeletePostEvent event) {
        // The delete request is sent only after the user confirms, and the row is removed only
        // after a reply that does not parse to "-", so a failed request leaves the list untouched.
        if (event.type == FollowNewsAdapter.TYPE_FOLLOW) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("是否要删除该条动态");
            builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Map<String, String> params = getBaseParams();
                    params.put("pulsi", "" + event.getPostId());
                    HttpClient.request().url(ApiUrls.DELETE_NEWS).params(com.lanvonia.lanvonia.manager.RequestParams.create(params)).build()
                            .execute(new HttpCallback() {
                                @Override
                                public void onError(Call call, Exception e) {
                                    onNetworkError();
                                }

                                @Override
                                public void onResponse(String response) {
                                    String result = ResponseUtils.parse(response);
                                    if (!result.equals("-")) {
                                        // Removes by the position captured when the event was
                                        // posted; publishes must not have been reloaded or
                                        // reordered in between for this to remove the same post.
                                        publishes.remove(event.getPosition());
                                        adapter.notifyDataSetChanged();

                                    }
                                }
                            });
                    // The dialog closes at once while the request continues; the callbacks run
                    // later.
                    dialog.dismiss();
                }
            });

            builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    /**
     * 分享点击事件
     */
    public void onEventMainThread(final ShareNewsBean event) {
        // The URL, title and both text variants are set from the post at the event's position
        // before the dialog opens; the dialog's callbacks read these fields when a choice is made.
        if (event.getType() == 2) {
            PublishBean publishBean = publishes.get(event.getPosition());
            final String picBigUrl = publishBean.getPublish_pic_url_big();
        shareUrl = String.format(ApiUrls.NEWS_SHARE_URL,publishBean.getId());
         shareTitle = "一起Lumo一下吧";
        Log.d("main", "onEventMainThread: text"+publishBean.getPublish_content());
         shareText = TextUtils.isEmpty(publishBean.getPublish_content())?"一起 Lumo 一下吧":publishBean.getPublish_content();
         shareTextAt = TextUtils.isEmpty(publishBean.getPublish_content())?
                "一起 Lumo 一下吧 @Lumo ":publishBean.getPublish_content();
            final String picUrl = publishBean.getPublish_pic_url();
            new ShareDTDialog(getActivity(), new ShareTypeListener2() {
                @Override public void onShare(ShareDTDialog.SHATE_TYPE type) {
                    // Weibo shares a captured image of the share card, not the post picture alone:
                    // the big picture is loaded into showImgShare, and then shareView is drawn
                    // into a bitmap. Without a big picture URL nothing is shared.
                    if(type == ShareDTDialog.SHATE_TYPE.WB){//微博

                        if(TextUtils.isEmpty(picBigUrl)){
                            return ;
                        }
                        BaseApplication.picasso.load(picBigUrl)
                                .error(R.mipmap.guanzhuye_moren)
                                .into(shareTarget = new Target() {
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                                        if (bitmap != null) {
                                            // Giving the card the picture's width-to-height ratio
                                            // before capture keeps the whole picture in proportion
                                            // on the card.
                                            showImgShare.setRatio(bitmap.getWidth(),bitmap.getHeight());
                                            showImgShare.setImageBitmap(bitmap);
                                            // Posting runs the capture after the pending layout
                                            // pass for the new image and ratio.
                                            showImgShare.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Bitmap viewBitmap = BitmapUtils.captureView(shareView);
                                                    com.umeng.socialize.media.UMImage image = new com.umeng.socialize.media.UMImage(getActivity(), viewBitmap);
                                                    // Weibo gets the text, the share URL and the Weibo
                                                    // suffix joined into one string, plus the captured
                                                    // image.
                                                    new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.SINA).setCallback(ShareContent.getShareListener())
                                                            .withText(shareTextAt+shareUrl + ShareContent.SINA_SUFFIX).withMedia(image).share();
                                                }
                                            });
                                        }
                                    }

                                    // Picasso reports a failed load here with the error drawable;
                                    // it is not used, so a failed load shares nothing.
                                    @Override
                                    public void onBitmapFailed(Drawable drawable) {

                                    }

                                    @Override
                                    public void onPrepareLoad(Drawable drawable) {

                                    }
                                });
                    }
                    if(type == ShareDTDialog.SHATE_TYPE.WX){
                        // WeChat, QQ and Qzone send the post's regular picture URL with a title,
                        // text and link; each adds its own suffix to shareUrl.
                        com.umeng.socialize.media.UMImage image = new com.umeng.socialize.media.UMImage(getActivity(), picUrl);
                                        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(ShareContent.getShareListener())
                                                .withTitle(shareTitle)
                                                .withText(shareText)
                                                .withMedia(image)
                                                .withTargetUrl(shareUrl + ShareContent.WEIXIN_SUFFIX)
                                                .share();

                    }
                    if(type == ShareDTDialog.SHATE_TYPE.PYQ){//朋友圈
                        // Moments uses the same card capture as Weibo and also needs a big picture
                        // URL.
                        if(TextUtils.isEmpty(picBigUrl)){
                            return ;
                        }
                        BaseApplication.picasso.load(picBigUrl)
                                .error(R.mipmap.guanzhuye_moren)
                                .into(shareTarget = new Target() {
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                                        if (bitmap != null) {
                                            showImgShare.setRatio(bitmap.getWidth(),bitmap.getHeight());
                                            showImgShare.setImageBitmap(bitmap);
                                            showImgShare.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Bitmap viewBitmap = BitmapUtils.captureView(shareView);
                                                    com.umeng.socialize.media.UMImage image = new com.umeng.socialize.media.UMImage(getActivity(), viewBitmap);
                                                    com.umeng.socialize.media.UMImage thumbBmp = new com.umeng.socialize.media.UMImage(getActivity(), com.umeng.socialize.utils.a_2.a(viewBitmap, 30));
                                                    // The image derived from the captured bitmap is
                                                    // attached as the thumbnail of the shared image.
                                                    image.setThumb(thumbBmp);
                                                    // Moments receives only the image, with no text or
                                                    // link.
                                                    new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(ShareContent.getShareListener())
                                                            .withMedia(image)
                                                            .share();
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onBitmapFailed(Drawable drawable) {

                                    }

                                    @Override
                                    public void onPrepareLoad(Drawable drawable) {

                                    }
                                });
                    }
                    if(type == ShareDTDialog.SHATE_TYPE.QQ){//qq
                        com.umeng.socialize.media.UMImage image = new com.umeng.socialize.media.UMImage(getActivity(), picUrl);
                        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QQ).setCallback(ShareContent.getShareListener())
                                .withTitle(shareTitle)
                                .withText(shareText)
                                .withMedia(image)
                                .withTargetUrl(shareUrl + ShareContent.QQ_SUFFIX)
                                .share();
                    }
                    if(type == ShareDTDialog.SHATE_TYPE.QZONE){//空间
                        com.umeng.socialize.media.UMImage image = new com.umeng.socialize.media.UMImage(getActivity(), picUrl);
                        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QZONE).setCallback(ShareContent.getShareListener())
                                .withTitle(shareTitle)
                                .withText(shareText)
                                .withMedia(image)
                                .withTargetUrl(shareUrl + ShareContent.QZONE_SUFFIX )
                                .share();
                    }
                    if(type == ShareDTDialog.SHATE_TYPE.COPY){//复制
                        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE); //得到剪贴板管理器
                        // The copied link gets "&pt=a" appended instead of a platform suffix.
                        cmb.setText(shareUrl + "&pt=a");
                        showToast("已复制到剪贴板");
                    }
                    if (type == ShareDTDialog.SHATE_TYPE.JB){//举报
                        Map<String, String> params = getBaseParams();
                        params.put("uid", "" + getLoginUser().id);
                        // The post id is read from publishes again at click time, using the
                        // event's position.
                        params.put("pulsi", "" + publishes.get(event.getPosition()).getId());
                        HttpClient.request().url(ApiUrls.REPORT_NEWS).params(com.lanvonia.lanvonia.manager.RequestParams.create(params)).build()
                                .execute(new HttpCallback() {
                                    @Override
                                    public void onError(Call call, Exception e) {
                                        onNetworkError();
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        String s = ResponseUtils.parse(response);
                                        // Only success is reported to the user; a "-" result shows
                                        // nothing, and a failed request goes to onNetworkError.
                                        if (!s.equals("-")) {
                                            showToast("举报成功");
                                        }
                                    }
                                });
                    }

                }
            });
        }
        }


    /**
     点赞的更新
     */
    public void onEventMainThread(FavourEvent event) {
        String url = null;
        Log.d("receiver",event.getType()+"==News=type");

        // Only type 2 events are handled; the UI changes first, and the snapshot below is what
        // restoreFavour puts back.
        if (event.getType() == 2) {
            // Likes update the row before the request. A failed request or reply puts the row back.
            final PublishBean pulb = publishes.get(event.getPosition());
            final int oldFlag = pulb.favour_flag;
            final long oldAmount = pulb.publish_favours_amount;
            // The favours list is copied because the add and remove below change it in place;
            // restoring the copy undoes them, and null stays null.
            final List<PublishBean.PartFavour> oldFavours = pulb.partFavours == null ? null : new ArrayList<>(pulb.partFavours);
            if (event.isFavour()) {//点赞
                pulb.favour_flag = 1;
                pulb.publish_favours_amount++;
                List<PublishBean.PartFavour> partFavour = pulb.partFavours;
                PublishBean.PartFavour favour = new PublishBean.PartFavour();
                favour.u_icon_url = loginUser.u_icon_url;
                favour.user_id = loginUser.id;
                favour.coach_v_status = loginUser.coach_v_status;
                // The user's own entry is inserted at index 0; a null list is first created and
                // stored on the post so the insert is kept.
                if (partFavour != null) {
                    partFavour.add(0,favour);
                } else {
                    partFavour = new ArrayList<>();
                    pulb.partFavours = partFavour;
                    partFavour.add(0,favour);
                }
                adapter.notifyDataSetChanged();
                url = ApiUrls.FAVOUR_NEWS;
                trackEvent("attentiontrendstootherhead");
            } else {//取消点赞
                // Clamped at 0, so unliking a post that shows 0 likes leaves 0 rather than -1.
                pulb.publish_favours_amount = pulb.publish_favours_amount > 0 ? pulb.publish_favours_amount - 1 : 0;
                pulb.favour_flag = 0;
                List<PublishBean.PartFavour> partFavour = pulb.partFavours;
                if (partFavour != null && partFavour.size() > 0) {
                    // Removes only the first entry whose user_id matches; later matches, if any,
                    // stay.
                    for (int i = 0; i < partFavour.size(); i++) {
                        if (partFavour.get(i).user_id == loginUser.id) {
                            partFavour.remove(i);
                            break;
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                url = ApiUrls.CANCEL_FAVOUR_NEWS;
            }
            // The request is sent after the row is redrawn; its result only matters if it fails.
            Map<String, String> params = getBaseParams();
            params.put("pulsi", "" + pulb.getId());
            HttpClient.request().url(url).params(com.lanvonia.lanvonia.manager.RequestParams.create(params)).build()
                    .execute(new HttpCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            onNetworkError();
                            restoreFavour(pulb, oldFlag, oldAmount, oldFavours);
                        }

                        @Override
                        public void onResponse(String response) {
                            // A "-" result is handled like a network error and rolls the row back
                            // too.
                            if (ResponseUtils.parse(response).equals("-")) {
                                restoreFavour(pulb, oldFlag, oldAmount, oldFavours);
                            }
                        }
                    });
        }
    }

    /**
     * Puts back the flag, the count and the copied list (possibly null) on the same bean and
     * redraws, undoing the optimistic change.
     */
    private void restoreFavour(PublishBean pulb, int flag, long amount, List<PublishBean.PartFavour> favours) {
        pulb.favour_flag = flag;
        pulb.publish_favours_amount = amount;
        pulb.partFavours = favours;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null; network callbacks that touch views can still
        // arrive later.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Null-checked because unbind clears refresh, and load callbacks can finish after the view is
     * gone.
     */
    protected final void showRefreshing(boolean refreshing) {
        if (refresh != null) {
            refresh.setRefreshing(refreshing);
        }
    }

    /**
     * loading blocks a second page request until a reply or error calls finishLoading; hasMore
     * turns off when the last page arrives and back on with any page-1 reply.
     */
    private boolean loading = false;
    private boolean hasMore = true;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // Loads only when scrolling stops with the last row visible. Example: 20 rows,
                // last visible position 19, not loading and hasMore set, so page + 1 is requested.
                if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                    if (loading) {
                        break;
                    }
                    if (canLoadMore()) {
                        loading = true;
                        loadNextPage();
                    }
                }
                break;
            default:
                break;
        }
    }

    public boolean canLoadMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void finishLoading() {
        loading = false;
    }

    @Override
    public void onRefresh() {
        loadPage(1);
    }

    /**
     * Example: after page 2 has loaded this requests page 3; page only advances once that reply is
     * appended.
     */
    protected void loadNextPage() {
        loadPage(page + 1);
    }

    /**
     * Adds cached rows without clearing the list; it runs just before the first network load,
     * whose page-1 reply clears and replaces them.
     */
    private void loadCachedNews() {
        String cachedNews = getCache(ApiUrls.FOLLOW_NEWS_CACHE);
        if (!TextUtils.isEmpty(cachedNews)) {
            followNews = gson.fromJson(cachedNews, FollowNewsRespBean.class);
            // An empty or missing cached list leaves the adapter as it was.
            if (followNews.list != null && followNews.list.size() > 0) {
                publishes.addAll(followNews.list);
                adapter.notifyDataSetChanged();
            }

        }

    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
