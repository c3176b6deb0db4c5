/*
 * Screen for cashing out a reward amount handed in by start(). It shows the amount and turns the
 * text after the full-width colon in the contact line into a green tappable link that opens the
 * dialer. It shows the binding-change link only when an Alipay account is bound. Tapping withdraw
 * checks whether the pay-password flow is finished: if not, a SettingPwdDialog leads to
 * openBindInfo, and if so, WithdrawCheckPwdActivity is launched. When a result with request code 1
 * and RESULT_OK returns, its "pwd" extra is sent with the stored user id through WithdrawApi, and
 * the screen closes on success or on error.
 */
package com.lanvonia.lanvonia.wake.mine.vip;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.api.WithdrawApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.ApiException;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.wake.mine.earnings.WithdrawCheckPwdActivity;
import com.lanvonia.lanvonia.wake.mine.earnings.dialog.SettingPwdDialog;
import com.lanvonia.lanvonia.wake.mine.settings.withdraw.index.ModifyInfoActivity;
import com.lanvonia.lanvonia.wake.mine.settings.withdraw.index.WithdrawIntroActivity;

import java.math.BigDecimal;

public class SvipEncouragementWithDrawActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.withdraw_num_tx)
    TextView withdrawNumTx;
    @BindView(R.id.withdraw_btn)
    TextView withdrawBtn;
    @BindView(R.id.phonenum_tx)
    TextView phonenumTx;
    @BindView(R.id.change_bind_info)
    TextView changeBindInfoTx;

    /**
     * Set only from the intent; it stays null when the extra is missing, and the amount line then
     * reads "null".
     */
    private BigDecimal withdrawAmount;
    /**
     * Defaults to 0 when the extra is absent.
     */
    private long encouragementUserId;

    /**
     * BigDecimal is Serializable, so it travels as a serializable extra and is read back with
     * getSerializableExtra.
     */
    public static void start(Context context, BigDecimal orderamount, long encouragement2user_id) {
        Intent intent = new Intent(context, SvipEncouragementWithDrawActivity.class);
        intent.putExtra("orderamount", orderamount);
        intent.putExtra("encouragement2user_id", encouragement2user_id);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_svipencouragement_withdraw);
        ButterKnife.bind(this);

        initStatusBar();
        setStatusBarMargin(topLayout);
        readIntentExtras();
    }

    private void readIntentExtras() {
        if (getIntent() == null) {
            return;
        }
        withdrawAmount = (BigDecimal) getIntent().getSerializableExtra("orderamount");
        encouragementUserId = getIntent().getLongExtra("encouragement2user_id", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing in onResume means the binding-change link reflects any change made while
        // another screen was in front.
        refreshView();
    }


    private void refreshView() {
        withdrawNumTx.setText("您有" + withdrawAmount + "元可以提现！");
        if (UserSession.getInstance().getUserAccount().hasBindAlipayAccount()) {
            changeBindInfoTx.setVisibility(View.VISIBLE);
        } else {
            changeBindInfoTx.setVisibility(View.GONE);
        }
        showPhoneLink();
        leftButton.setOnClickListener(this);
        withdrawBtn.setOnClickListener(this);
        changeBindInfoTx.setOnClickListener(this);
    }

    private void showPhoneLink() {
        // toString drops any spans set on an earlier resume, so the link is rebuilt from plain
        // text each time.
        String text = phonenumTx.getText().toString();
        // If the colon is missing, indexOf gives -1 and the span starts at 0, covering the whole
        // text; for text "A：B" it is 1, and the span covers only "B".
        int position = text.indexOf("：");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(phonenumTx.getText().toString());
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.appgreen));
        spannableStringBuilder.setSpan(foregroundColorSpan, position + 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableLink clickableLink = new ClickableLink(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials a number fixed in code, not the digits shown in the text.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:010-12345678"));
                startActivity(intent);
            }
        });
        spannableStringBuilder.setSpan(clickableLink, position + 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        phonenumTx.setText(spannableStringBuilder);
        // Without LinkMovementMethod the ClickableSpan would get no taps.
        phonenumTx.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the press background drawn over the link.
        phonenumTx.setHighlightColor(getResources().getColor(R.color.transparent));
    }


    /**
     * Users who have not finished setting a pay password go through the dialog first; the others
     * go straight to password entry.
     */
    private void initUploadManager() {
        if (!UserSession.getInstance().getUserAccount().hasFinishSetPayPwdFlow()) {
            showPayPwdDialog();
        } else {
            WithdrawCheckPwdActivity.launch(this);
        }
    }


    private void showPayPwdDialog() {
        SettingPwdDialog settingPwdDialog = new SettingPwdDialog(this);
        settingPwdDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBindInfo();
            }
        }).show();
    }

    /**
     * Opens the info editor once the pay-password flow is done, otherwise the withdrawal intro.
     */
    private void openBindInfo() {
        if (UserSession.getInstance().getUserAccount().hasFinishSetPayPwdFlow()) {
            ModifyInfoActivity.start(this);
        } else {
            WithdrawIntroActivity.start(this);
        }
    }

    /**
     * Adapts a plain OnClickListener to a span; updateDrawState skips super, so the link keeps the
     * green ForegroundColorSpan colour and gets no underline.
     */
    class ClickableLink extends ClickableSpan implements View.OnClickListener {

        private final View.OnClickListener listener;

        public ClickableLink(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }


    private void submitWithdraw(String pwd) {
        // The user id is sent as a decimal string together with the entered password and a fixed
        // action name.
        WithdrawApi.submitSvipWithdraw(String.valueOf(encouragementUserId), pwd, "withdraw", new ApiCallback() {
            @Override
            protected void onSuccess(String resultStr) {
                ToastUtils.show("申请提现成功，30个工作日内返还");
                finish();
            }

            @Override
            protected void onApiError(ApiException e) {
                // These two codes go to the base callback handling; every other error shows a
                // generic failure toast.
                if (e.code == 4049 || e.code == 4050) {
                    super.onApiError(e);
                } else {
                    ToastUtils.show("申请提现失败，请稍后重试或联系客服。");
                }
                // The screen closes after any error as well as on success.
                finish();

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The password comes back in the "pwd" extra of the returned intent.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String money = String.valueOf(withdrawAmount);
            submitWithdraw(data.getStringExtra("pwd"));
        }
    }

    @Override
    public void onClick(View v) {
        // Ids not listed fall through without action.
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.withdraw_btn:
                initUploadManager();
                break;
            case R.id.change_bind_info:
                openBindInfo();
                break;
        }
    }
}
