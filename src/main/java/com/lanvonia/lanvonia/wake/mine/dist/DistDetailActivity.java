/*
 * Lets the signed-in user write a recommendation and turn a distribution item, passed in as a
 * serialized DistMarketing, into a share card. onCreate closes the screen if the DistMarketing is
 * absent; otherwise it fills in the nickname, avatar, commission ratio and the texts for the
 * item's source type. The generate button checks that the recommendation is not empty, then asks
 * ListApi for the source page by source_type and source_id. On success the response is parsed into
 * a DistGetLinkResp, and one of three share-card activities opens according to source_type.
 * Requests carry TAG, so a new request or onDestroy cancels the one still pending.
 */
package com.lanvonia.lanvonia.wake.mine.dist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.api.ListApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.KeyboardVisibilityListener;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.RoundImageView;
import com.lanvonia.lanvonia.wake.mine.dist.entity.DistMarketing;
import com.lanvonia.lanvonia.wake.mine.dist.entity.resp.DistGetLinkResp;

public class DistDetailActivity extends BaseActivity {

    /**
     * Serves as the HTTP request tag that cancelByTag matches on.
     */
    private static final String TAG = "DistDetailActivity";

    public static final String EXTRA_MARKETING = "distMarketing";
    @BindView(R.id.root)
    View root;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.dist_detail_text_user_nickname)
    TextView distDetailTextUserNickname;
    @BindView(R.id.dist_lesson_title)
    TextView distLessonTitle;
    @BindView(R.id.dist_lesson_layout)
    LinearLayout distLessonLayout;
    @BindView(R.id.dist_text_recommend)
    EditText distTextRecommend;
    @BindView(R.id.dist_detail_top_message)
    TextView distDetailTopMessage;
    @BindView(R.id.dist_detail_text_ratio)
    TextView distDetailTextRatio;
    @BindView(R.id.dist_detail_text_share_tip)
    TextView distDetailTextShareTip;
    @BindView(R.id.scrollview)
    ScrollView scrollView;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.dist_detail_user_head_iv)
    RoundImageView distDetailUserHeadIv;
    @BindView(R.id.dist_lesson_from_text)
    TextView dist_lesson_from_text;

    /**
     * Read during onCreate before anything else uses it; the methods below dereference it
     * directly, relying on onCreate finishing early when it is null.
     */
    private DistMarketing marketing;

    public static void start(Context from, DistMarketing marketing) {
        Intent intent = new Intent(from, DistDetailActivity.class);
        intent.putExtra(EXTRA_MARKETING, marketing);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dist_detail);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);

        // Keep the recommendation input visible while the soft keyboard is open
        new KeyboardVisibilityListener(root).setCallback(new KeyboardVisibilityListener.Callback2() {
            @Override
            public void onShown() {
                // FOCUS_DOWN scrolls to the very bottom of the content rather than to the focused
                // view.
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }

            @Override
            public void onHidden() {
                Logger.d("close");
            }
        });

        title.setText("分享专属页");
        // Runs before showUserInfo, which needs marketing; returning after finish() keeps the rest
        // of onCreate from reaching the null field.
        if (!readMarketingFromIntent()) {
            finish();
            return;
        }
        showUserInfo();
    }

    private void showUserInfo() {
        UserAccount account = UserSession.getInstance().getUserAccount();
        // Needs a signed-in session, since account is dereferenced without a check.
        distDetailTextUserNickname.setText("Hi~" + account.nickname);
        // Puts the cursor after any preset text, so typing appends to it.
        distTextRecommend.setSelection(distTextRecommend.getText().length());
        // The user_head mipmap serves both while the avatar loads and when the URL fails.
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(this, account.u_icon_url, distDetailUserHeadIv, R.mipmap.user_head);
        showRatioAndSource();
    }

    private void showRatioAndSource() {
        distDetailTextRatio.setText("1. 分销提成比例" + marketing.getRatio());
        // Only source types 3, 4, 5 and 6 change the texts; any other value keeps the ratio line
        // plus the layout's default texts.
        switch (marketing.source_type) {
            case 4:
                showLessonSource();
                break;
            case 3:
                showLiveSource();
                break;
            case 5:
                showSvipSource();
                break;

            case 6:
                initUploadManager();
                break;
        }
    }

    private void initUploadManager() {
        distLessonLayout.setVisibility(View.VISIBLE);
        dist_lesson_from_text.setText("来自习练计划");
        distLessonTitle.setText(marketing.user_distribution_marketing_link_title);
        distDetailTopMessage.setText("您已成为本计划的传播大使");
        distDetailTextShareTip.setText("使用专属邀请卡方式分销课程");
    }

    private void showLessonSource() {
        distLessonLayout.setVisibility(View.VISIBLE);
        dist_lesson_from_text.setText("来自名师课坊");
        distLessonTitle.setText(marketing.user_distribution_marketing_link_title);
        distDetailTopMessage.setText("您已成为本课程的传播大使");
        distDetailTextShareTip.setText("使用专属邀请卡方式分销课程");
    }

    private void showLiveSource() {
        distLessonLayout.setVisibility(View.VISIBLE);
        dist_lesson_from_text.setText("来自直播课程");
        distLessonTitle.setText(marketing.user_distribution_marketing_link_title);
        distDetailTopMessage.setText("您已成为本课程的传播大使");
        distDetailTextShareTip.setText("使用专属邀请卡方式分销课程");
    }

    private void showSvipSource() {
        // Unlike the other cases, this one hides the lesson block and sets no link title.
        distLessonLayout.setVisibility(View.GONE);
        distDetailTopMessage.setText("您已成为Wake传播大使");
        distDetailTextShareTip.setText("使用专属邀请卡方式分销超级VIP");
    }

    private boolean readMarketingFromIntent() {
        marketing = (DistMarketing) getIntent().getSerializableExtra(EXTRA_MARKETING);
        return marketing != null;
    }

    @OnClick({R.id.left_button, R.id.dist_generate_share_card})
    public void onButtonClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.dist_generate_share_card:
                generateShareCard();
                break;
        }
    }

    private void generateShareCard() {
        // An empty field stops here with a toast; TextUtils.isEmpty checks length only, so
        // whitespace-only text goes through.
        if (TextUtils.isEmpty(distTextRecommend.getText().toString())) {
            showToast("请输入推荐语");
            return;
        }
        requestShareLink();
    }

    private void requestShareLink() {
        // Cancelling by TAG first drops an earlier request that is still pending, so a repeated
        // tap replaces it instead of adding a second one.
        HttpClient.getInstance().cancelByTag(TAG);
        ListApi.fetchSourcePage(marketing.source_type, marketing.source_id, TAG, new ApiCallback() {
            @Override
            protected void onSuccess(String data) {
                onShareLinkLoaded(data);
            }
        });
    }

    private void onShareLinkLoaded(String data) {
        // The response is parsed once; the SVIP card receives only its distributionMarketingLink,
        // while the other two cards receive the whole DistGetLinkResp.
        DistGetLinkResp resp = GsonHolder.GSON.fromJson(data, DistGetLinkResp.class);
        // Type 5 opens the SVIP card and 4 the comprehensive card; any other value, such as 3 or
        // 6, opens DistShareCardActivity, which is also told the type.
        if (marketing.source_type == 5) {
            DistShareCardForSVIPActivity.start(this, resp.distributionMarketingLink, distTextRecommend.getText().toString());
        } else if (marketing.source_type == 4) {
            DistShareCardForComprehensiveActivity.start(this, resp, distTextRecommend.getText().toString());
        } else {
            DistShareCardActivity.start(this, resp, marketing.source_type, distTextRecommend.getText().toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a link request that is still pending when the screen goes away.
        HttpClient.getInstance().cancelByTag(TAG);
    }
}
