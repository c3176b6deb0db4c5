/*
 * Reminder settings panel with a switch that sets or cancels the reminder alarm, the reminder time
 * text and seven labels zhou1 to zhou7 driven by the seven NzTimeBean flags. Its state is kept in
 * CacheManager strings: the time in millis under "nztime", the flags as NzTimeBean JSON under
 * "nz_key" and the switch as CanTsBean JSON under "can_ts". The constructor seeds defaults through
 * OnceRunner, draws the time and labels, then restores the switch. Toggling saves the switch state
 * and sets or cancels the alarm through AlarmHelper, and the set button opens ChooseTimeActivity.
 */
package com.lanvonia.lanvonia.wake.mine.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.message.CanTsBean;
import com.lanvonia.lanvonia.bean.message.NzTimeBean;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.storage.CacheManager;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.OnceRunner;
import com.lanvonia.lanvonia.utils.alarmmanger.AlarmHelper;
import com.lanvonia.lanvonia.wake.mine.ChooseTimeActivity;

import java.util.Calendar;

public class MineBottomView extends LinearLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, OnceRunner.Action {
    @BindView(R.id.ck_btn)
    CheckBox ckBtn;
    @BindView(R.id.tx_time)
    TextView tv;
    @BindView(R.id.zhou1)
    TextView zhou1;
    @BindView(R.id.zhou2)
    TextView zhou2;
    @BindView(R.id.zhou3)
    TextView zhou3;
    @BindView(R.id.zhou4)
    TextView zhou4;
    @BindView(R.id.zhou5)
    TextView zhou5;
    @BindView(R.id.zhou6)
    TextView zhou6;
    @BindView(R.id.zhou7)
    TextView zhou7;
    @BindView(R.id.set_nz)
    TextView setNz;
    @BindView(R.id.time_layout)
    RelativeLayout timeLayout;
    @BindView(R.id.line_hint)
    View lineHint;

    public MineBottomView(Context context) {
        this(context, null);
    }

