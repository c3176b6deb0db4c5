/*
 * Lets the signed-in user edit nickname, signature, sex, area, birthday and avatar, starting from
 * the cached LoginBean and writing the result back to it. onCreate fills the form from
 * getLoginBean() and closes the screen at once when there is no bean. Clicks open the area picker,
 * the date picker or the image picker, and each writes into the form and into the area,
 * year/month/day or headPath fields. A picked image goes through uploadHead, which first fetches
 * an upload token and then uploads the file, leaving the hosted address in headUrl. Submitting
 * checks the nickname and posts every field; on success it saves the changed LoginBean, posts
 * UserInfoUpdateEvent and finishes.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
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
import com.lanvonia.lanvonia.events.UserInfoUpdateEvent;
import com.lanvonia.lanvonia.manager.RequestParams;
import com.lanvonia.lanvonia.okhttp.HttpClient;
import com.lanvonia.lanvonia.okhttp.callback.HttpCallback;
import com.lanvonia.lanvonia.utils.ClipboardUtils;
import com.lanvonia.lanvonia.utils.LogUtils;
import com.lanvonia.lanvonia.utils.ResponseUtils;
import com.lanvonia.lanvonia.views.ActivitySelectImage;
import com.lanvonia.lanvonia.views.AreaPickerDialog;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.OnAreaSelectListener;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

//修改用户信息
public class UserInfoSettingActivity extends BaseActivity {
    /**
     * Opens this screen from any context with no extras, since all data comes from the cached
     * LoginBean.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, UserInfoSettingActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.sex_man)
    RadioButton sexMan;
    @BindView(R.id.sex_woman)
    RadioButton sexWoman;
    @BindView(R.id.user_single_layout)
    RelativeLayout userSingleLayout;
    @BindView(R.id.user_area_layout)
    RelativeLayout userAreaLayout;
    @BindView(R.id.user_bir_layout)
    RelativeLayout userBirLayout;
    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.right_button)
    TextView rightButton;
    @BindView(R.id.cuser_head)
    CircleImageView cuserHead;
    @BindView(R.id.user_single)
    EditText userSingle;
    @BindView(R.id.user_nikename)
    EditText userNikename;
    @BindView(R.id.user_area)
    TextView userArea;
    @BindView(R.id.user_bir)
    TextView userBir;
    @BindView(R.id.user_head_layout)
    RelativeLayout userHeadLayout;
    /**
     * Cached account read in onCreate; the form is seeded from it and showDatePicker reads its
     * birthday.
     */
    LoginBean loginBean;

    @BindView(R.id.user_wid)
    TextView textWid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_setting);
        ButterKnife.bind(this);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        userAreaLayout.setOnClickListener(this);
        userBirLayout.setOnClickListener(this);
        userHeadLayout.setOnClickListener(this);

        // finish() alone does not stop onCreate, so the return is what keeps the null bean from
        // being read below.
        loginBean = getLoginBean();
        if (loginBean == null) {
            finish();
            return;
        }
        //WID
        textWid.setText(loginBean.wid);

        // Copies the shown WID to the clipboard and confirms with a toast; returning false leaves
        // the long click unconsumed.
        textWid.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardUtils.copy(UserInfoSettingActivity.this, textWid.getText());
                showToast("已复制");
                return false;
            }
        });



        //生日
        userBir.setText(loginBean.birthday);
        // 昵称
        userNikename.setText(loginBean.nickname);
        // 个性文案
        userSingle.setText(loginBean.u_signature);
        // 地区
        userAreaLayout.setOnClickListener(this);
        userArea.setText(loginBean.u_area);
        // Seeds the submitted area with the cached value, so an area the user never touches is
        // sent back unchanged.
        area = loginBean.u_area;

        // 头像
        if (!TextUtils.isEmpty(loginBean.u_icon_url)) {
            // The default head image is the placeholder while the remote avatar loads, and it is
            // loaded directly when there is no avatar URL.
            BaseApplication.imageLoader.load(loginBean.u_icon_url).placeholder(R.mipmap.user_head).into(cuserHead);
        } else {
            BaseApplication.imageLoader.load(R.mipmap.user_head).placeholder(R.mipmap.user_head).into(cuserHead);
        }
        // 性别
        switch(loginBean.sex){
            // Sex 0 checks the man button and 1 the woman button; any other value leaves both
            // buttons as the layout sets them. submit maps them back the same way.
            case 0:
                sexWoman.setChecked(false);
                sexMan.setChecked(true);
                break;
            case 1:
                sexWoman.setChecked(true);
                sexMan.setChecked(false);
                break;
        }

    }

    @Override
    public void onClickEvent(View view) {
        // Dispatches by view id: back finishes without saving, the right button submits, and the
        // other views open a picker whose result lands in the form.
        switch (view.getId()){
            case R.id.left_button:
                finish();
                break;
            case R.id.right_button:
                submit();
                break;
            case R.id.user_head_layout:
                // The chosen image comes back through onActivityResult.
                ActivitySelectImage.start(this, 500, 1.0);
                break;
            case R.id.user_area_layout:
                // The picked area updates both the label and the area field, so submit posts what
                // is shown.
                new AreaPickerDialog(this, new OnAreaSelectListener() {
                    @Override
                    public void onAreaSelected(String area) {
                        userArea.setText(area);
                        UserInfoSettingActivity.this.area = area;
                    }
                });
                break;
            case R.id.user_bir_layout:
                showDatePicker();
                break;
        }
    }

    /**
     * DatePicker months are zero-based, so one is added, and month and day are zero-padded to two
     * digits. Example: year 1990, month 4, day 7 gives "1990.05.07", the same yyyy.MM.dd pattern
     * that showDatePicker parses.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int year, int month, int day) {
            UserInfoSettingActivity.this.year = String.valueOf(year);
            if (month + 1 < 10) {
                UserInfoSettingActivity.this.month = String.format("0%s", month + 1);
            } else {
                UserInfoSettingActivity.this.month = String.format("%s", month + 1);
            }

            if (day < 10) {
                UserInfoSettingActivity.this.day = String.format("0%s", day);
            } else {
                UserInfoSettingActivity.this.day = String.format("%s", day);
            }

            //设置日期的显示
            userBir.setText(String.format("%s.%s.%s", UserInfoSettingActivity.this.year, UserInfoSettingActivity.this.month, UserInfoSettingActivity.this.day));
        }
    };

    /**
     * Opens the picker at the cached birthday parsed as yyyy.MM.dd, not at a date picked earlier
     * on this screen; if parsing fails the picker starts at today.
     */
    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        String birthday = loginBean.birthday;

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
        try {
            calendar.setTimeInMillis(dateFormat.parse(birthday).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            calendar.setTimeInMillis(System.currentTimeMillis());
        }
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so no adjustment is needed
        // here.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        //设置对话框标题
        datePickerDialog.setTitle("");
        datePickerDialog.show();
    }

    /**
     * Collects the form into request parameters and sends them; an empty nickname stops here with
     * a toast and nothing is sent.
     */
    private void submit() {
        String nikename = userNikename.getText().toString();
        if(nikename.equals("")){
            showToast("昵称不能为空");
            return;
        }
        // Sex defaults to 0 (man) unless the woman button is checked.
        int sex = 0;
        if(sexWoman.isChecked()){
            sex = 1;
        }
        String single = userSingle.getText().toString();

        Map<String, String> map = getBaseParams();
        map.put("uniknm", nikename);    //昵称
        map.put("usignt", single);      //个性签名
        map.put("usx", sex + "");       //性别(0为男,1为女)
        map.put("uarea", area);         //地区
        // The birthday comes from the label text, so it is whatever onDateSet last wrote or the
        // cached value.
        map.put("ubrthd", userBir.getText().toString().trim());//生日

        // The avatar parameter is added only once an upload has stored a non-empty headUrl;
        // otherwise no avatar parameter is sent.
        if (headUrl != null && !headUrl.equals("")) {
            map.put("uicnul", headUrl);         //用户头像
        }
        // updateUserInfo's callback dismisses this after every response, and on error unless the
        // call was canceled.
        showLoading(null);
        updateUserInfo(map);
    }

    /**
     * Local path of the chosen image; empty means none has been chosen, and uploadHead does
     * nothing then.
     */
    private String headPath = "";//上传用的图片路径

    /**
     * Token response from UPLOAD_TOKEN, kept so the upload completion handler can build headUrl
     * from its prefix.
     */
    private PicTokenBean picToken;  //图片的token
    /**
     * Hosted avatar address, set only when an upload completes with an OK status; null until then.
     */
    private String headUrl = null; //存储头像的url

    /**
     * Posts the parameters to UPDATE_USER_INFO under the tag update_userinfo, which onDestroy
     * cancels.
     */
    private void updateUserInfo(final Map<String,String> params){
        HttpClient.post().url(ApiUrls.UPDATE_USER_INFO)
                .content(RequestParams.encode(params))
                .tag("update_userinfo").build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A call canceled by onDestroy also reaches onError; the check skips the loading
                // and error UI for a closing screen.
                if (!call.isCanceled()) {
                    dismissLoading();
                    showNetworkError();
                }
            }

            @Override
            public void onResponse(String response) {

                // Any parsed result other than "-" counts as success. The cached bean is then
                // updated from the params that were sent, not from the response.
                if (!"-".equals(ResponseUtils.parse(response))) {
                    // 更新本地缓存.
                    LoginBean loginBean = getLoginBean();
                    if (headUrl != null) {  //判断当前的头像是否修改
                        loginBean.u_icon_url = headUrl;
                        loginBean.u_icon_url_big = headUrl;
                    }
                    loginBean.nickname = params.get("uniknm");
                    loginBean.u_signature = params.get("usignt");
                    // usx holds "0" or "1" as built in submit, so Integer.valueOf gets a valid
                    // number here.
                    loginBean.sex = Integer.valueOf(params.get("usx"));
                    loginBean.u_area = params.get("uarea");
                    loginBean.birthday = params.get("ubrthd");

                    saveLoginBean(loginBean);

                    // Posted only after saveLoginBean, so a subscriber that reads the cache sees
                    // the new values.
                    EventBus.getDefault().post(new UserInfoUpdateEvent());
                    finish();
                }
                dismissLoading();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending update so its callback does not act on a destroyed screen; this cancel
        // is why onError checks isCanceled.
        HttpClient.getInstance().cancelTag("update_userinfo");
    }

    /**
     * Area to submit; empty by default, replaced by the cached area in onCreate and by the area
     * picker.
     */
    private String area = "";
    /**
     * Set together by onDateSet as zero-padded strings; the submitted birthday is read from the
     * userBir label instead.
     */
    private String month, year, day;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //获取图片的路径
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            // file URIs give the path directly and content URIs are resolved through
            // ActivitySelectImage.getPath; any other scheme leaves headPath as it was.
            if ("file".equals(uri.getScheme())) {
                headPath = uri.getPath();
            } else if ("content".equals(uri.getScheme())) {
                headPath = ActivitySelectImage.getPath(this, uri);
            }
            // The local file is shown at once, while headUrl is filled in only when the upload
            // completes.
            uploadHead();
            //显示头像
            BaseApplication.imageLoader.load(new File(headPath)).into(cuserHead);
        }
    }

    /**
     * Two steps: a token request to UPLOAD_TOKEN, then uploadImage with that token. Loading is
     * dismissed once the token response is handled, while the file upload may still be running.
     */
    private void uploadHead(){
        if (!headPath.equals("")) {
            final File head = new File(headPath);
            Map<String, String> params = getBaseParams();
            showLoading(null);
            HttpClient.post().url(ApiUrls.UPLOAD_TOKEN)
                    .content(RequestParams.encode(params))
                    .build().execute(new HttpCallback() {

                @Override
                public void onError(Call call, Exception e) {
                    if (!call.isCanceled()) {
                        dismissLoading();
                        showNetworkError();
                    }
                }

                @Override
                public void onResponse(String response) {
                    String json = ResponseUtils.parse(response);
                    if (!json.equals("-")) {
                        picToken = jsonParser.fromJson(json, PicTokenBean.class);
                        //图片的上传
                        uploadImage(head, picToken.getToken(), new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject res) {
                                //上传完成，保存头像地址
                                if (info != null && info.isOK()) {
                                    // The hosted address is the token prefix followed by the
                                    // returned key; for example, prefix "a/" and key "b.jpg" give
                                    // "a/b.jpg". A failed upload leaves headUrl unchanged.
                                    headUrl = picToken.getPrefix_url() + key;//存储上传成功后返回图片的地址
                                    LogUtils.info(headUrl + "==headUrl");
                                }
                            }
                        });

                    }
                    dismissLoading();
                }
            });
        }
    }
}
