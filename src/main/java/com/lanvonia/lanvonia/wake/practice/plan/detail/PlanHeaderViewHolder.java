/*
 * Builds and fills the header above the plan detail list: the cover image, title, difficulty with
 * class count, participant count, purchase status, a favourite toggle and two tab buttons. The
 * constructor inflates and binds the layout. bindLesson then copies the lesson id and favourite
 * state into fields that the favourite click handler reads, so it must run before the toggle
 * works. The tab buttons change no views themselves; each posts a PlanPositionEvent on the default
 * EventBus for a subscriber to handle.
 */
package com.lanvonia.lanvonia.wake.practice.plan.detail;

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
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.bean.lesson.LessonDetailResp;
import com.lanvonia.lanvonia.api.LessonApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.practice.history.HistoryTableBuilder;
import com.lanvonia.lanvonia.wake.practice.plan.event.PlanPositionEvent;
import com.lanvonia.lanvonia.wake.practice.views.BuyLessonStatusView;

import de.greenrobot.event.EventBus;

/**
 * Serves as the click listener only for the favourite icon. The other buttons get their own
 * anonymous listeners in the constructor.
 */
public class PlanHeaderViewHolder implements View.OnClickListener {

    @BindView(R.id.show_lesson_img)
    ImageView showLessonImg;
    @BindView(R.id.header_toolbar)
    LinearLayout headerToolBar;
    @BindView(R.id.lesson_content_header_tv)
    TextView lessonContentHeaderTv;
    @BindView(R.id.lesson_content_header_btn)
    RelativeLayout lessonContentHeaderBtn;
    @BindView(R.id.lesson_content_header_line)
    View lessonContentHeaderLine;
    @BindView(R.id.lesson_intro_header_btn)
    RelativeLayout lessonIntroHeaderBtn;
    @BindView(R.id.lesson_intro_header_tv)
    TextView lessonIntroHeaderTv;
    @BindView(R.id.lesson_intro_header_line)
    View lessonIntroHeaderLine;
    @BindView(R.id.plan_title_text)
    TextView planTitleText;
    @BindView(R.id.plan_amount_and_level)
    TextView planAmountAndLevel;
    @BindView(R.id.plan_person_amount)
    TextView planPersonAmount;
    @BindView(R.id.lesson_list_tv)
    TextView lessonListTv;
    @BindView(R.id.buy_lesson_status_layout)
    BuyLessonStatusView buyLessonStatusLayout;
    @BindView(R.id.img_shoucang)
    ImageView imgShoucang;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.buy_svip_tips_text)
    TextView buySvipTipsText;
    /**
     * The inflated header root, which the caller attaches. It is inflated with no parent, so its
     * root layout attributes take effect only once it is added to a parent.
     */
    public View contentView;

    private Context context;
    /**
     * Both fields start at 0 and only bindLesson sets them. A collected value of 0 means the next
     * tap sends an add request.
     */
    private long lessonId;
    private int collected;

    PlanHeaderViewHolder(final Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.view_plan_detail_header, null);
        this.context = context;
        // Binding must come before the listeners below, because it fills the fields they are set
        // on.
        ButterKnife.bind(this, contentView);
        buySvipTipsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VipDetailActivity.startActivity2(context);
            }
        });

        lessonIntroHeaderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intro tab posts 1 and the content tab below posts 2. Each click posts a new
                // event.
                EventBus.getDefault().post(new PlanPositionEvent(1));
            }
        });

        lessonContentHeaderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new PlanPositionEvent(2));
            }
        });
        imgShoucang.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // When the user is not logged in, no request is sent and the icon stays clickable.
        if (!BaseActivity.getInstance().checkLogin()) return;
        // The icon stays disabled until the request finishes, so repeat taps cannot send a second
        // request. Both the success and error paths enable it again.
        imgShoucang.setClickable(false);
        //收藏
        if (collected == 1) {
            // With collected at 1 the tap removes the favourite. Any other value, 0 included, adds
            // one.
            LessonApi.cancelCollection(1, lessonId, "collectionCancel", new ApiNewCallback() {
                @Override
                protected void onSuccess(String result) {
                    imgShoucang.setClickable(true);

                    // The local state and the icon change only after the request succeeds. On
                    // error both stay as they were, and only the icon becomes clickable again.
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
                protected void onSuccess(String result) {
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

    public void bindLesson(LessonDetailResp planDetail, AppLesson lesson) {
        //收藏
        this.collected = lesson.collected;
        // The id that both favourite requests send.
        this.lessonId = lesson.id;
        // A collected value other than 0 or 1 is still stored, but it leaves the icon background
        // as it was.
        if (collected == 0) {
            imgShoucang.setBackgroundResource(R.drawable.class_shoucang);
        } else if (collected == 1) {
            imgShoucang.setBackgroundResource(R.drawable.class_shoucang_selected);
        }

        planTitleText.setText(lesson.lesson_name);
        planAmountAndLevel.setText("难度：" + HistoryTableBuilder.levelLabel(lesson.lesson_level) + "   课程共" + String.valueOf(lesson.lesson_cls_amount) + "节");
        // The participant count is joined with fixed text, with no formatting or pluralisation.
        planPersonAmount.setText(String.valueOf(lesson.lesson_participate_amount) + "人参加");
        loadBigImage(context, lesson.lesson_big_url);
        buyLessonStatusLayout.setLessonStatusInfo(lesson);


        //显示svip提醒
        boolean sVip = UserSession.getInstance().getUserAccount().isSVip();
        // The tip is hidden only when the lesson is playable and the user is an SVIP. If either
        // condition is false, it is shown.
        if (lesson.isCanPlay()&&sVip) {
            buySvipTipsText.setVisibility(View.GONE);
        } else {
            buySvipTipsText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 1 hides the toolbar and the divider view. Every other value shows both.
     */
    public void setToolbarVisible(int toolbarVisible) {
        if (toolbarVisible == 1) {//隐藏
            headerToolBar.setVisibility(View.GONE);
            view.setVisibility(View.GONE);

        } else {
            headerToolBar.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Public, so the cover image can be reloaded without binding the rest of the lesson again.
     */
    public void loadBigImage(Context context, final String url) {
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(context, url, showLessonImg, R.drawable.ic_liveyoga_detail_place_hold);
    }
}
