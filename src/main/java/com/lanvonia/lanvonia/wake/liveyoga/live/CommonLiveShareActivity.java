/*
 * Full-screen share sheet for a live session or a lesson that fills its title and description from
 * a distribution-marketing record and shares that record's link. One of the two start methods
 * packs the item and the marketing record into the intent. onCreate unpacks them, sets the window,
 * binds the views and wires each button to onClick. A platform button builds a share bean from
 * whichever item was passed, swaps in the marketing link and hands it to the share helper, whose
 * callbacks close the screen. The copy button copies the link instead, and results from platform
 * apps come back through onActivityResult.
 */
package com.lanvonia.lanvonia.wake.liveyoga.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareBean;
import com.lanvonia.lanvonia.ShareHelper;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.utils.ClipboardUtils;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;
import com.lanvonia.lanvonia.wake.mine.dist.entity.DistMarketing;

public class CommonLiveShareActivity extends BaseActivity {
    @BindView(R.id.btn_exit)
    TextView btnExit;
    @BindView(R.id.dialog_share_copy)
    TextView dialogShareCopy;
    @BindView(R.id.dialog_share_pyq)
    TextView dialogSharePyq;
    @BindView(R.id.dialog_share_qq)
    TextView dialogShareQq;
    @BindView(R.id.dialog_share_qzone)
    TextView dialogShareQzone;
    @BindView(R.id.dialog_share_wb)
    TextView dialogShareWb;
    @BindView(R.id.dialog_share_wx)
    TextView dialogShareWx;
    @BindView(R.id.layout_root)
    RelativeLayout root;
    @BindView(R.id.tv_share_description)
    TextView tvShareDescription;
    @BindView(R.id.tv_share_title)
    TextView tvShareTitle;
    /**
     * 分销营销
     */
    private DistMarketing marketing;

    private UMImage shareMedia;

    private AppLive live;

    /**
     * Values of the intent's type extra; startForLive sends none, so a missing extra falls back to
     * TYPE_LIVE through the default in initUploadManager.
     */
    public static final int TYPE_LIVE = 0;
    public static final int TYPE_LESSON = 2;

    /**
     * {@link #TYPE_LIVE,#TYPE_LESSON }
     */
    int shareType;

    /**
     * Set only for TYPE_LESSON; shareTo uses it whenever live is null.
     */
    private AppLesson lesson;

    public static void startForLive(Context context, AppLive appLive, DistMarketing distMarketing) {
        Intent intent = new Intent(context, CommonLiveShareActivity.class);
        intent.putExtra("appLive", appLive);
        intent.putExtra("distributionMarketingLink", distMarketing);
        context.startActivity(intent);
    }

    /**
     * Extras travel as Serializable and are read back under the same keys in initUploadManager.
     */
    public static void startForLesson(Context context, AppLesson lesson, DistMarketing distMarketing) {
        Intent intent = new Intent(context, CommonLiveShareActivity.class);
        intent.putExtra("appLesson", lesson);
        intent.putExtra("distributionMarketingLink", distMarketing);
        intent.putExtra("type",TYPE_LESSON);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the shareType test below: until it runs, the field still holds its
        // default 0, which equals TYPE_LIVE, so a lesson share would also go full screen.
        initUploadManager();
        // Only live shares hide the status bar; lesson shares keep it.
        if(shareType==TYPE_LIVE)
                this.getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_common_live_share);
        // Binding has to come before the two calls below, which read the bound TextViews; called
        // earlier, they would hit null fields.
        ButterKnife.bind(this);
        initStatusBar();
        updateShareTexts();
        bindClickListeners();
    }

    private void updateShareTexts() {
        // Both texts read the marketing record unchecked, so every start path must pass one.
        String title = String.format(getResources().getString(R.string.common_live_share_title), marketing.user_distribution_marketing_amount);
        tvShareTitle.setText(title);
        // The ratio is formatted as, for example, 10%(即¥9.9) if getRatio returned 10% and the
        // amount were 9.9, and that string fills the description resource.
        String ratio = String.format("%s(即¥%s)",marketing.getRatio(),marketing.user_distribution_marketing_amount);
        String description = String.format(getResources().getString(R.string.common_live_share_description), ratio);
        tvShareDescription.setText(description);
    }

    @Override
    public void onClick(View v) {
        // The ids here match those registered in bindClickListeners; an id outside the switch does
        // nothing.
        switch (v.getId()) {
            case R.id.btn_exit:
                closeActivity();
                break;
            case R.id.dialog_share_pyq:
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.dialog_share_qq:
                shareTo(SHARE_MEDIA.QQ);
                break;
            case R.id.dialog_share_qzone:
                shareTo(SHARE_MEDIA.QZONE);
                break;
            case R.id.dialog_share_wb:
                shareTo(SHARE_MEDIA.SINA);
                break;
            case R.id.dialog_share_wx:
                shareTo(SHARE_MEDIA.WEIXIN);
                break;
            // Copies the built link instead of opening a platform, then confirms with a toast and
            // closes.
            case R.id.dialog_share_copy:
                ClipboardUtils.copyToClipboard(this,ShareHelper.buildShareUrl(null,marketing.user_distribution_marketing_link_url));
                Toast.makeText(this, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
                closeActivity();
                break;
            // Tapping the backdrop layout dismisses the sheet, like the exit button.
            case R.id.layout_root:
                closeActivity();
                break;
        }
    }

    /**
     * The transition is set right after finish so the sheet slides out downward instead of using
     * the default exit animation.
     */
    private void closeActivity(){
        finish();
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
    }

    private void bindClickListeners() {
        btnExit.setOnClickListener(this);
        dialogShareWx.setOnClickListener(this);
        dialogSharePyq.setOnClickListener(this);
        dialogShareWb.setOnClickListener(this);
        dialogShareQq.setOnClickListener(this);
        dialogShareQzone.setOnClickListener(this);
        dialogShareCopy.setOnClickListener(this);
        root.setOnClickListener(this);
    }

    private void initUploadManager() {
        // Reading the type first decides which item extra is fetched; only the matching one of
        // live and lesson is set, and the other stays null.
        shareType = getIntent().getIntExtra("type", TYPE_LIVE);
        switch (shareType) {
            case TYPE_LIVE:
                live = (AppLive) getIntent().getSerializableExtra("appLive");
                break;
            case TYPE_LESSON:
                lesson = (AppLesson) getIntent().getSerializableExtra("appLesson");
                break;
        }
        marketing = (DistMarketing) getIntent().getSerializableExtra("distributionMarketingLink");
    }


    public void shareTo(SHARE_MEDIA to) {
        ShareBean liveShareBean;
        // A lesson start leaves live null, so this picks the lesson's bean; a live start picks the
        // live bean.
        if(live==null)
        liveShareBean = lesson.getShareBean();
        else liveShareBean = live.getLiveShareBean();
        // The item's own URL is overwritten with the marketing link, so every platform share
        // carries the distribution link.
        liveShareBean.url = marketing.user_distribution_marketing_link_url;
        ShareHelper liveShareHelper = new ShareHelper(this, liveShareBean, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                // Success, error and cancel all close the sheet, so it does not stay open after a
                // platform attempt; onStart does nothing.
                closeActivity();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                closeActivity();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                closeActivity();
            }
        });
        liveShareHelper.shareToPlatform(to);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so platform apps opened by a share can report back and
        // reach the listener in shareTo.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


}
