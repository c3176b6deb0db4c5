/*
 * Lets the signed-in user edit their profile (nickname, sex, signature, area, birthday and
 * avatar), with every field prefilled from the session's UserAccount. onCreate fills the views,
 * then loads the bundled area.json and flattens it into three parallel lists. It then builds the
 * area and birthday pickers, which write the user's choices back into the views and into areaText.
 * Picking an avatar comes back through onActivityResult, which first fetches an upload token and
 * then uploads the file, keeping the resulting URL in headUrl. Saving sends every field plus
 * headUrl through DiscoverApi; only on success are they copied into the session and login history,
 * UserInfoChangedEvent posted and the screen closed.
 */
package com.lanvonia.lanvonia.wake.mine.settings;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.PicTokenBean;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.events.UserInfoChangedEvent;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.ClipboardUtils;
import com.lanvonia.lanvonia.utils.TaggedLog;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.ActivitySelectImage;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.wake.discover.DiscoverApi;
import com.lanvonia.lanvonia.wake.user.login.history.LoginHistory;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoSettingActivity extends BaseActivity implements TextWatcher, View.OnLongClickListener {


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
    @BindView(R.id.user_wid)
    TextView textWid;
    @BindView(R.id.te_sign_size)
    TextView teSignSize;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    /**
     * Session account read once in onCreate; it supplies the prefilled values and the birthday
     * that the pickers open at.
     */
    UserAccount userAccount;
    private OptionsPickerView areaPicker;
    private TimePickerView birthPicker;

    /**
     * Holds 0 or 1; it is set from the radio buttons only when saving, and onSuccess copies it
     * into the session.
     */
    private int sex;

    /**
     * 选择器参数
     */
    private ArrayList<String> provinces = new ArrayList<>();
    /**
     * Kept index-aligned with provinces: cities.get(i) lists the cities of provinces.get(i), and
     * districts.get(i).get(j) lists the districts of that city, so the three picker option indexes
     * map straight onto these lists.
     */
    private ArrayList<ArrayList<String>> cities = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> districts = new ArrayList<>();
    private JSONObject areaJson;

    /**
     * Written only by dateSetListener, as zero-padded strings.
     */
    private String birthYear, birthMonth, birthDay;//年月日

    /**
     * 七牛相关
     */
    private String picturePath = "";
    /**
     * Kept so the upload completion handler can build headUrl from the token response's prefix.
     */
    private PicTokenBean picToken;
    /**
     * Stays null until an avatar upload completes with an OK response; while it is null, a
     * successful save leaves the session's icon URLs unchanged.
     */
    private String headUrl = null;
    private String tempText;
    /**
     * Starts as the account's current area, so saving without using the picker resends it. A full
     * picker selection replaces it with "province city district".
     */
    private String areaText = "";

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, UserInfoSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_setting);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        userAreaLayout.setOnClickListener(this);
        userBirLayout.setOnClickListener(this);
        userHeadLayout.setOnClickListener(this);
        userAccount = UserSession.getInstance().getUserAccount();
        textWid.setText(userAccount.wid);
        textWid.setOnLongClickListener(this);
        userSingle.addTextChangedListener(this);
        userBir.setText(userAccount.birthday);
        userNikename.setText(userAccount.nickname);
        userSingle.setText(userAccount.u_signature);
        userAreaLayout.setOnClickListener(this);
        userArea.setText(userAccount.u_area);
        areaText = userAccount.u_area;
        if (!TextUtils.isEmpty(userAccount.u_icon_url)) {
            // An empty or null icon URL shows the bundled default head image instead.
            ImageLoader.getInstance().loadUrlWithPlaceholderAndError(this, userAccount.u_icon_url, cuserHead, R.mipmap.user_head);
        } else {
            ImageLoader.getInstance().loadResourceIntoView(this, R.mipmap.user_head, cuserHead);
        }
        // 0 checks the man button and 1 the woman button; any other value leaves both buttons as
        // the layout set them.
        switch (userAccount.sex) {
            case 0:
                //男
                sexWoman.setChecked(false);
                sexMan.setChecked(true);
                break;
            case 1:
                sexWoman.setChecked(true);
                sexMan.setChecked(false);
                break;
            default:
                break;
        }
        // Order matters here: the JSON must be loaded before it is flattened into the lists, and
        // the lists must be filled before initAreaPicker hands them to setPicker.
        loadAreaJson();
        initUploadManager();
        initAreaPicker();
        initBirthPicker();

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the length is checked; past 80 characters the counter stops updating and a toast is
        // shown, but the text itself is not cut here.
        if (s.length() <= 80) {
            teSignSize.setText(s.length() + "/80");
        } else {
            ToastUtils.show("最多输入80字");
        }
    }

    /**
     * 初始化生日选择器
     */
    private void initBirthPicker() {
        Calendar calendar = Calendar.getInstance();
        // A stored birthday such as "1990.05.12" opens the wheels at that date; a null or
        // unparseable value leaves the calendar at the current date.
        String pre = userAccount.birthday;
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
        //设置选择器初始时间
        try {
            if (pre != null) {
                calendar.setTime(format.parse(pre));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 1, 1);//起始时间

        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 1, 1);//最远时间

        // The boolean array shows only the year, month and day wheels. The chosen date is
        // formatted with the same "yyyy.MM.dd" pattern that is parsed above, so the value
        // round-trips into userBir.
        birthPicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = new SimpleDateFormat("yyyy.MM.dd").format(date);
                userBir.setText(time);
            }
        }).setCancelText("取消").setType(new boolean[]{true, true, true, false, false, false})
                .setSubmitText("确定").setContentSize(18).setOutSideCancelable(true).isCyclic(true).setSubmitColor(Color.parseColor("#04cecc")).setCancelColor(Color.parseColor("#666666"))
                .setBgColor(Color.parseColor("#ffffff")).setDividerColor(Color.parseColor("#E6E6E6"))
                .setTitleBgColor(Color.parseColor("#ffffff")).setDate(calendar)
                .setRangDate(startDate, endDate).setLabel("", "", "", "", "", "").isCenterLabel(false).build();

    }

    /**
     * 初始化地区选择器
     */
    private void initAreaPicker() {
        areaPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The text is written only when the chosen province, city and district all exist.
                // For example, a city whose "area" array was empty falls into the second branch
                // and leaves both userArea and areaText unchanged.
                if (cities.size() <= options1 || cities.get(options1).size() <= options2) {
                    //没有城市
                } else if (districts.size() <= options1 || districts.get(options1).size() <= options2 || districts.get(options1).get(options2).size() <= options3) {
                    //没有地区
                } else {
                    String city1 = provinces.get(options1);
                    String city2 = cities.get(options1).get(options2);
                    String city3 = districts.get(options1).get(options2).get(options3);
                    userArea.setText(city1 + " " + city2 + " " + city3);
                    areaText = city1 + " " + city2 + " " + city3;
                }
            }
        }).setLayoutRes(R.layout.dialog_set_plan_start_time, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView finishView = (TextView) v.findViewById(R.id.tv_finish);
                TextView cancelView = (TextView) v.findViewById(R.id.tv_cancel);
                finishView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // returnData passes the current wheel positions to onOptionsSelect above
                        // before the dialog closes; cancel closes the dialog without applying
                        // anything.
                        areaPicker.returnData();
                        areaPicker.dismiss();
                    }
                });
                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        areaPicker.dismiss();
                    }
                });
            }
        })
                .setContentTextSize(18).build();
        areaPicker.setPicker(provinces, cities, districts);

    }


    /**
     * Reads the whole area.json asset into areaJson; on any exception areaJson stays null.
     */
    private void loadAreaJson() {

        AssetManager assets = getAssets();
        try {
            InputStream open = assets.open("area.json");
            int size = open.available();
            byte[] get = new byte[size];
            open.read(get);
            String jsonString = new String(get, "UTF-8");
            areaJson = new JSONObject(jsonString);
            open.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析地址选择器数据
     */
    private void initUploadManager() {
        // Expects {"citylist":[{"name":…,"city":[{"name":…,"area":[strings]}]}]}. A province is
        // appended only after all its cities have parsed, so a JSONException partway through
        // leaves the lists holding only the earlier complete provinces, still index-aligned.
        JSONArray cityList = null;
        try {
            cityList = areaJson.getJSONArray("citylist");
            for (int i = 0; i < cityList.length(); i++) {
                JSONObject city = cityList.getJSONObject(i);
                String provinceName = city.getString("name");
                ArrayList<String> cityNames = new ArrayList<>();
                ArrayList<ArrayList<String>> d = new ArrayList<>();
                JSONArray cityArr = city.getJSONArray("city");
                for (int j = 0; j < cityArr.length(); j++) {
                    JSONObject city1 = cityArr.getJSONObject(j);
                    String cityName = city1.getString("name");
                    cityNames.add(cityName);
                    ArrayList<String> districtsList = new ArrayList<>();
                    JSONArray districtArr = city1.getJSONArray("area");
                    for (int k = 0; k < districtArr.length(); k++) {
                        String districtsString = districtArr.getString(k);
                        districtsList.add(districtsString);
                    }
                    d.add(districtsList);
                }
                provinces.add(provinceName);
                cities.add(cityNames);
                districts.add(d);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The parsed tree is dropped once it has been copied into the three lists.
        areaJson = null;
    }

    @Override
    public void onClickEvent(View v) {
        // Dispatches the clicks registered in onCreate: back closes the screen, right saves, and
        // the three rows open the image chooser, the area picker or the birthday picker.
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.right_button:
                submitUserInfo();
                break;
            case R.id.user_head_layout:
                ActivitySelectImage.start(this, 500, 1.0);
                break;
            case R.id.user_area_layout:
                areaPicker.show();
                break;
            case R.id.user_bir_layout:
                birthPicker.show();
                break;
            default:
                break;
        }
    }

    /**
     * Same parsing as initBirthPicker, but on a ParseException it falls back to the current time
     * before opening the platform date dialog.
     */
    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        String pre = userAccount.birthday;
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
        //设置原生日期框时间
        try {
            calendar.setTimeInMillis(format.parse(pre).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            calendar.setTimeInMillis(System.currentTimeMillis());
        }
        DatePickerDialog datePicker = new DatePickerDialog(this, dateSetListener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePicker.setTitle("");
        datePicker.show();
    }

    /**
     * 日期设置回调
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        // monthOfYear arrives zero-based, so it is incremented before padding. For example, 1990,
        // 4 and 7 become "1990.05.07", matching the format used elsewhere.
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            birthYear = String.valueOf(year);
            monthOfYear += 1;
            if (monthOfYear < 10) {
                birthMonth = String.format("0%s", monthOfYear);
            } else {
                birthMonth = String.format("%s", monthOfYear);
            }
            if (dayOfMonth < 10) {
                birthDay = String.format("0%s", dayOfMonth);
            } else {
                birthDay = String.format("%s", dayOfMonth);
            }
            userBir.setText(String.format("%s.%s.%s", birthYear, birthMonth, birthDay));
        }
    };

    private void submitUserInfo() {
        final String nikeName = userNikename.getText().toString();
        // Only an exactly empty nickname is rejected; a nickname made only of spaces passes.
        if (nikeName.equals("")) {
            showToast("昵称不能为空");
            return;
        }

        if (sexWoman.isChecked()) {
            sex = 1;
        } else {
            sex = 0;
        }

        // The loading dialog shown here is dismissed in onAfter, which runs after both success and
        // error.
        showCancelableLoading();
        final String signature = userSingle.getText().toString();
        final String birthday = userBir.getText().toString().trim();
        DiscoverApi.doUserInformation(birthday, nikeName, sex, areaText, headUrl, signature,
                "doUserInformation", new ApiNewCallback() {
                    @Override
                    protected void onSuccess(String resultJson) {
                        // Re-fetches the session account and updates it in place. The icon URLs
                        // are overwritten only when an avatar upload produced headUrl.
                        UserAccount userAccount = UserSession.getInstance().getUserAccount();
                        if (headUrl != null) {
                            userAccount.u_icon_url = headUrl;
                            userAccount.u_icon_url_big = headUrl;
                        }
                        userAccount.nickname = nikeName;
                        userAccount.u_signature = signature;
                        userAccount.sex = sex;
                        userAccount.u_area = areaText;
                        userAccount.birthday = birthday;
                        UserSession.getInstance().setUserAccount(userAccount);
                        LoginHistory.getInstance().updateLoginPicAndName(userAccount.nickname, userAccount.u_icon_url_big);
                        EventBus.getDefault().post(new UserInfoChangedEvent());
                        finish();
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        dismissLoading();
                    }
                });
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    @Override
    public boolean onLongClick(View v) {
        ClipboardUtils.copy(this, textWid.getText());
        showToast("已复制");
        // Returning false leaves the long click unconsumed.
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending HTTP request tagged "update_userinfo" when the screen is destroyed.
        HttpClient.getInstance().cancelByTag("update_userinfo");
    }

    //**********************************************上传头像*********************************************

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only requestCode 1000 with RESULT_PICKED is handled. A URI with a scheme other than file
        // or content leaves picturePath at its previous value.
        if (requestCode == 1000 && resultCode == ActivitySelectImage.RESULT_PICKED) {
            if (data != null) {
                Uri uri = data.getData();
                if (uri == null) {
                    showToast("获取图片失败");
                    return;
                }
                if ("file".equals(uri.getScheme())) {
                    //文件路径
                    picturePath = uri.getPath();

                } else if ("content".equals(uri.getScheme())) {
                    picturePath = ActivitySelectImage.getPathFromUri(this, uri);
                }
                // The upload starts first, and the preview is then loaded from the same local
                // path.
                uploadHeadImage();
                ImageLoader.getInstance().loadFileIntoView(this, new File(picturePath), cuserHead);
            }
        }
    }


    /**
     * Does nothing when no path was resolved. Otherwise it posts the signed base params to the
     * token endpoint, and HeadUploadCallback carries the file on to the upload step.
     */
    private void uploadHeadImage() {
        if (picturePath.equals("")) {
            return;
        }
        final File file = new File(picturePath);
        Map<String, String> params = getBaseParams();
        showCancelableLoading();
        HttpClient.post()
                .url(ApiEndpoints2.getHeadIconTokenUrl).content(RequestParams.encodeSignedBody(params))
                .build().execute(new HeadUploadCallback(file));
    }


    /**
     * Runs in two steps: it gets a token, then uploads the file. The loading dialog stays up
     * through both steps and is dismissed in the upload completion handler or in onError.
     */
    class HeadUploadCallback extends ApiCallback {
        File file;

        public HeadUploadCallback(File file) {
            this.file = file;
        }

        @Override
        public void onAfter() {
            super.onAfter();
        }

        @Override
        public void onSuccess(String resultJson) {
            picToken = GsonHolder.GSON.fromJson(resultJson, PicTokenBean.class);
            uploadFile(file, picToken.getToken(), new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    dismissLoading();
                    if (!info.isOK()) {
                        showToast("头像上传失败");
                        return;
                    }
                    // The public avatar URL is the token's prefix followed by the key the upload
                    // returned.
                    headUrl = picToken.getPrefix_url() + key;
                    TaggedLog.debugDefault(headUrl + "==headUrl");
                }
            });
        }

        @Override
        public void onError(Exception e) {
            super.onError(e);
            dismissLoading();
        }
    }


}
