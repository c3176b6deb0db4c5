/*
 * Shows a paged, pull-to-refresh list of posts from followed users and handles the actions its
 * rows raise through EventBus. The first time the page becomes visible after its activity exists,
 * cached JSON fills the list and a refresh then fetches page 1. Scrolling to the bottom fetches
 * the next page. Row events are handled here: a like or unlike is applied to the list at once and
 * rolled back if the request fails, a delete asks for confirmation first, and a share opens a
 * dialog whose image options capture the shareView layout as a bitmap. The list field backs the
 * adapter, so each change to it is followed by notifyDataSetChanged.
 */
package com.lanvonia.lanvonia.wake.discover.fragment;

import android.app.Activity;
import android.content.ClipboardManager;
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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareContent;
import com.lanvonia.lanvonia.config.ApiUrls;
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
import com.lanvonia.lanvonia.wake.discover.DiscoverDetailsActivity;
import com.lanvonia.lanvonia.wake.mine.UserDetailsActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 关注
 */
public class FollowFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    /**
     * The post list; its adapter reads the shared list field directly.
     */
    @BindView(R.id.show_follow)
    ListView showFollow;

    /**
     * Receives the downloaded large picture just before shareView is captured for the SINA and
     * WEIXIN_CIRCLE shares.
     */
    @BindView(R.id.show_img_share)
    RatioImageView showImgShare;

    /**
     * Captured into a bitmap with BitmapUtils.fromView for image shares, after showImgShare has
     * been given the picture.
     */
    @BindView(R.id.get_cache_view)
    ScrollView shareView;

    /**
     * Filled in onCreateView with the logged-in user's avatar, and only when that user has an icon
     * URL.
     */
    @BindView(R.id.user_head_share)
    CircleImageView userHeadShare;

    @BindView(R.id.user_name_share)
    TextView userNameShare;

    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    /**
     * Last page merged into the list; loadNextPage asks for currentPage + 1. It changes only when
     * a response arrives, so a failed load leaves it as it was and the same page is requested
     * again.
     */
    private int currentPage = 1;
    private Unbinder unbinder;


    /**
     * Last parsed cache; only loadCache writes it.
     */
    private FollowNewsRespBean followNews;

    FollowNewsAdapter adapter = null;
    /**
     * Read once in onCreateView; its id, avatar and name are used for the adapter, the share card
     * and the liker entry added when liking.
     */
    LoginBean loginUser;

    /**
     * Single backing list shared with the adapter. Page 1 replaces its contents, later pages
     * append, and every event handler indexes into it by the position the event carries.
     */
    List<PublishBean> list = new ArrayList<>();

    /**
     * These share fields are set by each ShareNewsBean event before the dialog opens and read when
     * a platform is picked.
     */
    private String shareText;
    private String shareTitle;
    private String shareContent;
    private String shareUrl = "http://app.example/";
    /**
     * Picasso keeps only a weak reference to a Target, so the anonymous Target is stored here to
     * keep it alive until the bitmap arrives.
     */
    private Target shareTarget;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with EventBus.getDefault().unregister(this) in onDestroy, so this spans the fragment's whole
        // lifetime rather than its view's.
        EventBus.getDefault().register(this);
        trackEvent("find_attention");
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Cached posts show first so the list is not empty while page 1 loads. When page 1 arrives
        // with current == 1 the list is cleared, so the cached rows are replaced rather than
        // duplicated.
        loadCache();
        // Posted so the spinner is switched on and page 1 requested after the refresh layout has
        // been laid out.
        refresh.post(new Runnable() {
            @Override
            public void run() {
                setRefreshing(true);
                onRefresh();
            }
        });
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_follow, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Used below without a null check, so a logged-in user must exist when the view is
        // created.
        loginUser = getLoginUser();

        // TYPE_FOLLOW is also the source value that the DeletePostEvent handler below accepts.
        adapter = new FollowNewsAdapter
                (getActivity(), list, loginUser.id,
                        FollowNewsAdapter.TYPE_FOLLOW);
        showFollow.setAdapter(adapter);
        userNameShare.setText(loginUser.nickname);
        if (!TextUtils.isEmpty(loginUser.u_icon_url)) {
            BaseApplication.picasso.load(loginUser.u_icon_url).into(userHeadShare);
        }

        refresh.setColorSchemeResources(R.color.appgreen);
        // This fragment is the listener for pull-to-refresh, scroll state and row clicks.
        refresh.setOnRefreshListener(this);
        showFollow.setOnScrollListener(this);
        showFollow.setOnItemClickListener(this);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // activityNotCreated and firstLoad come from the base class. A visibility hint can be
        // delivered before the view is bound, so the first onActivityCreated clears the flag and
        // replays the current hint.
        if (activityNotCreated) {
            activityNotCreated = false;
            setUserVisibleHint(getUserVisibleHint());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Data loads once, on the first visible hint after onActivityCreated. firstLoad is cleared
        // before refreshData runs, so later visibility changes do nothing.
        if (!activityNotCreated) {
            if (isVisibleToUser) {
                if (firstLoad) {
                    firstLoad = false;
                    refreshData();
                }
            }
        }
    }

    /**
     * Requests one page of FOLLOW_NEWS, with the page number sent as "pg", and merges the result
     * into list. Both callbacks end by hiding the spinner and clearing loading, so the scroll
     * listener can request again even after a failure.
     */
    private void loadNews(final int pg) {
        final Map<String, String> params = getBaseParams();
        params.put("pg", String.valueOf(pg));
        HttpClient.request().url(ApiUrls.FOLLOW_NEWS).params(RequestParams.build(params)).build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        onNetworkError();
                        setRefreshing(false);
                        finishLoading();
                    }

                    @Override
                    public void onResponse(String response) {

                        final String result = ResponseUtils.parse(response);
                        // A parsed result of "-" counts as failure, and then only the spinner and
                        // the loading flag change.
                        if (!result.equals("-")) {

                            //解析数据
                            FollowNewsRespBean info = gson
                                    .fromJson(result, FollowNewsRespBean.class);

                            //首页数据重新加载
                            if (info.current == 1) {
                                // Page 1 replaces the list, resets currentPage and hasMore, and is
                                // the only page saved to the cache that loadCache reads.
                                list.clear();
                                list.addAll(info.list);
                                adapter.notifyDataSetChanged();
                                currentPage = 1;
                                setHasMore(true);

                                saveCache(ApiUrls.FOLLOW_NEWS, result);
                            } else if (info.current <= info.pages) {//加载更多
                                // Later pages append while current <= pages. For example, with
                                // currentPage 2 and pages 3, loadNews(3) appends and sets
                                // currentPage to 3.
                                list.addAll(info.list);
                                adapter.notifyDataSetChanged();
                                currentPage = pg;
                            } else {//页数超出
                                // A page beyond the last is only logged; the list and currentPage
                                // stay as they were.
                                Log.d("getDateFromNet", "页数超出 error ");
                            }

                            // The last page stops further scroll loads: in the example above,
                            // current 3 == pages 3 sets hasMore to false. A single-page result
                            // sets hasMore true above and then false here.
                            if (info.current == info.pages) {
                                setHasMore(false);
                            }
                        } else {
                            Log.d("getDateFromNet", "failed");
                        }
                        // Runs after both a parsed page and a "-" result.
                        setRefreshing(false);
                        finishLoading();
                    }
                });
    }

    public void onEventMainThread(UserClickEvent userClickEvent) {
        // Only type 1 opens the clicked user's details; other types are ignored.
        if (userClickEvent.getType() == 1) {
            UserDetailsActivity.start(getActivity(),
                    userClickEvent.getUserId());
            return;
        }
    }

    /**
     * Handles type 1 share requests for the post at the event's position in list; other types are
     * ignored. The share URL is built from the post id and the text falls back to a fixed default
     * when the post has no content, then ShareDTDialog's callback acts on the chosen platform.
     */
    public void onEventMainThread(final ShareNewsBean shareNewsBean) {

        if (shareNewsBean.getType() == 1) {

            final String picUrlBig = list.get(shareNewsBean.getPosition()).publish_pic_url_big;

            final PublishBean publishBean = list.get(shareNewsBean.getPosition());
            // Overwritten on each share event by filling PUBLISH_SHARE with the post id.
            shareUrl = String.format(ApiUrls.PUBLISH_SHARE, publishBean.id);

            shareTitle = "怪我过分美丽？怪Lumo带我练瑜伽咯";
            // shareContent goes with shareTitle to the WX, QQ and QZONE shares; shareText is for
            // SINA and has its own default.
            shareContent = TextUtils.isEmpty(publishBean.publish_content) ? "一起 Lumo 一下吧" : publishBean.publish_content;
            shareText = TextUtils.isEmpty(publishBean.publish_content) ? "一起 Lumo 一下吧 @Lumo " : publishBean.publish_content;
            // The normal-size picture URL is passed straight to WX, QQ and QZONE; picUrlBig is
            // only used for the captured card.
            final String picUrl = publishBean.publish_pic_url;
            new ShareDTDialog(getActivity(), new ShareTypeListener2() {
                @SuppressWarnings({"ResultOfMethodCallIgnored", "deprecation"})
                @Override
                public void onShare(ShareDTDialog.SHATE_TYPE shate_type) {
                    // SINA: with no large picture the option does nothing. Otherwise the picture
                    // is loaded into showImgShare, and after the next layout pass shareView is
                    // captured and shared with shareText, shareUrl and the Weibo suffix joined as
                    // the text.
                    if (shate_type == ShareDTDialog.SHATE_TYPE.WB) {
                        if (TextUtils.isEmpty(picUrlBig)) {
                            return;
                        }
                        // If the load fails, Picasso calls onBitmapFailed, which is empty, so no
                        // share is sent.
                        BaseApplication.picasso
                                .load(picUrlBig)
                                .error(R.mipmap.guanzhuye_moren)
                                .into(shareTarget = new Target() {
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap,
                                                  Picasso.LoadedFrom arg1) {
                                        if (bitmap != null) {
                                            // The image view is given the bitmap's width and
                                            // height so the captured card follows the picture's
                                            // proportions.
                                            showImgShare.setRatio(
                                                    bitmap.getWidth(),
                                                    bitmap.getHeight());
                                            showImgShare
                                                    .setImageBitmap(bitmap);

                                            // Posted so showImgShare is measured and laid out with
                                            // the new bitmap before shareView is drawn into a
                                            // bitmap.
                                            showImgShare.post(new Runnable() {

                                                @Override
                                                public void run() {
                                                    UMImage image = new UMImage(
                                                            getActivity(),
                                                            BitmapUtils.fromView(shareView));
                                                    new ShareAction(
                                                            getActivity())
                                                            .setPlatform(
                                                                    SHARE_MEDIA.SINA)
                                                            .setCallback(
                                                                    ShareContent
                                                                            .getShareListener())
                                                            .withText(
                                                                    shareText
                                                                            + shareUrl
                                                                            + ShareContent.WEIBO_SUFFIX)
                                                            .withMedia(
                                                                    image)
                                                            .share();
                                                }
                                            });

                                        }
                                    }

                                    @Override
                                    public void onBitmapFailed(Drawable arg0) {
                                    }

                                    @Override
                                    public void onPrepareLoad(Drawable arg0) {

                                    }
                                });
                    }

                    // WX, QQ and QZONE download nothing: each sends picUrl with shareTitle,
                    // shareContent and shareUrl plus its own suffix.
                    if (shate_type == ShareDTDialog.SHATE_TYPE.WX) {
                        UMImage image = new UMImage(
                                getActivity(), picUrl);
                        new ShareAction(getActivity())
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .setCallback(ShareContent.getShareListener())
                                .withTitle(shareTitle)
                                .withText(shareContent)
                                .withMedia(image)
                                .withTargetUrl(shareUrl + ShareContent.WEIXIN_SUFFIX).share();
                    }

                    // WEIXIN_CIRCLE captures shareView the same way as SINA but sends only the
                    // image. Its thumbnail is a second UMImage built from a_2.a(b, 30), with no
                    // text or link.
                    if (shate_type == ShareDTDialog.SHATE_TYPE.PYQ) {
                        if (TextUtils.isEmpty(picUrlBig)) {
                            return;
                        }
                        BaseApplication.picasso
                                .load(picUrlBig)
                                .error(R.mipmap.guanzhuye_moren)
                                .into(shareTarget = new Target() {
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap,
                                                  Picasso.LoadedFrom arg1) {
                                        if (bitmap != null) {
                                            showImgShare.setRatio(
                                                    bitmap.getWidth(),
                                                    bitmap.getHeight());
                                            showImgShare
                                                    .setImageBitmap(bitmap);
                                            showImgShare.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Bitmap b = BitmapUtils.fromView(shareView);
                                                    UMImage image = new UMImage(
                                                            getActivity(), b);
                                                    image.setThumb(new UMImage(getActivity(), com.umeng.socialize.utils.a_2.a(b, 30)));
                                                    new ShareAction(
                                                            getActivity())
                                                            .setPlatform(
                                                                    SHARE_MEDIA.WEIXIN_CIRCLE)
                                                            .setCallback(
                                                                    ShareContent
                                                                            .getShareListener())
                                                            .withMedia(
                                                                    image)
                                                            .share();
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onBitmapFailed(Drawable arg0) {
                                    }

                                    @Override
                                    public void onPrepareLoad(Drawable arg0) {

                                    }
                                });
                    }

                    if (shate_type == ShareDTDialog.SHATE_TYPE.QQ) {
                        UMImage image = new UMImage(
                                getActivity(), picUrl);
                        new ShareAction(getActivity())
                                .setPlatform(SHARE_MEDIA.QQ)
                                .setCallback(ShareContent.getShareListener())
                                .withTitle(shareTitle)
                                .withText(shareContent)
                                .withMedia(image)
                                .withTargetUrl(shareUrl + ShareContent.QQ_SUFFIX).share();
                    }
                    if (shate_type == ShareDTDialog.SHATE_TYPE.QZONE) {
                        UMImage image = new UMImage(
                                getActivity(), picUrl);
                        new ShareAction(getActivity())
                                .setPlatform(SHARE_MEDIA.QZONE)
                                .setCallback(ShareContent.getShareListener())
                                .withTitle(shareTitle)
                                .withText(shareContent)
                                .withMedia(image)
                                .withTargetUrl(shareUrl + ShareContent.QZONE_SUFFIX).share();
                    }
                    // COPY puts shareUrl followed by "&pt=a" on the clipboard. "clipboard" is the
                    // value of Context.CLIPBOARD_SERVICE.
                    if (shate_type == ShareDTDialog.SHATE_TYPE.COPY) {
                        ClipboardManager cm = (ClipboardManager)
                                getActivity().getSystemService("clipboard");
                        //noinspection deprecation
                        cm.setText(shareUrl + "&pt=a");
                        showToast("已复制到剪贴板");
                    }

                    // JB sends REPORT_PUBLISH with the current user id and the post id. Only a
                    // result other than "-" shows a toast; a "-" result is silent.
                    if (shate_type == ShareDTDialog.SHATE_TYPE.JB) {
                        Map<String, String> params = getBaseParams();
                        params.put("uid", "" + getLoginUser().id);
                        params.put("pulsi", "" + list.get(shareNewsBean.getPosition()).id);

                        HttpClient.request()
                                .url(ApiUrls.REPORT_PUBLISH)
                                .params(RequestParams.build(params))
                                .build()
                                .execute(new HttpCallback() {
                                    @Override
                                    public void onError(Call call, Exception e) {
                                        onNetworkError();
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        final String result = ResponseUtils.parse(response);
                                        if (!result.equals("-")) {
                                            showToast("举报成功");

                                        }
                                    }
                                });


                    }
                }
            });
        }
    }


    public void onEventMainThread(final DeletePostEvent event) {

        // Events whose source is not TYPE_FOLLOW are ignored.
        if (event.source == FollowNewsAdapter.TYPE_FOLLOW) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("是否要删除该条动态");
            builder.setPositiveButton("是", new DialogInterface.OnClickListener() {

                @Override
                @Instrumented
                public void onClick(DialogInterface dialog, int which) {
                    // GrowingIO click tracking call, made before the click is handled.
                    VdsAgent.onClick(this, dialog, which);
                    Map<String, String> params = getBaseParams();
                    // The delete request is sent only after "是" is confirmed, and the dialog
                    // closes right away without waiting for the response.
                    params.put("pulsi", "" + event.getPublishId());
                    HttpClient.request().url(ApiUrls.DELETE_PUBLISH).params(RequestParams.build(params)).build()
                            .execute(new HttpCallback() {
                                @Override
                                public void onError(Call call, Exception e) {
                                    onNetworkError();
                                }

                                @Override
                                public void onResponse(String response) {
                                    final String result = ResponseUtils.parse(response);
                                    if (!result.equals("-")) {
                                        // On success the row is removed by the position carried in
                                        // the event; on failure the row stays.
                                        list.remove(event.getPosition());
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            });

                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("否", new DialogInterface.OnClickListener() {

                @Override
                @Instrumented
                public void onClick(DialogInterface dialog, int which) {
                    VdsAgent.onClick(this, dialog, which);
                    dialog.dismiss();
                }
            });
            builder.show();
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Likes update the UI before the request is sent. A failed request or response puts the
     * post's like state back.
     */
    public void onEventMainThread(final FavourEvent favourEvent) {
        Log.d("receiver", favourEvent.getType() + "=Follow==type");
        if (favourEvent.getType() == 1) {
            // Only type 1 is handled, and the post is looked up by the event's position.
            final PublishBean pb = list.get(favourEvent.getPosition());
            Map<String, String> params;
            String url = "";
            // hadCount and oldFavours record the state before the immediate change so revertFavour
            // can undo it. The list is copied because partFavours is edited in place below.
            final boolean hadCount = pb.publish_favours_amount > 0;
            final List<PublishBean.PartFavour> oldFavours = pb.partFavours == null ? null : new ArrayList<>(pb.partFavours);
            if (favourEvent.isFavour()) {
                // Liking sets the flag, adds one to the count and puts the current user at the
                // front of the liker list, creating that list if it is null.
                pb.favour_flag = 1;
                pb.publish_favours_amount++;
                List<PublishBean.PartFavour> partFavours = pb.partFavours;
                PublishBean.PartFavour pf = new PublishBean.PartFavour();
                pf.u_icon_url = loginUser.u_icon_url;
                pf.user_id = loginUser.id;
                pf.coach_v_status = loginUser.coach_v_status;
                if (partFavours == null) {
                    partFavours = new ArrayList<PublishBean.PartFavour>();
                    pb.partFavours = partFavours;

                }
                partFavours.add(0, pf);
                adapter.notifyDataSetChanged();
                url = ApiUrls.FAVOUR;
                trackEvent("attentiontrendstootherhead");
            } else {
                // The count is clamped at 0, so unliking never shows a negative number.
                pb.publish_favours_amount = pb.publish_favours_amount > 0 ? pb.publish_favours_amount - 1 : 0;
                pb.favour_flag = 0;
                List<PublishBean.PartFavour> partFavours = pb.partFavours;
                if (partFavours != null && partFavours.size() > 0) {

                    // Only the first entry with the current user's id is removed.
                    for (int i = 0; i < partFavours.size(); i++) {
                        if (partFavours.get(i).user_id == loginUser.id) {
                            partFavours.remove(i);
                            break;
                        }
                    }

                }
                adapter.notifyDataSetChanged();
                url = ApiUrls.CANCEL_FAVOUR;
            }

            // The request goes out after the UI has changed, and "pulsi" carries the post id for
            // both FAVOUR and CANCEL_FAVOUR.
            params = getBaseParams();
            params.put("pulsi", "" + pb.id);
            HttpClient
                    .request()
                    .url(url)
                    .params(RequestParams.build(params))
                    .build()
                    .execute(new HttpCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            onNetworkError();
                            // A network error rolls back the change made before sending.
                            revertFavour(pb, favourEvent.isFavour(), hadCount, oldFavours);
                        }

                        @Override
                        public void onResponse(String response) {
                            final String result = ResponseUtils.parse(response);
                            // A "-" result also rolls back; any other result keeps the change.
                            if (result.equals("-")) {
                                revertFavour(pb, favourEvent.isFavour(), hadCount, oldFavours);
                            }
                        }
                    });
        }
    }

    /**
     * Rolls back a like by setting the flag to 0 and the count down by one, so 5 goes to 6 and
     * back to 5. Rolls back an unlike by setting the flag to 1 and adding one only if the count
     * was above zero before, since the unlike clamped at 0: 3 goes to 2 and back to 3, while 0
     * stays 0. The liker list is replaced by the snapshot, which is null if it was null.
     */
    private void revertFavour(PublishBean pb, boolean favoured, boolean hadCount,
                              List<PublishBean.PartFavour> oldFavours) {
        if (favoured) {
            pb.favour_flag = 0;
            pb.publish_favours_amount--;
        } else {
            pb.favour_flag = 1;
            if (hadCount) {
                pb.publish_favours_amount++;
            }
        }
        pb.partFavours = oldFavours;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife clears the view fields here, so refresh becomes null. setRefreshing checks
        // for this because network callbacks can finish after the view is gone.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Left empty; paging is triggered from onScrollStateChanged.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    @SuppressWarnings("ConstantConditions")
    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // GrowingIO item-click tracking call.
        VdsAgent.onItemClick(this, parent, view, position, id);
        trackEvent("attentiontotrendsdetail");
        // The clicked position is used directly as the index into list.
        DiscoverDetailsActivity.start(getContext(), String.valueOf(list.get(position).getId()));
    }

    /**
     * 是否刷新
     *
     * @param refreshing
     */
    protected final void setRefreshing(boolean refreshing) {
        // refresh is null once the view is unbound, and late callbacks still call this method.
        if (refresh != null) {
            refresh.setRefreshing(refreshing);
        }
    }

    /**
     * Blocks overlapping next-page requests: set when the scroll listener starts a load and
     * cleared by finishLoading in both callbacks. onRefresh does not set it.
     */
    private boolean loading = false;
    /**
     * Cleared when the last page arrives and set again whenever page 1 loads.
     */
    private boolean hasMore = true;//是否有下一页

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // The next page loads only when scrolling stops with the last row visible, no load
                // is running and more pages remain. For example, with 20 rows the last visible
                // position must be 19.
                if (view.getLastVisiblePosition() == view.getCount() - 1 && !loading && isHasMore()) {
                    loading = true;
                    loadNextPage();
                }
                break;
        }
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void finishLoading() {
        loading = false;
    }

    /**
     * 下拉刷新，加载第一页
     */
    @Override
    public void onRefresh() {
        // Page 1 clears and replaces the list when it arrives.
        loadNews(1);
    }

    protected void loadNextPage() {
        // Based on the last page that was merged in, not on how many rows are showing.
        loadNews(currentPage + 1);
    }

    private void loadCache() {
        // A missing or empty cache leaves the list untouched.
        String cacheString = getCache(ApiUrls.FOLLOW_NEWS);
        if (!TextUtils.isEmpty(cacheString)) {
            followNews = gson.fromJson(cacheString, FollowNewsRespBean.class);
            if (followNews.list != null && followNews.list.size() > 0) {
                // Rows are appended without clearing the list; page 1 replaces them when it
                // arrives.
                list.addAll(followNews.list);
                adapter.notifyDataSetChanged();
            }
        }
    }

}
