/*
 * Builds and fills the header of the "my plan" screen. The constructor inflates the layout, binds
 * its views with ButterKnife and installs a horizontal date list driven by `MyPlanDateAdapter`.
 * `bindLesson` writes the title, the day counter and progress bar, the membership expiry line, the
 * date list and the experience badge. Lifetime-member status can arrive separately through
 * `setLifeMemberStatus` and overrides the expiry text. The selected date lives in the date
 * adapter, and this class only forwards to it.
 */
package com.lanvonia.lanvonia.wake.practice.plan.myplan;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.bean.user.LifeMemberStatus;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.wake.practice.lesson.widget.ExpView;

import java.util.List;

public class MyPlanHeaderViewHolder {

    @BindView(R.id.my_plan_title_text)
    TextView myPlanTitleText;
    @BindView(R.id.my_plan_days_text)
    TextView myPlanDaysText;
    @BindView(R.id.my_svip_expire_at_text)
    TextView mySvipExpireAtText;
    @BindView(R.id.my_plan_progress)
    ProgressBar myPlanProgress;
    @BindView(R.id.my_plan_recycler)
    RecyclerView myPlanRecycler;
    @BindView(R.id.exp_view)
    ExpView expView;

    public View view;

    private Context context;
    MyPlanDateAdapter dateAdapter;
    private LifeMemberStatus lifeMemberStatus;

    /**
     * Binding must come before the recycler setup, because `myPlanRecycler` is null until
     * `ButterKnife.bind` runs. The supplied touch listener handles item clicks on the date list.
     */
    MyPlanHeaderViewHolder(Context context, RecyclerView.OnItemTouchListener itemClickListener) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.view_my_plan_header, null);
        ButterKnife.bind(this, view);
        myPlanRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        dateAdapter = new MyPlanDateAdapter();
        myPlanRecycler.setAdapter(dateAdapter);
        myPlanRecycler.addOnItemTouchListener(itemClickListener);
    }

    public void bindLesson(AppLesson lesson, List<AppLesson> days) {

        myPlanTitleText.setText(lesson.lesson_name);

        // The start time is stored in seconds and converted to milliseconds here. The day count is
        // clamped to the range 0 to `planDay`: with 10 lessons, a raw value of 12 becomes 10 and
        // shows "第10/10天", and -3 becomes 0.
        long learnDay = DateUtils.daysBetween(System.currentTimeMillis(), lesson.u_lesson_training_plan_start_at * 1000L) + 1;
        int planDay = lesson.blessons.size();
        learnDay = Math.min(Math.max(0, learnDay), planDay);
        myPlanDaysText.setText(String.format("第%s/%s天", learnDay, planDay));
        // The maximum equals the lesson count, so the bar is full on the last plan day.
        myPlanProgress.setMax(lesson.blessons.size());
        myPlanProgress.setProgress((int) learnDay);


        UserAccount account = UserSession.getInstance().getUserAccount();
        String svipDate = DateUtils.formatDate(account.u_svip_expire_at * 1000L, "yyyy-MM-dd");
        // Only unpaid lessons get an expiry line. SVIP takes priority over the experience date,
        // and if neither applies the text view keeps its earlier state. Lifetime status may then
        // overwrite it.
        if (lesson.order_paid_at == 0) {//没购买才显示
            if (account.isSVip()) {
                mySvipExpireAtText.setVisibility(View.VISIBLE);
                mySvipExpireAtText.setText(String.format("超级VIP有效期至%s", svipDate));
            } else if (lesson.u_lesson_experience_expire_at > 0/*体验的时候显示对应时间*/) {
                mySvipExpireAtText.setVisibility(View.VISIBLE);
                mySvipExpireAtText.setText(String.format("体验有效期至%s", DateUtils.formatDate(lesson.u_lesson_experience_expire_at * 1000L, "yyyy-MM-dd")));
            }
            showLifetimeStatus();
        } else {
            mySvipExpireAtText.setVisibility(View.GONE);
        }
        // The adapter's selection is not reset here, so the list scrolls back to whatever date was
        // selected before the rebind.
        dateAdapter.setNewData(days);
        myPlanRecycler.scrollToPosition(getSelectedDate());
        showExpInfo(lesson);
    }

    /**
     * Applies immediately, whatever the lesson's paid state. `bindLesson` re-applies it for unpaid
     * lessons, so the call order does not matter.
     */
    public void setLifeMemberStatus(LifeMemberStatus lifeMemberStatus) {
        this.lifeMemberStatus = lifeMemberStatus;
        showLifetimeStatus();
    }

    private void showLifetimeStatus() {
        if (lifeMemberStatus == null) return;

        // Only status 1 changes anything. It overwrites any SVIP or experience text with the
        // lifetime label.
        if (lifeMemberStatus.lifetimeMembershipStatus == 1) {//拉终身会员的时候覆盖
            mySvipExpireAtText.setVisibility(View.VISIBLE);
            mySvipExpireAtText.setText("终身会员");
        }
    }

    /**
     * Forwards to the adapter, which redraws only when the position actually changes.
     */
    public void setSelectedDate(int positon) {
        dateAdapter.setSelectedPosition(positon);
    }

    public int getSelectedDate() {
        return dateAdapter.getSelectedPosition();
    }

    /**
     * Shows the experience badge with the remaining days only when the lesson reports experience
     * mode, and otherwise removes it from layout.
     */
    public void showExpInfo(AppLesson lesson) {
        if (lesson.isExp()) {
            expView.setExpDay(lesson.restExpDays);
            expView.setVisibility(View.VISIBLE);
        } else {
            expView.setVisibility(View.GONE);
        }
    }
}
