/*
 * Collects a contact string and an opinion text, optionally with one picture, and posts them as
 * user feedback. The picture comes either from the "pic_path" extra given to startWithPic or from
 * the photo picker in pickImage and onActivityResult; picPath holds it, and hasPic picks the route
 * on submit. With a picture, submit goes through uploadPicAndSubmit, which fetches an upload
 * token, then uploadPic, which uploads the file and builds its URL, then submitOpinion; without
 * one it calls submitOpinion directly. One loading indicator spans that chain and is dismissed on
 * success, on the error paths, and in onDestroy.
 */
package com.lanvonia.lanvonia.wake.mine.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.ConfigApi;
import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.PicTokenBean;
import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import org.json.JSONObject;

public class OpinionFeedBack extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "OpinionFeedBack";
    /**
     * Contact and opinion text as read on the last submit tap; submit passes them on as arguments,
     * so the later steps don't read these fields.
     */
    private String contact;
    private String opinion;
    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.edit_number)
    EditText editNumber;
    @BindView(R.id.edit_opinion)
    EditText editOpinion;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.image_add_pic)
    ImageView imageAddPic;
    @BindView(R.id.image_pic_result)
    ImageView imagePicResult;
    @BindView(R.id.image_del_pic)
    ImageView imageDelPic;
    @BindView(R.id.layout_pic_result)
    FrameLayout layoutPicResult;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    /**
     * Path or URL of the chosen picture; null or empty means no picture, which hasPic uses to skip
     * the upload.
     */
    private String picPath;

    public static void start(Context context) {
        context.startActivity(new Intent(context, OpinionFeedBack.class));
    }

    /**
     * Opens the screen with a picture already attached; onCreate reads the "pic_path" extra and
     * shows it.
     */
    public static void startWithPic(Context context, String picPath) {
        Intent intent = new Intent(context, OpinionFeedBack.class);
        intent.putExtra("pic_path", picPath);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinion_feed_back);
        // Binding must come before setStatusBarMargin, delImage, showPic and initListeners, since
        // each of them touches bound views such as topLayout and the image views.
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);
        picPath = getIntent().getStringExtra("pic_path");
        // A missing or empty extra resets the picture area to its add state and leaves picPath
        // null.
        if (TextUtils.isEmpty(picPath)) {
            delImage();
        } else {
            showPic(picPath);
        }
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a loading indicator that may still be showing if the screen is destroyed while a
        // token fetch, upload or submission is in flight.
        dismissLoading();
    }

    private void initListeners() {
        submit.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        // The watcher shows the opinion length against a limit of 255 in the count view and
        // removes input past that limit.
        editOpinion.addTextChangedListener(new LimitTextWatcher(editOpinion, this, 255, count));
    }

    @Override
    public void onClickEvent(View v) {
        int id = v.getId();
        if (id == R.id.left_button) {
            finish();
        } else if (id == R.id.submit) {
            submit();
        }
    }

    private void submit() {
        contact = editNumber.getEditableText().toString();
        opinion = editOpinion.getEditableText().toString();
        // Contact must be non-empty, not only whitespace, and at most 64 characters; a
        // 65-character entry shows a toast and stops here.
        if (TextUtils.isEmpty(contact) || TextUtils.getTrimmedLength(contact) == 0 || contact.length() > 64) {
            showToast("请输入正确的联系方式");
            return;
        }
        // Opinion has the same non-blank rule but no length check here; its length is bounded by
        // LimitTextWatcher.
        if (TextUtils.isEmpty(opinion) || TextUtils.getTrimmedLength(opinion) == 0) {
            showToast("请输入你的意见");
            return;
        }
        if (hasPic()) {
            uploadPicAndSubmit(picPath, contact, opinion);
        } else {
            // 不发图片
            submitOpinion(contact, opinion, null);
        }
    }

    public void uploadPicAndSubmit(String picPath, String contact, String opinion) {
        // Dismissed only at the end of the chain: in submitOpinion's callbacks, or when the token
        // fetch or the upload fails.
        showLoading("处理中…");
        ConfigApi.fetchPicToken(new ApiCallback() {

            @Override
            protected void onSuccess(String msg) {
                // The token response is parsed into PicTokenBean; its token authorises the upload
                // and its prefix URL later forms the picture address.
                final PicTokenBean token = GsonHolder.GSON.fromJson(msg, PicTokenBean.class);
                uploadPic(token, picPath, contact, opinion);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                dismissLoading();
            }

            // Shows the failure toast; dismissing the loading indicator is left to onError above.
            @Override
            protected void onErrorElse(Exception e) {
                showToast("上传图片失败，请稍后再试");
            }
        });
    }

    public void uploadPic(final PicTokenBean token, String picPath,
                          final String contact, final String opinion) {
        Logger.d("uploading: %s ", picPath);
        // uploadFile comes from BaseActivity; its completion handler receives the stored key and a
        // ResponseInfo that tells success from failure.
        uploadFile(picPath, token.getToken(), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo respInfo,
                                 JSONObject jsonData) {
                if (respInfo.isOK()) {
                    // The public address is the token's prefix followed by the returned key, e.g.
                    // prefix "p/" and key "k1" give "p/k1".
                    final String picUrl = token.getPrefix_url() + key;
                    submitOpinion(contact, opinion, picUrl);
                } else {
                    // 上传图片失败
                    showToast("图片上传失败，请稍后再试");
                    Logger.e("error:%s", respInfo.error);
                    // Failure ends the chain here, so the indicator is dismissed and nothing is
                    // submitted.
                    dismissLoading();
                }
            }
        });
    }

    private boolean hasPic() {
        return !TextUtils.isEmpty(picPath);
    }

    private void submitOpinion(String contact, String opinion, String picUrl) {
        // Login type comes from shared preferences and defaults to "1" when none is stored.
        String loginType = prefs.getString("LOGIN_TYPE", "1");

        // Adds the opinion, login type and contact to the base parameters under the keys the
        // endpoint reads; the picture key is added only when an uploaded URL exists.
        Map<String, String> params = getBaseParams();
        params.put("ctt", opinion);
        params.put("lgt", loginType);
        params.put("ctat", contact);
        if (!TextUtils.isEmpty(picUrl)) {
            params.put("sugsnappicul", picUrl);
        }
        // The map is signed and encoded into the request body by RequestParams.encodeSignedBody.
        HttpClient.post()
                .url(ApiEndpoints2.addUserSuggestUrl)
                .content(RequestParams.encodeSignedBody(params)).build()
                .execute(new ApiCallback() {

                    @Override
                    protected void onSuccess(String msg) {
                        // On success the user sees a confirmation, the indicator closes and the
                        // screen finishes; on error the screen stays open with the input kept.
                        showToast("反馈成功");
                        dismissLoading();
                        finish();
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        dismissLoading();
                    }

                });
    }

    /**
     * Opens the picker for exactly one photo from a four-column grid, with no camera and no
     * preview; the choice comes back through onActivityResult.
     */
    @OnClick(R.id.image_add_pic)
    public void pickImage() {
        // 选择图片
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setGridColumnCount(4)
                .setShowCamera(false)
                .setPreviewEnabled(false)
                .start(this);
    }

    private void showPic(@NonNull String picUrl) {
        layoutPicResult.setVisibility(View.VISIBLE);
        imageAddPic.setVisibility(View.GONE);
        // 加载图片
        picPath = picUrl;
        ImageLoader
                .getInstance()
                .loadUrlWithLessonPlaceholder(this, picUrl, imagePicResult);
    }

    @OnClick(R.id.image_del_pic)
    public void delImage() {
        // 删除照片
        layoutPicResult.setVisibility(View.GONE);
        imageAddPic.setVisibility(View.VISIBLE);
        // Also restores the add-picture image, and the null picPath makes the next submit send no
        // picture.
        imagePicResult.setImageResource(R.drawable.feedback_ic_add_pic);
        picPath = null;
    }

    /**
     * Previews the single current picture; its delete button is hidden, so removal only goes
     * through delImage.
     */
    @OnClick(R.id.image_pic_result)
    public void preview() {
        // 预览图片
        ArrayList<String> photos = new ArrayList<>();
        photos.add(picPath);
        PhotoPreview
                .builder()
                .setPhotos(photos)
                .setShowDeleteButton(false)
                .start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 图片选择器的返回结果
            if (requestCode == 233) {
                ArrayList<String> selectedPhotos = null;
                if (data != null) {
                    selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                }
                // Only the first selected path is used; a missing or empty list just logs and
                // keeps any picture already shown.
                if (selectedPhotos != null && selectedPhotos.size() > 0) {
                    String photoUrl = selectedPhotos.get(0);
                    showPic(photoUrl);
                } else {
                    Logger.e("未选择图片");
                }
            }
        }
    }

    /**
     * Counts characters in an EditText against maxLength and writes "length/maxLength" into
     * counter on each change, e.g. "12/255". It removes input once the text captured before a
     * change is longer than the limit.
     */
    private class LimitTextWatcher implements TextWatcher {
        private CharSequence lastText;
        private int selectionStart;
        private int selectionEnd;
        private EditText editText;
        private Context context;
        private int maxLength;
        private TextView counter;

        public LimitTextWatcher(EditText editText, Context context, int maxLength, TextView counter) {
            this.editText = editText;
            this.context = context;
            this.maxLength = maxLength;
            this.counter = counter;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            counter.setText(s.length() + "/" + maxLength);
            // Kept so afterTextChanged can compare its length with maxLength.
            lastText = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            counter.setText(s.length() + "/" + maxLength);
        }

        @Override
        public void afterTextChanged(Editable s) {
            selectionStart = editText.getSelectionStart();
            selectionEnd = editText.getSelectionEnd();
            // Over the limit, a toast is shown and the character before the cursor, plus any
            // selection, is deleted: with the cursor at 256 and no selection, delete(255, 256)
            // removes the character just typed.
            if (lastText.length() > maxLength) {
                ToastUtils.show("你输入的字数已经超过了限制！");
                s.delete(selectionStart - 1, selectionEnd);
                int tempSelection = selectionStart;
                // Setting the text moves the cursor, so the saved start position is restored
                // afterwards.
                editText.setText(s);
                editText.setSelection(tempSelection);
            }
        }
    }
}
