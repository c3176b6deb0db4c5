/*
 * Final step of a coach application. It takes an UpdateCoachBean handed in as JSON, adds a
 * certifying organisation, up to three result lines and up to three certificate images, then posts
 * the bean's fields to ApiUrls.APPLY_COACH. The image slots and the two extra text rows are shown
 * and hidden by visibility. A slot whose layout is INVISIBLE counts as free. Each picked image
 * goes through a token request, re-encoding and upload, and the upload callback stores the URL in
 * that slot's coachInfo field. On a code 200 reply, the stored login status is set to 0 and
 * SettingsActivity is started.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.ApiUrls;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.bean.LoginBean;
import com.lanvonia.lanvonia.bean.PicTokenBean;
import com.lanvonia.lanvonia.bean.UpdateCoachBean;
import com.lanvonia.lanvonia.manager.ParamsManager;
import com.lanvonia.lanvonia.okhttp.HttpManager;
import com.lanvonia.lanvonia.okhttp.callback.ResponseCallback;
import com.lanvonia.lanvonia.utils.FileUtils;
import com.lanvonia.lanvonia.utils.ResponseUtils;
import com.lanvonia.lanvonia.utils.UriUtils;
import com.lanvonia.lanvonia.views.ActivitySelectImage;

import java.io.File;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CThirdActivity extends BaseActivity {

    @BindView(R.id.input_rzjg)
    EditText inputRzjg;
    @BindView(R.id.input_lscj_1)
    EditText inputLscj1;
    @BindView(R.id.add_new_cj)
    TextView addNewCj;
    @BindView(R.id.chose_card)
    ImageView choseCard;
    @BindView(R.id.jbzl_hint)
    TextView jbzlHint;
    @BindView(R.id.show_chose_1)
    ImageView showChose1;
    @BindView(R.id.delete_chose_1)
    ImageView deleteChose1;
    @BindView(R.id.show_chose_layout_1)
    RelativeLayout showChoseLayout1;
    @BindView(R.id.next_temp)
    TextView nextTemp;
    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.show_chose_2)
    ImageView showChose2;
    @BindView(R.id.delete_chose_2)
    ImageView deleteChose2;
    @BindView(R.id.show_chose_layout_2)
    RelativeLayout showChoseLayout2;
    @BindView(R.id.show_chose_3)
    ImageView showChose3;
    @BindView(R.id.delete_chose_3)
    ImageView deleteChose3;
    @BindView(R.id.show_chose_layout_3)
    RelativeLayout showChoseLayout3;
    @BindView(R.id.remov2)
    TextView remov2;
    @BindView(R.id.input_lscj_2)
    EditText inputLscj2;
    @BindView(R.id.input2_layout)
    RelativeLayout input2Layout;
    @BindView(R.id.remov3)
    TextView remov3;
    @BindView(R.id.input_lscj_3)
    EditText inputLscj3;
    @BindView(R.id.input3_layout)
    RelativeLayout input3Layout;

    /**
     * Rebuilt in onCreate from the intent extra. The click handlers and upload callbacks change
     * its fields, and submitApplication reads all of them.
     */
    private UpdateCoachBean coachInfo;
    /**
     * Each holds the picked URI string for its slot, or "" once the slot is deleted.
     */
    private String imageUrl1 = "";
    private String imageUrl2 = "";
    private String imageUrl3 = "";

    /**
     * The extra key "date" must match the one read in onCreate, since that extra is the only
     * source of coachInfo.
     */
    public static void start(Context context, String json) {
        Intent intent = new Intent();
        intent.setClass(context, CThirdActivity.class);
        intent.putExtra("date", json);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cthird);
        ButterKnife.bind(this);
        // getStringExtra returns null when the activity is started without this extra, so start()
        // is the expected entry point.
        String info = getIntent().getStringExtra("date");
        coachInfo = jsonConverter.a(info, UpdateCoachBean.class);

        choseCard.setOnClickListener(this);
        deleteChose1.setOnClickListener(this);
        deleteChose2.setOnClickListener(this);
        deleteChose3.setOnClickListener(this);
        addNewCj.setOnClickListener(this);
        remov2.setOnClickListener(this);
        remov3.setOnClickListener(this);
        nextTemp.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.next_temp:                //提交
                submit();
                break;
            case R.id.chose_card:               //选择证书图片
                // The next pick goes to the lowest free slot. For example, with slot 1 deleted and
                // slots 2 and 3 shown, startForFirstCertificate is used; with all three shown,
                // only the limit toast appears.
                if (showChoseLayout1.getVisibility() == View.INVISIBLE) {
                    ActivitySelectImage.startForFirstCertificate(this);
                } else if (showChoseLayout2.getVisibility() == View.INVISIBLE) {
                    ActivitySelectImage.startForSecondCertificate(this);
                } else if (showChoseLayout3.getVisibility() == View.INVISIBLE) {
                    ActivitySelectImage.startForThirdCertificate(this);
                } else {
                    showToast("最多只能上传3张");
                }
                break;
            case R.id.remov2:           //移除成绩输入框2
                // Hiding the row also clears its text, so submit() then reads "" for that result
                // line.
                input2Layout.setVisibility(View.GONE);
                inputLscj2.setText("");
                break;

            case R.id.remov3:           //移除成绩输入框3
                input3Layout.setVisibility(View.GONE);
                inputLscj3.setText("");
                break;

            case R.id.add_new_cj:       //再增加一个编辑框
                // Reveals row 2 first, then row 3. When both are already visible, a click does
                // nothing.
                if (input2Layout.getVisibility() == View.GONE) {
                    input2Layout.setVisibility(View.VISIBLE);
                } else if (input3Layout.getVisibility() == View.GONE) {
                    input3Layout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.delete_chose_1:            //删除选择证书图片1
                // Making the layout INVISIBLE frees the slot for the next pick. The coachInfo
                // field is set to null, so submitApplication puts null for that certificate key.
                showChoseLayout1.setVisibility(View.INVISIBLE);
                imageUrl1 = "";
                coachInfo.setCoaasspuf(null);
                break;
            case R.id.delete_chose_2:            //删除选择证书图片2
                showChoseLayout2.setVisibility(View.INVISIBLE);
                imageUrl2 = "";
                coachInfo.setCoaasspus(null);
                break;
            case R.id.delete_chose_3:            //删除选择证书图片3
                showChoseLayout3.setVisibility(View.INVISIBLE);
                imageUrl3 = "";
                coachInfo.setCoaassput(null);
                break;
            default:
                break;
        }
    }

    //点击按钮提交教练认证申请
    private void submit() {

        String rzjg = inputRzjg.getText().toString().trim();             //认证机构
        String lscj1 = inputLscj1.getText().toString().trim();           //历史成绩1
        String lscj2 = inputLscj2.getText().toString().trim();           //历史成绩2
        String lscj3 = inputLscj3.getText().toString().trim();           //历史成绩3

        // The keyboard is hidden before the request so it does not cover the loading indicator.
        hideKeyboard();

        // The trimmed values overwrite any earlier ones, including "" for removed or empty rows.
        // No field is checked before sending.
        coachInfo.setCoaorg(rzjg);                                          //认证机构
        coachInfo.setCoaachf(lscj1);                                        //历史成绩1
        coachInfo.setCoaachs(lscj2);                                        //历史成绩2
        coachInfo.setCoaacht(lscj3);                                        //历史成绩3

        submitApplication();
    }

    /**
     * 提交申请
     */
    private void submitApplication() {
        // Both response callbacks call hideLoading, so the indicator clears on error and on any
        // reply.
        showLoading("加载中...");
        // Sixteen keys are added to the base parameters. Fields not set in this activity, such as
        // name, ID number and the two images, come from the bean passed in through the intent.
        Map<String, String> map = getBaseParams();
        map.put("coafulnm", coachInfo.getCoafulnm());
        map.put("coaidcnm", coachInfo.getCoaidcnm());
        map.put("coaidcftpu", coachInfo.getCoaidcftpu());
        map.put("coabghpu", coachInfo.getCoabghpu());
        map.put("coamn", coachInfo.getCoamn());
        map.put("coadesc", coachInfo.getCoadesc());
        map.put("coacorcers", coachInfo.getCoacorcers());
        map.put("coaga", coachInfo.getCoaga());
        map.put("coaorg", coachInfo.getCoaorg());
        map.put("coaachf", coachInfo.getCoaachf());
        map.put("coaachs", coachInfo.getCoaachs());
        map.put("coaacht", coachInfo.getCoaacht());
        map.put("coaasspuf", coachInfo.getCoaasspuf());
        map.put("coaasspus", coachInfo.getCoaasspus());
        map.put("coaassput", coachInfo.getCoaassput());
        map.put("coaothcorcer", coachInfo.getCoaothcorcer());

        HttpManager.newRequest().url(ApiUrls.APPLY_COACH).params(ParamsManager.build(map)).build().execute(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e) {
                showNetworkError();
                hideLoading();
            }

            @Override
            public void onResponse(String s) {
                hideLoading();
                // Stays 0 when the body is not JSON or has no "code" (getInt then throws
                // JSONException), so such replies take the failure branch.
                int flag = 0;
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    flag = jsonObject.getInt("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (flag == 200) {
                    showToast("提交申请成功");
                    // Status 0 is written to the stored login bean before navigating, so screens
                    // reading getLoginBean see the new status.
                    updateAuthStatus(0);
                    Intent intent = new Intent();
                    intent.setClass(CThirdActivity.this, SettingsActivity.class);
                    // If SettingsActivity already exists in the task, FLAG_ACTIVITY_CLEAR_TOP
                    // finishes every activity above it, including this one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    // Non-200 replies go through parseData; its return value is not read here, and
                    // no toast is shown from this branch.
                    ResponseUtils.parseData(s);
                }
            }
        });

    }


    /**
     * Does nothing when no login bean is stored. Otherwise it sets the coach status and writes the
     * bean back through saveLoginBean.
     */
    private void updateAuthStatus(int coachAuthStatus) {
        LoginBean loginBean = getLoginBean();
        if (null != loginBean) {
            loginBean.coach_authentication_status = coachAuthStatus;
            saveLoginBean(loginBean);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 1003, 1004 and 1005 map to certificate slots 1, 2 and 3. Any other code,
        // or a non-OK result, is ignored.
        if (requestCode == 1003 && resultCode == RESULT_OK) {         //证书图片1
            final Uri uri = data.getData();
            imageUrl1 = uri.toString();
            BaseApplication.imageLoader.a(imageUrl1).a(showChose1);
            // The slot is marked taken before the upload starts. If the token or upload fails, the
            // image stays shown while coaasspuf keeps its previous value.
            showChoseLayout1.setVisibility(View.VISIBLE);
            showLoading("加载中...");

            //换取七牛云上传凭证
            Map<String, String> params = getBaseParams();
            HttpManager.newRequest().url(ApiUrls.PIC_TOKEN).params(ParamsManager.build(params)).build()
                    .execute(new ResponseCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            showNetworkError();
                            hideLoading();
                        }

                        @Override
                        public void onResponse(String response) {
                            final String json = ResponseUtils.parseData(response);
                            // Only a parseData result other than "-" is used as a token; otherwise
                            // the loading indicator is hidden and nothing is uploaded.
                            if (!json.equals("-")) {
                                final PicTokenBean picTokenBean = jsonConverter.a(json, PicTokenBean.class);

                                //将url转化为Bitmap
                                Bitmap bitmap = BitmapFactory.decodeFile(UriUtils.getPath(CThirdActivity.this, uri));
                                // The image was decoded with BitmapFactory.decodeFile, which reads
                                // it at full resolution. compressBitmap and saveBitmap then
                                // produce the file that is uploaded.
                                Bitmap bitmap1 = compressBitmap(bitmap);

                                //将Bitmap存储为File
                                File file = FileUtils.saveBitmap(getSaveDir(), bitmap1);

                                //开始上传照片
                                uploadImage(file, picTokenBean.getToken(), new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject response) {
                                        // On success coaasspuf becomes prefix_url followed by the
                                        // key, for example "P/" and "k1" give "P/k1". Both
                                        // outcomes hide the loading indicator.
                                        if (info.isOK()) {
                                            //上传成功
                                            coachInfo.setCoaasspuf(picTokenBean.getPrefix_url() + key);
                                            hideLoading();
                                        } else {
                                            hideLoading();
                                        }
                                    }
                                });

                            } else {
                                hideLoading();
                            }


                        }
                    }
            );

        } else if (requestCode == 1004 && resultCode == RESULT_OK) {        //证书图片2
            // Slot 2 repeats the slot 1 flow, with code 1004, showChose2 and coaasspus.
            final Uri uri = data.getData();
            imageUrl2 = uri.toString();
            BaseApplication.imageLoader.a(imageUrl2).a(showChose2);
            showChoseLayout2.setVisibility(View.VISIBLE);
            showLoading("加载中...");

            //换取七牛云上传凭证
            Map<String, String> params = getBaseParams();
            HttpManager.newRequest().url(ApiUrls.PIC_TOKEN).params(ParamsManager.build(params)).build()
                    .execute(new ResponseCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            showNetworkError();
                            hideLoading();
                        }

                        @Override
                        public void onResponse(String response) {
                            final String json = ResponseUtils.parseData(response);
                            if (!json.equals("-")) {
                                final PicTokenBean picTokenBean = jsonConverter.a(json, PicTokenBean.class);

                                //将url转化为Bitmap
                                Bitmap bitmap = BitmapFactory.decodeFile(UriUtils.getPath(CThirdActivity.this, uri));
                                Bitmap bitmap1 = compressBitmap(bitmap);

                                //将Bitmap存储为File
                                File file = FileUtils.saveBitmap(getSaveDir(), bitmap1);

                                //开始上传照片
                                uploadImage(file, picTokenBean.getToken(), new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject response) {
                                        // Only a successful upload sets coaasspus; a failure
                                        // leaves the previous value in place.
                                        if (info.isOK()) {
                                            //上传成功
                                            coachInfo.setCoaasspus(picTokenBean.getPrefix_url() + key);
                                            hideLoading();
                                        } else {
                                            hideLoading();
                                        }

                                    }
                                });

                            } else {
                                hideLoading();
                            }


                        }
                    }
            );

        } else if (requestCode == 1005 && resultCode == RESULT_OK) {        //证书图片3
            // Slot 3 repeats the same flow, with code 1005, showChose3 and coaassput.
            final Uri uri = data.getData();
            imageUrl3 = uri.toString();
            BaseApplication.imageLoader.a(imageUrl3).a(showChose3);
            showChoseLayout3.setVisibility(View.VISIBLE);
            showLoading("加载中...");

            //换取七牛云上传凭证
            Map<String, String> params = getBaseParams();
            HttpManager.newRequest().url(ApiUrls.PIC_TOKEN).params(ParamsManager.build(params)).build()
                    .execute(new ResponseCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            showNetworkError();
                            hideLoading();
                        }

                        @Override
                        public void onResponse(String response) {
                            final String json = ResponseUtils.parseData(response);
                            if (!json.equals("-")) {
                                final PicTokenBean picTokenBean = jsonConverter.a(json, PicTokenBean.class);

                                //将url转化为Bitmap
                                Bitmap bitmap = BitmapFactory.decodeFile(UriUtils.getPath(CThirdActivity.this, uri));
                                Bitmap bitmap1 = compressBitmap(bitmap);

                                //将Bitmap存储为File
                                File file = FileUtils.saveBitmap(getSaveDir(), bitmap1);

                                //开始上传照片
                                uploadImage(file, picTokenBean.getToken(), new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject response) {
                                        // On success coaassput gets prefix_url plus the returned
                                        // key, which submitApplication later sends.
                                        if (info.isOK()) {
                                            //上传成功
                                            coachInfo.setCoaassput(picTokenBean.getPrefix_url() + key);
                                            hideLoading();
                                        } else {
                                            hideLoading();
                                        }
                                    }
                                });


                            } else {
                                hideLoading();
                            }


                        }
                    }
            );

        }
    }

}
