/*
 * Lets a user apply for, or resubmit, coach authentication. On open it fetches the stored
 * application and, for status 1 or 2, fills the form and switches the layout to an edit view or to
 * a refusal panel. Each picked image is shown at once, then compressed and uploaded after a token
 * request. The returned URL is stored in uploadBean, which also keeps the URLs filled from the
 * server, so unchanged images are not uploaded again. submit validates the fields and those stored
 * URLs and copies the typed values into uploadBean, and submitToServer sends everything in one
 * request. The good-at checkboxes share one counter that caps the selection at five.
 */
package com.lanvonia.lanvonia.wake.mine.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.PicTokenBean;
import com.lanvonia.lanvonia.bean.coach.TeacherAuthenticationBean;
import com.lanvonia.lanvonia.bean.coach.UpLoadCoachBean;
import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.net.callback.LoadingCallback;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.SoftInputResizer;
import com.lanvonia.lanvonia.utils.UriToPathUtils;
import com.lanvonia.lanvonia.utils.BitmapUtils;
import com.lanvonia.lanvonia.utils.FileUtils2;
import com.lanvonia.lanvonia.utils.PhoneUtils;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.ActivitySelectImage;
import com.lanvonia.lanvonia.views.LoadingDialog2;
import com.lanvonia.lanvonia.views.Round4ImageView;
import com.lanvonia.lanvonia.wake.discover.DiscoverApi;
import com.lanvonia.lanvonia.wake.mine.test.event.AuthenticationSubmittedEvent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * Views are injected by ButterKnife in onCreate, and bindClickListeners registers this activity
 * both as the click listener and as the listener for the good-at checkboxes.
 */
