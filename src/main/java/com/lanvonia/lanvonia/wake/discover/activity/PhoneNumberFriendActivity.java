/*
 * Shows which phone-book contacts have joined and which have not. On create it checks the contacts
 * permission, or requests it. Once permission is held, loadContacts fills the parallel
 * contactNames and phoneNumbers lists, first from the device contacts and then from the SIM.
 * initUploadManager then posts the hash codes of those numbers to the server. The reply's member
 * list is matched against the stored numbers by index, which splits contacts into a joined list
 * and a not-joined list, each shown through its own adapter with its header hidden when empty.
 * Without permission, the no-authority layout and its hint are shown instead.
 */
package com.lanvonia.lanvonia.wake.discover.activity;

import android.app.LoaderManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.adapter.HasJoinAdapter;
import com.lanvonia.lanvonia.adapter.NoJoinAdapter;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.user.PhoneNumberFriendBean;
import com.lanvonia.lanvonia.bean.user.WakeHasFriendBean;
import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.PhoneUtils;
import com.lanvonia.lanvonia.views.ListViewForScrollView;
import com.lanvonia.lanvonia.views.ScrollViewForTab;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements the raw LoaderCallbacks type, so onLoadFinished receives an Object and casts it to
 * Cursor before forwarding it.
 */