    public MineBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.fragment_mine_bottom, this);
        setOrientation(VERTICAL);
        // Binding must follow inflate, because the views are looked up in the inflated layout and
        // initViews uses them at once.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // The listener is attached before restoreCanTsState, so restoring a checked state fires
        // onCheckedChanged, which saves "can_ts" again and arms the alarm.
        ckBtn.setOnCheckedChangeListener(this);
        setNz.setOnClickListener(this);
        //默认时间
        registerCacheListener();//提醒时间的默认缓存
        // Runs after the defaults are seeded, so on first use there is a time and flags to show.
        getNz();//设置定时提醒的时间
        restoreCanTsState();//恢复提醒开关的状态
    }

    /**
     * 只执行一次：写入提醒的默认值
     */
    private void registerCacheListener() {
        OnceRunner.create(getContext())
                .runOnce("set_notify_cache", this);
    }

    @Override
    public void onClick(View v) {
        ChooseTimeActivity.start(getContext());
    }

    @Override
    public void run() {
        // Defaults to today at 20:00, with seconds and milliseconds left from the current time,
        // all seven day flags true and the switch on.
        Calendar calendar = Calendar.getInstance();//默认时间
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 20);
        calendar.set(Calendar.MINUTE, 00);
        putCache("nztime", String.valueOf(calendar.getTimeInMillis()));
        NzTimeBean timeBean = new NzTimeBean(true, true, true, true, true, true, true);
        putCache("nz_key", GsonHolder.GSON.toJson(timeBean));
        CanTsBean tsBean = new CanTsBean(true);
        putCache("can_ts", GsonHolder.GSON.toJson(tsBean));
    }

    //提醒开关切换时回调
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        //保存状态到缓存区 --用于重建的时候恢复到用户选择的状态
        CanTsBean tsBean = new CanTsBean(isChecked);
        putCache("can_ts", GsonHolder.GSON.toJson(tsBean));
        // The alarm is armed only when a time is stored; a non-numeric entry would make
        // Long.valueOf throw NumberFormatException.
        if (isChecked) {//是否设置闹钟
            timeLayout.setVisibility(View.VISIBLE);
            lineHint.setVisibility(VISIBLE);
            String time = getCache("nztime");
            if (!TextUtils.isEmpty(time)) {
                AlarmHelper.setAlarm(getContext(), Long.valueOf(time));//设置闹钟
            }
        } else {
            // Turning the switch off hides the time row and its divider and cancels any pending
            // alarm.
            timeLayout.setVisibility(View.GONE);
            lineHint.setVisibility(GONE);
            AlarmHelper.cancelAlarm(getContext());
        }
    }

    /**
     * 获取时间
     */
    public void getNz() {
        String time = getCache("nztime");
        if (!TextUtils.isEmpty(time)) {//设置提醒
            tv.setText(DateUtils.formatTime(Long.valueOf(time)));
        }

        String nz_key = getCache("nz_key");
        // Without stored flags, the labels keep their layout visibility.
        if (nz_key == null) return;
        NzTimeBean timeBean = GsonHolder.GSON.fromJson(nz_key, NzTimeBean.class);
        // Gson returns null for an empty JSON string, so this also covers an empty entry.
        if (timeBean == null) return;

        //控制星期几天亮起
        if (timeBean.isCb1()) {
            zhou1.setVisibility(VISIBLE);
        } else {
            zhou1.setVisibility(GONE);
        }
        if (timeBean.isCb2()) {
            zhou2.setVisibility(VISIBLE);
        } else {
            zhou2.setVisibility(GONE);
        }
        if (timeBean.isCb3()) {
            zhou3.setVisibility(VISIBLE);
        } else {
            zhou3.setVisibility(GONE);
        }
        if (timeBean.isCb4()) {
            zhou4.setVisibility(VISIBLE);
        } else {
            zhou4.setVisibility(GONE);
        }
        if (timeBean.isCb5()) {
            zhou5.setVisibility(VISIBLE);
        } else {
            zhou5.setVisibility(GONE);
        }
        if (timeBean.isCb6()) {
            zhou6.setVisibility(VISIBLE);
        } else {
            zhou6.setVisibility(GONE);
        }
        if (timeBean.isCb7()) {
            zhou7.setVisibility(VISIBLE);
        } else {
            zhou7.setVisibility(GONE);
        }

        //都没有选择，也就没有时间
        if (!timeBean.isCb1() && !timeBean.isCb2() && !timeBean.isCb3() && !timeBean.isCb4()
                && !timeBean.isCb5() && !timeBean.isCb6() && !timeBean.isCb7()) {
            tv.setVisibility(INVISIBLE);
        }
    }

    private void restoreCanTsState() {
        String canTs = getCache("can_ts");
        // A missing or unparsable entry leaves the switch off. setChecked(false) fires
        // onCheckedChanged only if the box was checked, and that call would also cancel the alarm.
        if (canTs == null) {
            ckBtn.setChecked(false);
            return;
        }
        CanTsBean canTsBean = GsonHolder.GSON.fromJson(canTs, CanTsBean.class);
        if (canTsBean == null) {
            ckBtn.setChecked(false);
            return;
        }
        boolean isCheck = canTsBean.isCanTs();

        // Visibility is set here as well, because the listener fires only when the checked state
        // changes and may not run for an unchanged state.
        if (isCheck) {
            timeLayout.setVisibility(View.VISIBLE);
            lineHint.setVisibility(VISIBLE);
        } else {
            timeLayout.setVisibility(View.GONE);
            lineHint.setVisibility(GONE);
        }
        ckBtn.setChecked(isCheck);
    }

    private void putCache(String key, String value) {
        // The last argument evaluates to 2,592,000, the number of seconds in 30 days.
        CacheManager.get(getContext()).put(key, value, 1 * 30 * 24 * 60 * 60);
    }

    private String getCache(String key) {
        return CacheManager.get(getContext()).getAsString(key);
    }
}
