/*
 * Shows a paged, pull-to-refresh list of pictures and lets the user share, save or like each one.
 * TodayGalLoader fetches the pages and hands each reply to showPicList, which replaces or appends
 * adapter data and toggles load-more. Child clicks branch by view id. Share opens
 * ShareTodayGalDialog, whose onShare picks a platform and sends the bitmap through a Umeng
 * ShareAction, with this activity as the UMShareListener. Download renders the item background in
 * SaveImageTask and saves it to a file. Like plays an animation and posts the like. shareBitmap
 * keeps the last shared image until onDestroy recycles it.
 */
package com.lanvonia.lanvonia.wake.practice.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.sum.slike.SuperLikeLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.todaygal.TodayGalPicBean;
import com.lanvonia.lanvonia.bean.todaygal.TodayGalPicList;
import com.lanvonia.lanvonia.dialog.ShareTodayGalDialog;
import com.lanvonia.lanvonia.utils.BitmapUtils;
import com.lanvonia.lanvonia.utils.FileUtils2;
import com.lanvonia.lanvonia.utils.ListUtils;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.SuperLikeProviderFactory;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.utils.decoration.ListSpaceItemDecoration;
import com.lanvonia.lanvonia.wake.practice.adapters.TodayGalListAdapter;

/**
 * 今日伽语
 */
public class TodayGalListAct extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, RecyclerRefreshLayout.OnRefreshListener, UMShareListener, ShareTodayGalDialog.OnShareListener {
    /**
     * The bitmap last handed over by the share dialog; the four share methods read it, and
     * onDestroy recycles it.
     */
    private Bitmap shareBitmap;
    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    RecyclerRefreshLayout refresh;
    @BindView(R.id.super_like_layout)
    SuperLikeLayout superLikeLayout;

    private TodayGalListAdapter adapter;
    /**
     * Created in initViews; onCreate's first refresh and every later refresh or load-more go
     * through it.
     */
    private TodayGalLoader loader;

    /**
     * Created on the first share click and reused for every later one, so its listener is
     * registered only once.
     */
    private ShareTodayGalDialog shareDialog;

    public static void start(Context context) {
        context.startActivity(new Intent(context, TodayGalListAct.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todaygal_list);
        // Binding comes before setStatusBarMargin and initViews because both use the bound views.
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);
        initViews();

        // Loads the first page. The loader only exists once initViews has run, so this call must
        // stay after it.
        loader.refresh();
    }


    private void initViews() {
        //init title
        title.setText("今日伽语");


        // The loader receives the refresh layout so it can stop the spinner itself, and it reports
        // each page back through showPicList.
        loader = new TodayGalLoader(this, refresh);


        //refresh layout
        RefreshLayoutHelper.setup(this, refresh);
        refresh.setOnRefreshListener(this);


        //recycler
        recycler.setHasFixedSize(true);
        adapter = new TodayGalListAdapter();
        recycler.addItemDecoration(new ListSpaceItemDecoration(true, 10));
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Listeners are attached after setAdapter. Passing recycler to setOnLoadMoreListener lets
        // the adapter call onLoadMoreRequested near the end of the list, but only while
        // showPicList leaves load-more enabled.
        recycler.setAdapter(adapter);
        //adapter listener
        adapter.setOnItemClickListener(this);
        //load more
        adapter.setOnLoadMoreListener(this, recycler);
        adapter.setOnItemChildClickListener(this);


        //init click listener
        leftButton.setOnClickListener(this);

        superLikeLayout.setProvider(SuperLikeProviderFactory.createProvider(this));


    }

