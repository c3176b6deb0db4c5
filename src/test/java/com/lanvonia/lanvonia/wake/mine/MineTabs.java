package com.lanvonia.lanvonia.wake.mine;

import android.support.v4.app.Fragment;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.R;

import org.robolectric.Robolectric;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.awaitText;

/** The Mine tab as the user opens it after logging in; its load keeps the user's account up to date. */
public final class MineTabs {

    private MineTabs() {
    }

    /** Opens tab 4 and waits until it has loaded the user's data and shows the nickname. */
    public static MainActivity openMineTab(String nickname) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.home_mine).performClick();
        final MineFragment mine = await("the Mine tab", () -> {
            for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof MineFragment && fragment.getView() != null) {
                    return (MineFragment) fragment;
                }
            }
            return null;
        });
        RecyclerRefreshLayout refresh = mine.getView().findViewById(R.id.refresh);
        await("the Mine tab's data", () -> !refresh.isRefreshing());
        awaitText(home, nickname);
        return home;
    }
}
