/*
 * Shows a share card after a customized lesson check-in. The two starters pass either a lesson
 * object or a plain lesson name, together with the practice time and the check-in response.
 * onCreate reads these extras through shareToWeChat, calls setupViewPager, then fills the card
 * views inherited from CardingShareBaseAct in initUploadManager. The extras must be read first,
 * because initUploadManager dereferences resp. setupViewPager must run before initUploadManager,
 * which notifies pagerAdapter.
 */
package com.lanvonia.lanvonia.wake.practice.customized;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.NumberFormatUtil;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.practice.activity.CardingShareBaseAct;
import com.lanvonia.lanvonia.wake.practice.customized.bean.CustomizedPunchCardResp;

/**
 * 定制化打卡
 */
public class CustomizedPunchCardActivity extends CardingShareBaseAct {
    private AppLesson lesson;
    /**
     * Divided by 60 before formatting; for example 150 gives 2.5 to formatInteger.
     */
    private int time;   //时间
    private CustomizedPunchCardResp resp;
    private String lessonBName;

    public static void start(Context context, AppLesson lesson, int time, CustomizedPunchCardResp resp) {
        Intent intent = new Intent(context, CustomizedPunchCardActivity.class);
        intent.putExtra("customizedlesson", lesson);
        intent.putExtra("time", time);
        intent.putExtra("resp", resp);
        context.startActivity(intent);
    }

    /**
     * Puts no lesson extra, so lesson stays null and the card falls back to lessonBName.
     */
    public static void startByLessonName(Context context, String lessonB, int time, CustomizedPunchCardResp resp) {
        Intent intent = new Intent(context, CustomizedPunchCardActivity.class);
        intent.putExtra("lessonBname", lessonB);
        intent.putExtra("time", time);
        intent.putExtra("resp", resp);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareToWeChat();
        setupViewPager();
        initUploadManager();
    }

    @OnClick(R.id.left_button)
    public void onViewClicked() {
        // Ignores the tap when the base class's isClickAllowed check refuses it.
        if (!isClickAllowed()) return;
        finish();
    }

    /**
     * 从上个页面传进来的数据
     */
    private void shareToWeChat() {
        ready = true;
        Intent intent = getIntent();
        lesson = (AppLesson) intent.getSerializableExtra("customizedlesson");
        // Defaults to 0 when the extra is missing.
        time = intent.getIntExtra("time", 0);
        resp = (CustomizedPunchCardResp) intent.getSerializableExtra("resp");
        lessonBName = intent.getStringExtra("lessonBname");
    }

    /**
     * 填充打卡卡片的用户、课程和统计信息
     */
    private void initUploadManager() {
        UserAccount userAccount = UserSession.getInstance().getUserAccount();
        // With an avatar URL, loads the large avatar with the default head as placeholder and
        // error image; otherwise shows the default head directly.
        if (!TextUtils.isEmpty(userAccount.u_icon_url)) {
            ImageLoader.getInstance().loadUrlWithPlaceholderAndError(this, userAccount.u_icon_url_big, ivUserHead, R.mipmap.user_head);
        } else {
            ImageLoader.getInstance().loadResourceIntoActivity(this, R.mipmap.user_head, ivUserHead);
        }

        tvUserName.setText(userAccount.nickname);
        // resp is dereferenced without a check; both starters pass one.
        tvCardingDate.setText(DateUtils.formatDate(resp.udLastpunchclockAt));
        // Shows the lesson object's video name when one was passed, otherwise the name from
        // startByLessonName.
        if (lesson != null) {
            tvLessonName.setText(lesson.getTargetVodInfoVO.targetVodName);
        } else {
            tvLessonName.setText(lessonBName);
        }
        tvCardingTime.setText(NumberFormatUtil.formatInteger(time / 60f, true));
        tvCardingLessons.setText(String.valueOf(resp.udLessonsCompletedAmount));
        tvCardingDays.setText(String.valueOf(resp.udPunchclockAccumulated));
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(this, resp.qrCodeUrl, ivQrcodePic, R.drawable.ic_default_subject_bottom);

        // Appends the response images to the pager's photo list and refreshes the pager.
        if (resp.imgUrlList != null) {
            photoPaths.addAll(resp.imgUrlList);
            pagerAdapter.notifyDataSetChanged();
        }

        // Shows the slide hint only while the carding_share_anim preference is still 0 and at
        // least one image exists. It posts this activity's run() to the mask view so it runs after
        // layout.
        if (prefs.getInt("carding_share_anim", 0) == 0 && resp.imgUrlList != null && resp.imgUrlList.size() > 0) {
            llSlideMask.setVisibility(View.VISIBLE);
            llSlideMask.post(this);
        } else {
            llSlideMask.setVisibility(View.GONE);
        }
    }
}
