package com.lanvonia.lanvonia.wake.taskcenter.activity;

import android.content.Intent;
import android.widget.TextView;

import com.lanvonia.lanvonia.AppTests;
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
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.wake.discover.DiscoverTests.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The task centre from an in-app link: signing in once adds 5 energy; the next visit shows it signed. */
@RunWith(RobolectricTestRunner.class)
public class TaskCenterActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void signingInAddsEnergyOncePerDay() {
        AppTests.logIn();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        UrlRouter.openLink(home, "https://h5.app.alpha.example/h5ToActivity2");
        Intent started = nextStarted(home);
        assertEquals(TaskCenterActivity.class.getName(), target(started));

        TaskCenterActivity tasks = Robolectric.buildActivity(TaskCenterActivity.class, started).setup().get();
        awaitText(tasks, "已连续签到0天");
        TextView energy = tasks.findViewById(R.id.tv_energy_value);
        int before = Integer.parseInt(energy.getText().toString());
        click(tasks.findViewById(R.id.tv_sign));
        awaitText(tasks, "已连续签到1天");
        assertEquals(String.valueOf(before + 5), energy.getText().toString());

        TaskCenterActivity again = Robolectric.buildActivity(TaskCenterActivity.class, started).setup().get();
        awaitText(again, "已签到");
        assertFalse(again.findViewById(R.id.tv_sign).isEnabled());
    }
}
