/*
 * Runs the first step of a coach application. It collects a name, a phone number and an ID number,
 * plus two images, and checks them all before passing the data on. Each image comes back from an
 * ActivitySelectImage picker into onActivityResult, and its preview is shown at once. uploadImage
 * then requests an upload token, and ImageUploadTask compresses the image and sends it through the
 * Qiniu UploadManager. ImageUploadCallback writes the resulting URL into coachBean, the state this
 * flow shares. submit refuses to proceed until both URLs are set, then hands coachBean as JSON to
 * CsecondActivity.
 */
package com.lanvonia.lanvonia.wake.mine.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.qiniu.android.storage.UploadManager;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.PicTokenBean;
import com.lanvonia.lanvonia.bean.coach.UpdateCoachBean;
import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.net.callback.LoadingCallback;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.UriToPathUtils;
import com.lanvonia.lanvonia.utils.BitmapUtils;
import com.lanvonia.lanvonia.utils.FileUtils2;
import com.lanvonia.lanvonia.utils.PhoneUtils;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.ActivitySelectImage;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

/**
 * 申请认证教练资格的第一步
 */
public class CFirstActivity extends BaseActivity {

    /**
     * Created empty in onCreate and filled in two ways: the upload callbacks set coaidcftpu and
     * coabghpu, and submit sets the session and text fields just before the bean is serialized.
     */
    UpdateCoachBean coachBean;

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.next_temp)
    TextView nextTemp;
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
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    /**
     * No extras are passed, so each launch starts with empty inputs and an empty bean.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, CFirstActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cfirst);
        // Must run after setContentView, because the @BindView IDs are looked up in the inflated
        // layout; before this call every bound field is null.
        ButterKnife.bind(this);
        initStatusBar();

        setStatusBarMargin(topLayout);
        // The activity is registered as the listener for exactly the four views that onClickEvent
        // switches on.
        chosePhoto.setOnClickListener(this);
        choseCard.setOnClickListener(this);
        nextTemp.setOnClickListener(this);
        leftButton.setOnClickListener(this);

        // Both image checks in submit fail on this fresh bean until an upload succeeds after
        // creation.
        coachBean = new UpdateCoachBean();
    }


    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.chose_card:
                ActivitySelectImage.selectIdCardPhoto(this);
                break;
            case R.id.chose_photo:
                ActivitySelectImage.selectPortraitPhoto(this);
                break;
            case R.id.next_temp:
                submit();

                break;
            case R.id.left_button:
                // Closes without keeping anything; only next_temp runs the checks in submit.
                finish();
                break;
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and returns, so only one
     * message appears. For example, an empty name with a malformed phone number shows only the
     * name toast. The two image URLs are checked last. They are set only by successful upload
     * callbacks, so an upload that is still running or has failed blocks submission.
     */
    private void submit() {
        String card = inputCard.getText().toString().trim();
        String name = inputName.getText().toString().trim();
        String phone = inputPhone.getText().toString().trim();
        // Inputs are trimmed first, so a field holding only spaces counts as empty.
        if (name.equals("")) {
            showToast("请填写您的真实姓名");
            return;
        }
        if (phone.equals("")) {
            showToast("请填写您的电话号码");
            return;
        }
        if (!PhoneUtils.isPhoneNumber(phone)) {
            showToast("手机号码输入有误");
            return;
        }
        if (card.equals("")) {
            showToast("请填写您的身份证号码");
            return;
        }
        if (!PhoneUtils.isIdCardNumber(card)) {
            showToast("身份证号码输入有误");
            return;
        }
        if (TextUtils.isEmpty(coachBean.getCoaidcftpu())) {
            showToast("请上传证件照");
            return;
        }
        if (TextUtils.isEmpty(coachBean.getCoabghpu())) {
            showToast("请上传形象照");
            return;
        }

        UserSession userSession = UserSession.getInstance();
        // User id and token are copied from the session singleton into the bean so they travel
        // with the JSON to the next step.
        coachBean.setUid(userSession.getUserId());
        coachBean.setTok(userSession.getToken());
        // These store the trimmed values checked above.
        coachBean.setCoafulnm(name);
        coachBean.setCoamn(phone);
        coachBean.setCoaidcnm(card);
        // Whole seconds since the epoch as a decimal string: 12345678 ms becomes 12345, sent as
        // "12345".
        coachBean.setTs(System.currentTimeMillis() / 1000 + "");

        // 返回json字符串 在下一个activity转成对象。
        CsecondActivity.start(this, GsonHolder.GSON.toJson(coachBean));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker returns a non-OK code, and its data may be null; returning here keeps
        // data.getData() from being reached in that case.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Request code 1002 goes to chosePhoto and 1001 to choseCard; any other code is ignored.
        if (requestCode == 1002) {
            chosePhoto(data);
        } else if (requestCode == 1001) {
            choseCard(data);
        }
    }

    /**
     * The preview changes before the upload finishes. On failure a toast is shown and coabghpu
     * keeps its previous value, so submit still blocks unless an earlier upload of this image had
     * succeeded.
     */
    private void chosePhoto(Intent data) {
        Uri filePathUri = data.getData();
        // 显示拍摄的图片
        ImageLoader.getInstance().loadUriIntoView(this, filePathUri, imgPhoto);
        // 上传图片将图片的url返回给coachBean
        uploadImage(this, filePathUri, new ImageUploadCallback() {
            @Override
            public void onResult(boolean result, String imgUrl) {
                if (result) {
                    coachBean.setCoabghpu(imgUrl);
                } else {
                    ToastUtils.show("形象照上传失败");
                }
            }
        });
    }

    /**
     * Same flow as chosePhoto, but it targets imgCard and coaidcftpu.
     */
    private void choseCard(Intent data) {
        Uri filePathUri = data.getData();
        // 显示拍摄的图片
        ImageLoader.getInstance().loadUriIntoView(this, filePathUri, imgCard);

        // 上传图片将图片的url返回给coachBean
        uploadImage(this, filePathUri, new ImageUploadCallback() {
            @Override
            public void onResult(boolean result, String imgUrl) {
                if (result) {
                    coachBean.setCoaidcftpu(imgUrl);
                } else {
                    ToastUtils.show("证件照上传失败");
                }
            }
        });
    }

    /**
     * result is true together with the full URL (prefix plus key) on a successful upload;
     * otherwise it is false with "". CThirdActivity uses this same interface for its image slots.
     */
    public interface ImageUploadCallback {
        void onResult(boolean result, String imgUrl);
    }

    // 先获取上传凭证，再压缩并上传图片
    public void uploadImage(final LoadingCallback.LoadingView loadingView, final Uri filePathUri, ImageUploadCallback callback) {
        // The loading indicator cannot be cancelled; ImageUploadTask hides it when the token
        // request's onAfter fires and again when the storage upload completes.
        loadingView.showNoncancelableLoading();
        // The token request body carries only the common parameters, signed by encodeSignedBody.
        Map<String, String> map = RequestParams.commonParams();
        HttpClient.post().url(ApiEndpoints2.getCoachCheckDataTokenUrl).content(RequestParams.encodeSignedBody(map)).build()
                .execute(new ImageUploadTask(loadingView, filePathUri, callback));
    }

    /**
     * Callback for the token request. Only onSuccess continues into compressing and uploading,
     * with the uploaded image URL reported through the stored callback.
     */
    class ImageUploadTask extends ApiCallback {

        LoadingCallback.LoadingView loadingView;
        Uri imageUri;
        ImageUploadCallback callback;

        public ImageUploadTask(LoadingCallback.LoadingView loadingView, Uri imageUri, ImageUploadCallback callback) {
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
            // The token bean supplies both the upload token and the prefix that is later joined
            // with the upload key.
            final PicTokenBean picToken = GsonHolder.GSON.fromJson(jsonResultStr, PicTokenBean.class);
            // The content Uri is resolved to a file path and decoded through decodeScaled with
            // 1280 and 1280. It is then compressed and saved under a file name from
            // generateFileName().
            Bitmap bitmap = BitmapUtils.decodeScaled(UriToPathUtils.getPath(Utils.getApp(), imageUri), 1280, 1280);
            Bitmap compressBitmap = BitmapUtils.compress(bitmap);
            File file = FileUtils2.saveBitmap(generateFileName(), compressBitmap);
            uploadFile2(file, picToken.getToken(), new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    boolean result = info.isOK();
                    // The URL is the prefix joined with the key the storage service reports, e.g.
                    // prefix "P/" and key "K" give "P/K". A failed upload yields "" and result
                    // false.
                    String imgUrl = result ? picToken.getPrefix_url() + key : "";
                    callback.onResult(result, imgUrl);
                    loadingView.dismissNoncancelableLoading();
                }
            });
        }
    }

    public static void uploadFile2(File file, String token, UpCompletionHandler upCompletionHandler) {
        // A new UploadManager is made on every call. The storage key is a fresh generateFileName()
        // value, separate from the local file's name, and the null final argument means no upload
        // options.
        UploadManager uploadManager = new UploadManager();
        String fileName = BaseActivity.generateFileName();
        uploadManager.put(file, fileName, token, upCompletionHandler, null);
    }
}
