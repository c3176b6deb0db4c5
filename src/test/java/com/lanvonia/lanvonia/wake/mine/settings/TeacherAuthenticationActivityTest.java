/*
 * Tests the teacher authentication form: resubmitting a refused application, removing an assist
 * picture before sending, and a first application whose three pictures must finish uploading
 * before it can be sent. Picture picks are simulated by writing a small PNG to the cache and
 * feeding it back as the picker's result. The server store is both changed beforehand and read
 * afterwards to check what was sent.
 */
package com.lanvonia.lanvonia.wake.mine.settings;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.R;
import com.google.gson.JsonObject;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.clickInDialog;
import static com.lanvonia.lanvonia.AppTests.logIn;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.nextStartedForResult;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.wake.mine.MineCalls.awaitToast;
import static com.lanvonia.lanvonia.wake.mine.MineCalls.tap;
import static com.lanvonia.lanvonia.wake.mine.MineTabs.openMineTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Teacher authentication from the Mine menu: a first application (its inputs hinted) uploads its pictures (Qiniu) and is sent; a refused one shows the reason and is sent again. */
@RunWith(RobolectricTestRunner.class)
public class TeacherAuthenticationActivityTest {

    @Before
    public void setUp() {
        // Runs before each test, so each test has a running server for its login and the form's
        // requests.
        StandInServer.start();
    }

    @Test
    public void refusedApplicationIsSubmittedAgain() {
        // The second account has a refused application stored, so the form opens with the refusal
        // reason.
        logIn("13800000002", "teach456");
        MainActivity home = openMineTab("阿周老师");
        // The coach entry in the Mine menu must start the authentication form.
        tap(home.findViewById(R.id.line_my_coach));
        Intent intent = nextStarted(home);
        assertEquals(TeacherAuthenticationActivity.class.getName(), target(intent));

        TeacherAuthenticationActivity form = Robolectric.buildActivity(TeacherAuthenticationActivity.class, intent).setup().get();
        assertTrue("老师认证's back arrow", ((ImageView) form.findViewById(R.id.left_button)).getDrawable() != null);
        // The refusal reason from the server must be shown.
        awaitText(form, "证书照片不清晰，请重新上传");
        // Resubmission reopens the form filled from the stored application, including the phone
        // number.
        form.findViewById(R.id.te_second_submission).performClick();
        EditText phone = form.findViewById(R.id.input_phone);
        assertEquals("13800000002", phone.getText().toString());
        // Seven digits are too short, so the submission is refused with the phone-number toast.
        phone.setText("1380000");
        tap(form.findViewById(R.id.te_submission));
        awaitToast("手机号码输入有误");
        phone.setText("13800000002");
        tap(form.findViewById(R.id.te_submission));
        awaitToast("提交申请成功");
        await("the form closes", form::isFinishing);
    }

    @Test
    public void deletedAssistPictureIsNotSentAgain() {
        logIn("13800000002", "teach456");
        JsonObject stored = StandInServer.store().first("coachAuths", "userId", "10002");
        // Copies the stored certificate picture URL into the first assist picture field, so the
        // form has a first assist picture to show and delete.
        stored.add("coachAuthenticationAssistInfoPicUrlFirst", stored.get("correlationCertificatesPicUrl"));
        TeacherAuthenticationActivity form = Robolectric.buildActivity(TeacherAuthenticationActivity.class).setup().get();
        awaitText(form, "证书照片不清晰，请重新上传");
        form.findViewById(R.id.te_second_submission).performClick();
        // The first assist picture slot is shown only because that field was filled just above.
        assertEquals(View.VISIBLE, form.findViewById(R.id.show_chose_layout_1).getVisibility());
        tap(form.findViewById(R.id.delete_chose_1));
        tap(form.findViewById(R.id.te_submission));
        awaitToast("提交申请成功");
        // After the delete, the resubmitted application must clear the field to an empty string
        // rather than keep the old URL.
        assertEquals("", stored.get("coachAuthenticationAssistInfoPicUrlFirst").getAsString());
    }

    @Test
    public void firstApplicationUploadsItsPicturesAndIsSent() throws Exception {
        logIn();
        TeacherAuthenticationActivity form = Robolectric.buildActivity(TeacherAuthenticationActivity.class).setup().get();
        // The name input's hint is checked word for word, the other inputs only for having a hint.
        assertEquals("请填写您的真实姓名", ((EditText) form.findViewById(R.id.input_name)).getHint().toString());
        for (int input : new int[]{R.id.input_phone, R.id.input_renzhi_jigou, R.id.input_renzhi_time, R.id.input_lscj1, R.id.input_renzhi_info}) {
            assertTrue(((EditText) form.findViewById(input)).getHint().length() > 0);
        }
        ((EditText) form.findViewById(R.id.input_name)).setText("林晨");
        ((EditText) form.findViewById(R.id.input_phone)).setText("13800000001");
        ((EditText) form.findViewById(R.id.input_renzhi_jigou)).setText("晨光瑜伽馆");
        ((EditText) form.findViewById(R.id.input_renzhi_time)).setText("3年");
        ((CheckBox) form.findViewById(R.id.c_hata)).setChecked(true);
        // Opens the card chooser and confirms it in its dialog before the pictures are picked.
        form.findViewById(R.id.rl_from_card).performClick();
        clickInDialog(R.id.tv_finish);
        // A 64×48 PNG written to the cache stands in as the picked file for all three slots.
        File picture = new File(form.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Each slot starts a picker for a result, and the result carries the file both as a "path"
        // extra and as data.
        for (int slot : new int[]{R.id.chose_just_card, R.id.chose_user_photo, R.id.te_certificate_card}) {
            form.findViewById(slot).performClick();
            shadowOf(form).receiveResult(nextStartedForResult(form).intent, Activity.RESULT_OK,
                    new Intent().putExtra("path", picture.getPath()).setData(Uri.fromFile(picture)));
        }
        // The toast record is cleared before each tap, so any toast after the tap comes from that
        // tap and means the form was refused, for example while pictures are still uploading; the
        // loop stops on the first tap that shows no toast.
        await("the pictures uploaded, so the form is sent", () -> {
            ShadowToast.reset();
            tap(form.findViewById(R.id.te_submission));
            return ShadowToast.getTextOfLatestToast() == null;
        });
        // With nothing refused, the server's reply brings the success toast.
        awaitToast("提交申请成功");
        JsonObject sent = StandInServer.store().first("coachAuths", "userId", "10001");
        // The stored ID-card front URL must serve the uploaded bytes, so the picture was uploaded
        // and not just named.
        try (InputStream served = new URL(sent.get("coachAuthenticationIdcardFrontPicUrl").getAsString()).openStream()) {
            assertTrue(served.read(new byte[16]) > 0);
        }
    }
}
