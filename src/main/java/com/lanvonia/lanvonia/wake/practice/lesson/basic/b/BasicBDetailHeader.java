/*
 * Builds the header view of the lesson detail screen, fills it from an AppLesson and handles its
 * clicks. The constructor inflates view_lesson_basic_b_header, binds its views with ButterKnife
 * and registers itself as click listener; bindLesson must then run to set lessonId and
 * collectedState, which the favourite toggle reads. Tab clicks post PositionHolder events on the
 * default EventBus, the SVIP tip opens VipDetailActivity, and the favourite icon calls LessonApi
 * and updates its state and icon only when the request succeeds.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.basic.b;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.VipDetailActivity;
import com.lanvonia.lanvonia.api.LessonApi;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.practice.history.HistoryTableBuilder;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.c.PositionHolder;
import com.lanvonia.lanvonia.wake.practice.views.BuyLessonStatusView;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;

/**
 * Not itself a View: rootView holds the inflated layout.
 */
class BasicBDetailHeader implements View.OnClickListener {
    public View rootView;
    private Context context;
    private long lessonId;
    /**
     * 1 means the lesson is collected and 0 that it is not, as set by bindLesson and the two
     * collection callbacks.
     */
    private int collectedState;
    @BindView(R.id.lesson_title_tv)
    TextView lessonTitleTv;
    @BindView(R.id.action_sum)
    TextView actionSum;
    @BindView(R.id.lesson_times)
    TextView lessonTimes;
    @BindView(R.id.lesson_member)
    TextView lessonMember;
    @BindView(R.id.show_lesson_img)
    ImageView showLessonImg;
    @BindView(R.id.lesson_intro_header_tv)
    TextView lessonIntroHeaderTv;
    @BindView(R.id.lesson_intro_header_line)
    View lessonIntroHeaderLine;
    @BindView(R.id.lesson_intro_header_btn)
    RelativeLayout lessonIntroHeaderBtn;
    @BindView(R.id.lesson_content_header_tv)
    TextView lessonContentHeaderTv;
    @BindView(R.id.lesson_content_header_line)
    View lessonContentHeaderLine;
    @BindView(R.id.lesson_content_header_btn)
    RelativeLayout lessonContentHeaderBtn;
    @BindView(R.id.header_toolbar)
    LinearLayout headerToolbar;
    @BindView(R.id.actions_tv)
    TextView actionsTv;
    @BindView(R.id.buy_svip_tips_text)
    TextView buySvipTipsText;
    @BindView(R.id.img_shoucang)
    ImageView imgShoucang;
    @BindView(R.id.buy_lesson_status_layout)
    BuyLessonStatusView buyLessonStatusView;
    @BindView(R.id.layout_free)
    RelativeLayout layoutFree;

    public BasicBDetailHeader(Context context) {
        this.context = context;
        // Inflated with a null parent, so layout params on the layout's root element are dropped.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_lesson_basic_b_header, null);
        ButterKnife.bind(this, rootView);
        buySvipTipsText.setOnClickListener(this);
        lessonIntroHeaderBtn.setOnClickListener(this);
        lessonContentHeaderBtn.setOnClickListener(this);
        imgShoucang.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == buySvipTipsText) { // 点击svip提示
            VipDetailActivity.startActivity2(context);
        } else if (v == lessonIntroHeaderBtn) { // 点击介绍header
            EventBus.getDefault().post(new PositionHolder(1));
        } else if (v == lessonContentHeaderBtn) { // 点击内容header
            EventBus.getDefault().post(new PositionHolder(2));
        } else if (v == imgShoucang) {
            // The context is cast to BaseActivity, so the header must be built with one; when
            // checkLogin returns false the toggle stops here.
            if (!((BaseActivity) context).checkLogin()) {
                return;
            }
            // The icon stays disabled until the request's success or error callback re-enables it,
            // so repeated taps cannot send overlapping requests.
            imgShoucang.setClickable(false);
            // Any state other than 1, including 0, sends an add request.
            if (collectedState == 1) { // 已收藏 -> 取消收藏
                cancelCollect();
            } else {
                addCollect();  // 未收藏 -> 添加收藏
            }
        }
    }

    /**
     * 取消收藏
     */
    private void cancelCollect() {
        // Both callbacks re-enable the icon, but only success sets the state to 0 and the
        // unselected icon, so a failed request leaves the previous state shown.
        LessonApi.cancelCollection(1, lessonId, "collectionCancel", new ApiNewCallback() {
            @Override
            protected void onSuccess(String lesson) {
                imgShoucang.setClickable(true);
                collectedState = 0;
                imgShoucang.setBackgroundResource(R.drawable.class_shoucang);
                ToastUtils.show("取消收藏成功");
            }

            @Override
            public void onError(Exception e) {
                // The shared callback's error handling runs before the icon becomes clickable
                // again.
                super.onError(e);
                imgShoucang.setClickable(true);
            }
        });
    }

    /**
     * 添加收藏
     */
    private void addCollect() {
        // Success sets the state to 1 and the selected icon; an error only re-enables the icon
        // after the base error handling.
        LessonApi.collectSource(1, lessonId, "collectionAdd", new ApiNewCallback() {
            @Override
            protected void onSuccess(String lesson) {
                imgShoucang.setClickable(true);
                collectedState = 1;
                imgShoucang.setBackgroundResource(R.drawable.class_shoucang_selected);
                ToastUtils.show("收藏成功");
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                imgShoucang.setClickable(true);
            }
        });
    }

    public void bindLesson(AppLesson item) {
        ImageLoader.getInstance().loadUrlCenterCropped(rootView.getContext(), item.lesson_big_url, showLessonImg);
        // A collected value other than 0 or 1 is still stored but leaves the icon's background
        // unchanged, and a later tap then sends an add request.
        collectedState = item.collected;
        lessonId = item.id;
        if (collectedState == 0) {
            imgShoucang.setBackgroundResource(R.drawable.class_shoucang);
        } else if (collectedState == 1) {
            imgShoucang.setBackgroundResource(R.drawable.class_shoucang_selected);
        }
        lessonTitleTv.setText(item.lesson_name);
        // lesson_time_amount is treated as seconds and shown in whole minutes, truncated: 150
        // gives 150 / 60.0 = 2.5, printed as 2.
        actionSum.setText(String.format("共%s分钟", (int) (item.lesson_time_amount / 60.0)));
        lessonTimes.setText("难度：" + HistoryTableBuilder.levelLabel(item.lesson_level));
        lessonMember.setText(String.format("%s人参加", item.lesson_participate_amount));
        boolean isSVip = UserSession.getInstance().getUserAccount().isSVip();
        // The SVIP tip is hidden only when the lesson can be played and the user is SVIP.
        if (item.isCanPlay() && isSVip) {
            buySvipTipsText.setVisibility(View.GONE);
        } else {
            buySvipTipsText.setVisibility(View.VISIBLE);
        }
        // compareTo counts 0 and 0.00 as equal, which equals would not; for a zero price no
        // visibility is set here, so the layout's own defaults stay.
        if (item.lesson_sale_price.compareTo(BigDecimal.ZERO) != 0) {
            buyLessonStatusView.setVisibility(View.VISIBLE);
            layoutFree.setVisibility(View.GONE);
            buyLessonStatusView.setLessonStatusInfo(item);
        }
    }
}
