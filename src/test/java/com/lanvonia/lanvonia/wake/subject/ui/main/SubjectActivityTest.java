package com.lanvonia.lanvonia.wake.subject.ui.main;

import android.content.Intent;

import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.user.UrlRouter;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static org.junit.Assert.assertEquals;

/** A special subject from its in-app link shows the store's subject. */
@RunWith(RobolectricTestRunner.class)
public class SubjectActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void theSubjectLinkShowsTheSubject() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        UrlRouter.openLink(home, "https://h5.app.alpha.example/h5appspecialsubjectdetail?special_subject_id=9401");
        Intent started = nextStarted(home);
        assertEquals(SubjectActivity.class.getName(), target(started));
        assertEquals(9401L, started.getLongExtra("subjectId", 0));

        SubjectActivity subject = Robolectric.buildActivity(SubjectActivity.class, started).setup().get();
        awaitText(subject, "新手入门专题");
    }
}
