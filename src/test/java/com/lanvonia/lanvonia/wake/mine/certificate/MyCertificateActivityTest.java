/*
 * Covers the certificate screen from link routing to the saved picture. StandInServer is restarted
 * before each test, and its store is edited before logIn wherever a test needs an SVIP or a
 * missing field. download drives the real dialog: it taps download, types a name, confirms, waits
 * for the success toast and reads back the last file in the pictures folder's lanvonia directory.
 * Comparing saved files by their bytes shows the name is drawn in, and sampling pixels shows the
 * date is.
 */
package com.lanvonia.lanvonia.wake.mine.certificate;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.widget.EditText;

import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.user.UrlRouter;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.logIn;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.wake.mine.MineCalls.awaitToast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My certificate, opened by an H5 link (h5ToAppMyCertificate), shows the user's certificate, saved with the name typed and its date (without a date string the download reports failure); one not earned yet shows how to earn it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // draws the texts onto the saved certificate
public class MyCertificateActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void certificateLinkShowsTheUsersCertificate() throws Exception {
        StandInServer.store().byId("users", 10001).addProperty("is_svip", 1); // an SVIP may download it
        logIn();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // UrlRouter turns the h5ToAppMyCertificate link into an intent for MyCertificateActivity.
        // The test builds the screen from that intent rather than starting it by hand.
        UrlRouter.handleLink(home, null, "https://h5.app.alpha.example/app/h5ToAppMyCertificate", null);
        Intent intent = nextStarted(home);
        assertEquals(MyCertificateActivity.class.getName(), target(intent));
        MyCertificateActivity page = Robolectric.buildActivity(MyCertificateActivity.class, intent).setup().get();
        awaitText(page, "累计练习满 1000 分钟即可获得");
        byte[] first = download(page, "林小满");
        // Two names give different bytes, and the same name twice gives identical bytes, so
        // nothing drawn for one download carries into the next.
        assertFalse("the name typed is on the saved certificate", Arrays.equals(first, download(page, "周一")));
        assertArrayEquals("each saved certificate has only its own name", first, download(page, "林小满"));
        Bitmap saved = BitmapFactory.decodeByteArray(first, 0, first.length);
        boolean dated = false; // some dark ink on the date's line (baseline y 680, 32 px high)
        for (int x = 150; x < 400; x++) {
            // Row 670 lies ten pixels above the baseline. A red channel under 128 counts as ink,
            // so one dark pixel anywhere in the 250-pixel run from x 150 to 399 is enough.
            dated |= Color.red(saved.getPixel(x, 670)) < 128;
        }
        assertTrue("the date is on the saved certificate", dated);
    }

    /** Downloads the certificate with this name, as a user does, and answers the saved picture's bytes. */
    private static byte[] download(MyCertificateActivity page, String name) throws Exception {
        // Cleared first so that awaitToast cannot match the success toast left by an earlier
        // download.
        ShadowToast.reset();
        page.findViewById(R.id.download_certificate_tx).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.input_name_ed)).setText(name);
        ShadowDialog.getLatestDialog().findViewById(R.id.download_tx).performClick();
        awaitToast("下载成功");
        // The folder keeps every download so far. Sorting and taking the last entry relies on file
        // names sorting in the order they were saved.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "lanvonia").listFiles();
        Arrays.sort(saved);
        return Files.readAllBytes(saved[saved.length - 1].toPath());
    }

    @Test
    public void aCertificateWithoutItsDateStringReportsTheDownloadFailed() {
        StandInServer.store().byId("users", 10001).addProperty("is_svip", 1);
        // Certificate 30601 loses its certificate2user_create_at_str field. The page still shows
        // its text, but the download must end with the failure toast.
        StandInServer.store().byId("certificates", 30601).remove("certificate2user_create_at_str");
        logIn();
        MyCertificateActivity page = Robolectric.buildActivity(MyCertificateActivity.class).setup().get();
        awaitText(page, "累计练习满 1000 分钟即可获得");
        page.findViewById(R.id.download_certificate_tx).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.input_name_ed)).setText("林小满");
        ShadowDialog.getLatestDialog().findViewById(R.id.download_tx).performClick();
        awaitToast("下载失败");
    }

    @Test
    public void anSvipWithoutTheCertificateSeesHowToEarnItAndCannotDownload() {
        // The second account signs in without the certificate, so tapping download must give the
        // practice-time toast.
        logIn("13800000002", "teach456");
        MyCertificateActivity page = Robolectric.buildActivity(MyCertificateActivity.class).setup().get();
        awaitText(page, "累计练习满 1000 分钟即可获得");
        page.findViewById(R.id.download_certificate_tx).performClick();
        awaitToast("您还未满足习练时长哦~");
    }
}
