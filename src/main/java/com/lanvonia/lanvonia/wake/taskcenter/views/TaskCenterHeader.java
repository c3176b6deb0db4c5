/*
 * Builds the task centre header: the energy total, the count of days signed in a row, a
 * seven-column sign-in date row, today's sign button and a reminder switch.
 * setSignStatus(TaskActivityItem) stores the item that later steps read and change, and
 * updateCount and addEnergy keep the shown total equal to that item's totalEnergy. sign posts the
 * sign-in; on success it marks today as signed, adds the reward energy and refreshes the label and
 * button. onViewClicked routes the header's taps and requires the view's context to be a
 * BaseActivity.
 */
package com.lanvonia.lanvonia.wake.taskcenter.views;

import android.Manifest;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.ActivityApi;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.taskCenter.ActivitySignResult;
import com.lanvonia.lanvonia.bean.taskCenter.TaskActivityItem;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.storage.AppPrefs;
import com.lanvonia.lanvonia.utils.ClickUtils;
import com.lanvonia.lanvonia.wake.taskcenter.activity.EnergyDetailActivity;
import com.lanvonia.lanvonia.wake.taskcenter.activity.EnergyExchangeAct;
import com.lanvonia.lanvonia.wake.taskcenter.adapter.SignDateAdapter;
import com.lanvonia.lanvonia.wake.taskcenter.dialog.CloseSignDialog;
import com.lanvonia.lanvonia.wake.taskcenter.dialog.SignExplainDialog;
import com.lanvonia.lanvonia.wake.taskcenter.dialog.SignShareDialog;
import com.lanvonia.lanvonia.wake.taskcenter.dialog.SignSuccessDialog;

/**
 * Task centre header (written from TaskCenterHeader_ViewBinding): energy total, the seven-day
 * sign-in row, today's sign button and the sign reminder switch.
 */
public class TaskCenterHeader extends LinearLayout {

    @BindView(R.id.tv_energy_value)
    TextView tvEnergyValue;
    @BindView(R.id.tv_sign_day)
    TextView tvSignDay;
    @BindView(R.id.ck_sign_switch)
    CheckBox ckSignSwitch;
    @BindView(R.id.dateRecycler)
    RecyclerView dateRecycler;
    @BindView(R.id.rl_sign_bg)
    RelativeLayout rlSignBg;
    @BindView(R.id.tv_sign)
    TextView tvSign;

    private Context context;
    private SignDateAdapter adapter;
    /**
     * The current sign-in item. While it is null, sign does nothing and showSignButton shows the
     * button as not signed.
     */
    private TaskActivityItem signItem;
    private int totalEnergy;

    public TaskCenterHeader(Context context) {
        this(context, null);
    }

    public TaskCenterHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskCenterHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(VERTICAL);
        addView(LayoutInflater.from(context).inflate(R.layout.view_taskcenter_header, this, false));
        // Binding must come after addView, because it looks up the inflated children under this
        // view.
        ButterKnife.bind(this);
        // Seven columns, one per day of the row, with vertical scrolling turned off so the grid
        // never scrolls on its own.
        dateRecycler.setLayoutManager(new GridLayoutManager(context, 7) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter = new SignDateAdapter();
        dateRecycler.setAdapter(adapter);
        // The switch starts checked only when the stored sign_remind value equals Integer 1; a
        // missing value falls back to 0 and leaves it off.
        ckSignSwitch.setChecked(Integer.valueOf(1).equals(AppPrefs.getValue("sign_remind", 0)));
    }

    /**
     * Shows the sign-in activity: total energy, days signed in a row, the rule of each day and
     * whether today is already signed.
     */
    public void setSignStatus(TaskActivityItem item) {
        // A null item is ignored and the last shown state stays in place.
        if (item == null) return;
        signItem = item;
        totalEnergy = item.totalEnergy;
        tvEnergyValue.setText(String.valueOf(totalEnergy));
        tvSignDay.setText("已连续签到" + item.countDay + "天");
        adapter.setNewData(item.ruleVoList);
        showSignButton();
    }

    /**
     * State of the sign reminder switch.
     */
    public void setSignStatus(boolean remind) {
        ckSignSwitch.setChecked(remind);
    }

    /**
     * The energy total after an exchange.
     */
    public void updateCount(int count) {
        totalEnergy = count;
        // Also writes the total into signItem so the item and the label stay equal.
        if (signItem != null) signItem.totalEnergy = count;
        tvEnergyValue.setText(String.valueOf(totalEnergy));
    }

    public void addEnergy(int energy) {
        // Adds to the shown total; for example, 120 plus a reward of 10 shows 130.
        updateCount(totalEnergy + energy);
    }

    private void showSignButton() {
        // Only todaySigned == 1 counts as signed; any other value keeps the button enabled.
        boolean signed = signItem != null && signItem.todaySigned == 1;
        tvSign.setEnabled(!signed);
        tvSign.setText(signed ? "已签到" : "签到");
    }

    public void onViewClicked(View view) {
        // The cast fails unless the view was inflated with a BaseActivity context.
        BaseActivity activity = (BaseActivity) context;
        switch (view.getId()) {
            case R.id.ck_sign_switch:
                if (ckSignSwitch.isChecked()) {
                    // Turned on: the reminders are written once the calendar permission is held;
                    // the screen (a Runnable) sets the switch.
                    ckSignSwitch.setChecked(false);
                    // The permission request runs only when the activity is a Runnable; otherwise
                    // the switch simply stays off.
                    if (activity instanceof Runnable) {
                        activity.requestPermissions2(new String[]{Manifest.permission.READ_CALENDAR,
                                Manifest.permission.WRITE_CALENDAR}, (Runnable) activity);
                    }
                } else {
                    // Turning the switch off is undone at once, and the switch stays on while
                    // CloseSignDialog, which is handed the switch, is shown.
                    ckSignSwitch.setChecked(true);
                    CloseSignDialog.show(activity, true).setCheckBox(ckSignSwitch);
                }
                break;
            case R.id.tv_sign:
                if (ClickUtils.isFastClick()) return;
                sign(activity);
                break;
            case R.id.tv_energy_tips:
                EnergyDetailActivity.start(context, totalEnergy);
                break;
            case R.id.iv_sign_help:
                SignExplainDialog.show(activity, true);
                break;
            case R.id.tv_energy_exchange:
                EnergyExchangeAct.start(context);
                break;
        }
    }

    private void sign(BaseActivity activity) {
        // Nothing is posted when there is no item or when today is already signed.
        if (signItem == null || signItem.todaySigned == 1) return;
        ActivityApi.postAltPayload(activity, new ApiNewCallback() {
            @Override
            protected void onSuccess(String json) {
                ActivitySignResult result = GsonHolder.GSON.fromJson(json, ActivitySignResult.class);
                signItem.todaySigned = 1;
                // The signed flag and the streak are updated locally on success, not read from the
                // reply.
                signItem.countDay++;
                if (result.info != null) {
                    // The energy and the success dialog depend on result.info; without it the
                    // sign-in still counts, but the total stays unchanged.
                    addEnergy(result.info.energyValue);
                    SignSuccessDialog.showWithRule(result.info, true);
                }
                tvSignDay.setText("已连续签到" + signItem.countDay + "天");
                showSignButton();
                if (result.signImage != null && result.signImage.length() > 0) {
                    SignShareDialog.show(result.signImage);
                }
            }
        });
    }
}
