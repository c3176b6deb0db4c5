/*
 * Checks the practice reminder flow under Robolectric for a logged-in user. The Mine tab's
 * reminder entry starts ChooseTimeActivity, and a time is picked in its TimePickerDialog and
 * saved. The tab must then show that time with its weekdays spaced apart, and the next alarm
 * scheduled with AlarmManager must fall at that hour and minute.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.R;
import com.lanvonia.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.logIn;
import static com.lanvonia.lanvonia.AppTests.nextStarted;
import static com.lanvonia.lanvonia.AppTests.target;
import static com.lanvonia.lanvonia.wake.mine.MineTabs.openMineTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Practice reminder from the Mine tab's bottom: a picked time is kept, shown on the tab and set as the alarm. */
@RunWith(RobolectricTestRunner.class)
public class ChooseTimeActivityTest {

    @Before
    public void setUp() {
        // Only the server is started here, since the test logs in itself.
        StandInServer.start();
    }

    @Test
    public void pickedTimeSetsTheReminder() {
        logIn();
        MainActivity home = openMineTab("晨练的小林");
        home.findViewById(R.id.set_nz).performClick();
        Intent intent = nextStarted(home);
        assertEquals(ChooseTimeActivity.class.getName(), target(intent));

        ChooseTimeActivity choose = Robolectric.buildActivity(ChooseTimeActivity.class, intent).setup().get();
        choose.findViewById(R.id.nz_time_layout).performClick();
        // The dialog opened by the tap is read back as the latest dialog. Setting 7:05 and
        // pressing the positive button goes through the same listener a user's choice would.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The screen shows hours and minutes zero-padded, so 7 and 5 read as 07:05.
        assertEquals("07:05", ((TextView) choose.findViewById(R.id.nz_time)).getText().toString());
        // MineCalls.tap waits past the click guard before tapping, because the time row was tapped
        // moments earlier.
        MineCalls.tap(choose.findViewById(R.id.right_button));
        await("the reminder screen closes", choose::isFinishing);

        await("the tab shows 07:05", () -> "07:05".equals(((TextView) home.findViewById(R.id.tx_time)).getText().toString()));
        // The reminder's weekdays read apart (周一 周二 …), not as one run of words.
        View before = null;
        int shown = 0;
        for (int id : new int[]{R.id.zhou1, R.id.zhou2, R.id.zhou3, R.id.zhou4, R.id.zhou5, R.id.zhou6, R.id.zhou7}) {
            View day = home.findViewById(id);
            if (day.getVisibility() == View.VISIBLE) {
                // Each visible weekday must start right of where the previous visible one ends.
                // Hidden days are skipped, so unchecked days do not break the order.
                assertTrue(before == null || day.getLeft() > before.getRight());
                before = day;
                shown++;
            }
        }
        // More than one day must be visible, or the spacing check above would have compared
        // nothing.
        assertTrue(shown > 1);
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertNotNull(alarm);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        // Calendar reads the trigger time in the default time zone, the same zone in which the
        // picked hour and minute were set.
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, at.get(Calendar.MINUTE));
    }
}
