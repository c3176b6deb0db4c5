/*
 * Renders a shareable summary of practice history and sends it as an image through the social
 * share SDK. onCreate binds the views, reads the HistoryTable extra and fills the user block, then
 * shows the figures for tab 0. Each tab change recomputes the date text, lesson count and practice
 * time from the last item of the matching sheet. Tapping a platform icon draws the share page into
 * a bitmap and shares it to WeChat, WeChat Moments, Sina Weibo or QQ, with this activity as the
 * callback that closes the loading dialog. The bitmap is recycled in onDestroy.
 */
package com.lanvonia.lanvonia.wake.practice.history;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.PracticeApi;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.events.MarkerEventEight;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.pageIndicator.MyMagicIndicator;
import com.lanvonia.lanvonia.wake.practice.history.entity.HistoryTable;
import com.lanvonia.lanvonia.wake.practice.history.entity.SheetItem;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryShareAct2 extends BaseActivity implements View.OnClickListener, UMShareListener {

    @BindView(R.id.image_user_head)
    CircleImageView imageUserHead;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tvJoinTime)
    TextView tvJoinTime;
    @BindView(R.id.tvFinalPunchTime)
    TextView tvFinalPunchTime;
    @BindView(R.id.tvLessonsNums)
    TextView tvLessonsNums;
    @BindView(R.id.tvPracticeTime)
    TextView tvPracticeTime;
    @BindView(R.id.magicIndicator)
    MyMagicIndicator magicIndicator;
    @BindView(R.id.ivHistoryShareBg)
    ImageView ivHistoryShareBg;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.titleLine)
    View titleLine;

    @BindView(R.id.rl_share_page)
    RelativeLayout llSharePage;

    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    /**
     * Kept so that onDestroy can release it; onActivityResult calls UMShareAPI.get again.
     */
    private UMShareAPI shareApi = null;

    private HistoryTable historyTable;//当前记录

    /**
     * Captured on the first share tap, then reused for every later share until the activity is
     * destroyed.
     */
    private Bitmap shareBitmap;

    public static void start(Activity context, HistoryTable historyTable) {
        // Nothing is started for a null activity.
        if (context == null) return;
        Intent intent = new Intent(context, HistoryShareAct2.class);
        intent.putExtra("historyTable", historyTable);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aaa_activity_history_share);
        // Binding must come before the setup calls below, which all use bound views.
        ButterKnife.bind(HistoryShareAct2.this);

        setStatusBarMargin(topLayout);
        initStatusBar();
        setupTabs();
        initShareView();
    }

    private void initShareView() {
        title.setText("习练分享");
        titleLine.setVisibility(View.GONE);
        shareApi = UMShareAPI.get(this);
        ImageLoader.getInstance().loadResourceTransformContext(this, R.mipmap.icon_history_share_bg, ivHistoryShareBg, 8);
        // Read before updateTimeStats(0) below, which dereferences it on every tab.
        historyTable = (HistoryTable) getIntent().getSerializableExtra("historyTable");
        UserAccount userAccount = UserSession.getInstance().getUserAccount();
        tvUsername.setText(userAccount.nickname);
        ImageLoader.getInstance().loadUrlWithLessonPlaceholder(this, userAccount.u_icon_url, imageUserHead);

        updateTimeStats(0);
    }

    //tab事件
    private void updateTimeStats(int index) {
        //当前选中的tab
        boolean dayChosen = index == 0;
        boolean weekChosen = index == 1;
        boolean monthChosen = index == 2;
        // totalChosen only picks the practice-time source further down; the final else handles
        // index 3 and any index outside 0 to 3.
        boolean totalChosen = index == 3;
        List<SheetItem> itemList = null;
        // Hidden by default; only the final branch shows the join date.
        tvJoinTime.setVisibility(View.GONE);
        if (dayChosen) {
            itemList = historyTable.getDaySheet().getSheetItemList();
            // The day and month tabs show the current date, not a date taken from the items.
            tvFinalPunchTime.setText(DateUtils.formatDay(System.currentTimeMillis()));
        } else if (weekChosen) {
            itemList = historyTable.getWeekSheet().getSheetItemList();
            // An empty week list leaves the text blank instead of reading a last item.
            if (itemList.isEmpty()) {
                tvFinalPunchTime.setText("");
            } else {
                tvFinalPunchTime.setText(itemList.get(itemList.size() - 1).getWeekDateRangeText());
            }
        } else if (monthChosen) {
            itemList = historyTable.getMonthSheet().getSheetItemList();
            tvFinalPunchTime.setText(DateUtils.formatMonth(System.currentTimeMillis()));
        } else {
            itemList = historyTable.getTotalSheet().getSheetItemList();
            tvJoinTime.setVisibility(View.VISIBLE);
            UserAccount userAccount = UserSession.getInstance().getUserAccount();
            tvJoinTime.setText(DateUtils.formatDay(userAccount.u_create_at) + "加入");
            tvFinalPunchTime.setText(DateUtils.formatMonth(System.currentTimeMillis()));
        }
        // With no items, both figures show 0.
        if (itemList.size() == 0) {
            tvPracticeTime.setText("" + 0);
            tvLessonsNums.setText("" + 0);
        } else {
            // Figures come from the last item of the chosen sheet; for example, the week tab with
            // three items uses the third.
            SheetItem sheetItem = itemList.get(itemList.size() - 1);
            //总时长取用户中心存的习练时长
            if (totalChosen) {
                long totalTime = UserSession.getInstance().getUserAccountDetail().ud_practiced_amount;
                // The account value is passed to formatMinutes as is, the same formatter used for
                // the sheet totals.
                tvPracticeTime.setText(HistoryTableBuilder.formatMinutes(totalTime));
            } else {
                tvPracticeTime.setText(HistoryTableBuilder.formatMinutes(sheetItem.getTotalTime()));
            }
            // The lesson count is the number of practice records in that item.
            tvLessonsNums.setText("" + sheetItem.getHistoryList().size());
        }

    }

    private void setupTabs() {
        magicIndicator.setOnTabSelectedListener(new MyMagicIndicator.OnTabSelectedListener() {
            @Override
            public void onTabSelected(String tabText, int index) {
                updateTimeStats(index);
            }
        });
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {

    }


    @Override
    public void onResult(SHARE_MEDIA platform) {
        dismissLoading();
        // Posts MarkerEventEight on the default EventBus, then asks PracticeApi to reload the
        // practice records.
        EventBus.getDefault().post(new MarkerEventEight());

        PracticeApi.fetchPracticeRecordDefault(this);

        Map<String, Object> map = new HashMap<>();
        map.put("用户WID", UserSession.getInstance().getUserAccount().wid);
        map.put("分享类型", platform.getName());

        // WeChat and WeChat Moments get no success toast; every other platform does.
        if (!platform.equals(SHARE_MEDIA.WEIXIN) && !platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
            ToastUtils.show("分享成功");
        }
    }


    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        // An error only closes the loading dialog and shows no message.
        dismissLoading();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        dismissLoading();
        ToastUtils.show("分享取消");
    }

    @OnClick({R.id.left_button, R.id.iv_wechat_share, R.id.iv_friend_circle_share, R.id.iv_sina_share, R.id.iv_qq_share})

    public void onViewClicked(View view) {

        // The back button skips the loading dialog and the capture.
        if (view.getId() == R.id.left_button) {

            finish();
            return;
        }
        // The loading dialog stays up until one of the share callbacks dismisses it.
        showCancelableLoading();
        if (shareBitmap == null) {
            shareBitmap = captureView(
                    llSharePage);
        }
        switch (view.getId()) {
            case R.id.iv_wechat_share:
                shareToWechat();

                break;
            case R.id.iv_friend_circle_share:
                shareToWechatCircle();

                break;

            case R.id.iv_sina_share:
                initUploadManager();

                break;


            case R.id.iv_qq_share:
                shareToQq();
                break;


        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the share SDK deliver results for platforms that return through onActivityResult.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    private void shareToWechat() {

        UMImage image = new UMImage(this, shareBitmap);
        // The image serves as its own thumbnail.
        image.setThumb(image);
        new ShareAction(this)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(this)
                .withMedia(image)
                .share();
    }

    /**
     * Shares the bitmap to Sina Weibo with a fixed caption.
     */
    private void initUploadManager() {
        UMImage image = new UMImage(this, shareBitmap);
        new ShareAction(this)
                .setPlatform(SHARE_MEDIA.SINA)
                .setCallback(this)
                .withMedia(image)
                .withText("我在Serenity练瑜伽，你也Serenity一下吧!")
                .share();

    }

    private void shareToQq() {
        UMImage shareImage = new UMImage(this, shareBitmap);
        new ShareAction(this)
                .setPlatform(SHARE_MEDIA.QQ)
                .setCallback(this)
                .withMedia(shareImage)
                .share();
    }

    private void shareToWechatCircle() {
        UMImage shareImageCircle = new UMImage(this, shareBitmap);
        new ShareAction(this)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(this)
                .withMedia(shareImageCircle)
                .share();
    }

    public Bitmap captureView(View view) {
        // RGB_565 drops alpha and uses 2 bytes per pixel; for example, a 1080x1920 page takes
        // about 4 MB, and a view with zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the SDK instance stored in initShareView; the bitmap exists only if a share tap
        // created it.
        shareApi.release();
        if (shareBitmap != null) {
            shareBitmap.recycle();
        }
    }
}