public class PhoneNumberFriendActivity extends BaseActivity implements LoaderManager.LoaderCallbacks{

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.has_hint)
    TextView hasHint;
    @BindView(R.id.has_hint_layout)
    RelativeLayout hasHintLayout;
    @BindView(R.id.show_has_list)
    ListViewForScrollView showHasList;
    @BindView(R.id.nohas_hint)
    TextView nohasHint;
    @BindView(R.id.nohas_hint_layout)
    RelativeLayout nohasHintLayout;
    @BindView(R.id.show_nohas_list)
    ListViewForScrollView showNohasList;
    @BindView(R.id.scroll_view)
    ScrollViewForTab scrollView;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.emptyLayout)
    LinearLayout emptyLayout;
    @BindView(R.id.tvNoDataTips)
    TextView tvNoDataTips;
    @BindView(R.id.tvSettengAuthority)
    TextView tvSettengAuthority;
    @BindView(R.id.noAuthorityLayout)
    LinearLayout noAuthorityLayout;

    /**
     * Set at once in requestContactsPermission when the permission is already granted or the
     * device is below Android M; otherwise set later in onRequestPermissionsResult when the user
     * answers the system dialog.
     */
    private boolean hasContactsPermission;

    /**
     * 权限申请
     */
    private static final int REQUEST_READ_CONTACTS = 100;
    /**
     * The columns we are interested in from the database
     */
    private static final String[] CONTACT_PROJECTION = new String[]{
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,  // 0
            ContactsContract.CommonDataKinds.Phone.NUMBER,     // 1
            ContactsContract.CommonDataKinds.Phone.PHOTO_ID,// 2
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,// 3
    };

    /**
     * Bit flags: ALL is PHONE | SIM = 1 | 2 = 3, so a single value can carry either source or
     * both.
     */
    private static final int CONTACT_SOURCE_NONE = 0;
    private static final int CONTACT_SOURCE_PHONE = 1;
    private static final int CONTACT_SOURCE_SIM = 2;
    private static final int CONTACT_SOURCE_ALL = CONTACT_SOURCE_PHONE | CONTACT_SOURCE_SIM;
    //信息获取
    private ArrayList<String> contactNames = new ArrayList<>();
    /**
     * phoneNumbers and contactNames grow together, one entry each per accepted row, so index i
     * refers to the same contact in both; the matching in initUploadManager relies on that.
     * Neither list is cleared before loading, so each load appends.
     */
    private ArrayList<String> phoneNumbers = new ArrayList<>();
    /**
     * Filled only by loadPhoneContacts, one bitmap per accepted phone-book row. Its indexes match
     * the other two lists only for the leading phone-book entries, not for the SIM rows added
     * after them.
     */
    private ArrayList<Bitmap> contactAvatars = new ArrayList<>();

    private List<PhoneNumberFriendBean> friendBeans = new ArrayList<>();
    /**
     * Collects contacts whose number is not in the server's member list; entries are appended on
     * each successful reply.
     */
    private List<PhoneNumberFriendBean> noJoinBeans = new ArrayList<>();
    private NoJoinAdapter noJoinAdapter;
    private HasJoinAdapter hasJoinAdapter;

    public static final String PHONE_TYPE = "phone";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_number_friend);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);

        /*设置点击事件*/
        leftButton.setOnClickListener(this);
        tvSettengAuthority.setOnClickListener(this);

        /*设置权限申请*/
        requestContactsPermission();
        // When the system dialog has to be shown, requestPermissions returns at once and the flag
        // is still false here. The no-authority layout therefore appears first, and
        // onRequestPermissionsResult hides it and loads contacts once the user grants.
        if (hasContactsPermission) {
            loadContacts();
            tvNoDataTips.setText("暂无通讯录好友");
        } else {
            tvNoDataTips.setText("你的通讯录还没有人加入wake瑜伽~");
            noAuthorityLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 开始加载 手机 和 sim 卡联系人，并上传到服务器
     */
    private void loadContacts() {
        // Phone-book rows are read before SIM rows, so they take the leading indexes. The upload
        // must come after both loads because it reads the finished lists.
        loadPhoneContacts();
        loadSimContacts();
        initUploadManager();
    }


    /**
     * Any click that reaches here closes the screen; a click on the settings text also calls
     * onConfirm(11) first.
     */
    @Override
    public void onClickEvent(View v) {
        if(v == tvSettengAuthority){
            onConfirm(11);
        }
        finish();
    }


    /**
     * 加载 读取 本地 联系人信息
     */
    private void loadPhoneContacts() {
        Cursor phoneCursor = null;
        String contactsName;
        Bitmap bitmap;

        ContentResolver cr = getContentResolver();
        // 取得电话本中开始一项的光标
        phoneCursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, CONTACT_PROJECTION, null, null, null);
        if (phoneCursor != null) {
            // Columns are read by index, following the order of CONTACT_PROJECTION: 0 name, 1
            // number, 2 photo ID, 3 contact ID.
            while (phoneCursor.moveToNext()) {
                //得到手机号码
                String phoneNumber = phoneCursor.getString(1);
                //当手机号码为空或不是手机号时 跳过当前循环
                if (TextUtils.isEmpty(phoneNumber) || !PhoneUtils.isPhoneNumber(phoneNumber))
                    continue;
                // 得到联系人姓名
                contactsName = phoneCursor.getString(0);

                //得到联系人ID
                Long contactId = phoneCursor.getLong(3);
                //得到联系人头像ID
                Long photoid = phoneCursor.getLong(2);
                // A positive PHOTO_ID means the contact has a stored photo, which is opened
                // through the contact URI built from CONTACT_ID; otherwise the app's default head
                // image is decoded.
                if (photoid > 0) {
                    Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
                    InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(cr, uri);
                    bitmap = BitmapFactory.decodeStream(input);
                    // The stream is closed only after decoding has consumed it; a failure to close
                    // is just logged.
                    if (input != null) {
                        try {
                            input.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.user_head);
                }

                contactNames.add(contactsName);
                // Validation above ran on the raw number, but spaces are stripped before storing.
                // For example, "138 0013 8000" is stored as "13800138000", the form later compared
                // with the server's numbers.
                phoneNumbers.add(phoneNumber.replace(" ", ""));
                contactAvatars.add(bitmap);
            }
            phoneCursor.close();
        }
    }
    /**
     * 读取 sim 卡信息
     */
    private void loadSimContacts() {
        Cursor phoneCursor = null;
        String contactsName;

        ContentResolver cr = getContentResolver();
        // 取得电话本中开始一项的光标
        Uri simUri = Uri.parse("content://icc/adn");
        // Uses the same projection and the same filtering as loadPhoneContacts, but adds no
        // avatar; each accepted row appends one name and one number.
        phoneCursor = cr.query(simUri, CONTACT_PROJECTION, null, null, null);
        if (phoneCursor != null) {
            while (phoneCursor.moveToNext()) {
                //得到手机号码
                String phoneNumber = phoneCursor.getString(1);
                //当手机号码为空或不是手机号时 跳过当前循环
                if (TextUtils.isEmpty(phoneNumber) || !PhoneUtils.isPhoneNumber(phoneNumber))
                    continue;
                // 得到联系人姓名
                contactsName = phoneCursor.getString(0);
                contactNames.add(contactsName);
                phoneNumbers.add(phoneNumber.replace(" ", ""));
            }
            phoneCursor.close();
        }
    }
    /**
     * 上传通讯录号码的哈希值到服务器，得到已加入用户 和 未加入用户
     */
    private void initUploadManager() {

        // getBaseParams supplies the shared request fields; two more are added below before the
        // map is signed and encoded as the body.
        Map<String, String> commonParams = getBaseParams();
        String phoneIds = "";
        // Joins the String.hashCode of each stored number with commas, none after the last: three
        // numbers give "h0,h1,h2", one gives "h0", and an empty list leaves phoneIds as "".
        for (int i = 0; i < phoneNumbers.size(); i++) {
            if (i < phoneNumbers.size() - 1)
                phoneIds += (phoneNumbers.get(i).hashCode() + ",");
            else phoneIds += phoneNumbers.get(i).hashCode();
        }
        commonParams.put("plttp", "0");
        commonParams.put("pltidens", phoneIds);

        HttpClient.post().url(ApiEndpoints2.getUserFriendsUrl)
                .content(RequestParams.encodeSignedBody(commonParams)).build().execute(new ApiCallback() {
            @Override
            public void onSuccess(String json) {
                // The reply is parsed into a WakeHasFriendBean. A null bean or null list skips the
                // split, so noJoinBeans stays as it was and its section is hidden only if it is
                // still empty.
                WakeHasFriendBean wakeHasFriendBean = GsonHolder.GSON.fromJson(json, WakeHasFriendBean.class);

                //筛选出没有安装 wake 瑜伽 app 的通讯录好友
                if (wakeHasFriendBean != null && wakeHasFriendBean.getList() != null) {
                    // For each local number, scans the whole member list for an equal mobile
                    // number using exact string equality, so formatting must match; the first hit
                    // marks it joined. The cost is the local count times the member count.
                    for (int i = 0; i < phoneNumbers.size(); i++) {
                        boolean joined = false;
                        for (int j = 0; j < wakeHasFriendBean.getList().size(); j++) {
                            //号码相同，说明已经加入 wake 瑜伽
                            if (phoneNumbers.get(i).equals(wakeHasFriendBean.getList()
                                    .get(j).getMobile_number())) {
                                joined = true;
                                break;
                            }
                        }
                        if (!joined) {
                            // The first character of the contact's name is passed as the third
                            // constructor argument, "" for a contact saved without a name. The
                            // name is taken at the same index i as the number.
                            CharSequence info = TextUtils.isEmpty(contactNames.get(i)) ? "" : contactNames.get(i).subSequence(0, 1);
                            PhoneNumberFriendBean friend = new PhoneNumberFriendBean(phoneNumbers.get(i)
                                    , contactNames.get(i), info.toString());
                            noJoinBeans.add(friend);
                        }
                    }
                }
                // Each section is shown only when it has rows; the adapter is created anew on
                // every reply.
                if(noJoinBeans.size() > 0){
                    nohasHintLayout.setVisibility(View.VISIBLE);
                    noJoinAdapter = new NoJoinAdapter(PhoneNumberFriendActivity.this,noJoinBeans);
                    showNohasList.setAdapter(noJoinAdapter);
                }else {
                    nohasHintLayout.setVisibility(View.GONE);

                }
                // The joined section lists the server's entries directly, not the matched local
                // contacts.
                if(wakeHasFriendBean != null && wakeHasFriendBean.getList() != null && wakeHasFriendBean.getList().size() > 0){
                    hasHintLayout.setVisibility(View.VISIBLE);
                    hasJoinAdapter = new HasJoinAdapter(PhoneNumberFriendActivity.this, wakeHasFriendBean.getList());
                    showHasList.setAdapter(hasJoinAdapter);
                }else {
                    hasHintLayout.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Builds a loader over the same phone table and projection as loadPhoneContacts; its cursor is
     * passed through onLoadFinished to onCursorLoaded.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        return new CursorLoader(this,
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, CONTACT_PROJECTION,
                null, null, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Ignores other request codes and an empty result array, which Android delivers when the
        // request is interrupted.
        if (requestCode == REQUEST_READ_CONTACTS && grantResults.length > 0) {
            // 0 is PackageManager.PERMISSION_GRANTED; only the first result is checked because a
            // single permission was requested.
            if (grantResults[0] == 0) {
                hasContactsPermission = true;
                noAuthorityLayout.setVisibility(View.GONE);
                tvNoDataTips.setText("暂无通讯录好友");
                loadContacts();
            } else {
                hasContactsPermission = false;
                //记录用户已拒绝，之后不再主动申请
                preferences.put("READ_CONTACTS", Integer.valueOf(1));
            }
        }
    }

    /**
     * 检查通讯录权限，未被拒绝过时发起申请
     */
    private void requestContactsPermission() {
        // Before Android M the permission is granted at install, so it is assumed. From M on, the
        // dialog is requested only while the stored READ_CONTACTS flag is 0. After a denial sets
        // it to 1, the screen never asks again and hasContactsPermission stays false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission("android.permission.READ_CONTACTS") == 0) {
                hasContactsPermission = true;
            } else if (preferences.getInt("READ_CONTACTS", 0) == 0) {
                requestPermissions(new String[]{"android.permission.READ_CONTACTS"}, REQUEST_READ_CONTACTS);
            }
        } else {
            hasContactsPermission = true;
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        onCursorLoaded(loader, (Cursor) data);
    }

    /**
     * Receives the cast cursor from onLoadFinished; its body is empty, so the loaded rows go
     * unused.
     */
    public void onCursorLoaded(Loader<Cursor> loader, Cursor data) {
    }

    /**
     * Holds no cursor reference to release, so there is nothing to clear.
     */
    @Override
    public void onLoaderReset(Loader loader) {
    }
}
