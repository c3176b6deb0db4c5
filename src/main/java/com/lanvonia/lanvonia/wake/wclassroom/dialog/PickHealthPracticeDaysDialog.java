/*
 * Bottom-anchored dialog where the user ticks weekdays for a health practice plan and submits
 * them. Seven check boxes feed onCheckedChanged, which adds or removes a day string from "1" to
 * "7" in selectedDays and then re-evaluates the confirm button. The button is enabled only when
 * exactly dayCount days are chosen. Clicking it sends planId and the days through
 * YogaApi.loadHealthDays. On an ok response the dialog posts RefreshHealthEvent and dismisses
 * itself; on error it shows a toast and turns the button back on.
 */
package com.lanvonia.lanvonia.wake.wclassroom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.BaseResponse;
import com.lanvonia.lanvonia.api.YogaApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.wake.wclassroom.event.RefreshHealthEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PickHealthPracticeDaysDialog extends Dialog implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.check_day1)
    CheckBox checkDay1;
    @BindView(R.id.check_day2)
    CheckBox checkDay2;
    @BindView(R.id.check_day3)
    CheckBox checkDay3;
    @BindView(R.id.check_day4)
    CheckBox checkDay4;
    @BindView(R.id.check_day5)
    CheckBox checkDay5;
    @BindView(R.id.check_day6)
    CheckBox checkDay6;
    @BindView(R.id.check_day7)
    CheckBox checkDay7;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;
    private Context context;
    /**
     * Day numbers as strings, kept in the order they were ticked; updateSelectedDay keeps them
     * free of duplicates, and they are sent as they stand on submit.
     */
    private List<String> selectedDays = new ArrayList<>();
    private int planId;
    /**
     * Required number of ticked days. The confirm button is enabled only when the selection size
     * equals this exactly, so a value of 0 or above 7 leaves the button disabled for good.
     */
    private int dayCount;

    public PickHealthPracticeDaysDialog(@NonNull Context context, int planId, int days) {
        super(context);
        this.context = context;
        this.planId = planId;
        dayCount = days;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android requires window features to be requested
        // before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A ColorDrawable with the default transparent color replaces the standard dialog
        // background, so only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable());
        setContentView(R.layout.dialog_pick_health_practicedays);
        Window window = this.getWindow();
        // Docks the dialog at the bottom of the screen at full width, with its height wrapping the
        // content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Has to come after setContentView so the bound views exist; both calls below use these
        // fields.
        ButterKnife.bind(this);
        bindCheckListeners();
        // Starts disabled, showing the prompt with dayCount, because no day is ticked yet.
        initConfirmButton();
    }

    /**
     * 绑定check事件监听
     */
    private void bindCheckListeners() {
        checkDay1.setOnCheckedChangeListener(this);
        checkDay2.setOnCheckedChangeListener(this);
        checkDay3.setOnCheckedChangeListener(this);
        checkDay4.setOnCheckedChangeListener(this);
        checkDay5.setOnCheckedChangeListener(this);
        checkDay6.setOnCheckedChangeListener(this);
        checkDay7.setOnCheckedChangeListener(this);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPlan();
                // Disabled right after the request starts so repeated taps do not resend; both
                // callbacks turn the button back on.
                confirmTv.setEnabled(false);
            }
        });
    }

    private void initConfirmButton() {
        confirmTv.setText("每周练习时间选择（" + dayCount + "天）");
        confirmTv.setEnabled(false);
    }

    //刷新确认按钮
    private void refreshConfirmButton() {
        // Example: with dayCount 3, ticking days 1, 3 and 5 enables 确定. Ticking a fourth day, or
        // unticking one, falls back to the prompt. The hasItems check also keeps an empty
        // selection disabled when dayCount is 0.
        if (hasItems(selectedDays) && selectedDays.size() == dayCount) {
            confirmTv.setText("确定");
            confirmTv.setBackgroundResource(R.drawable.health_pick_days_dialog_select);
            confirmTv.setEnabled(true);
        } else {
            confirmTv.setText("每周练习时间选择（" + dayCount + "天）");
            confirmTv.setBackgroundResource(R.drawable.health_pick_days_dialog_normal);
            confirmTv.setEnabled(false);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Maps each box to its weekday string, from check_day1 as "1" to check_day7 as "7". The
        // selection is updated before the button so the button sees the new count; any other view
        // id is ignored.
        switch (buttonView.getId()) {
            case R.id.check_day1:
                updateSelectedDay(isChecked, "1");
                refreshConfirmButton();
                break;
            case R.id.check_day2:
                updateSelectedDay(isChecked, "2");
                refreshConfirmButton();
                break;
            case R.id.check_day3:
                updateSelectedDay(isChecked, "3");
                refreshConfirmButton();
                break;
            case R.id.check_day4:
                updateSelectedDay(isChecked, "4");
                refreshConfirmButton();
                break;
            case R.id.check_day5:
                updateSelectedDay(isChecked, "5");
                refreshConfirmButton();
                break;
            case R.id.check_day6:
                updateSelectedDay(isChecked, "6");
                refreshConfirmButton();
                break;
            case R.id.check_day7:
                updateSelectedDay(isChecked, "7");
                refreshConfirmButton();
                break;
        }
    }

    //提交方案
    private void submitPlan() {
        // Sends the plan id and the selected day strings; the first argument is a fixed label
        // naming this dialog.
        YogaApi.loadHealthDays("PickHealthPracticeDaysDialog", planId, selectedDays, new ApiNewCallback() {
            @Override
            protected void onSuccess(String json) {
                // Re-enabled before parsing, so when the response is not ok the dialog stays open
                // with no message and the user can tap again.
                confirmTv.setEnabled(true);
                BaseResponse response = GsonHolder.GSON.fromJson(json, BaseResponse.class);
                // Only an ok response posts RefreshHealthEvent to the default EventBus and
                // dismisses the dialog.
                if (response.isOk()) {
                    EventBus.getDefault().post(new RefreshHealthEvent());
                    PickHealthPracticeDaysDialog.this.dismiss();
                }
            }
            @Override
            public void onError(Exception e) {
                super.onError(e);
                confirmTv.setEnabled(true);
                ToastUtils.show("生成计划失败，请重试");
            }
        });
    }


    /**
     * Adds the day only if it is absent and removes it only if it is present, so repeated check
     * events never create duplicates or fail. Tick order is kept: ticking 5 and then 2 gives ["5",
     * "2"].
     */
    private void updateSelectedDay(boolean isChecked, String day) {
        if (isChecked) {
            if (!selectedDays.contains(day)) {
                selectedDays.add(day);
            }
        } else {
            if (hasItems(selectedDays)) {
                if (selectedDays.contains(day)) {
                    selectedDays.remove(day);
                }
            }
        }
    }


    /**
     * True only for a non-null, non-empty list.
     */
    private boolean hasItems(List<String> ids) {
        return ids != null && ids.size() > 0;
    }
}
