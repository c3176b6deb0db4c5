package com.lanvonia.lanvonia.wake.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.mine.settings.SettingsActivity;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.awaitText;
import static com.lanvonia.lanvonia.AppTests.logIn;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.wake.mine.MineTabs.openMineTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The Mine tab (tab 4): the header, energy, the SVIP badge and the menus it opens. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void mineTabShowsTheUserAndItsEnergyAndOpensSettings() {
        logIn();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.home_mine).performClick();
        awaitText(home, "晨练的小林");
        TextView energy = home.findViewById(R.id.te_energy);
        await("energy 20", () -> "20".equals(energy.getText().toString()));

        home.findViewById(R.id.leftLayout).performClick();
        assertEquals(SettingsActivity.class.getName(), target(nextStarted(home)));
    }

    @Test
    public void headerShowsTheSvipBadgeOfAnSvip() {
        logIn("13800000002", "teach456");
        MainActivity home = openMineTab("阿周老师");
        View badge = home.findViewById(R.id.vip_status_view);
        assertEquals(View.VISIBLE, badge.getVisibility());
        ImageView level = badge.findViewById(R.id.vip_status_svip_level_iv);
        assertEquals(1, level.getDrawable().getLevel());
        assertNotNull(level.getDrawable().getCurrent());
    }
}
