/*
 * Screen where a user signs up for one offline activity. It needs a non-zero id in the
 * "offline_act_id" extra and loads the activity detail into a loading/error/content state view
 * before revealing the OK button. Tapping the date row opens OfflineActDatePickerDialogFragment.
 * Its DatePickedEvent returns over EventBus, which delivers it while the activity is registered
 * between onStart and onStop, and the chosen index is stored and shown as a date. submitJoin
 * checks the date, WeChat id and phone, then calls ApiManager.joinOfflineAct with the chosen
 * detail's id and shows a success dialog that finishes the screen.
 */
package com.lanvonia.lanvonia.wake.discover;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.kennyc.view.MultiStateView;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.adapter.OfflineActDateAdapter;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.OfflineAct;
import com.lanvonia.lanvonia.events.DatePickedEvent;
import com.lanvonia.lanvonia.manager.ApiManager;
import com.lanvonia.lanvonia.okhttp.callback.HttpCallback;
import com.lanvonia.lanvonia.utils.InputValidator;
import com.lanvonia.lanvonia.utils.LogUtils;
import com.lanvonia.lanvonia.utils.ResponseUtils;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

public class OfflineActJoinActivity extends BaseActivity {

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.text_date)
    TextView textDate;
    @BindView(R.id.edit_wechat)
    EditText editWechat;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.buttn_ok)
    Button buttnOk;
    @BindView(R.id.text_offline_act_title)
    TextView textOfflineActTitle;
    @BindView(R.id.edit_name)
    EditText editName;

    /**
     * Index into offlineAct.details of the chosen date. It stays -1 until a DatePickedEvent
     * arrives, and submitJoin refuses to send while it is -1.
     */
    private int selectedPosition = -1;

    private long offlineActId;

    /**
     * Null until loadDetail succeeds. The date row, submitJoin and the event handler all read its
     * details.
     */
    private OfflineAct offlineAct;

    /**
     * Callers must pass a non-zero id, because 0 is treated as missing and closes the screen at
     * once.
     */
    public static void start(Context context, long id) {
        Intent intent = new Intent(context, OfflineActJoinActivity.class);
        intent.putExtra("offline_act_id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_act_join);
        ButterKnife.bind(this);
        // Without a usable id there is nothing to load, so the screen finishes instead of
        // requesting detail.
        if(!readOfflineActId()) {
            finish();
        } else {
            loadDetail();
        }
    }

    private boolean readOfflineActId() {
        // 0 doubles as the default for a missing extra, so an activity id of 0 cannot be opened.
        offlineActId = getIntent().getLongExtra("offline_act_id", 0);
        return offlineActId != 0;
    }

    private void showActTitle() {
        textOfflineActTitle.setText(offlineAct.offline_activity_title);
    }

    @OnClick
    public void onCliic(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.text_date:
                // The current selection is passed in so the picker starts from it.
                OfflineActDatePickerDialogFragment.newInstance(offlineAct, selectedPosition)
                        .show(getSupportFragmentManager(), "offline_act_date_picker");
                break;
            case R.id.buttn_ok:
                submitJoin();
                break;
            // Reload control shown with the error state; it repeats the detail request.
            case R.id.retry:
                loadDetail();
                break;
        }
    }

    private void submitJoin() {
        // A date must be chosen before any text field is checked.
        if (selectedPosition == -1) {
            showToast("请选择活动日期");
            return;
        }

        String wechat = editWechat.getText().toString();
        // the WeChat id is optional, but must be valid when given
        if (!TextUtils.isEmpty(wechat) && !InputValidator.isValidWechat(wechat)) {
            showToast("请填写正确的微信号，可从微信确认之后填写");
            return;
        }

        String phone = editPhone.getText().toString();
        if (TextUtils.isEmpty(phone) || !InputValidator.isValidPhone(phone)) {
            showToast("请填写正确的手机号");
            return;
        }

        String name = editName.getText().toString();

        // Sends both the activity id and the id of the detail entry at selectedPosition, so the
        // index must still refer to the loaded list.
        ApiManager.joinOfflineAct(this, offlineActId, offlineAct.details.get(selectedPosition).id, name, wechat, phone, new HttpCallback() {
            @Override
            public void onError(Call call, Exception e) {
                showNetworkError();
            }

            @Override
            public void onResponse(String response) {
                String data = ResponseUtils.getData(response);
                LogUtils.log(response);
                // Data equal to "-" means the join did not go through, and no dialog is shown.
                if(!data.equals("-")) {
                    // 提交申请成功
                    showSuccessDialog();
                }
            }
        });
    }

    /**
     * Both confirm and cancel dismiss the dialog and finish the screen.
     */
    private void showSuccessDialog() {
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
                finish();
            }
        };

        DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                finish();
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("恭喜您报名成功，可以在在我的-活动中看到相关活动审核状态")
                .setPositiveButton("确定", positiveListener)
                .setOnCancelListener(onCancelListener)
                .show();
    }

    /**
     * Shows the loading state first. Only data other than "-" that parses to a non-null OfflineAct
     * leads to the content state. Every other outcome, including a network error, ends in the
     * error state.
     */
    private void loadDetail() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        ApiManager.getOfflineActDetail(this, offlineActId, new HttpCallback() {
            @Override
            public void onError(Call call, Exception e) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }

            @Override
            public void onResponse(String response) {
                String data = ResponseUtils.getData(response);
                LogUtils.log(response);
                if(!data.equals("-")) {
                    OfflineAct act = jsonParser.fromJson(data, OfflineAct.class);
                    if (act != null) {
                        offlineAct = act;
                        showActTitle();
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        // Reveals the OK button once the detail is in place.
                        buttnOk.setVisibility(View.VISIBLE);
                    } else {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }
                } else {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                }
            }
        });
    }

    /**
     * EventBus calls this on the main thread for each DatePickedEvent. The index is stored first
     * and then formatted for display. Any exception from the lookup or formatting is swallowed,
     * leaving the previous date text shown.
     */
    public void onEventMainThread(DatePickedEvent event) {
        selectedPosition = event.position;
        try {
            String dateText = OfflineActDateAdapter.formatDate(offlineAct.details.get(selectedPosition));
            textDate.setText(dateText);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration spans onStart to onStop. That window covers the time the picker dialog sits
        // on top of this activity, so the picker's event is delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering in onStop pairs with onStart, so each start registers once and no events
        // arrive while the screen is stopped.
        EventBus.getDefault().unregister(this);
    }
}