public class TeacherAuthenticationActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.te_fail_reason)
    TextView teFailReason;
    @BindView(R.id.chose_just_card)
    ImageView choseJustCard;
    @BindView(R.id.chose_back_card)
    ImageView choseBackCard;
    @BindView(R.id.chose_user_photo)
    ImageView choseUserPhoto;
    @BindView(R.id.te_certificate_card)
    ImageView teCertificateCard;
    @BindView(R.id.te_auxiliary_card)
    ImageView teAuxiliaryCard;
    @BindView(R.id.show_chose_1)
    Round4ImageView showChose1;
    @BindView(R.id.delete_chose_1)
    ImageView deleteChose1;
    @BindView(R.id.show_chose_layout_1)
    RelativeLayout showChoseLayout1;
    @BindView(R.id.show_chose_2)
    Round4ImageView showChose2;
    @BindView(R.id.delete_chose_2)
    ImageView deleteChose2;
    @BindView(R.id.show_chose_layout_2)
    RelativeLayout showChoseLayout2;
    @BindView(R.id.show_chose_3)
    Round4ImageView showChose3;
    @BindView(R.id.delete_chose_3)
    ImageView deleteChose3;
    @BindView(R.id.show_chose_layout_3)
    RelativeLayout showChoseLayout3;
    @BindView(R.id.rl_from_card)
    RelativeLayout rlFromCard;
    @BindView(R.id.te_from_card_name)
    TextView teFromCardName;
    @BindView(R.id.add_new_cj)
    TextView addNewCj;
    @BindView(R.id.input_lscj2)
    EditText inputLscj2;
    @BindView(R.id.remov2)
    TextView remov2;
    @BindView(R.id.input_2_layout)
    RelativeLayout input2Layout;
    @BindView(R.id.input_lscj3)
    EditText inputLscj3;
    @BindView(R.id.remov3)
    TextView remov3;
    @BindView(R.id.input_3_layout)
    RelativeLayout input3Layout;
    @BindView(R.id.input_lscj1)
    EditText inputLscj1;
    @BindView(R.id.input_name)
    EditText inputName;
    @BindView(R.id.input_phone)
    EditText inputPhone;
    @BindView(R.id.input_renzhi_jigou)
    EditText inputRenzhiJigou;
    @BindView(R.id.input_renzhi_time)
    EditText inputRenzhiTime;
    @BindView(R.id.input_renzhi_info)
    EditText inputRenzhiInfo;
    @BindView(R.id.c_hata)
    CheckBox cHata;
    @BindView(R.id.c_liu)
    CheckBox cLiu;
    @BindView(R.id.c_yin)
    CheckBox cYin;
    @BindView(R.id.c_astg)
    CheckBox cAstg;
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
    CheckBox goodAt12;
    @BindView(R.id.c_13)
    CheckBox goodAt13;
    @BindView(R.id.c_14)
    CheckBox goodAt14;
    @BindView(R.id.c_15)
    CheckBox goodAt15;
    @BindView(R.id.c_16)
    CheckBox goodAt16;
    @BindView(R.id.c_17)
    CheckBox goodAt17;
    @BindView(R.id.c_18)
    CheckBox goodAt18;
    @BindView(R.id.c_19)
    CheckBox goodAt19;
    @BindView(R.id.c_20)
    CheckBox goodAt20;
    @BindView(R.id.c_21)
    CheckBox goodAt21;
    @BindView(R.id.te_edit_commit)
    TextView teEditCommit;
    @BindView(R.id.te_second_submission)
    TextView teSecondSubmission;
    @BindView(R.id.line_fail)
    LinearLayout lineFail;
    @BindView(R.id.line_all)
    LinearLayout lineAll;
    @BindView(R.id.te_submission)
    TextView teSubmission;
    /**
     * Held as a field so the finish and cancel buttons inside the picker's own custom layout can
     * reach the picker that contains them; a new picker is built on every showCertificatePicker
     * call.
     */
    private OptionsPickerView pickerView;
    /**
     * Holds every value that gets submitted. Image URLs come from fillForm or from upload
     * callbacks, the certificate type index comes from fillForm or the picker, and submit adds the
     * typed fields just before sending. An empty URL means that image slot is empty.
     */
    private UpLoadCoachBean uploadBean;//上传图片后的图片地址 和用户填写的资料

    /**
     * Starts the screen with a plain intent and no extras, because the screen loads its own state
     * from the server in onCreate.
     */
    public static void start(Context activity) {
        Intent intent = new Intent(activity, TeacherAuthenticationActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_authentication);
        // Binding must come before anything below touches the @BindView fields, since they are
        // null until then.
        ButterKnife.bind(this);
        SoftInputResizer.attach(this);
        initStatusBar();
        setStatusBarMargin(rlTop);
        // Must run before the server response or the picker is handled, because both index into
        // certificateNames.
        initCertificateNames();
        bindClickListeners();
        // Starts an asynchronous fetch; the form is filled later, in the success callback.
        loadAuthentication();
        // fillForm, the picker and the click handlers all write into uploadBean, so it has to be
        // assigned before the fetch started above delivers its response.
        uploadBean = new UpLoadCoachBean();
    }

    @Override
    public void onClick(View view) {
        // Every view registered in bindClickListeners lands here. Image picks go out as separate
        // requests whose results come back through onActivityResult.
        switch (view.getId()) {
            case R.id.te_second_submission:
                //重新申请
                lineFail.setVisibility(View.GONE);
                lineAll.setVisibility(View.VISIBLE);
                teSubmission.setVisibility(View.VISIBLE);
                break;
            // Closes the screen without saving; anything typed or uploaded but not submitted is
            // lost.
            case R.id.left_button:
                finish();
                break;
            // Each image target has its own start method, so onActivityResult can tell the
            // returned pictures apart by request code.
            case R.id.chose_just_card:
                //身份证正面
                ActivitySelectImage.startForIdCardFront(this);
                break;
            case R.id.chose_back_card:
                //身份证反面
                ActivitySelectImage.startForIdCardBack(this);
                break;
            case R.id.chose_user_photo:
                //形象照片上传
                ActivitySelectImage.startForUserPhoto(this);
                break;
            case R.id.te_certificate_card:
                //相关证书
                ActivitySelectImage.startForCertificate(this);
                break;
            // A slot counts as free when its layout is INVISIBLE rather than GONE. The first free
            // slot in the order 1, 2, 3 is filled, so if slot 2 is deleted while 1 and 3 are in
            // use, the next pick goes to slot 2.
            case R.id.te_auxiliary_card:
                //辅助证件图片 最多三张
                if (showChoseLayout1.getVisibility() == View.INVISIBLE) {
                    ActivitySelectImage.startForAssistFirst(this);
                } else if (showChoseLayout2.getVisibility() == View.INVISIBLE) {
                    ActivitySelectImage.startForAssistSecond(this);
                } else if (showChoseLayout3.getVisibility() == View.INVISIBLE) {
                    ActivitySelectImage.startForAssistThird(this);
                } else {
                    showToast("最多只能上传3张");
                }
                break;
            // The picker shows certificateNames and writes the chosen position into uploadBean as
            // the type index.
            case R.id.rl_from_card:
                //证件类型选择
                showCertificatePicker();
                break;
            // The first tap reveals score row 2 and the next tap reveals row 3; once both are
            // visible, further taps do nothing. Row 1 has no toggle here.
            case R.id.add_new_cj:
                //添加学级成绩
                if (input2Layout.getVisibility() == View.GONE) {
                    input2Layout.setVisibility(View.VISIBLE);
                } else if (input3Layout.getVisibility() == View.GONE) {
                    input3Layout.setVisibility(View.VISIBLE);
                }
                break;
            // Clearing the text as well as hiding the row makes submit send an empty string for
            // that score instead of the old value.
            case R.id.remov2:
                //删除学级成绩2
                input2Layout.setVisibility(View.GONE);
                inputLscj2.setText("");
                break;
            case R.id.remov3:
                //删除学级成绩3
                input3Layout.setVisibility(View.GONE);
                inputLscj3.setText("");
                break;
            // Setting the slot back to INVISIBLE marks it free for the next pick. Clearing its URL
            // drops that image from the submission even though the preview bitmap stays in the
            // hidden view.
            case R.id.delete_chose_1:
                showChoseLayout1.setVisibility(View.INVISIBLE);
                uploadBean.setCoaasspuf("");
                break;
            case R.id.delete_chose_2:
                showChoseLayout2.setVisibility(View.INVISIBLE);
                uploadBean.setCoaasspus("");
                break;
            case R.id.delete_chose_3:
                showChoseLayout3.setVisibility(View.INVISIBLE);
                uploadBean.setCoaassput("");
                break;
            // This button is only shown for status 1. It sets submitType to 2, and the value stays
            // 2 for any later submit from this screen.
            case R.id.te_edit_commit:
                submitType = 2; //修改提交  状态2
                submit();
                break;
            // Submits with submitType as it currently stands: 1 unless the edit button was tapped
            // earlier.
            case R.id.te_submission:
                submit();
                break;
        }
    }

    /**
     * Registers the clickable views handled in onClick and all 22 good-at checkboxes. A checkbox
     * left out here would not be counted toward the five-item cap in onCheckedChanged.
     */
    private void bindClickListeners() {
        leftButton.setOnClickListener(this);
        choseJustCard.setOnClickListener(this);
        choseBackCard.setOnClickListener(this);
        choseUserPhoto.setOnClickListener(this);
        teCertificateCard.setOnClickListener(this);
        teAuxiliaryCard.setOnClickListener(this);
        rlFromCard.setOnClickListener(this);
        addNewCj.setOnClickListener(this);
        remov2.setOnClickListener(this);
        remov3.setOnClickListener(this);
        deleteChose1.setOnClickListener(this);
        deleteChose2.setOnClickListener(this);
        deleteChose3.setOnClickListener(this);
        cAiyg.setOnCheckedChangeListener(this);
        cAnsal.setOnCheckedChangeListener(this);
        cAstg.setOnCheckedChangeListener(this);
        cErtyujia.setOnCheckedChangeListener(this);
        cGwyj.setOnCheckedChangeListener(this);
        cQiu.setOnCheckedChangeListener(this);
        cWuyun.setOnCheckedChangeListener(this);
        cYfyj.setOnCheckedChangeListener(this);
        cYin.setOnCheckedChangeListener(this);
        cLiu.setOnCheckedChangeListener(this);
        cQzyj.setOnCheckedChangeListener(this);
        cHata.setOnCheckedChangeListener(this);
        goodAt12.setOnCheckedChangeListener(this);
        goodAt13.setOnCheckedChangeListener(this);
        goodAt14.setOnCheckedChangeListener(this);
        goodAt15.setOnCheckedChangeListener(this);
        goodAt16.setOnCheckedChangeListener(this);
        goodAt17.setOnCheckedChangeListener(this);
        goodAt18.setOnCheckedChangeListener(this);
        goodAt19.setOnCheckedChangeListener(this);
        goodAt20.setOnCheckedChangeListener(this);
        goodAt21.setOnCheckedChangeListener(this);
        teEditCommit.setOnClickListener(this);
        teSecondSubmission.setOnClickListener(this);
        teSubmission.setOnClickListener(this);
    }

    /**
     * Indexed by the certificate type, which is stored as a string: picker position n is saved as
     * "n", and fillForm reads it back as a list index. Reordering the entries therefore changes
     * the meaning of values already stored on the server.
     */
    private ArrayList<String> certificateNames = new ArrayList<>();

    private void initCertificateNames() {
        certificateNames.add("瑜伽国政办");
        certificateNames.add("国家职业资格证书");
        certificateNames.add("TriYoga认证");
        certificateNames.add("国际BodyFly空中瑜伽认证");
        certificateNames.add("其他认证");
    }

    private void loadAuthentication() {
        LoadingDialog2.show(this);
        // Passes the raw response string to showAuthenticationStatus. onAfter closes the loading
        // dialog opened just above.
        DiscoverApi.coach(this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String data) {
                showAuthenticationStatus(data);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                LoadingDialog2.dismiss(TeacherAuthenticationActivity.this);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    /**
     * Parses the response with the shared Gson instance. Only statuses 1 and 2 change the layout;
     * for any other value the views keep their inflated state and nothing is prefilled.
     */
    private void showAuthenticationStatus(String data) {
        TeacherAuthenticationBean authenticationBean = GsonHolder.GSON.fromJson(data, TeacherAuthenticationBean.class);
        int status = authenticationBean.getCoachAuthenticationStatus();
        // Status 1 shows the full form with the edit button and hides the plain submit button, so
        // the only way to submit is the path that sets submitType to 2.
        if (status == 1) {
            teEditCommit.setVisibility(View.VISIBLE);
            lineFail.setVisibility(View.GONE);
            lineAll.setVisibility(View.VISIBLE);
            teSubmission.setVisibility(View.GONE);
            fillForm(authenticationBean);
        } else if (status == 2) {
            //未通过
            lineFail.setVisibility(View.VISIBLE);
            // Status 2 shows only the refusal panel and its reason. The form is still filled, so
            // the reapply button reveals it already completed.
            lineAll.setVisibility(View.GONE);
            teFailReason.setText(authenticationBean.getRefusalRemark());
            teSubmission.setVisibility(View.GONE);
            fillForm(authenticationBean);
        }
    }

    /**
     * Copies the stored application into both the views and uploadBean. Keeping the server URLs in
     * uploadBean lets an unchanged resubmission pass the image checks in submit without any new
     * upload.
     */
    private void fillForm(TeacherAuthenticationBean authenticationBean) {
        if (authenticationBean == null) {
            return;
        }
        // The four fixed image slots are loaded from their URLs, with a placeholder image.
        ImageLoader.getInstance().loadUrlWithLessonPlaceholder(this, authenticationBean.getCoachAuthenticationIdcardFrontPicUrl(), choseJustCard);
        ImageLoader.getInstance().loadUrlWithLessonPlaceholder(this, authenticationBean.getCoachAuthenticationIdcardBackPicUrl(), choseBackCard);
        ImageLoader.getInstance().loadUrlWithLessonPlaceholder(this, authenticationBean.getCoachAuthenticationBigheadPicUrl(), choseUserPhoto);
        ImageLoader.getInstance().loadUrlWithLessonPlaceholder(this, authenticationBean.getCorrelationCertificatesPicUrl(), teCertificateCard);
        String stUrl1 = authenticationBean.getCoachAuthenticationAssistInfoPicUrlFirst();
        String stUrl2 = authenticationBean.getCoachAuthenticationAssistInfoPicUrlSecond();
        String stUrl3 = authenticationBean.getCoachAuthenticationAssistInfoPicUrlThird();
        // An assist slot with a URL becomes VISIBLE, which also marks it as taken for
        // te_auxiliary_card. Slots without a URL keep their layout state.
        if (!StringUtils.isEmpty(stUrl1)) {
            showChoseLayout1.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadUrlWithLessonPlaceholder(this, stUrl1, showChose1);
        }
        if (!StringUtils.isEmpty(stUrl2)) {
            showChoseLayout2.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadUrlWithLessonPlaceholder(this, stUrl2, showChose2);
        }
        if (!StringUtils.isEmpty(stUrl3)) {
            showChoseLayout3.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadUrlWithLessonPlaceholder(this, stUrl3, showChose3);
        }

        // The text fields are set directly from the bean and are trimmed again in submit.
        inputName.setText(authenticationBean.getCoachAuthenticationFullname());
        inputPhone.setText(authenticationBean.getCoachAuthenticationMobileNumber());
        inputRenzhiJigou.setText(authenticationBean.getCoachAuthenticationOrganization());
        inputRenzhiTime.setText(authenticationBean.getDuration());//任职时长
        inputRenzhiInfo.setText(authenticationBean.getCoachAuthenticationDescription());
        // The certificate type is a list index in string form. When it is empty, the display falls
        // back to entry 2, but the empty value is still copied into uploadBean at the end, so
        // submit asks the user to choose a type.
        if (TextUtils.isEmpty(authenticationBean.getCoachAuthenticationCorrelationCertificates())) {
            teFromCardName.setText(certificateNames.get(2));
        } else {
            // A non-numeric value such as "x" keeps index 2 for the display, while the raw "x" is
            // still copied into uploadBean below and sent on the next submit.
            int index = 2;
            try {
                index = Integer.parseInt(authenticationBean.getCoachAuthenticationCorrelationCertificates());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            teFromCardName.setText(certificateNames.get(index));
        }
        // Row 1 is filled only when a score exists; rows 2 and 3 are also made visible, following
        // the add button's rule that GONE means empty.
        String lxcj1 = authenticationBean.getCoachAuthenticationAchievementFirst();
        if (!StringUtils.isEmpty(lxcj1)) {
            inputLscj1.setText(lxcj1);
        }
        String lxcj2 = authenticationBean.getCoachAuthenticationAchievementSecond();
        if (!StringUtils.isEmpty(lxcj2)) {
            input2Layout.setVisibility(View.VISIBLE);
            inputLscj2.setText(lxcj2);
        }
        String lxcj3 = authenticationBean.getCoachAuthenticationAchievementThird();
        if (!StringUtils.isEmpty(lxcj3)) {
            input3Layout.setVisibility(View.VISIBLE);
            inputLscj3.setText(lxcj3);
        }
        // The good-at field is a comma list of checkbox codes in the same format submit builds:
        // for "0,12", cHata and goodAt12 get checked. Each change fires onCheckedChanged, so these
        // checks count toward the five-item cap and any code beyond the fifth is unchecked again.
        String goodAtStr = authenticationBean.getCoachAuthenticationGoodAt();
        String[] goodAPs = goodAtStr.split(",");
        for (int i = 0; i < goodAPs.length; i++) {
            String g = goodAPs[i];
            if (g.equals("0")) {
                cHata.setChecked(true);
            } else if (g.equals("1")) {
                cLiu.setChecked(true);
            } else if (g.equals("2")) {
                cAstg.setChecked(true);
            } else if (g.equals("3")) {
                cYin.setChecked(true);
            } else if (g.equals("4")) {
                cAnsal.setChecked(true);
            } else if (g.equals("5")) {
                cAiyg.setChecked(true);
            } else if (g.equals("6")) {
                cGwyj.setChecked(true);
            } else if (g.equals("7")) {
                cYfyj.setChecked(true);
            } else if (g.equals("8")) {
                cQzyj.setChecked(true);
            } else if (g.equals("9")) {
                cErtyujia.setChecked(true);
            } else if (g.equals("10")) {
                cQiu.setChecked(true);
            } else if (g.equals("11")) {
                cWuyun.setChecked(true);
            } else if (g.equals("12")) {
                goodAt12.setChecked(true);
            } else if (g.equals("13")) {
                goodAt13.setChecked(true);
            } else if (g.equals("14")) {
                goodAt14.setChecked(true);
            } else if (g.equals("15")) {
                goodAt15.setChecked(true);
            } else if (g.equals("16")) {
                goodAt16.setChecked(true);
            } else if (g.equals("17")) {
                goodAt17.setChecked(true);
            } else if (g.equals("18")) {
                goodAt18.setChecked(true);
            } else if (g.equals("19")) {
                goodAt19.setChecked(true);
            } else if (g.equals("20")) {
                goodAt20.setChecked(true);
            } else if (g.equals("21")) {
                goodAt21.setChecked(true);
            }
        }


        //在上面的展示填充同时 应该把 url属性给上传参数的Url属性 提交再次提交用，这样就不需要重新上传图片了
        uploadBean.setCoaidcftpu(authenticationBean.getCoachAuthenticationIdcardFrontPicUrl());//正面
        uploadBean.setCoaidcftpu1(authenticationBean.getCoachAuthenticationIdcardBackPicUrl());//反面
        uploadBean.setCoabghpu(authenticationBean.getCoachAuthenticationBigheadPicUrl());//形象
        uploadBean.setFromCard(authenticationBean.getCorrelationCertificatesPicUrl());//相关证书
        // Assist URLs are copied even when empty, which keeps each slot's URL in step with the
        // visibility set above.
        uploadBean.setCoaasspuf(stUrl1);
        uploadBean.setCoaasspus(stUrl2);
        uploadBean.setCoaassput(stUrl3);
        uploadBean.setCoacorcers(authenticationBean.getCoachAuthenticationCorrelationCertificates());
    }

    /**
     * 展示证件选择向导
     */
    private void showCertificatePicker() {
        // Builds a single-column picker, so options2 and options3 in the callback carry no
        // meaning. The chosen position is both displayed and stored as the type index: picking the
        // fourth entry stores "3".
        pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                Log.i("option1", options1 + "===");
                String tx = certificateNames.get(options1);
                teFromCardName.setText(tx);
                uploadBean.setCoacorcers(String.valueOf(options1));//将证件信息设置到upload对象里面

            }
        }).setLayoutRes(R.layout.dialog_set_plan_start_time, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData passes the current wheel position to onOptionsSelect before
                        // the dialog closes. Cancel only dismisses, leaving the earlier choice in
                        // uploadBean.
                        pickerView.returnData();
                        pickerView.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerView.dismiss();
                    }
                });
            }
        })
                .setContentTextSize(18)
                .build();
        //设置选项
        pickerView.setPicker(certificateNames, null, null);
        pickerView.show();
    }

    /**
     * Receives the result of uploadImage. On success it gets the public URL of the uploaded file;
     * on failure it gets false and an empty string.
     */
    public interface UploadCallback {
        void onUploaded(boolean isok, String bitmapUrl);
    }

    /**
     * Number of good-at boxes currently checked. It is changed only in onCheckedChanged and
     * includes boxes checked by fillForm.
     */
    private int checkedCount = 0;


    /**
     * Reads and trims every text field and builds the good-at code list. It then checks the
     * required values in a fixed order and stops at the first failure with a toast. Only when
     * every check passes does it write the typed values into uploadBean and call submitToServer.
     */
    private void submit() {//提交按钮
        String goodAt = "";
        String lxc1 = inputLscj1.getText().toString().trim();
        String lxc2 = inputLscj2.getText().toString().trim();
        String lxc3 = inputLscj3.getText().toString().trim();
        String name = inputName.getText().toString().trim();
        String phone = inputPhone.getText().toString().trim();
        String renzhiJigou = inputRenzhiJigou.getText().toString().trim();
        String renzhiTime = inputRenzhiTime.getText().toString().trim();
        String renzhiInfo = inputRenzhiInfo.getText().toString().trim();
        // Codes are added in ascending order, each followed by a comma: checking cLiu and goodAt20
        // gives "1,20,". The trailing comma is removed before sending.
        if (cHata.isChecked()) {
            goodAt += "0" + ",";
        }
        if (cLiu.isChecked()) {
            goodAt += "1" + ",";
        }
        if (cAstg.isChecked()) {
            goodAt += "2" + ",";
        }
        if (cYin.isChecked()) {
            goodAt += "3" + ",";
        }
        if (cAnsal.isChecked()) {
            goodAt += "4" + ",";
        }
        if (cAiyg.isChecked()) {
            goodAt += "5" + ",";
        }
        if (cGwyj.isChecked()) {
            goodAt += "6" + ",";
        }
        if (cYfyj.isChecked()) {
            goodAt += "7" + ",";
        }
        if (cQzyj.isChecked()) {
            goodAt += "8" + ",";
        }
        if (cErtyujia.isChecked()) {
            goodAt += "9" + ",";
        }
        if (cQiu.isChecked()) {
            goodAt += "10" + ",";
        }
        if (cWuyun.isChecked()) {
            goodAt += "11" + ",";
        }
        if (goodAt12.isChecked()) {
            goodAt += "12" + ",";
        }
        if (goodAt13.isChecked()) {
            goodAt += "13" + ",";
        }
        if (goodAt14.isChecked()) {
            goodAt += "14" + ",";
        }
        if (goodAt15.isChecked()) {
            goodAt += "15" + ",";
        }
        if (goodAt16.isChecked()) {
            goodAt += "16" + ",";
        }
        if (goodAt17.isChecked()) {
            goodAt += "17" + ",";
        }
        if (goodAt18.isChecked()) {
            goodAt += "18" + ",";
        }
        if (goodAt19.isChecked()) {
            goodAt += "19" + ",";
        }
        if (goodAt20.isChecked()) {
            goodAt += "20" + ",";
        }
        if (goodAt21.isChecked()) {
            goodAt += "21" + ",";
        }
        if (name.equals("")) {
            showToast("请填写您的真实姓名");
            return;
        }
        if (phone.equals("")) {
            showToast("请填写您的电话号码");
            return;
        }
        // Checked after the empty case, so an empty field and a malformed number get different
        // messages.
        if (!PhoneUtils.isMobileNumber(phone)) {
            showToast("手机号码输入有误");
            return;
        }
        if (renzhiJigou.equals("")) {
            showToast("请输入任职机构");
            return;
        }
        if (renzhiTime.equals("")) {
            showToast("请输入任职时长");
            return;
        }
        // The image checks read uploadBean, not the previews, so a picked image counts only after
        // its upload callback has stored a URL. The back ID photo and the assist photos are not
        // required by these checks.
        if (TextUtils.isEmpty(uploadBean.getCoaidcftpu())) {
            showToast("请上传身份证正面照片");
            return;
        }
        if (TextUtils.isEmpty(uploadBean.getCoabghpu())) {
            showToast("请上传形象照片");
            return;
        }
        if (TextUtils.isEmpty(uploadBean.getCoacorcers())) {
            showToast("请选择一项相关证书");
            return;
        }
        if (TextUtils.isEmpty(uploadBean.getFromCard())) {
            showToast("请上传相关证书照片");
            return;
        }
        // An empty list means no box is checked. Passing this check also guarantees the substring
        // below has a trailing comma to strip.
        if (goodAt.equals("")) {
            showToast("最少选择一个擅长领域");
            return;
        }
        UserSession userSession = UserSession.getInstance();
        uploadBean.setUid(userSession.getUserId());
        uploadBean.setTok(userSession.getToken());
        // Seconds since the epoch as a decimal string, sent as the creation time.
        uploadBean.setTs(System.currentTimeMillis() / 1000 + "");

        uploadBean.setCoafulnm(name);
        uploadBean.setCoamn(phone);
        uploadBean.setDuration(renzhiTime);
        uploadBean.setCoaorg(renzhiJigou);

        uploadBean.setCoaachf(lxc1);
        uploadBean.setCoaachs(lxc2);
        uploadBean.setCoaacht(lxc3);

        uploadBean.setCoadesc(renzhiInfo);
        // Drops the final comma: "0,12," becomes "0,12".
        uploadBean.setCoaga(goodAt.substring(0, goodAt.length() - 1));
        submitToServer();
    }


    /**
     * Starts at 1 and is set to 2 only by te_edit_commit; nothing resets it.
     */
    private int submitType = 1; //是否修改申请，1：第一次申请提交，2：修改申请再次提交
    /**
     * Starts from RequestParams.defaultParams and adds one key per uploadBean value. Unused score
     * rows and assist slots are sent as empty strings.
     */
    private void submitToServer() {
        LoadingDialog2.show(this);
        Map<String, String> map = RequestParams.defaultParams();
        map.put("coachAuthenticationFullname", uploadBean.getCoafulnm());//姓名
        map.put("coachAuthenticationIdcardFrontPicUrl", uploadBean.getCoaidcftpu());
        map.put("coachAuthenticationIdcardBackPicUrl", uploadBean.getCoaidcftpu1());
        map.put("coachAuthenticationBigheadPicUrl", uploadBean.getCoabghpu());
        map.put("coachAuthenticationMobileNumber", uploadBean.getCoamn());
        map.put("coachAuthenticationDescription", uploadBean.getCoadesc());//其他简介介绍
        map.put("coachAuthenticationCorrelationCertificates", uploadBean.getCoacorcers());//相关证件类型
        map.put("coachAuthenticationGoodAt", uploadBean.getCoaga());
        map.put("coachAuthenticationOrganization", uploadBean.getCoaorg());//任职机构
        map.put("coachAuthenticationCreateAt", uploadBean.getTs());

        map.put("coachAuthenticationAchievementFirst", uploadBean.getCoaachf());//成绩根据1 2 3可以完全不填写
        map.put("coachAuthenticationAchievementSecond", uploadBean.getCoaachs());
        map.put("coachAuthenticationAchievementThird", uploadBean.getCoaacht());

        map.put("coachAuthenticationAssistInfoPicUrlFirst", uploadBean.getCoaasspuf());
        map.put("coachAuthenticationAssistInfoPicUrlSecond", uploadBean.getCoaasspus());
        map.put("coachAuthenticationAssistInfoPicUrlThird", uploadBean.getCoaassput());

        map.put("correlationCertificatesPicUrl", uploadBean.getFromCard());//相关证照片
        map.put("type", String.valueOf(submitType));//是否修改申请，1：第一次申请提交，2：修改申请再次提交
        map.put("duration", uploadBean.getDuration());//任职时长
        // On success it notifies subscribers on the default EventBus, shows a toast and closes the
        // screen. onAfter closes the loading dialog opened at the start of this method.
        DiscoverApi.doCoach(map, this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String data) {
                // Posted before finish so other screens can refresh their authentication state.
                EventBus.getDefault().post(new AuthenticationSubmittedEvent());
                showToast("提交申请成功");
                finish();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                LoadingDialog2.dismiss(TeacherAuthenticationActivity.this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_CANCELED is handled, and data is read without a further
        // check.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        // The selected file path comes from the "path" extra. If it is empty and the returned URI
        // has an authority, the path is looked up in the "_data" column of the content resolver's
        // result. It stays empty when there is no row or no such column, and uploadImage then
        // resolves the URI itself.
        String uri = data.getStringExtra("path");
        if (uri.equals("") && !TextUtils.isEmpty(data.getData().getAuthority())) {
            Cursor cursor = getContentResolver().query(data.getData(), null, null,
                    null, null);
            if (cursor != null) {
                int column_index = cursor.getColumnIndex("_data");
                if (column_index >= 0 && cursor.moveToFirst()) {
                    uri = cursor.getString(column_index);
                }
                // The cursor is closed whether or not a path was read.
                cursor.close();
            }
        }
        // Each request code maps to one image: 1001 front ID, 1007 back ID, 1009 portrait, 1008
        // certificate. The picked URI is previewed at once, but uploadBean changes only when the
        // upload succeeds, so a failed upload keeps the earlier URL, for example one filled in by
        // fillForm.
        if (requestCode == 1001) {
            //读取到视图
            Uri dataUri = data.getData();
            ImageLoader.getInstance().loadUriIntoView(this, dataUri, choseJustCard);
            uploadImage(this, dataUri, uri, new UploadCallback() {
                @Override
                public void onUploaded(boolean isok, String bitmapUrl) {
                    if (isok) {
                        uploadBean.setCoaidcftpu(bitmapUrl);
                    } else {
                        ToastUtils.show("正面证件照上传失败");
                    }
                }
            });
        }
        if (requestCode == 1007) {
            //读取到视图
            Uri dataUri = data.getData();
            ImageLoader.getInstance().loadUriIntoView(this, dataUri, choseBackCard);
            uploadImage(this, dataUri, uri, new UploadCallback() {
                @Override
                public void onUploaded(boolean isok, String bitmapUrl) {
                    if (isok) {
                        uploadBean.setCoaidcftpu1(bitmapUrl);
                    } else {
                        ToastUtils.show("反面证件照上传失败");
                    }
                }
            });
        }
        if (requestCode == 1009) {
            //读取到视图
            Uri dataUri = data.getData();
            ImageLoader.getInstance().loadUriIntoView(this, dataUri, choseUserPhoto);
            uploadImage(this, dataUri, uri, new UploadCallback() {
                @Override
                public void onUploaded(boolean isok, String bitmapUrl) {
                    if (isok) {
                        uploadBean.setCoabghpu(bitmapUrl);
                    } else {
                        ToastUtils.show("形象照片上传失败");
                    }
                }
            });
        }
        if (requestCode == 1008) {
            //读取到视图
            Uri dataUri = data.getData();
            ImageLoader.getInstance().loadUriIntoView(this, dataUri, teCertificateCard);
            uploadImage(this, dataUri, uri, new UploadCallback() {
                @Override
                public void onUploaded(boolean isok, String bitmapUrl) {
                    if (isok) {
                        uploadBean.setFromCard(bitmapUrl);
                    } else {
                        ToastUtils.show("相关证书上传失败");
                    }
                }
            });
        }

        // Assist slots become VISIBLE before the upload finishes, so the next te_auxiliary_card
        // tap already moves on to the following slot. A failed upload leaves the slot shown with
        // whatever URL it held before, which is empty for a newly filled slot.
        if (requestCode == 1003) {
            //读取到视图
            Uri dataUri1 = data.getData();
            ImageLoader.getInstance().loadUriIntoView(this, dataUri1, showChose1);
            showChoseLayout1.setVisibility(View.VISIBLE);
            uploadImage(this, dataUri1, uri, new UploadCallback() {
                @Override
                public void onUploaded(boolean isok, String bitmapUrl) {
                    if (isok) {
                        uploadBean.setCoaasspuf(bitmapUrl);
                    } else {
                        ToastUtils.show("图片上传失败");
                    }
                }
            });
        } else if (requestCode == 1004) {
            //读取到视图
            Uri dataUri2 = data.getData();
            ImageLoader.getInstance().loadUriIntoView(this, dataUri2, showChose2);
            showChoseLayout2.setVisibility(View.VISIBLE);
            uploadImage(this, dataUri2, uri, new UploadCallback() {
                @Override
                public void onUploaded(boolean isok, String bitmapUrl) {
                    if (isok) {
                        uploadBean.setCoaasspus(bitmapUrl);
                    } else {
                        ToastUtils.show("图片上传失败");
                    }
                }
            });
        } else if (requestCode == 1005) {
            //读取到视图
            Uri dataUri3 = data.getData();
            ImageLoader.getInstance().loadUriIntoView(this, dataUri3, showChose3);
            showChoseLayout3.setVisibility(View.VISIBLE);
            uploadImage(this, dataUri3, uri, new UploadCallback() {
                @Override
                public void onUploaded(boolean isok, String bitmapUrl) {
                    if (isok) {
                        uploadBean.setCoaassput(bitmapUrl);
                    } else {
                        ToastUtils.show("图片上传失败");
                    }
                }
            });
        }
    }

    /**
     * Caps the good-at selection at five. Checking a sixth box raises checkedCount to 6;
     * setChecked(false) then fires this method again with isChecked false, bringing it back to 5.
     * The count therefore keeps matching the number of checked boxes.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        //擅长领域最多选择5个
        if (isChecked) {
            checkedCount++;
            if (checkedCount > 5) {
                buttonView.setChecked(false);
            }
        } else {
            checkedCount--;
        }
    }

    /**
     * 获取上传凭证后，将压缩后的图片上传到七牛
     */
    public static void uploadImage(final LoadingCallback.LoadingView context, final Uri uri, final String uri2, final UploadCallback callback) {
        // The loading view goes up before the token request and is closed in onAfter, or in the
        // upload completion handler once an upload has started.
        context.showNoncancelableLoading();
        // Common parameters are signed into the request body, and the body is posted to the
        // endpoint that issues the upload token.
        Map<String, String> map = RequestParams.commonParams();
        HttpClient.post()
                .url(ApiEndpoints2.getPublishPicTokenUrl)
                .params(RequestParams.encodeSignedBody(map))
                .build()
                .execute(new ApiCallback() {
                    // Shared between onSuccess and onAfter of this one callback, so they can agree
                    // on who closes the loading view.
                    private boolean uploadStarted;

                    @Override
                    @SuppressLint("LongLogTag")
                    public void onSuccess(String data) {
                        // The token bean supplies both the upload token and the prefix used to
                        // build the final URL. The image path comes from uri2 when present and
                        // otherwise from resolving uri. The image is sampled down to fit within
                        // 1280 by 1280 and compressed before saving.
                        final PicTokenBean picTokenBean = GsonHolder.GSON.fromJson(data, PicTokenBean.class);
                        //没有文件路径时从Uri中解析路径
                        Bitmap bitmap = BitmapUtils.compress(BitmapUtils.decodeSampledBitmap(
                                StringUtils.isEmpty(uri2) ? UriToPathUtils.getPath(Utils.getApp(), uri) : uri2, 1280, 1280));
                        // The compressed bitmap is written to a new file name and that file is
                        // uploaded. The callback is reached only through this upload's completion,
                        // so it is never called if the token request fails.
                        uploadFile3(FileUtils2.saveBitmap(BaseActivity.generateFileName(), bitmap), picTokenBean.getToken(),
                                new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject response) {
                                        // On success the URL is the token's prefix_url followed by
                                        // the key used for the upload; for example, prefix "p/"
                                        // and key "k.jpg" give "p/k.jpg". On failure an empty
                                        // string is passed.
                                        boolean isok = info.isOK();
                                        callback.onUploaded(isok, isok ? picTokenBean.getPrefix_url() + key : "");
                                        context.dismissNoncancelableLoading();
                                    }
                                });
                        // Set after uploadFile3 returns, which tells onAfter to leave the loading
                        // view to complete().
                        uploadStarted = true;
                    }

                    @Override
                    public void onAfter() {
                        // This runs after the token request ends, including when it fails and
                        // onSuccess never runs, so the non-cancelable loading view is not left
                        // open. Once an upload has started, complete() dismisses it instead.
                        super.onAfter();
                        if (!uploadStarted) {
                            context.dismissNoncancelableLoading();
                        }
                    }
                });
    }


    /**
     * 将图片文件上传到七牛，token 由调用方传入
     */
    public static void uploadFile3(File file, String mToken, UpCompletionHandler upCompletionHandler) {
        // Each call creates its own UploadManager (BaseActivity's, which ThirdPartyConfig may point
        // at another host) and uploads under a newly generated key. The last argument passes no
        // upload options.
        UploadManager mUploadManager = newUploadManager();
        // The key comes from generateFileName, so every upload gets a different name and the URL
        // built by the caller is unique for each upload.
        mUploadManager.put(file, generateFileName(), mToken, upCompletionHandler, null);

    }

}
