/*
 * Drives the practice reminder from the time screen to the notification's tap under Robolectric.
 * The test seeds a logged-in user's cache with a reminder one hour ahead and all seven days
 * ticked, then lets the time screen's right button schedule the alarm. It then fires the alarm's
 * PendingIntent, waits for the notification, fires the notification's content intent and checks
 * which activity starts. A second test checks only that AlarmHelper.cancelAlarm undoes
 * AlarmHelper.setAlarm.
 */
package com.lanvonia.lanvonia.utils.alarmmanger;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.lanvonia.lanvonia.AppTests;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.message.NzTimeBean;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.storage.CacheManager;
import com.lanvonia.lanvonia.wake.mine.ChooseTimeActivity;
import com.lanvonia.lanvonia.wake.user.SplashActivity;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import static com.lanvonia.lanvonia.AppTests.await;
import static com.lanvonia.lanvonia.AppTests.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Daily practice reminder (switched on with every day ticked, as the mine tab does): set on the time screen → alarm → receiver → notification with the server's text → tap opens the splash. */
@RunWith(RobolectricTestRunner.class)
public class PracticeReminderTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    /** The session lives in a singleton: the next test starts as a guest. */
    @After
    public void tearDown() {
        BaseApplication.instance.clearUserCache();
    }

    @Test
    public void theAlarmPostsTheReminderAndItsTapOpensTheSplash() throws Exception {
        // Logging in comes before the cache is seeded, and tearDown's clearUserCache resets this
        // session for the next test.
        AppTests.logIn();
        Application app = RuntimeEnvironment.getApplication();
        // One hour (3,600,000 ms) ahead keeps the alarm in the future; the check below compares
        // only its minute.
        long time = System.currentTimeMillis() + 3600_000L;
        CacheManager cache = CacheManager.from(app);
        // The cache is left as the mine tab leaves it: can_ts as a JSON object with canTs true,
        // nztime as the millisecond time in decimal text, and nz_key as seven true day flags
        // written with the app's shared Gson.
        cache.putString("can_ts", "{\"canTs\":true}");
        cache.putString("nztime", String.valueOf(time));
        cache.putString("nz_key", GsonHolder.GSON.toJson(new NzTimeBean(true, true, true, true, true, true, true)));

        // setup() runs create, start and resume, so the seeded settings are in place before the
        // click, and the click must finish the screen.
        ChooseTimeActivity choose = Robolectric.buildActivity(ChooseTimeActivity.class).setup().get();
        choose.findViewById(R.id.right_button).performClick();
        assertTrue(choose.isFinishing());

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Null here means the right button scheduled nothing.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull(alarm);
        // Integer division cuts both sides down to the whole minute, so seconds and milliseconds
        // don't count: 3,725,400 ms becomes 3,720,000.
        assertEquals(time / 60_000 * 60_000, alarm.getTriggerAtMs() / 60_000 * 60_000);

        // Sending the PendingIntent delivers what the alarm would fire; the resulting notification
        // is waited for rather than expected at once.
        alarm.operation.send();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification reminder = await("the reminder", () -> {
            // Each poll idles the main looper so queued work runs before the list is read; it
            // yields null while no notification exists.
            ShadowLooper.idleMainLooper();
            return shadowOf(notifications).getAllNotifications().isEmpty() ? null
                    : shadowOf(notifications).getAllNotifications().get(0);
        });
        assertEquals("该练瑜伽啦", shadowOf(reminder).getContentText().toString());

        // Sending the content intent does what a tap does; idling lets the start reach the shadow
        // application, which records the started intent.
        reminder.contentIntent.send();
        ShadowLooper.idleMainLooper();
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), target(splash));
        // The bit test passes whatever other flags are set; NEW_TASK is what lets a start from
        // outside an activity open the splash.
        assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void cancellingTheReminderRemovesItsAlarm() {
        Application app = RuntimeEnvironment.getApplication();
        // Needs no login or cache: cancelAlarm has to match the alarm setAlarm made, leaving the
        // shadow with nothing scheduled.
        AlarmHelper.setAlarm(app, System.currentTimeMillis() + 3600_000L);
        AlarmHelper.cancelAlarm(app);
        assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }
}
