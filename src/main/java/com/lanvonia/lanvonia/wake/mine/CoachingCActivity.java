/*
 * Shows three coach-application requirements as radio buttons and sets up the apply button to
 * match. onCreate reads the login data once. From it, it sets the photo, head-icon and fans flags
 * and their buttons' check states, then calls updateApplyButton. That method asks
 * getCoachAuthStatus for the review status and picks one of three image and click-handler pairs: a
 * pending-review dialog, opening the next application step, or a refusal toast. The button state
 * is decided only during onCreate.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.LoginBean;
import com.lanvonia.lanvonia.utils.LogUtils;

@Deprecated
public class CoachingCActivity extends BaseActivity {
    /**
     * Login snapshot taken in onCreate; only its id, publishs.total, u_icon_url and fans_amount
     * are read here.
     */
    LoginBean loginBean;
    /**
     * Set in onCreate together with the matching radio button; updateApplyButton reads the
     * buttons, not these flags.
     */
    private boolean photosReady;
    private boolean fansReady;
    private boolean headReady;

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.rb_photo)
    RadioButton rbPhoto;
    @BindView(R.id.rb_fans)
    RadioButton rbFans;
    @BindView(R.id.rb_head)
    RadioButton rbHead;
    @BindView(R.id.button_apply)
    ImageButton mButtonApply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coaching_c);
        ButterKnife.bind(this);
        leftButton.setOnClickListener(this);
        loginBean = getLoginBean();
        // An id of 0 is treated as logged out: none of the three buttons is set here, and
        // getCoachAuthStatus then returns 99.
        if (loginBean.id != 0) {
            // The threshold is inclusive: 10 published items check the photo requirement, 9 do
            // not.
            if (loginBean.publishs.total >= 10) {
                photosReady = true;
                rbPhoto.setChecked(true);
            } else {
                rbPhoto.setChecked(false);
            }
            // Any non-empty icon URL counts; TextUtils.isEmpty treats null and "" alike.
            if (!TextUtils.isEmpty(loginBean.u_icon_url)) {
                headReady = true;
                rbHead.setChecked(true);
            } else {
                rbHead.setChecked(false);
            }
            // 30 fans or more meets the fans requirement, so 29 leaves it unchecked.
            if (loginBean.fans_amount >= 30) {
                fansReady = true;
                rbFans.setChecked(true);
            } else {
                rbFans.setChecked(false);
            }
        }
        // Must run after the check states are set, because the enabled branch reads all three
        // buttons.
        updateApplyButton();
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
        }
    }

    /**
     * The branches are checked in priority order. A status of 0 wins even when all three
     * requirements are met. Otherwise all three buttons checked enable applying, and anything else
     * gets the refusal toast. Example: status 99 with all three checked takes the enabled branch.
     */
    private void updateApplyButton() {
        // getCoachAuthStatus is evaluated twice in this method, and each call reads the login data
        // again.
        LogUtils.i("教练申请状态：" + getCoachAuthStatus());
        if (getCoachAuthStatus() == 0) {
            //资料正在审查中
            mButtonApply.setImageResource(R.mipmap.btn_apply_loading);
            mButtonApply.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // Reports the click to the analytics agent before the dialog is built.
                    VdsAgent.onClick(this, v);
                    new AlertDialog.Builder(CoachingCActivity.this)
                            .setMessage("您的申请正在审核中，请耐心等待")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(DialogInterface dialog, int which) {
                                    VdsAgent.onClick(this, dialog, which);
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            });
        } else if (rbFans.isChecked() && rbHead.isChecked() && rbPhoto.isChecked()) {
            mButtonApply.setImageResource(R.mipmap.btn_apply_enable);
            mButtonApply.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    //开通教练
                    CFirstActivity.start(CoachingCActivity.this);
                    finish();
                }
            });
        } else {
            mButtonApply.setImageResource(R.mipmap.btn_apply_disable);
            mButtonApply.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    showToast("抱歉,您还不满足申请条件");
                }
            });
        }
    }

    /**
     * 0为等待审核，未登录时返回99
     */
    private int getCoachAuthStatus() {
        // Reads the login data afresh instead of using the loginBean field.
        LoginBean loginBean = getLoginBean();
        // 99 is the logged-out default; any status other than 0 falls through to the requirement
        // check in updateApplyButton.
        int coach_authentication_status = 99;
        if (loginBean.id != 0) {
            coach_authentication_status = loginBean.coach_authentication_status;
        }
        return coach_authentication_status;
    }

}
