/*
 * Collects a coach applicant's name, mobile number and ID-card number, plus two uploaded images
 * (an ID-card image and a portrait), and hands the filled UpdateCoachBean to CsecondActivity.
 * Tapping a pick button opens ActivitySelectImage. onActivityResult then takes the picked image,
 * asks ApiUrls.PIC_TOKEN for a Qiniu upload token, re-encodes the image to a file and uploads it
 * through uploadImage. The upload callbacks write the resulting URL into both coachInfo and
 * cardUrl or photoUrl. submit() reads those two strings, so it can pass only after both uploads
 * have reported success.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.lanvonia.lanvonia.utils.BitmapUtils;
import com.lanvonia.lanvonia.utils.FileUtils;
import com.lanvonia.lanvonia.utils.ResponseUtils;
import com.lanvonia.lanvonia.utils.UriUtils;
import com.lanvonia.lanvonia.utils.ValidateUtils;
import com.lanvonia.lanvonia.views.ActivitySelectImage;

import java.io.File;
import java.text.ParseException;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class CFirstActivity extends BaseActivity {

    @BindView(R.id.input_name)
    EditText inputName;
    @BindView(R.id.input_phone)
    EditText inputPhone;
    @BindView(R.id.input_card)
    EditText inputCard;
    @BindView(R.id.chose_card)
    ImageView choseCard;
    @BindView(R.id.img_card)
    ImageView imgCard;
    @BindView(R.id.chose_photo)
    ImageView chosePhoto;
    @BindView(R.id.img_photo)
    ImageView imgPhoto;
    @BindView(R.id.next_temp)
    TextView nextTemp;
    @BindView(R.id.left_button)
    ImageButton leftButton;
    /**
     * cardUrl and photoUrl hold the uploaded URLs of the picked images and stay empty until the
     * upload succeeds. submit() only checks that they are non-empty. The uploaded URLs are also
     * written into coachInfo, by the upload callbacks.
     */
    String cardUrl = "";
    String photoUrl = "";

    /**
     * Created empty in onCreate and shared by the upload callbacks and submit(). The callbacks
     * fill the two image URL fields, and submit() adds uid, token, name, phone, ID number and
     * timestamp before the bean is passed on.
     */
    UpdateCoachBean coachInfo;

    /**
     * Passes no extras, so each new instance starts from an empty bean.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CFirstActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cfirst);
        // Binding must follow setContentView so the ids exist in the inflated layout, and must
        // precede the listener calls below, which would otherwise hit null fields.
        ButterKnife.bind(this);
        // All four clickable views share this activity as their listener and are told apart by
        // view id in onClickEvent.
        chosePhoto.setOnClickListener(this);
        choseCard.setOnClickListener(this);
        nextTemp.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        coachInfo = new UpdateCoachBean();
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                // Leaving discards everything entered, including uploaded URLs, since nothing here
                // is saved.
                finish();
                break;
            case R.id.next_temp:
                submit();
                break;
            case R.id.chose_card:
                ActivitySelectImage.startForIdCard(this);
                break;
            case R.id.chose_photo:
                ActivitySelectImage.startForPortrait(this);
                break;
            default:
                break;
        }
    }

    //校验输入，通过后进入下一步
    private void submit() {
        // The checks below use trimmed text, so input made only of spaces counts as empty.
        String name = inputName.getText().toString().trim();
        String phone = inputPhone.getText().toString().trim();
        String card = inputCard.getText().toString().trim();

        // Checks run in a fixed order and only the first failure is reported. For example, with
        // both name and phone empty, only the name prompt appears.
        if (name.equals("")) {
            showToast("请填写您的真实姓名");
        } else if (phone.equals("")) {
            showToast("请填写您的电话号码");
        } else if (!ValidateUtils.isMobile(phone)) {
            showToast("手机号码输入有误");
        } else if (card.equals("")) {
            showToast("请填写您的身份证号码");
        } else {
            try {
                // A ParseException from isIdCard is handled the same way as a rejected number: the
                // same toast, and no further step.
                if (!ValidateUtils.isIdCard(card)) {
                    showToast("身份证号码输入有误");
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                showToast("身份证号码输入有误");
                return;
            }

            // The image checks come only after all text checks pass. A URL is non-empty only after
            // its upload callback succeeded.
            if (cardUrl.equals("")) {
                showToast("请上传证件照");
            } else if (photoUrl.equals("")) {
                showToast("请上传形象照");
            } else {
                // Requires getLoginBean to return a bean, because id and token are read from it
                // directly.
                LoginBean bean = getLoginBean();
                coachInfo.setUid(bean.id);
                coachInfo.setTok(bean.token);
                // These three setters take the raw field text, not the trimmed values checked
                // above, so leading or trailing spaces reach the bean.
                coachInfo.setCoafulnm(inputName.getText().toString());    //姓名
                coachInfo.setCoamn(inputPhone.getText().toString());      //手机
                coachInfo.setCoaidcnm(inputCard.getText().toString());    //身份证号

                // The timestamp is in whole seconds: 12345678 ms becomes "12345".
                coachInfo.setTs((System.currentTimeMillis() / 1000) + "");

                // The bean is passed via jsonConverter together with the current activity; this
                // activity is not finished here, so back returns to it.
                CsecondActivity.start(this, jsonConverter.a(coachInfo));
            }
        }
    }

    /**
     * Handles two request codes: 1001 for the ID-card image and 1002 for the portrait. Any other
     * code, or a result other than RESULT_OK, is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //身份证图片
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            final Uri uri = data.getData();
            // Clearing cardUrl first makes submit() block until this new image finishes uploading.
            // The coachInfo URL field is not cleared and keeps any earlier value until the new
            // upload succeeds.
            cardUrl = "";
            BaseApplication.imageLoader.a(uri.toString()).b().e().a(imgCard);

            // Every outcome below ends in hideLoading: a network error, a "-" from parseData, and
            // both upload outcomes.
            showLoading("加载中...");
            //换取七牛云上传凭证
            Map<String, String> params = getBaseParams();
            // The token request carries only the base parameters. Its reply is parsed on response,
            // and the upload starts only from there.
            HttpManager.newRequest().url(ApiUrls.PIC_TOKEN).params(ParamsManager.build(params)).build().execute(new ResponseCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            showNetworkError();
                            hideLoading();
                        }

                        @Override
                        public void onResponse(String response) {
                            final String json = ResponseUtils.parseData(response);
                            // Only a parseData result other than "-" is treated as a usable token
                            // payload.
                            if (!json.equals("-")) {
                                final PicTokenBean picTokenBean = jsonConverter.a(json, PicTokenBean.class);

                                String filepath = UriUtils.getPath(CFirstActivity.this, uri);
                                Log.d("CFirstActivity", "onResponse: filepath" + filepath);
                                // UriUtils.getPath turns the picked URI into a file path for
                                // decoding, and 1280 by 1280 is passed as the requested size.
                                Bitmap bitmap = BitmapUtils.decodeSampledBitmap(filepath, 1280, 1280);
                                Log.d("CFirstActivity", "onResponse: bitmapsize:" + bitmap.getWidth() + "height:" + bitmap.getHeight());

                                // The decoded bitmap is compressed and written into getSaveDir;
                                // that file, not the original image, is what gets uploaded.
                                Bitmap bitmap1 = compressBitmap(bitmap);


                                //将Bitmap存储为File
                                File file = FileUtils.saveBitmap(getSaveDir(), bitmap1);

                                //开始上传照片
                                uploadImage(file, picTokenBean.getToken(), new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject response) {
                                        // On success the URL is prefix_url followed by the
                                        // returned key: a prefix "P/" with key "k1" gives "P/k1".
                                        // Both coachInfo and cardUrl receive it.
                                        if (info.isOK()) {
                                            //上传成功
                                            coachInfo.setCoaidcftpu(picTokenBean.getPrefix_url() + key);// 证件照url
                                            cardUrl = picTokenBean.getPrefix_url() + key;
                                            Log.e("picTokenBean", picTokenBean.getPrefix_url() + key);

                                            hideLoading();
                                        } else {
                                            // A failed upload leaves cardUrl empty, so submit()
                                            // keeps asking for the ID-card image until a later
                                            // pick uploads.
                                            hideLoading();
                                        }
                                    }
                                });


                            } else {
                                // Without a token nothing is uploaded, and cardUrl stays empty.
                                hideLoading();
                            }

                        }
                    }
            );

        }
        //形象照
        else if (requestCode == 1002 && resultCode == RESULT_OK) {
            final Uri uri = data.getData();
            // Same flow as the 1001 branch, but for the portrait. It resets photoUrl and fills
            // coachInfo's portrait field and photoUrl on success.
            photoUrl = "";
            showLoading("加载中...");
            BaseApplication.imageLoader.a(uri.toString()).b().e().a(imgPhoto);

            //换取七牛云上传凭证
            Map<String, String> params = getBaseParams();
            HttpManager.newRequest().url(ApiUrls.PIC_TOKEN).params(ParamsManager.build(params)).build().execute(new ResponseCallback() {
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
                                Bitmap bitmap = BitmapUtils.decodeSampledBitmap(UriUtils.getPath(CFirstActivity.this, uri), 1280, 1280);
                                // The portrait is decoded with the same 1280 by 1280 request as
                                // the ID-card image, then compressed and saved the same way.
                                Bitmap bitmap1 = compressBitmap(bitmap);

                                //将Bitmap存储为File
                                File file = FileUtils.saveBitmap(getSaveDir(), bitmap1);

                                //开始上传照片
                                uploadImage(file, picTokenBean.getToken(), new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject response) {
                                        if (info.isOK()) {
                                            //上传成功
                                            coachInfo.setCoabghpu(picTokenBean.getPrefix_url() + key);// 形象照url
                                            // Once set, photoUrl lets submit() pass its last
                                            // check, provided cardUrl is also set.
                                            photoUrl = picTokenBean.getPrefix_url() + key;
                                            Log.e("picTokenBean", picTokenBean.getPrefix_url() + key);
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
