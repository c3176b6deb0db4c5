package com.lanvonia.lanvonia.wake.mine.certificate;

import android.content.Intent;

import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.user.UrlRouter;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.logIn;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.wake.mine.MineCalls.awaitToast;
import static org.junit.Assert.assertEquals;

/** My certificate, opened by an H5 link (h5ToAppMyCertificate), shows the user's certificate; one not earned yet shows how to earn it. */
@RunWith(RobolectricTestRunner.class)
public class MyCertificateActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void certificateLinkShowsTheUsersCertificate() {
        logIn();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        UrlRouter.handleLink(home, null, "https://h5.app.alpha.example/app/h5ToAppMyCertificate", null);
        Intent intent = nextStarted(home);
        assertEquals(MyCertificateActivity.class.getName(), target(intent));
        awaitText(Robolectric.buildActivity(MyCertificateActivity.class, intent).setup().get(), "累计练习满 1000 分钟即可获得");
    }

    @Test
    public void anSvipWithoutTheCertificateSeesHowToEarnItAndCannotDownload() {
        logIn("13800000002", "teach456");
        MyCertificateActivity page = Robolectric.buildActivity(MyCertificateActivity.class).setup().get();
        awaitText(page, "累计练习满 1000 分钟即可获得");
        page.findViewById(R.id.download_certificate_tx).performClick();
        awaitToast("您还未满足习练时长哦~");
    }
}
