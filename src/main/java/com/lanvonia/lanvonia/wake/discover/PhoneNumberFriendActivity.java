/*
 * Reads phone numbers from the device contacts and then the SIM into parallel name and phone
 * lists, keeping only entries that PhoneUtils accepts as mobile numbers. Both reads run
 * synchronously in onCreate before the not-joined list adapter is attached. Device contacts also
 * add a photo each, either the contact's own or the default head image, while SIM entries add
 * none, so photos lines up with names and phones only over the device-contact entries. The
 * LoaderCallbacks methods build a cursor loader over the same phone query and route finished loads
 * into onContactsLoaded.
 */
package com.lanvonia.lanvonia.wake.discover;

import android.app.LoaderManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.adapter.NoJoinAdapter;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.user.PhoneNumberFriendBean;
import com.lanvonia.lanvonia.utils.PhoneUtils;
import com.lanvonia.lanvonia.views.ListViewForScrollView;
import com.lanvonia.lanvonia.views.ScrollViewForTab;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class PhoneNumberFriendActivity extends BaseActivity implements LoaderManager.LoaderCallbacks {

    /**
     * The loops read the name at index 0, the number at 1, the photo id at 2 and the contact id at
     * 3, so reordering this array shifts every getString and getLong call.
     */
    private static final String[] CONTACT_COLUMNS = new String[]{
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.Contacts.PHOTO_ID,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID
    };//联系人需要显示的列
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

    /**
     * Parallel lists: entry i of names and of phones comes from the same cursor row.
     */
    private ArrayList<String> names = new ArrayList<>();
    private ArrayList<String> phones = new ArrayList<>();
    private ArrayList<Bitmap> photos = new ArrayList<>();
    private List<PhoneNumberFriendBean> joinedFriends = new ArrayList<>();
    private List<PhoneNumberFriendBean> unjoinedFriends = new ArrayList<>();

    private NoJoinAdapter noJoinAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_number_friend);
        ButterKnife.bind(this);
        // Any click that reaches onClickEvent finishes the activity; only the back button is
        // registered here.
        leftButton.setOnClickListener(this);
        // Device contacts are loaded before SIM ones, so they take the leading indices of the
        // lists.
        loadContacts();
        loadSimContacts();
        log("phone", "contacts:" + phones.size());
        log("phone", "contacts:" + phones.size());
        noJoinAdapter = new NoJoinAdapter(this, unjoinedFriends);
        showNohasList.setAdapter(noJoinAdapter);
    }

    @Override
    public void onClickEvent(View v) {
        finish();
    }

    private void loadContacts() {
        ContentResolver cr = getContentResolver();
        // Null selection, arguments and sort order return every phone row in the provider's
        // default order; a contact with several numbers yields several rows.
        Cursor cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, CONTACT_COLUMNS,
                null,
                null,
                null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String number = cursor.getString(1);
                // Rows with an empty number, or one that fails the mobile check, are skipped
                // before any photo is decoded.
                if (TextUtils.isEmpty(number)) continue;
                if (!PhoneUtils.isMobileNumber(number)) continue;

                String name = cursor.getString(0);
                Long contactId = cursor.getLong(3);
                //查看是否有头像
                Long photoid = cursor.getLong(2);
                Bitmap contactPhoto;
                // A positive photo id means a stored photo; the stream is opened through the
                // contact's URI, built from CONTACT_ID rather than from the photo id.
                if (photoid > 0) {
                    long residentId = contactId;
                    Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, residentId);
                    InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(cr, uri);
                    contactPhoto = NBSBitmapFactoryInstrumentation.decodeStream(input);
                    // The stream is closed after decoding, and a failure to close is ignored
                    // because the bitmap is already built.
                    if (input != null) {
                        try {
                            input.close();
                        } catch (IOException ignored) {
                        }
                    }
                } else {
                    contactPhoto = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.mipmap.user_head);
                }
                this.names.add(name);
                // Spaces are removed before storing, e.g. "123 456 7890" becomes "1234567890".
                this.phones.add(number.replace(" ", ""));
                this.photos.add(contactPhoto);
            }
            cursor.close();
        }
    }

    private void loadSimContacts() {
        // The SIM phonebook is queried with the same column array, so its name is read at index 0
        // and its number at index 1.
        Uri uri = Uri.parse("content://icc/adn");
        Cursor cursor = getContentResolver().query(uri, CONTACT_COLUMNS,
                null,
                null,
                null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String number = cursor.getString(1);
                if (TextUtils.isEmpty(number)) continue;
                if (!PhoneUtils.isMobileNumber(number)) continue;

                String name = cursor.getString(0);
                this.names.add(name);
                this.phones.add(number.replace(" ", ""));
            }
            cursor.close();
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Uses the same URI, projection and null filters as loadContacts, but the loader framework
        // runs the query.
        return new CursorLoader(this, ContactsContract.CommonDataKinds.Phone.CONTENT_URI, CONTACT_COLUMNS,
                null,
                null,
                null);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // Casts the raw data to Cursor and passes it on together with the loader.
        onContactsLoaded(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    public void onContactsLoaded(Loader<Cursor> loader, Cursor c) {

    }
}
