/*
 * Keeps a week of daily reminder events in the device calendar through the CalendarContract
 * provider. Each event is titled EVENT_TITLE, so the code can find its own events again by exact
 * title match. addWeekEvents inserts seven events at 10:00 on consecutive days through
 * insertEvent. insertEvent resolves a calendar id once via getOrCreateCalendarId, caches it in the
 * static calendarId, and adds an alert reminder at each event's start. hasReminderEvents,
 * hasActiveReminderEvent and deleteReminderEvents each scan every event row and compare titles.
 * scheduleReminders and resetReminders run delete-then-add on a new background thread, and
 * syncReminderSetting reads the stored sign_remind flag to choose between adding directly and
 * scheduleReminders.
 */
package com.lanvonia.lanvonia.wake.taskcenter.calendar;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.lanvonia.lanvonia.storage.AppPrefs;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarReminder {

    /**
     * Provider URIs for the events, reminders and calendars tables; every read and write below
     * goes through the content resolver with one of these.
     */
    private static String EVENTS_URI = "content://com.android.calendar/events";
    private static String REMINDERS_URI = "content://com.android.calendar/reminders";
    private static String CALENDARS_URI = "content://com.android.calendar/calendars";

    /**
     * 日历
     */
    private static String CALENDAR_NAME = "SampleApp";
    /**
     * Account fields put on the calendar that insertCalendar creates, and repeated as query
     * parameters on its insert URI.
     */
    private static String ACCOUNT_NAME = "developer@sampleapp.example";
    private static String ACCOUNT_TYPE = "com.android.sampleapp";
    private static String CALENDAR_DISPLAY_NAME = "SampleApp";

    /**
     * 日历事件
     */
    private static String EVENT_TITLE = "【SampleApp】签到！连续签到领好礼！";
    /**
     * Shown as the event description; unlike EVENT_TITLE it plays no part in finding events again.
     */
    private static String EVENT_DESCRIPTION = "每日10点连续签到领好礼，赶紧行动吧！";

    /**
     * Cached calendar id shared by every insertEvent call; -1 means not yet resolved. A failed
     * lookup stores -1 again, so the next insert retries the lookup.
     */
    private static int calendarId = -1;

    /**
     * Refreshes the week only when titled events already exist, which the code treats as reminders
     * being on. With no titled event it does nothing; with titled events that have all ended it
     * deletes them and adds a fresh week starting today. Runs on a new thread so the provider
     * queries stay off the caller's thread.
     */
    public static void scheduleReminders() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!CalendarReminder.hasReminderEvents(Utils.getApp())) {
                    return;
                }
                if (!hasActiveReminderEvent(Utils.getApp())) {
                    deleteReminderEvents(Utils.getApp());
                    addWeekEvents(Utils.getApp());
                }
            }
        }).start();
    }

    /**
     * Unconditionally replaces all titled events with a new week starting today, on a new thread;
     * the delete result is ignored, so the add runs even if the query failed.
     */
    public static void resetReminders() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                deleteReminderEvents(Utils.getApp());
                addWeekEvents(Utils.getApp());
            }
        }).start();
    }

    /**
     * Acts only when sign_remind is 1, which is also the default when nothing is stored. With no
     * titled event it adds the week directly on the calling thread; otherwise it hands off to
     * scheduleReminders, which tops up only if every event has ended.
     */
    public static void syncReminderSetting() {
        int value = (int) AppPrefs.getValue("sign_remind", 1);
        if (value == 1) {
            if (!hasReminderEvents(Utils.getApp())) {
                addWeekEvents(Utils.getApp());
            } else {
                scheduleReminders();
            }
        }
    }

    /**
     * Inserts seven events, one per day, starting today at 10:00 local time, and returns false at
     * the first failed insert, leaving the events already inserted in place. Called at 15:00 on
     * the 3rd, it schedules the 3rd through the 9th at 10:00, so the first event is already past;
     * Calendar.DATE rolls over month ends, e.g. 30 June then 1 July.
     */
    public static boolean addWeekEvents(Context context) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 10);
        calendar.set(Calendar.MINUTE, 0);
        for (int i = 0; i < 7; i++) {
            long time = calendar.getTimeInMillis();
            boolean success = CalendarReminder.insertEvent(context, EVENT_TITLE, EVENT_DESCRIPTION, time);
            if (!success) {
                return false;
            }
            calendar.add(Calendar.DATE, 1);
        }
        return true;
    }

    /**
     * 查询日历id，没有则创建日历
     */
    private static int getOrCreateCalendarId(Context context) {
        int calendarId = queryCalendarId(context);
        if (calendarId >= 0) {
            return calendarId;
        }
        // Reached only when the provider lists no calendar at all. After a successful insert the
        // id comes from a fresh query rather than the parsed insert URI; a failed insert gives -1.
        long calId = insertCalendar(context);
        if (calId >= 0) {
            return queryCalendarId(context);
        }
        return -1;
    }

    /**
     * Returns the _ID of the first row the calendars table yields, whichever account owns it.
     * Returns -1 when the table is empty, or when the query returns null or throws; the finally
     * block closes the cursor on every path.
     */
    private static int queryCalendarId(Context context) {
        int id = -1;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(Uri.parse(CALENDARS_URI), null, null, null, null);
            if (cursor == null) {
                return -1;
            }
            int count = cursor.getCount();
            if (count > 0) {
                cursor.moveToFirst();
                id = cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            }
            return id;
        } catch (Exception e) {
            return -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Creates a visible, owner-access calendar in the default time zone and returns its row id
     * parsed from the returned URI, or -1 if the insert threw or returned null.
     */
    private static long insertCalendar(Context context) {
        long calendar_id = -1;
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_DISPLAY_NAME);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri = Uri.parse(CALENDARS_URI);
        // The calendars table accepts inserts only from a sync adapter, so the URI carries the
        // caller flag plus the same account name and type as the values.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE)
                .build();
        Uri result = null;
        try {
            result = context.getContentResolver().insert(calendarUri, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        calendar_id = result == null ? -1 : ContentUris.parseId(result);
        return calendar_id;
    }

    /**
     * Returns true only when both the event row and its reminder row were inserted. If the
     * reminder insert returns null, the event stays in the calendar yet false comes back, which
     * makes addWeekEvents stop.
     */
    private static boolean insertEvent(Context context, String title, String desc, long startTimeMillis) {
        if (context == null) return false;
        if (calendarId == -1) {
            calendarId = getOrCreateCalendarId(context);
        }
        if (calendarId < 0) return false;

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTimeMillis);
        long start = calendar.getTime().getTime();
        // Each event lasts five minutes: 5 * 60 * 1000 = 300000 ms, so a 10:00 start ends at
        // 10:05, and that end time is what hasActiveReminderEvent compares with now.
        long end = start + 5 * 60 * 1000;

        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, desc);
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.DTSTART, start);
        event.put(CalendarContract.Events.DTEND, end);
        // Marks the event as carrying the reminder row added below.
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        event.put(CalendarContract.Events.GUESTS_CAN_MODIFY, false);

        Uri newEvent;
        try {
            newEvent = context.getContentResolver().insert(Uri.parse(EVENTS_URI), event);
        } catch (Exception e) {
            return false;
        }
        if (newEvent == null) return false;
        // 事件提醒的设定
        ContentValues values = new ContentValues();
        // The new event's id is the last path segment of the URI the insert returned.
        values.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
        // 事件开始时提醒
        values.put(CalendarContract.Reminders.MINUTES, 0);
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        Uri uri = context.getContentResolver().insert(Uri.parse(REMINDERS_URI), values);
        return uri != null;
    }

    /**
     * Deletes every event whose title equals EVENT_TITLE, one delete per match by row id. Returns
     * false only for a null context or a failed or null query; an empty table or no match still
     * returns true. CloseSignDialog stores sign_remind as 0 from that result.
     */
    public static boolean deleteReminderEvents(Context context) {
        if (context == null) return false;
        Cursor eventCursor = null;
        try {
            eventCursor = context.getContentResolver().query(Uri.parse(EVENTS_URI), null, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (eventCursor == null) { // 查询返回空值
            return false;
        }
        int count = eventCursor.getCount();
        // 遍历所有事件，找到title跟需要查询的title一样的项
        if (count <= 0) {
            closeCursor(eventCursor);
            return true;
        }
        eventCursor.moveToFirst();
        // Visits each of the count rows in order; rows with any other title are left untouched.
        for (int i = 0; i < count; i++) {
            String title = eventCursor.getString(eventCursor.getColumnIndex("title"));
            if (!TextUtils.isEmpty(EVENT_TITLE) && EVENT_TITLE.equals(title)) {
                // Events and calendars both name their id column _id, so this reads the event's
                // own row id.
                int id = eventCursor.getInt(eventCursor.getColumnIndex(CalendarContract.Calendars._ID));// 取得id
                Uri deleteUri = ContentUris.withAppendedId(Uri.parse(EVENTS_URI), id);
                context.getContentResolver().delete(deleteUri, null, null);
            }
            eventCursor.moveToNext();
        }
        closeCursor(eventCursor);
        return true;
    }

    /**
     * True when at least one event carries EVENT_TITLE, whether past or future; false on a null
     * context, a failed query or no match. Stops at the first match and closes the cursor before
     * returning.
     */
    public static boolean hasReminderEvents(Context context) {
        if (context == null) return false;
        Cursor eventCursor = null;
        try {
            eventCursor = context.getContentResolver().query(Uri.parse(EVENTS_URI), null, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (eventCursor == null) { // 查询返回空值
            return false;
        }
        int count = eventCursor.getCount();
        // 遍历所有事件，找到title跟需要查询的title一样的项
        if (count <= 0) {
            closeCursor(eventCursor);
            return false;
        }
        eventCursor.moveToFirst();
        for (int i = 0; i < count; i++) {
            String title = eventCursor.getString(eventCursor.getColumnIndex("title"));
            if (!TextUtils.isEmpty(EVENT_TITLE) && EVENT_TITLE.equals(title)) {
                closeCursor(eventCursor);
                return true;
            }
            eventCursor.moveToNext();
        }
        closeCursor(eventCursor);
        return false;
    }

    /**
     * Like hasReminderEvents, but a titled event counts only if its dtend lies after now. With the
     * week from addWeekEvents this turns false once the seventh event ends at 10:05, and
     * scheduleReminders then rebuilds the week.
     */
    private static boolean hasActiveReminderEvent(Context context) {
        if (context == null) return false;
        Cursor eventCursor = null;
        try {
            eventCursor = context.getContentResolver().query(Uri.parse(EVENTS_URI), null, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (eventCursor == null) { // 查询返回空值
            return false;
        }
        int count = eventCursor.getCount();
        // 遍历所有事件，找到title跟需要查询的title一样的项
        if (count <= 0) {
            closeCursor(eventCursor);
            return false;
        }
        eventCursor.moveToFirst();
        for (int i = 0; i < count; i++) {
            String title = eventCursor.getString(eventCursor.getColumnIndex("title"));
            if (!TextUtils.isEmpty(EVENT_TITLE) && EVENT_TITLE.equals(title)) {
                long timeLong = eventCursor.getLong(eventCursor.getColumnIndex("dtend"));
                if (timeLong > System.currentTimeMillis()) {
                    closeCursor(eventCursor);
                    return true;
                }
            }
            eventCursor.moveToNext();
        }
        closeCursor(eventCursor);
        return false;
    }

    /**
     * Tolerates null and already-closed cursors, so each exit path above can call it.
     */
    private static void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

}
