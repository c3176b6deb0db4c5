package com.lanvonia.lanvonia.wake.mine;

import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.R;

import org.robolectric.Robolectric;

import static com.lanvonia.lanvonia.AppTests.awaitText;

/** The Mine tab as the user opens it after logging in; its load keeps the user's account up to date. */
public final class MineTabs {

    private MineTabs() {
    }

    public static MainActivity openMineTab(String nickname) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.home_mine).performClick();
        awaitText(home, nickname);
        return home;
    }
}
