/*
 * Second step of a coach application form. It receives the form so far as JSON and requires a
 * description, at least one certificate and one to five specialties, with an optional note for
 * other certificates. It then passes the updated JSON to the third step. initView parses the
 * incoming extra into updateCoachBean and attaches listeners. onCheckedChanged uses checkedCount
 * to stop a sixth specialty from staying checked. submit validates the input, encodes the checked
 * boxes as comma-separated indices, writes them into the bean and starts CThirdActivity.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.UpdateCoachBean;

public class CsecondActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.next_temp)
    TextView nextTemp;
    @BindView(R.id.input_rzms)
    EditText inputRzms;
    @BindView(R.id.c_yjgxb)
    CheckBox cYjgxb;
    @BindView(R.id.gjzyzgzs)
    CheckBox gjzyzgzs;
    @BindView(R.id.c_tyrz)
    CheckBox cTyrz;
    @BindView(R.id.c_gjbody)
    CheckBox cGjbody;
    @BindView(R.id.input_other_z)
    EditText inputOtherZ;
    @BindView(R.id.c_hata)
    CheckBox cHata;
    @BindView(R.id.c_liu)
    CheckBox cLiu;
    @BindView(R.id.c_astg)
    CheckBox cAstg;
    @BindView(R.id.c_yin)
    CheckBox cYin;
    @BindView(R.id.c_ansal)
    CheckBox cAnsal;
    @BindView(R.id.c_aiyg)
    CheckBox cAiyg;
    @BindView(R.id.c_gwyj)
    CheckBox cGwyj;
    @BindView(R.id.c_yfyj)
    CheckBox cYfyj;
    @BindView(R.id.c_qzyj)
    CheckBox cQzyj;
    @BindView(R.id.c_ertyujia)
    CheckBox cErtyujia;
    @BindView(R.id.c_qiu)
    CheckBox cQiu;
    @BindView(R.id.c_wuyun)
    CheckBox cWuyun;

    /**
     * JSON化的bean
     */
    private UpdateCoachBean updateCoachBean;
    /**
     * Counts only the checked specialty boxes; certificate boxes never change it.
     */
    private int checkedCount = 0; //记录选中数

    /**
     * Filled by submit; both ID lists are rebuilt from the boxes on every submit.
     */
    String certDescription = "";
    String otherDescription = "";
    String certificateIds = "";
    String skillIds = "";

    /**
     * The "date" extra carries the JSON of the form bean from the previous step, which initView
     * parses back into an UpdateCoachBean.
     */
    public static void start(Context mContext, String date) {
        Intent intent = new Intent();
        intent.setClass(mContext, CsecondActivity.class);
        intent.putExtra("date", date);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_csecond);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.next_temp:
                submit();
                break;
        }
    }

    /**
     * 点击下一步时对数据进行检查与输入，无错误则跳转至下一页
     */
    private void submit() {
        // Both inputs are trimmed, so a description of only spaces counts as empty.
        certDescription = inputRzms.getText().toString().trim();
        otherDescription = inputOtherZ.getText().toString().trim();

        //检查输入，不允许空值
        if (certDescription.equals("")) {
            showToast("请输入认证描述");
            return;
        }
        //每次提交重新收集选中项
        certificateIds = "";
        // Reset so that a repeated tap on next does not append to the lists from an earlier
        // attempt.
        skillIds = "";
        //数据化选中项，检查选中项，不允许全为false
            if (cYjgxb.isChecked()) certificateIds += "0,";
            if (gjzyzgzs.isChecked()) certificateIds += "1,";
            if (cTyrz.isChecked()) certificateIds += "2,";
            if (cGjbody.isChecked()) certificateIds += "3,";
            if (certificateIds.equals("")) {
                showToast("请至少选择一项相关证书");
                return;
            }
            // Specialty indices run from 0 to 11 in the same format.
            if (cHata.isChecked()) skillIds += "0,";
            if (cLiu.isChecked()) skillIds += "1,";
            if (cAstg.isChecked()) skillIds += "2,";
            if (cYin.isChecked()) skillIds += "3,";
            if (cAnsal.isChecked()) skillIds += "4,";
            if (cAiyg.isChecked()) skillIds += "5,";
            if (cGwyj.isChecked()) skillIds += "6,";
            if (cYfyj.isChecked()) skillIds += "7,";
            if (cQzyj.isChecked()) skillIds += "8,";
            if (cErtyujia.isChecked()) skillIds += "9,";
            if (cQiu.isChecked()) skillIds += "10,";
            if (cWuyun.isChecked()) skillIds += "11,";
            if (skillIds.equals("")) {
                showToast("最少选择一个擅长领域");
                // Also clears the certificate list, so neither list keeps a partial result after
                // this failed attempt.
                certificateIds = "";
                return;
            }

        //封装本页面的数据
        updateCoachBean.setCoadesc(certDescription);
        // Cuts the trailing comma, so "0,2," becomes "0,2"; the earlier empty checks guarantee at
        // least one entry.
        updateCoachBean.setCoacorcers(certificateIds.substring(0, certificateIds.length() - 1));
        updateCoachBean.setCoaothcorcer(otherDescription);
        updateCoachBean.setCoaga(skillIds.substring(0, skillIds.length() - 1));
        //跳转至下一页
        CThirdActivity.start(this, JsonUtils.toJson(updateCoachBean));
    }


    private void initView() {
        String date = getIntent().getStringExtra("date");
        // Must happen before submit can run, since submit writes into this bean; the bean also
        // keeps whatever fields the earlier step set.
        updateCoachBean = JsonUtils.fromJson(date, UpdateCoachBean.class);
        nextTemp.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        // All sixteen boxes share this listener; onCheckedChanged ignores the four certificate
        // boxes.
        cAiyg.setOnCheckedChangeListener(this);
        cAnsal.setOnCheckedChangeListener(this);
        cAstg.setOnCheckedChangeListener(this);
        cErtyujia.setOnCheckedChangeListener(this);
        cGjbody.setOnCheckedChangeListener(this);
        cGwyj.setOnCheckedChangeListener(this);
        cQiu.setOnCheckedChangeListener(this);
        cTyrz.setOnCheckedChangeListener(this);
        cWuyun.setOnCheckedChangeListener(this);
        cYfyj.setOnCheckedChangeListener(this);
        cYin.setOnCheckedChangeListener(this);
        cYjgxb.setOnCheckedChangeListener(this);
        cLiu.setOnCheckedChangeListener(this);
        cQzyj.setOnCheckedChangeListener(this);
        cHata.setOnCheckedChangeListener(this);
        gjzyzgzs.setOnCheckedChangeListener(this);
    }

//    certificateIds  认证id
//    skillIds        擅长领领域



    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reports the change to the analytics agent before counting.
        VdsAgent.onCheckedChanged(this, buttonView, isChecked);
        switch (buttonView.getId()) {
            // The certificate boxes have no limit, so they fall through without touching
            // checkedCount.
            case R.id.c_yjgxb:
            case R.id.gjzyzgzs:
            case R.id.c_tyrz:
            case R.id.c_gjbody:
                break;
            default:
                // Example: with five specialties checked, checking a sixth raises the count to 6.
                // setChecked(false) then calls this method again with isChecked false, which
                // brings the count back to 5 and leaves the box unchecked.
                if (isChecked) {
                    if (checkedCount < 5) checkedCount++;
                    else {
                        //取消选中会再次回调并减一，先加一抵消
                        checkedCount++;
                        buttonView.setChecked(false);
                    }
                } else checkedCount--;
                break;
        }
    }
}
