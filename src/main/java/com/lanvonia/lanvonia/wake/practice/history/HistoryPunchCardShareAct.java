/*
 * Shows a share page for one practice record. start packs the record and a punch-card bean into
 * the intent, and onCreate reads them back, sets up the inherited pager, then fills the user,
 * lesson and punch-card views. The widgets, photo list, pager adapter and preferences come from
 * CardingShareBaseAct. The back button closes the screen when the inherited click check allows it.
 */
package com.lanvonia.lanvonia.wake.practice.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.lesson.DKBean;
import com.lanvonia.lanvonia.bean.lesson.PracticeHistoryBean;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.NumberFormatUtil;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.practice.activity.CardingShareBaseAct;

/**
 * 练习打卡分享页
 */
public class HistoryPunchCardShareAct extends CardingShareBaseAct {

    private PracticeHistoryBean practiceBean;
    private DKBean dkBean;


    public static void start(Context context, PracticeHistoryBean practiceHistoryBean, DKBean dkBean) {
        Intent intent = new Intent(context, HistoryPunchCardShareAct.class);
        intent.putExtra("practiceBean", practiceHistoryBean);
        intent.putExtra("dkBean", dkBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first: it reads practiceBean and dkBean, which initUploadManager dereferences.
        shareToWeChat();
        setupViewPager();
        initUploadManager();
    }

    //开始初始化显示的数据
    private void shareToWeChat() {
        ready = true;
        Intent intent = getIntent();
        practiceBean = (PracticeHistoryBean) intent.getSerializableExtra("practiceBean");
        dkBean = (DKBean) intent.getSerializableExtra("dkBean");

    }

    private void initUploadManager() {
        //头像
        UserAccount account = UserSession.getInstance().getUserAccount();
        // The presence of u_icon_url decides the branch, while the large icon URL is what loads,
        // with user_head as both placeholder and error image.
        if (!TextUtils.isEmpty(account.u_icon_url)) {
            ImageLoader.getInstance().loadUrlWithPlaceholderAndError(this, account.u_icon_url_big, ivUserHead, R.mipmap.user_head);
        } else {
            ImageLoader.getInstance().loadResourceIntoActivity(this, R.mipmap.user_head, ivUserHead);
        }

        tvUserName.setText(account.nickname);
        // The create time is divided by 1000, so it is treated as milliseconds and formatDate
        // receives seconds.
        tvCardingDate.setText(DateUtils.formatDate(practiceBean.log_practice_create_at / 1000L));
        tvLessonName.setText(practiceBean.lesson_name);
        // Practice time is divided by 60.0 before formatting; for example, 150 becomes 2.5.
        tvCardingTime.setText(NumberFormatUtil.formatInteger(practiceBean.log_practice_time / 60.0, true));

        tvCardingLessons.setText(String.valueOf(dkBean.udLessonsCompletedAmount));
        tvCardingDays.setText(String.valueOf(dkBean.udPunchclockAccumulated));
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(this, dkBean.qrCodeUrl, ivQrcodePic, R.drawable.ic_default_subject_bottom);

        // Photos are appended only when the list exists, and the adapter is notified so the pager
        // shows them.
        if(dkBean.imgUrlList != null) {
            photoPaths.addAll(dkBean.imgUrlList);
            pagerAdapter.notifyDataSetChanged();
        }

        //首次进入且有图片时显示滑动引导
        if (preferences.getInt("carding_share_anim", 0) == 0 &&
                dkBean.imgUrlList != null && dkBean.imgUrlList.size() > 0) {
            llSlideMask.setVisibility(View.VISIBLE);
            llSlideMask.post(HistoryPunchCardShareAct.this);
        } else {
            llSlideMask.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.left_button)
    public void onViewClicked() {
        // Ignores the click when the inherited check rejects it.
        if(!isClickAllowed()) return;

        super.finish();
    }
}
