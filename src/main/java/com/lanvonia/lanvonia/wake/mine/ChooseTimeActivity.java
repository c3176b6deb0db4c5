/*
 * Lets the user choose a notification time and tick seven checkboxes, then saves both and may
 * re-arm an alarm. The field notifyTimeMillis is shared by three steps. onCreate fills it from the
 * "nztime" cache entry, the time picker's listener overwrites it, and the submit branch of
 * onClickEvent writes it back. The checkbox states make a round trip through the "nz_key" cache
 * entry as NzTimeBean JSON. After saving, submit re-arms the alarm only when the cached "can_ts"
 * flag is set, then posts MarkerEventTwo and closes.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.message.CanTsBean;
import com.lanvonia.lanvonia.bean.message.NzTimeBean;
import com.lanvonia.lanvonia.events.MarkerEventTwo;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.alarmmanger.AlarmHelper;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

public class ChooseTimeActivity extends BaseActivity {

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.right_button)
    TextView rightButton;
    @BindView(R.id.nz_time)
    TextView textNotifyTime;
    @BindView(R.id.nz_time_layout)
    RelativeLayout nzTimeLayout;
    @BindView(R.id.zhou1_cb)
    CheckBox zhou1Cb;
    @BindView(R.id.zhou2_cb)
    CheckBox zhou2Cb;
    @BindView(R.id.zhou3_cb)
    CheckBox zhou3Cb;
    @BindView(R.id.zhou4_cb)
    CheckBox zhou4Cb;
    @BindView(R.id.zhou5_cb)
    CheckBox zhou5Cb;
    @BindView(R.id.zhou6_cb)
    CheckBox zhou6Cb;
    @BindView(R.id.zhou7_cb)
    CheckBox zhou7Cb;
    @BindView(R.id.layout_z1)
    RelativeLayout layoutZ1;
    @BindView(R.id.layout_z2)
    RelativeLayout layoutZ2;
    @BindView(R.id.layout_z3)
    RelativeLayout layoutZ3;
    @BindView(R.id.layout_z4)
    RelativeLayout layoutZ4;
    @BindView(R.id.layout_z5)
    RelativeLayout layoutZ5;
    @BindView(R.id.layout_z6)
    RelativeLayout layoutZ6;
    @BindView(R.id.layout_z7)
    RelativeLayout layoutZ7;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    /**
     * Holds 0 until a time is restored or picked. showTimePicker reads 0 as "start at now", while
     * submit caches the value as it stands, so saving without picking stores "0".
     */
    private long notifyTimeMillis;


    /**
     * Passes no extras, because every value this screen shows is read from the cache.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ChooseTimeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Builds the time on today's date. Hour and minute are replaced; seconds and millis are set to
     * zero. For example, picking 07:05 at 22:40:13 gives today 07:05:00, which
     * is already in the past.
     */
    private TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis());
            c.set(Calendar.HOUR_OF_DAY, hourOfDay);
            c.set(Calendar.MINUTE, minute);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            notifyTimeMillis = c.getTimeInMillis();
            // %02d pads with zeros, so hour 7 and minute 5 show as "07:05".
            textNotifyTime.setText(String.format("%02d:%02d", hourOfDay, minute));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_time);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);
        rightButton.setOnClickListener(this);

        // The entry holds epoch millis as a decimal string. Long.parseLong throws
        // NumberFormatException if the text is not a number.
        String lastNzTime = getCachedString("nztime");
        if (!TextUtils.isEmpty(lastNzTime)) {
            notifyTimeMillis = Long.parseLong(lastNzTime);
            textNotifyTime.setText(DateUtils.formatTime(notifyTimeMillis));
        }

        String nzkeys = getCachedString("nz_key");
        // The JSON comes from the NzTimeBean written by the submit branch. The checkboxes are set
        // from it before any click listener is attached.
        if (nzkeys != null) {
            NzTimeBean nzTimeBean = GsonHolder.GSON.fromJson(nzkeys, NzTimeBean.class);
            zhou1Cb.setChecked(nzTimeBean.isCb1());
            zhou2Cb.setChecked(nzTimeBean.isCb2());
            zhou3Cb.setChecked(nzTimeBean.isCb3());
            zhou4Cb.setChecked(nzTimeBean.isCb4());
            zhou5Cb.setChecked(nzTimeBean.isCb5());
            zhou6Cb.setChecked(nzTimeBean.isCb6());
            zhou7Cb.setChecked(nzTimeBean.isCb7());
            // With all seven unchecked, the label is overwritten even if a time was restored
            // above. notifyTimeMillis keeps the restored value, so submitting again still stores
            // that time.
            if (nzTimeBean.isCb1() == false && nzTimeBean.isCb2() == false && nzTimeBean.isCb3() == false
                    && nzTimeBean.isCb4() == false && nzTimeBean.isCb5() == false && nzTimeBean.isCb6() == false && nzTimeBean.isCb7() == false) {
                textNotifyTime.setText("未设置");  //没有选择具体日期，默认为未设置
            }
        }
        // Each row layout gets a listener, so a tap anywhere on a row toggles that row's checkbox.
        leftButton.setOnClickListener(this);
        nzTimeLayout.setOnClickListener(this);
        layoutZ1.setOnClickListener(this);
        layoutZ2.setOnClickListener(this);
        layoutZ3.setOnClickListener(this);
        layoutZ4.setOnClickListener(this);
        layoutZ5.setOnClickListener(this);
        layoutZ6.setOnClickListener(this);
        layoutZ7.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.nz_time_layout:
                showTimePicker();
                break;
            case R.id.right_button:  //提交
                // Both cache entries are written before the alarm step, so they are saved even
                // when "can_ts" is missing or false.
                cacheString("nztime", String.valueOf(notifyTimeMillis));

                NzTimeBean nzTimeBean = new NzTimeBean(zhou1Cb.isChecked(),
                        zhou2Cb.isChecked(), zhou3Cb.isChecked(),
                        zhou4Cb.isChecked(), zhou5Cb.isChecked(),
                        zhou6Cb.isChecked(), zhou7Cb.isChecked());
                cacheString("nz_key", GsonHolder.GSON.toJson(nzTimeBean));

                // If there is no "can_ts" entry or its flag is false, the settings are saved but
                // no alarm call is made. Otherwise cancelAlarm runs before setAlarm, which gets
                // the raw notifyTimeMillis, a value that may lie earlier today.
                String ts = getCachedString("can_ts");
                if (ts != null) {
                    CanTsBean canTsBean = GsonHolder.GSON.fromJson(ts, CanTsBean.class);
                    if (canTsBean.isCanTs()) {
                        AlarmHelper.cancelAlarm(this);
                        AlarmHelper.setAlarm(this, notifyTimeMillis);
                    }
                }

                // The event is posted before finish, so subscribers hear of the new settings while
                // this activity still exists.
                EventBus.getDefault().post(new MarkerEventTwo());
                finish();

                break;

            case R.id.layout_z1:
                // Each z1–z7 branch flips the state of its checkbox, e.g. checked becomes
                // unchecked.
                if (zhou1Cb.isChecked()) {
                    zhou1Cb.setChecked(false);
                } else {
                    zhou1Cb.setChecked(true);
                }
                break;
            case R.id.layout_z2:
                if (zhou2Cb.isChecked()) {
                    zhou2Cb.setChecked(false);
                } else {
                    zhou2Cb.setChecked(true);
                }
                break;
            case R.id.layout_z3:
                if (zhou3Cb.isChecked()) {
                    zhou3Cb.setChecked(false);
                } else {
                    zhou3Cb.setChecked(true);
                }
                break;
            case R.id.layout_z4:
                if (zhou4Cb.isChecked()) {
                    zhou4Cb.setChecked(false);
                } else {
                    zhou4Cb.setChecked(true);
                }
                break;
            case R.id.layout_z5:
                if (zhou5Cb.isChecked()) {
                    zhou5Cb.setChecked(false);
                } else {
                    zhou5Cb.setChecked(true);
                }
                break;
            case R.id.layout_z6:
                if (zhou6Cb.isChecked()) {
                    zhou6Cb.setChecked(false);
                } else {
                    zhou6Cb.setChecked(true);
                }
                break;
            case R.id.layout_z7:
                if (zhou7Cb.isChecked()) {
                    zhou7Cb.setChecked(false);
                } else {
                    zhou7Cb.setChecked(true);
                }
                break;
        }
    }

    private void showTimePicker() {
        Calendar c = Calendar.getInstance();
        // The dialog opens on the stored hour and minute, or on the current time when nothing is
        // stored (0). The final true selects 24-hour mode.
        c.setTimeInMillis(notifyTimeMillis != 0 ? notifyTimeMillis : System.currentTimeMillis());
        TimePickerDialog dialog = new TimePickerDialog(this,
                timeSetListener,
                c.get(Calendar.HOUR_OF_DAY),
                c.get(Calendar.MINUTE),
                true
        );
        // Sets an empty title, so the dialog shows no title text.
        dialog.setTitle("");
        dialog.show();
    }
}
