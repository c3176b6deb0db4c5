/*
 * Runs the last step of a coach application. It rebuilds the bean from JSON passed under the
 * "date" extra, collects an organisation field and up to three text rows, and uploads up to three
 * certificate images. Each image slot goes through a picker, onActivityResult, a token request and
 * a storage upload, the same path as CFirstActivity. The URL is stored through
 * CFirstActivity.ImageUploadCallback, and the visibility of a slot's preview layout marks whether
 * it is taken. submitApplication posts every bean field at once. On success it sets the session's
 * coach authentication status to 0 and returns to SettingsActivity.
 */
package com.lanvonia.lanvonia.wake.mine.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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

import com.blankj.utilcode.util.Utils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.PicTokenBean;
import com.lanvonia.lanvonia.bean.coach.UpdateCoachBean;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.net.callback.LoadingCallback;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.UriToPathUtils;
import com.lanvonia.lanvonia.utils.BitmapUtils;
import com.lanvonia.lanvonia.utils.FileUtils2;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.ActivitySelectImage;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

public class CThirdActivity extends BaseActivity {

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.next_temp)
    TextView nextTemp;
    @BindView(R.id.input_rzjg)
    EditText inputRzjg;
    @BindView(R.id.input_lscj1)
    EditText inputLscj1;
    @BindView(R.id.input_lscj2)
    EditText inputLscj2;
    @BindView(R.id.input_lscj3)
    EditText inputLscj3;
    @BindView(R.id.remov2)
    TextView remov2;
    /**
     * GONE means the row is hidden; add_new_cj shows it again, and remov2 or remov3 hide it and
     * clear its text.
     */
    @BindView(R.id.input_2_layout)
    RelativeLayout input2Layout;
    @BindView(R.id.remov3)
    TextView remov3;
    @BindView(R.id.input_3_layout)
    RelativeLayout input3Layout;
    @BindView(R.id.chose_card)
    ImageView choseCard;
    @BindView(R.id.show_chose_1)
    ImageView showChose1;
    @BindView(R.id.delete_chose_1)
    ImageView deleteChose1;
    /**
     * INVISIBLE marks slot 1 as free. The chose_card picker, delete_chose_1 and a failed upload
     * all read or set this state; slots 2 and 3 work the same way.
     */
    @BindView(R.id.show_chose_layout_1)
    RelativeLayout showChoseLayout1;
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
    @BindView(R.id.add_new_cj)
    TextView addNewCj;
    @BindView(R.id.jbzl_hint)
    TextView jbzlHint;
    @BindView(R.id.show_chose_layout_3)
    RelativeLayout showChoseLayout3;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    /**
     * Deserialized in onCreate. The delete buttons and upload callbacks change its three image
     * fields, and saveAndSubmit sets its four text fields.
     */
    private UpdateCoachBean coachBean;

    /**
     * The "date" extra carries the bean as a JSON string, which onCreate parses back into
     * UpdateCoachBean.
     */
    public static void launch(Context context, String date) {
        Intent intent = new Intent();
        intent.setClass(context, CThirdActivity.class);
        intent.putExtra("date", date);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cthird);
        ButterKnife.bind(this);
        initStatusBar();

        setStatusBarMargin(topLayout);
        String dateJSON = getIntent().getStringExtra("date");
        // Fields filled in earlier steps, such as the name, ID number and the two image URLs,
        // reach this activity only through this parsed JSON.
        coachBean = GsonHolder.GSON.fromJson(dateJSON, UpdateCoachBean.class);

        // Registers the activity for the eight clickable views that onClickEvent handles.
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
            case R.id.next_temp:
                saveAndSubmit();
                break;
            case R.id.remov2:
                // Clearing the text as well as hiding the row makes a removed row submit ""
                // instead of its old text.
                input2Layout.setVisibility(View.GONE);
                inputLscj2.setText("");
                break;
            case R.id.remov3:
                input3Layout.setVisibility(View.GONE);
                inputLscj3.setText("");
                break;
            case R.id.chose_card:
                // Slots are checked in order 1, 2, 3 and the first INVISIBLE one is picked. With
                // slot 1 filled, slot 2 deleted and slot 3 filled, the picker targets slot 2. If
                // all three are visible, the limit toast is shown instead.
                if (showChoseLayout1.getVisibility() == View.INVISIBLE) {
                    ActivitySelectImage.selectCertificatePhoto1(this);
                } else if (showChoseLayout2.getVisibility() == View.INVISIBLE) {
                    ActivitySelectImage.selectCertificatePhoto2(this);
                } else if (showChoseLayout3.getVisibility() == View.INVISIBLE) {
                    ActivitySelectImage.selectCertificatePhoto3(this);
                } else {
                    showToast("最多只能上传3张");
                }
                break;
            case R.id.add_new_cj:
                // Row 2 is restored before row 3. If row 2 was removed while row 3 is shown, a tap
                // brings back row 2; with both rows shown, nothing happens.
                if (input2Layout.getVisibility() == View.GONE) {
                    input2Layout.setVisibility(View.VISIBLE);
                } else if (input3Layout.getVisibility() == View.GONE) {
                    input3Layout.setVisibility(View.VISIBLE);
                }
                break;
            // Hides the preview and clears the URL stored in coachBean for this slot.
            case R.id.delete_chose_1:
                showChoseLayout1.setVisibility(View.INVISIBLE);
                coachBean.setCoaasspuf("");
                break;
            case R.id.delete_chose_2:
                showChoseLayout2.setVisibility(View.INVISIBLE);
                coachBean.setCoaasspus("");
                break;
            case R.id.delete_chose_3:
                showChoseLayout3.setVisibility(View.INVISIBLE);
                coachBean.setCoaassput("");
                break;
        }
    }

    private void saveAndSubmit() {
        // No checks are made here; the trimmed text, including "" for hidden or empty rows, is
        // copied into the bean as it stands.
        String rzjg = inputRzjg.getText().toString().trim();
        String lscj1 = inputLscj1.getText().toString().trim();
        String lscj2 = inputLscj2.getText().toString().trim();
        String lscj3 = inputLscj3.getText().toString().trim();
        com.lanvonia.lanvonia.utils.KeyboardUtils.hideKeyboard(this);
        // 将数据对象上传到服务器
        coachBean.setCoaorg(rzjg);
        coachBean.setCoaachf(lscj1);
        coachBean.setCoaachs(lscj2);
        coachBean.setCoaacht(lscj3);
        submitApplication();
    }

    private void submitApplication() {
        showLoading("加载中...");
        // Base parameters plus sixteen bean fields. coadesc, coacorcers, coaga and coaothcorcer
        // are not set in this activity, so they are sent with whatever the JSON extra held.
        Map<String, String> map = getBaseParams();
        map.put("coafulnm", coachBean.getCoafulnm());
        map.put("coaidcnm", coachBean.getCoaidcnm());
        map.put("coaidcftpu", coachBean.getCoaidcftpu());
        map.put("coabghpu", coachBean.getCoabghpu());
        map.put("coamn", coachBean.getCoamn());
        map.put("coadesc", coachBean.getCoadesc());
        map.put("coacorcers", coachBean.getCoacorcers());
        map.put("coaga", coachBean.getCoaga());
        map.put("coaorg", coachBean.getCoaorg());
        map.put("coaachf", coachBean.getCoaachf());
        map.put("coaachs", coachBean.getCoaachs());
        map.put("coaacht", coachBean.getCoaacht());
        map.put("coaasspuf", coachBean.getCoaasspuf());
        map.put("coaasspus", coachBean.getCoaasspus());
        map.put("coaassput", coachBean.getCoaassput());
        map.put("coaothcorcer", coachBean.getCoaothcorcer());

        // Signed by encodeSignedBody just like the token request, and posted to the submission
        // endpoint.
        HttpClient.post().url(ApiEndpoints2.submitCoachAuthenticationUrl).content(RequestParams.encodeSignedBody(map)).build()
                .execute(new ApiCallback() {
                    @Override
                    public void onError(Exception e) {
                        // The base handling runs first, then the loading dialog is hidden.
                        super.onError(e);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(String jsonResultStr) {
                        dismissLoading();
                        showToast("提交申请成功");
                        // The session account is updated before navigating away.
                        updateAuthStatus(0);  //修改当前登录用户的状态
                        Intent intent = new Intent();
                        intent.setClass(CThirdActivity.this, SettingsActivity.class);
                        // With CLEAR_TOP, if SettingsActivity is already in the task, every
                        // activity above it, including this one, is finished and that instance is
                        // brought forward.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
    }

    private void updateAuthStatus(int authStatus) {
        //修改当前登录用户的状态
        UserAccount userAccount = UserSession.getInstance().getUserAccount();
        // The account is read from the session, one field is changed, and the account is written
        // back with setUserAccount.
        userAccount.coach_authentication_status = authStatus;
        UserSession.getInstance().setUserAccount(userAccount);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Request codes 1003, 1004 and 1005 fill slots 1, 2 and 3, which map to coaasspuf,
        // coaasspus and coaassput. Any other code is ignored.
        if (requestCode == 1003) {
            // 显示拍摄的图片
            Uri filePathUri = data.getData();
            ImageLoader.getInstance().loadUriIntoView(this, filePathUri, showChose1);
            // The slot shows as filled at once. A failed upload toasts, frees the slot again and
            // leaves the bean field as it was.
            showChoseLayout1.setVisibility(View.VISIBLE);
            uploadImage(this, filePathUri, new CFirstActivity.ImageUploadCallback() {
                @Override
                public void onResult(boolean result, String imgUrl) {
                    if (result) {
                        coachBean.setCoaasspuf(imgUrl);
                    } else {
                        showChoseLayout1.setVisibility(View.INVISIBLE);
                        ToastUtils.show("图片上传失败");
                    }
                }
            });
        } else if (requestCode == 1004) {
            // 显示拍摄的图片
            Uri filePathUri = data.getData();
            ImageLoader.getInstance().loadUriIntoView(this, filePathUri, showChose2);
            // Marked as taken before the upload, exactly as in slot 1.
            showChoseLayout2.setVisibility(View.VISIBLE);
            uploadImage(this, filePathUri, new CFirstActivity.ImageUploadCallback() {
                @Override
                public void onResult(boolean result, String imgUrl) {
                    if (result) {
                        coachBean.setCoaasspus(imgUrl);
                    } else {
                        showChoseLayout2.setVisibility(View.INVISIBLE);
                        ToastUtils.show("图片上传失败");
                    }
                }
            });
        } else if (requestCode == 1005) {
            // 显示拍摄的图片
            Uri filePathUri = data.getData();
            ImageLoader.getInstance().loadUriIntoView(this, filePathUri, showChose3);
            // Marked as taken before the upload, exactly as in slot 1.
            showChoseLayout3.setVisibility(View.VISIBLE);
            uploadImage(this, filePathUri, new CFirstActivity.ImageUploadCallback() {
                @Override
                public void onResult(boolean result, String imgUrl) {
                    if (result) {
                        coachBean.setCoaassput(imgUrl);
                    } else {
                        showChoseLayout3.setVisibility(View.INVISIBLE);
                        ToastUtils.show("图片上传失败");
                    }
                }
            });
        }
    }

    public void uploadImage(final LoadingCallback.LoadingView loadingView, final Uri filePathUri, CFirstActivity.ImageUploadCallback callback) {
        // The indicator cannot be cancelled and is hidden by ImageUploadTask; the token request
        // body carries only the signed common parameters.
        loadingView.showNoncancelableLoading();
        Map<String, String> map = RequestParams.commonParams();
        HttpClient.post().url(ApiEndpoints2.getCoachCheckDataTokenUrl).content(RequestParams.encodeSignedBody(map)).build()
                .execute(new ImageUploadTask(loadingView, filePathUri, callback));
    }

    /**
     * Same pipeline as CFirstActivity's task: on a successful token request it decodes, compresses
     * and saves the image. It then uploads it through CFirstActivity.uploadFile2.
     */
    class ImageUploadTask extends ApiCallback {

        LoadingCallback.LoadingView loadingView;
        Uri imageUri;
        CFirstActivity.ImageUploadCallback callback;

        public ImageUploadTask(LoadingCallback.LoadingView loadingView, Uri imageUri, CFirstActivity.ImageUploadCallback callback) {
            this.loadingView = loadingView;
            this.imageUri = imageUri;
            this.callback = callback;
        }

        @Override
        public void onAfter() {
            super.onAfter();
            loadingView.dismissNoncancelableLoading();
        }

        @Override
        public void onSuccess(String jsonResultStr) {
            final PicTokenBean picToken = GsonHolder.GSON.fromJson(jsonResultStr, PicTokenBean.class);
            // The Uri is resolved to a file path and passed to decodeScaled with 1280 and 1280,
            // then compressed and saved under a generateFileName() name.
            Bitmap bitmap = BitmapUtils.decodeScaled(UriToPathUtils.getPath(Utils.getApp(), imageUri), 1280, 1280);
            Bitmap compressBitmap = BitmapUtils.compress(bitmap);
            File file = FileUtils2.saveBitmap(generateFileName(), compressBitmap);
            CFirstActivity.uploadFile2(file, picToken.getToken(), new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    boolean result = info.isOK();
                    // A successful upload gives the prefix joined with the reported key, e.g. "P/"
                    // and "K" give "P/K"; a failure gives "", so the slot callback frees the slot.
                    String imgUrl = result ? picToken.getPrefix_url() + key : "";
                    callback.onResult(result, imgUrl);
                    loadingView.dismissNoncancelableLoading();
                }
            });
        }
    }
}
