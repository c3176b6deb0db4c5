/*
 * Builds the header shown at the top of a comprehensive lesson's detail page and fills it from an
 * AppLesson. The constructor inflates the layout, binds the child views, and wires the clicks: the
 * VIP area opens VipDetailActivity, the two tab buttons post a TabSwitchEvent on EventBus, and the
 * favourite icon goes to this class's onClick. bindLesson copies the favourite state and lesson id
 * into fields and fills the text, images, status view and VIP banner. onClick reads and updates
 * those two fields, so before the first bindLesson it sends lessonId 0 and treats the lesson as
 * not collected.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.VipDetailActivity;
import com.lanvonia.lanvonia.api.LessonApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.ViewUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.wake.practice.history.HistoryTableBuilder;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.event.TabSwitchEvent;
import com.lanvonia.lanvonia.wake.practice.views.BuyLessonStatusView;

import de.greenrobot.event.EventBus;

class CompreADetailHeader implements View.OnClickListener {

    /**
     * Favourite state: 1 means collected, and any other value makes onClick send an add request;
     * it is set by bindLesson and changed only in the success callbacks.
     */
    private int collected;
    private long lessonId;
    /**
     * Root of the inflated header; the caller adds it to its own layout, and
     * setDownloadClickListener works on views inside it.
     */
    public View view;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_practitioner_count)
    TextView tvPractitionerCount;
    @BindView(R.id.image_coach_icon_url)
    CircleImageView imageCoachIconUrl;
    @BindView(R.id.tv_vip_tips)
    TextView tvVipTips;
    @BindView(R.id.layout_buy_svip)
    LinearLayout layoutBuyVip;
    @BindView(R.id.img_live_detail_top_pic)
    ImageView imgLiveDetailTopPic;
    @BindView(R.id.lesson_times)
    TextView lessonTimes;
    @BindView(R.id.lesson_member)
    TextView lessonMember;
    @BindView(R.id.text_lesson_coach_specialty)
    TextView textLessonCoachSpecialty;
    @BindView(R.id.download_tv)
    View downloadTv;
    @BindView(R.id.lesson_intro_header_btn)
    RelativeLayout lessonIntroHeaderBtn;
    @BindView(R.id.lesson_content_header_btn)
    RelativeLayout lessonContentHeaderBtn;
    @BindView(R.id.lesson_intro_header_tv)
    TextView lessonIntroHeaderTv;
    @BindView(R.id.lesson_intro_header_line)
    View lessonIntroHeaderLine;
    @BindView(R.id.lesson_content_header_tv)
    TextView lessonContentHeaderTv;
    @BindView(R.id.lesson_content_header_line)
    View lessonContentHeaderLine;
    @BindView(R.id.header_toolbar)
    LinearLayout headerToolBar;
    @BindView(R.id.down_load_layout)
    RelativeLayout downLoadLayout;
    @BindView(R.id.buy_lesson_status_layout)
    BuyLessonStatusView buyLessonStatusLayout;
    @BindView(R.id.img_shoucang)
    ImageView imgShoucang;

    RequestManager requestManager;

    private Activity activity;

    CompreADetailHeader(Activity activity) {
        this.activity = activity;
        // The layout is inflated with a null parent, so it is not attached here and the caller
        // must add view to a container.
        view = LayoutInflater.from(activity).inflate(R.layout.view_comprehensive_alesson_topview, null);
        // Every bound field is null until this bind runs, so it must come before any of the
        // setOnClickListener calls below.
        ButterKnife.bind(this, view);
        layoutBuyVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VipDetailActivity.start(activity);
            }
        });
        // Glide request manager tied to the activity; bindCoachInfo uses it for the coach avatar.
        requestManager = Glide.with(activity);

        lessonIntroHeaderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Intro tab posts position 1 and content tab posts 2; the series page switches
                // its tabs on the TabSwitchEvent.
                EventBus.getDefault().post(new TabSwitchEvent(1));
            }
        });

        lessonContentHeaderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new TabSwitchEvent(2));
            }
        });
        // Only the favourite icon is given this listener, which is why onClick never checks the
        // view id.
        imgShoucang.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A false result from checkLogin ends the click here, with no request and no state change.
        if (!BaseActivity.getInstance().checkLogin()) {
            return;
        }
        // The icon stays unclickable while a request is in flight so a second tap cannot send a
        // duplicate; both callbacks of each request turn it back on.
        imgShoucang.setClickable(false);
        if (collected == 1) {
            LessonApi.cancelCollection(1, lessonId, "collectionCancel", new ApiNewCallback() {
                @Override
                protected void onSuccess(String response) {
                    imgShoucang.setClickable(true);
                    // State and icon change only after the server confirms, so a failed request
                    // leaves both as they were.
                    collected = 0;
                    imgShoucang.setBackgroundResource(R.drawable.class_shoucang);
                    ToastUtils.show("取消收藏成功");
                }

                @Override
                public void onError(Exception e) {
                    super.onError(e);
                    imgShoucang.setClickable(true);
                }
            });
        } else {
            LessonApi.collectSource(1, lessonId, "collectionAdd", new ApiNewCallback() {
                @Override
                protected void onSuccess(String response) {
                    imgShoucang.setClickable(true);
                    collected = 1;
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
    }

    /**
     * Collected values other than 0 or 1 leave the icon background unchanged. The title joins
     * coach and lesson name with a dash, for example "Anna" and "Flow" give "Anna-Flow".
     */
    public void bindLesson(AppLesson compreALesson) {
        this.collected = compreALesson.collected;
        this.lessonId = compreALesson.id;
        if (collected == 0) {
            imgShoucang.setBackgroundResource(R.drawable.class_shoucang);
        } else if (collected == 1) {
            imgShoucang.setBackgroundResource(R.drawable.class_shoucang_selected);
        }

        loadTopImage(activity, compreALesson.lesson_big_url);

        tvTitle.setText(compreALesson.coach_fullname + "-" + compreALesson.lesson_name);

        tvPractitionerCount.setText(String.format("课程共%s节", compreALesson.lesson_cls_amount));
        lessonMember.setText(String.valueOf(compreALesson.lesson_participate_amount) + "人参加");
        lessonTimes.setText("难度：" + HistoryTableBuilder.levelLabel(compreALesson.lesson_level));
        buyLessonStatusLayout.setLessonStatusInfo(compreALesson);

        bindCoachInfo(compreALesson);

        // The buy-VIP banner is hidden only when the lesson is playable and the user is SVIP; for
        // example, a playable lesson for a non-SVIP user still shows it.
        boolean isVip = UserSession.getInstance().getUserAccount().isSVip();
        if (compreALesson.isCanPlay() && isVip) {
            layoutBuyVip.setVisibility(View.GONE);
        } else {
            layoutBuyVip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Specialty text is set straight from the bean; the avatar shows the default head image while
     * loading and on failure, is centre-cropped with no transition animation, and
     * DiskCacheStrategy.RESOURCE caches the decoded, transformed image rather than the source
     * data.
     */
    private void bindCoachInfo(AppLesson bean) {
        textLessonCoachSpecialty.setText(bean.coach_specialty);
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.user_head)
                .error(R.mipmap.user_head)
                .centerCrop()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        requestManager.load(bean.coach_icon_url)
                .apply(options)
                .into(imageCoachIconUrl);
    }

    // Skips loading once the activity is no longer usable
    private void loadTopImage(Activity activity, String url) {
        if (ViewUtils.isActivityDestroyed(activity)) {
            return;
        }
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(activity, url, imgLiveDetailTopPic,
                R.drawable.ic_liveyoga_detail_place_hold);
    }

    /**
     * The header has no download handling of its own; the caller supplies it here, and until then
     * the download view has no click listener.
     */
    public void setDownloadClickListener(View.OnClickListener clickListener) {
        downloadTv.setOnClickListener(clickListener);
    }
}
