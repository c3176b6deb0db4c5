/*
 * Lets the user find people to follow: it loads a recommended user list into a RecyclerView, lets
 * each row be opened or followed, and offers sharing an invite link to WeChat or QQ plus entry
 * points to user search and a Weibo friend list. onCreate binds the views, then initViews prepares
 * the share text, adapter and click listeners, and only then does loadRecommendList fill the
 * adapter, so the adapter must exist before the first request returns. The three share fields are
 * set once in initViews and read by both share methods. Follow results update the row's bean in
 * place and redraw only that row.
 */
package com.lanvonia.lanvonia.wake.discover.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.find.FindFriendBean;
import com.lanvonia.lanvonia.bean.find.FindFriendListVOSBean;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.IntentUtils;
import com.lanvonia.lanvonia.utils.PhoneUtils;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.views.LoadingDialog2;
import com.lanvonia.lanvonia.wake.discover.DiscoverApi;
import com.lanvonia.lanvonia.wake.discover.adapter.FindFriendListAdapter;
import com.lanvonia.lanvonia.wake.mine.UserDetailsActivity;

import java.util.List;

public class AddFriendActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.search_icon)
    ImageView searchIcon;
    @BindView(R.id.phone_layout)
    RelativeLayout phoneLayout;
    @BindView(R.id.wb_layout)
    RelativeLayout wbLayout;
    @BindView(R.id.wx_layout)
    RelativeLayout wxLayout;
    @BindView(R.id.qq_layout)
    RelativeLayout qqLayout;
    @BindView(R.id.show_tj_list)
    RecyclerView listview;
    @BindView(R.id.wx_line)
    TextView tvwx_line;
    @BindView(R.id.qq_line)
    TextView tvqq_line;
    @BindView(R.id.top_hint)
    TextView topHint;
    @BindView(R.id.te_change)
    TextView teChange;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;


    /**
     * Created in initViews and reused for every reload; each successful load replaces its whole
     * data set.
     */
    private FindFriendListAdapter friendAdapter;
    /**
     * The three share strings are filled in initViews and shared by the WeChat and QQ share
     * methods, so both send identical content.
     */
    private String shareContent;
    private String shareTitle;
    private String shareUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend);
        ButterKnife.bind(this);

        initStatusBar();
        // Applied after initStatusBar so the top bar is pushed down by the status bar's height.
        setStatusBarMargin(topLayout);

        //初始化组件
        initViews();
        //加载推荐好友列表
        loadRecommendList();
    }


    /**
     * 初始化组件
     */
    private void initViews() {
        //查看是否安装了qq
        if (!PhoneUtils.isQQInstalled(this)) {
            // The QQ entry and its divider line are hidden together, so no dangling divider is
            // left when QQ is not installed.
            qqLayout.setVisibility(View.GONE);
            tvqq_line.setVisibility(View.GONE);
        }
        //查看是否安装了微信
        if (!PhoneUtils.isWechatInstalled(this)) {
            wxLayout.setVisibility(View.GONE);
            tvwx_line.setVisibility(View.GONE);
        }

        //分享内容
        shareContent = "我的瑜伽生活，你一定要看看!";
        // Reads the current account's nickname, so a signed-in session with an account must exist
        // when this screen opens.
        shareTitle = "在Aster里搜\"" + UserSession.getInstance().getUserAccount().nickname + "\"加我！";
        shareUrl = "http://www.app-home.example";
        //列表
        friendAdapter = new FindFriendListAdapter(R.layout.item_tuijian_user_list_layout);
        listview.setLayoutManager(new LinearLayoutManager(this));
        listview.setAdapter(friendAdapter);
        // Row taps open the profile, and child-view taps are routed to onItemChildClick for the
        // follow button.
        friendAdapter.setOnItemClickListener(this);
        friendAdapter.setOnItemChildClickListener(this);

        //绑定点击事件
        wxLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        searchIcon.setOnClickListener(this);
        wbLayout.setOnClickListener(this);
        teChange.setOnClickListener(this);
    }

    /**
     * 进入用户主页
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position comes from the adapter at tap time, so it indexes the current list.
        FindFriendListVOSBean friendListVOSBean = friendAdapter.getItem(position);
        UserDetailsActivity.start(this, friendListVOSBean.getUserId());
    }

    /**
     * 关注
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FindFriendListVOSBean friendListVOSBean = friendAdapter.getItem(position);
        int id = friendListVOSBean.getUserId();
        // Only the follow button is acted on, and taps on any other child view are ignored.
        switch (view.getId()) {
            case R.id.te_guanzhu:
                followUser(id, friendListVOSBean, position);
                break;
        }
    }

    /**
     * 第三方授权等界面返回
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Umeng share SDK so it can finish WeChat or QQ share and
        // authorization flows that return to this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * //加载推荐好友列表
     */
    private void loadRecommendList() {
        // The loading dialog is shown before the request and is dismissed in onAfter rather than
        // in onSuccess, so it is tied to the request's completion hook instead of only to a
        // successful result.
        LoadingDialog2.show(this);
        DiscoverApi.findFriendList(this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String data) {
                FindFriendBean candidatesBean = GsonHolder.GSON.fromJson(data, FindFriendBean.class);
                List<FindFriendListVOSBean> findFriendListVOSEntities = candidatesBean.getFindFriendListVOS();

                // setNewData replaces the rows rather than appending them, which is what makes the
                // "换一波" button swap in a fresh batch.
                friendAdapter.setNewData(findFriendListVOSEntities);

            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                LoadingDialog2.dismiss(AddFriendActivity.this);
            }

        });

    }

    /**
     * 关注用户
     *
     * @param userId       关注用户id
     * @param friendVOS    数据，局部刷新用
     * @param itemPosition 数据的位置，局部刷新用
     */
    private void followUser(final int userId, final FindFriendListVOSBean friendVOS, final int itemPosition) {
        // The follow request captures the bean and its position so the success handler can update
        // that one row without reloading the list.
        DiscoverApi.addFans(userId, this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String data) {
                ToastUtils.show("关注成功");
                // Marks the row's bean as followed (fansType 1), then notifyItemChanged redraws
                // only that position so its follow button reflects the new state.
                friendVOS.setFansType(1);
                friendAdapter.notifyItemChanged(itemPosition);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    /**
     * 点击事件
     *
     * @param view view
     */
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                finish();
                break;

            case R.id.qq_layout://qq
                // Despite its name, initUploadManager performs the QQ web share.
                initUploadManager();
                break;

            case R.id.wx_layout://微信
                shareToWechat();
                break;

            case R.id.search_icon://搜索
                SearchUserActivity.start(this);
                break;

            case R.id.te_change://换一波
                // Requests a new recommended batch, which replaces the current rows once it
                // arrives.
                loadRecommendList();
                break;

            case R.id.wb_layout://微博
                IntentUtils.startActivity(this, SinaFriendListActivity.class);
                break;


            default:
                break;
        }
    }

    //分享到微信
    private void shareToWechat() {
        // The app's 192px launcher image serves as the link thumbnail.
        UMImage image = new UMImage(AddFriendActivity.this, R.mipmap.logo_192);
        UMWeb web;
        web = new UMWeb(shareUrl);//网页分享
        web.setTitle(shareContent);//分享描述
        web.setThumb(image);//网页小图
        web.setDescription(shareTitle);//分享标题

        // The share result is reported back through a new ShareListener.
        new ShareAction(AddFriendActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new ShareListener())
                .withMedia(web)
                .share();
    }

    /**
     * 分享到QQ
     */
    private void initUploadManager() {
        UMImage image = new UMImage(AddFriendActivity.this, R.mipmap.logo_192);
        UMWeb web;
        web = new UMWeb(shareUrl);//网页分享
        web.setTitle(shareContent);//分享描述
        web.setThumb(image);//网页小图
        web.setDescription(shareTitle);//分享标题

        new ShareAction(AddFriendActivity.this).setPlatform(SHARE_MEDIA.QQ)
                .setCallback(new ShareListener())
                .withMedia(web)
                .share();
    }

    /**
     * Reports success and cancellation to the user as toasts, while start and error events show
     * nothing.
     */
    class ShareListener implements UMShareListener {


        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showToast("分享取消");
        }
    }

}