    /**
     * Called by TodayGalLoader with each parsed page. The first page replaces the data and shows
     * the empty layout when it has no pictures. Later pages append only non-empty lists, so an
     * empty later page leaves the list unchanged. Load-more is then ended and stays enabled only
     * while hasMore is true.
     */
    public void showPicList(TodayGalPicList todayGalPicList) {
        //更新列表数据
        if (todayGalPicList.isFirstPage()) {
            adapter.setNewData(todayGalPicList.recommendPicList);
            if (ListUtils.isEmpty(todayGalPicList.recommendPicList)) {
                adapter.setEmptyView(R.layout.view_todaygal_empty);
            }
        } else {
            if (!ListUtils.isEmpty(todayGalPicList.recommendPicList))
                adapter.addData(todayGalPicList.recommendPicList);
        }

        //是否加载完毕
        adapter.loadMoreComplete();
        adapter.setEnableLoadMore(todayGalPicList.hasMore());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter ad, View view, final int position) {

        // getItem can return null for this position, in which case the click does nothing.
        final TodayGalPicBean picBean = adapter.getItem(position);
        if (picBean == null) return;
        if (view.getId() == R.id.tv_gal_share) {
            // Share and download are throttled by isClickAllowed; like is not.
            if (!isClickAllowed()) return;
            showShareDialog(picBean.img);
        } else if (view.getId() == R.id.tv_gal_download) {
            if (!isClickAllowed()) return;
            // The background view is looked up now, on the main thread, because the permission
            // callback and the background task run later.
            final View bgView = ad.getViewByPosition(position, R.id.iv_todaygal_bg);
            runWithPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new Runnable() {
                @Override
                public void run() {
                    // The bean is captured at click time, so the result is tied to this picture
                    // even if the list changes before the save ends.
                    SaveImageTask task = new SaveImageTask(position);
                    task.picBean = picBean;
                    task.execute(new View[]{bgView});
                }
            });
        } else if (view.getId() == R.id.tv_gal_liked) {
            View view2 = ad.getViewByPosition(position, R.id.tv_gal_liked);
            int[] pixview = new int[2];
            int[] pixLike = new int[2];
            view2.getLocationOnScreen(pixview);
            superLikeLayout.getLocationOnScreen(pixLike);
            // Computes where the like burst starts: the horizontal centre of the like view on
            // screen, and its vertical centre relative to superLikeLayout. For example, a 60x40
            // view at screen position (100, 800), with superLikeLayout at screen y 200, gives
            // startX 130 and startY 800 - 200 + 20 = 620.
            int startX = pixview[0] + view2.getWidth() / 2;
            int startY = pixview[1] - pixLike[1] + view2.getHeight() / 2;

            superLikeLayout.launch(startX, startY);
            playLikeAnimation(view2);
            // The value 1 is sent on every tap; the row is then redrawn alone through payload 510
            // rather than rebinding the whole list.
            loader.likePic(picBean.id, 1);
            // 点赞状态局部刷新
            adapter.notifyItemChanged(position, 510);
        }
    }


    /**
     * Renders one list item's view to a bitmap and writes it to a file in the background. Back on
     * the main thread, onPostExecute hands the Boolean result to onSaveFinished. The position
     * field is stored but never read; onSaveFinished searches for picBean instead.
     */
    class SaveImageTask extends AsyncTask {
        private Bitmap bitmap;

        private int position;

        private TodayGalPicBean picBean;


        public SaveImageTask(int position) {
            this.position = position;
        }

        @Override
        protected Object doInBackground(Object[] params) {

            return saveBitmap((View[]) params);
        }

        @Override
        protected void onPostExecute(Object res) {

            onSaveFinished((Boolean) res);
        }

        protected Boolean saveBitmap(View... shareContent) {
            //生成bitmap
            String fileName = System.currentTimeMillis() + ".jpg";
            // ARGB_8888 keeps full colour and alpha at four bytes per pixel.
            bitmap = BitmapUtils.createBitmapFromView(shareContent[0], Bitmap.Config.ARGB_8888);
            return FileUtils2.saveBitmap(TodayGalListAct.this, bitmap, fileName);
        }

        protected void onSaveFinished(Boolean isSuccess) {
            if (isSuccess) {
                // 下载状态局部刷新
                int index = adapter.getData().indexOf(picBean);
                // The row is located again by picBean because the list may have been refreshed or
                // extended since the click. If the picture is gone (index -1), only the row
                // refresh is skipped, and the download is still recorded.
                if (index >= 0) adapter.notifyItemChanged(index, 520);
                // Uses the item captured at click time to record the download.
                loader.recordDownload(picBean.id);
                showToast("保存成功");
            } else {
                showToast("保存失败");
            }
        }
    }


    /**
     * Both axes scale together from 1 to 1.2 and back to 1 over 500 ms, slowing towards the end.
     */
    private void playLikeAnimation(View view2) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view2, "scaleX", 1f, 1.2f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view2, "scaleY", 1f, 1.2f, 1f);
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI so the share library can finish shares that returned
        // from another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Whole-item clicks do nothing; only the child views react.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        loader.refresh();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        loader.loadMore();
    }


    @Override
    public void onClickEvent(View view) {
        if (view.getId() == R.id.left_button) {
            finish();
        }
    }


    /**
     * 分享弹窗监听
     *
     * @param platform 分享类型
     * @param bitmap   分享图片
     */
    @Override
    public void onShare(int platform, Bitmap bitmap) {
        // The bitmap is stored before dispatch so the share methods can read it. Any platform
        // value other than 1 to 4 only stores it.
        shareBitmap = bitmap;
        if (platform == 1) {//分享朋友圈
            shareToWechatCircle();
        } else if (platform == 2) {//分享微信好友
            shareToWechat();
        } else if (platform == 3) {//分享QQ
            // Only the QQ share goes through runWithPermissions with WRITE_EXTERNAL_STORAGE before
            // sending.
            runWithPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new Runnable() {
                @Override
                public void run() {
                    shareToQq();
                }
            });
        } else if (platform == 4) {//分享微博
            shareToWeibo();
        }
    }

    /**
     * 显示分享弹窗
     */
    private void showShareDialog(String imgUrl) {
        if (shareDialog == null) {
            shareDialog = new ShareTodayGalDialog(this);
            shareDialog.setShareListener(this);
        }
        // show is called before loadBackground, so the dialog is already open while the picture
        // loads into it.
        shareDialog.show();
        shareDialog.loadBackground(imgUrl);
    }

    /**
     * 微信分好友
     */
    private void shareToWechat() {
        UMImage image = new UMImage(this, shareBitmap);
        // The image is set as its own thumbnail.
        image.setThumb(image);
        new ShareAction(this)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(this)
                .withMedia(image)
                .share();
    }

    /**
     * 微博分享
     */
    private void shareToWeibo() {
        // Weibo is the only target that also sends a line of text with the image.
        UMImage image = new UMImage(this, shareBitmap);
        new ShareAction(this)
                .setPlatform(SHARE_MEDIA.SINA)
                .setCallback(this)
                .withMedia(image)
                .withText("我在Wake练瑜伽，你也Wake一下吧!")
                .share();
    }

    /**
     * 分享到Qq
     */
    private void shareToQq() {
        UMImage image = new UMImage(this, shareBitmap);
        new ShareAction(this)
                .setPlatform(SHARE_MEDIA.QQ)
                .setCallback(this)
                .withMedia(image)
                .share();
    }

    /**
     * 分享到朋友圈
     */
    private void shareToWechatCircle() {
        UMImage image = new UMImage(this, shareBitmap);
        new ShareAction(this)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(this)
                .withMedia(image)
                .share();
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Every share callback dismisses the loading dialog before reporting anything.
        dismissLoading();
        // WeChat and WeChat moments shares get no success toast; every other platform does.
        if (!share_media.equals(SHARE_MEDIA.WEIXIN) &&
                !share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
            ToastUtils.show("分享成功");
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        dismissLoading();
        // A message containing "2008" triggers a prompt to install the app that matches the share
        // target; any other error shows a generic failure toast.
        if (throwable != null && throwable.getMessage().contains("2008")) {
            String platform = null;
            switch (share_media) {
                case WEIXIN:
                case WEIXIN_CIRCLE:
                    platform = "微信";
                    break;
                case QQ:
                case QZONE:
                    platform = "QQ";
                    break;
                case SINA:
                    platform = "微博";
                    break;
            }
            showToast("请先安装" + platform);
        } else {
            showToast("分享失败");
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        dismissLoading();
        showToast("取消分享");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the last bitmap received from the share dialog is recycled here, and it must not be
        // used afterwards.
        if (shareBitmap != null) shareBitmap.recycle();
    }
}
