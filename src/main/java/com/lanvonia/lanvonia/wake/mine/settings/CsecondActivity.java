/*
 * Second step of a coach update form. It receives an UpdateCoachBean as JSON in the "date" extra
 * and lets the user enter a description and tick certificate and expertise checkboxes. It then
 * writes these into the bean and passes the bean on to CThirdActivity as JSON. onCreate binds the
 * views, then initData parses the bean and registers the click and check listeners.
 * onCheckedChanged keeps at most five expertise boxes checked through the shared selectedCount,
 * and submitCoach validates the inputs and builds the comma-separated code lists.
 */
package com.lanvonia.lanvonia.wake.mine.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.coach.UpdateCoachBean;
import com.lanvonia.lanvonia.net.callback.GsonHolder;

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
    @BindView(R.id.c_12)
    CheckBox c12;
    @BindView(R.id.c_13)
    CheckBox c13;

    @BindView(R.id.c_14)
    CheckBox c14;
    @BindView(R.id.c_15)
    CheckBox c15;

    @BindView(R.id.c_16)
    CheckBox c16;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    /**
     * Parsed in initData from the launching intent and filled by submitCoach; it must exist before
     * the next button is pressed.
     */
    private UpdateCoachBean coachBean;

    /**
     * Number of expertise boxes the listener counts as checked. It starts at zero and follows only
     * the changes seen after initData registers the listener, so boxes the layout checks before
     * then are not counted.
     */
    private int selectedCount = 0;


    /**
     * Opens this screen with date holding the JSON of an UpdateCoachBean, which initData parses.
     */
    public static void start(Context context, String date) {
        Intent intent = new Intent();
        intent.setClass(context, CsecondActivity.class);
        intent.putExtra("date", date);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_csecond);

        // Binding must come before setStatusBarMargin and initData, because both read the bound
        // views.
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);


        initData();
    }

    @Override
    public void onClickEvent(View v) {
        // Handles only the back and next views registered in initData; any other id is ignored.
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.next_temp:
                submitCoach();
                break;
        }
    }

    /**
     * The last form values read or built, kept as fields between submits.
     */
    String descriptionText = "";
    String otherText = "";
    String certificateCodes = "";
    String expertiseCodes = "";

    private void submitCoach() {
        descriptionText = inputRzms.getText().toString().trim();
        otherText = inputOtherZ.getText().toString().trim();


        // The text is trimmed first, so input made only of whitespace also counts as empty and
        // stops the submit with a prompt.
        if (descriptionText.equals("")) {
            showToast("请输入认证描述");
            return;
        }

        // start from empty code lists on every submit
        certificateCodes = "";
        expertiseCodes = "";

        // Each ticked certificate appends its index and a comma in fixed box order; ticking the
        // first and third boxes gives "0,2,".
        if (cYjgxb.isChecked()) {
            certificateCodes += "0" + ",";
        }
        if (gjzyzgzs.isChecked()) {
            certificateCodes += "1" + ",";
        }
        if (cTyrz.isChecked()) {
            certificateCodes += "2" + ",";
        }
        if (cGjbody.isChecked()) {
            certificateCodes += "3" + ",";
        }
        // At least one certificate is required before expertise is looked at.
        if (certificateCodes.equals("")) {
            showToast("请至少选择一项相关证书");
            return;
        }


        // Expertise codes follow the same pattern with indexes 0 to 16, so under the five-box cap
        // the string holds at most five codes, e.g. "3,10,16,".
        if (cHata.isChecked()) {
            expertiseCodes += "0" + ",";
        }
        if (cLiu.isChecked()) {
            expertiseCodes += "1" + ",";
        }
        if (cAstg.isChecked()) {
            expertiseCodes += "2" + ",";
        }
        if (cYin.isChecked()) {
            expertiseCodes += "3" + ",";
        }
        if (cAnsal.isChecked()) {
            expertiseCodes += "4" + ",";
        }
        if (cAiyg.isChecked()) {
            expertiseCodes += "5" + ",";
        }
        if (cGwyj.isChecked()) {
            expertiseCodes += "6" + ",";
        }
        if (cYfyj.isChecked()) {
            expertiseCodes += "7" + ",";
        }
        if (cQzyj.isChecked()) {
            expertiseCodes += "8" + ",";
        }
        if (cErtyujia.isChecked()) {
            expertiseCodes += "9" + ",";
        }
        if (cQiu.isChecked()) {
            expertiseCodes += "10" + ",";
        }
        if (cWuyun.isChecked()) {
            expertiseCodes += "11" + ",";
        }
        if (c12.isChecked()) {
            expertiseCodes += "12" + ",";
        }
        if (c13.isChecked()) {
            expertiseCodes += "13" + ",";
        }

        if (c14.isChecked()) {
            expertiseCodes += "14" + ",";
        }

        if (c15.isChecked()) {
            expertiseCodes += "15" + ",";
        }

        if (c16.isChecked()) {
            expertiseCodes += "16" + ",";
        }

        // With no expertise ticked the submit stops, and certificateCodes is cleared as well so
        // neither list keeps a partial result.
        if (expertiseCodes.equals("")) {
            showToast("最少选择一个擅长领域");
            certificateCodes = "";
            return;
        }


        coachBean.setCoadesc(descriptionText);
        // Both lists are non-empty here, so dropping the last character removes only the trailing
        // comma: "0,2," becomes "0,2".
        coachBean.setCoacorcers(certificateCodes.substring(0, certificateCodes.length() - 1));
        coachBean.setCoaothcorcer(otherText);
        coachBean.setCoaga(expertiseCodes.substring(0, expertiseCodes.length() - 1));


        // The whole updated bean moves on to the next step as a JSON string.
        CThirdActivity.launch(this, GsonHolder.GSON.toJson(coachBean));

    }

    private void initData() {

        String date = getIntent().getStringExtra("date");
        // Gson maps the JSON text to the bean, so the extra must hold that JSON for submitCoach to
        // have a bean to fill.
        coachBean = GsonHolder.GSON.fromJson(date, UpdateCoachBean.class);


        nextTemp.setOnClickListener(this);
        leftButton.setOnClickListener(this);

        // All 21 checkboxes, certificates included, report to onCheckedChanged, which filters out
        // the four certificate ids.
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

        c12.setOnCheckedChangeListener(this);
        c13.setOnCheckedChangeListener(this);
        c14.setOnCheckedChangeListener(this);
        c15.setOnCheckedChangeListener(this);
        c16.setOnCheckedChangeListener(this);


    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == R.id.c_yjgxb || id == R.id.gjzyzgzs || id == R.id.c_tyrz || id == R.id.c_gjbody) {
            // certificate options are not limited
        } else {
            // at most five expertise options may be checked
            if (isChecked) {
                // Example: with five counted, checking a sixth box raises the count to 6. The
                // forced uncheck then brings it back to 5 and leaves the box unchecked.
                if (selectedCount < 5) {
                    selectedCount++;
                } else {
                    // the unchecking below re-enters this listener and decrements once
                    selectedCount++;
                    buttonView.setChecked(false);
                }
            } else {
                // Any uncheck of an expertise box lowers the count, whether the user did it or the
                // cap above did.
                selectedCount--;
            }
        }
    }
}
