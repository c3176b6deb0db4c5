/*
 * Stores analytics events, per-package emitter settings and per-package counters in the SQLite
 * database from the shared OfflineDbHelper, keyed by package name throughout. The constructor
 * opens the writable database once. Each public method first checks that the database is still
 * open and otherwise returns a default (-1, false, 0, null or an empty list) without touching it.
 * Nothing reopens the database, so after close() the store stays inert. Events are written by
 * insertEvent or insertEvents, read back oldest-first by getPendingEvents, deleted one at a time
 * with removeEvent, and capped by trimOldEvents.
 */
package com.meizu.statsapp.v3.lib.plugin.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteException;

import com.meizu.statsapp.v3.lib.plugin.common.ContextInitializer;
import com.meizu.statsapp.v3.lib.plugin.emitter.EmitterConfig;
import com.meizu.statsapp.v3.lib.plugin.emitter.EventRecord;
import com.meizu.statsapp.v3.lib.plugin.emitter.PendingEvent;
import com.meizu.statsapp.v3.lib.plugin.payload.TrackerPayload;
import com.meizu.statsapp.v3.lib.plugin.utils.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class EventStore {

    private static String TAG = "a";
    private Context context;
    private SQLiteDatabase database;
    private OfflineDbHelper dbHelper;
    /**
     * Maximum number of rows one getPendingEvents call reads.
     */
    private final int queryLimit = 200;
    /**
     * trimOldEvents acts only when a package has strictly more rows than this.
     */
    private final int maxEventsBeforeTrim = 10000;
    /**
     * Number of rows with the largest eventIds that a trim leaves for the package.
     */
    private final int trimKeepCount = 1000;

    /**
     * Columns read by queryEvents; each one is looked up by name with getColumnIndex, so their
     * order here does not matter.
     */
    private String[] eventColumns = {
            OfflineDbHelper.COLUMN_EVENT_ID,
            OfflineDbHelper.COLUMN_PACKAGE_NAME,
            OfflineDbHelper.COLUMN_ENCRYPT,
            OfflineDbHelper.COLUMN_EVENT_SESSION_ID,
            OfflineDbHelper.COLUMN_EVENT_SOURCE,
            OfflineDbHelper.COLUMN_EVENT_DATA,
            OfflineDbHelper.COLUMN_DATE_CREATED
    };

    /**
     * Opens the database eagerly so later calls can use the field directly; getWritableDatabase
     * may create or upgrade the file through OfflineDbHelper's onCreate or onUpgrade.
     */
    public EventStore(Context context) {
        this.context = context;
        ContextInitializer.init(context);
        dbHelper = OfflineDbHelper.getInstance(context);
        openDatabase();
        Logger.debug(TAG, "DB Path:" + database.getPath());
    }

    /**
     * Opens a handle only when no open one exists, and switches on write-ahead logging for each
     * newly obtained handle; only the constructor calls it.
     */
    private synchronized void openDatabase() {
        if (!isDatabaseOpen()) {
            database = dbHelper.getWritableDatabase();

            // Enable write-ahead logging
            database.enableWriteAheadLogging();
        }
    }

    private boolean isDatabaseOpen() {
        return database != null && database.isOpen();
    }

    /**
     * Closing the helper closes the database it opened, after which isDatabaseOpen is false and
     * every operation here falls back to its default result.
     */
    public synchronized void close() {
        dbHelper.close();
    }

    /**
     * Returns the new row id, or -1 when the database is closed, the write hits a lock, or the
     * insert fails. An existing row with the same eventId and packageName is deleted and replaced,
     * so its dateCreated is reset to the new insert time.
     */
    public synchronized long insertEvent(String packageName, long eventId, TrackerPayload payload) {
        long result = -1;

        if (isDatabaseOpen() == true) {
            try {
                EventRecord eventRecord = EventRecord.fromPayload(2, payload);
                ContentValues values = new ContentValues();
                values.put(OfflineDbHelper.COLUMN_PACKAGE_NAME, packageName);
                values.put(OfflineDbHelper.COLUMN_EVENT_ID, eventId);
                values.put(OfflineDbHelper.COLUMN_EVENT_SESSION_ID, eventRecord.getEventSessionId());
                values.put(OfflineDbHelper.COLUMN_EVENT_SOURCE, eventRecord.getEventSource());
                values.put(OfflineDbHelper.COLUMN_ENCRYPT, eventRecord.getEncrypt());
                values.put(OfflineDbHelper.COLUMN_EVENT_DATA, eventRecord.getEventData());

                result = database.insertWithOnConflict(OfflineDbHelper.TABLE_EVENTS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            } catch (SQLiteDatabaseLockedException e) {
                e.printStackTrace();
            }
        }

        Logger.debug(TAG, "succ add event, eventId:" + eventId + ", inserted:" + result);

        return result;
    }

    /**
     * Inserts every row in one transaction, pairing ids and payloads by index. The loop stops at
     * the shorter list, so extra ids or payloads are ignored. Returns true only when the
     * transaction was marked successful.
     */
    public boolean insertEvents(String packageName, List<Long> eventIds, List<TrackerPayload> payloads) {
        boolean success = false;
        synchronized (this) {
            if (isDatabaseOpen()) {
                try {
                    database.beginTransaction();

                    for (int i = 0; i < eventIds.size() && i < payloads.size(); i++) {
                        long eventId = eventIds.get(i);
                        EventRecord eventRecord = EventRecord.fromPayload(2, payloads.get(i));
                        ContentValues values = new ContentValues();
                        values.put(OfflineDbHelper.COLUMN_PACKAGE_NAME, packageName);
                        values.put(OfflineDbHelper.COLUMN_EVENT_ID, eventId);
                        values.put(OfflineDbHelper.COLUMN_EVENT_SESSION_ID, eventRecord.getEventSessionId());
                        values.put(OfflineDbHelper.COLUMN_EVENT_SOURCE, eventRecord.getEventSource());
                        values.put(OfflineDbHelper.COLUMN_ENCRYPT, eventRecord.getEncrypt());
                        values.put(OfflineDbHelper.COLUMN_EVENT_DATA, eventRecord.getEventData());
                        database.insertWithOnConflict(OfflineDbHelper.TABLE_EVENTS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                    }

                    // Reached only if no SQLiteException was thrown; without it, endTransaction
                    // rolls the whole batch back.
                    database.setTransactionSuccessful();

                    success = true;
                } catch (SQLiteException e) {
                    success = false;
                } finally {
                    // Runs on every path so the transaction never stays open on the shared
                    // connection.
                    database.endTransaction();
                }
            }
            Logger.debug(TAG, "Bulk added events " + eventIds + " to database, success:" + success);
        }
        return success;
    }

    /**
     * Upsert for a single column. When the package already has a row (packageName is the primary
     * key), the insert is ignored and the update then sets only lastResetTime, leaving traffic as
     * it was.
     */
    public synchronized void setLastResetTime(String packageName, long time) {
        if (isDatabaseOpen() == true) {
            try {
                ContentValues values = new ContentValues();
                values.put(OfflineDbHelper.COLUMN_PACKAGE_NAME, packageName);
                values.put(OfflineDbHelper.COLUMN_LAST_RESET_TIME, time);
                long insert = database.insertWithOnConflict(OfflineDbHelper.TABLE_EMITTER_MISCELLANEOUS, null, values, SQLiteDatabase.CONFLICT_IGNORE);
                // -1 means the insert was ignored or failed, so the existing row for this package
                // is updated instead.
                if (insert == -1)
                    database.update(OfflineDbHelper.TABLE_EMITTER_MISCELLANEOUS, values, OfflineDbHelper.COLUMN_PACKAGE_NAME + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(packageName)), null);
            } catch (SQLiteDatabaseLockedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the same insert-then-update pattern as setLastResetTime, changing only the traffic
     * column of an existing row.
     */
    public synchronized void setTrafficCount(String packageName, int traffic) {
        if (isDatabaseOpen() == true) {
            try {
                ContentValues values = new ContentValues();
                values.put(OfflineDbHelper.COLUMN_PACKAGE_NAME, packageName);
                values.put(OfflineDbHelper.COLUMN_TRAFFIC, traffic);
                long insert = database.insertWithOnConflict(OfflineDbHelper.TABLE_EMITTER_MISCELLANEOUS, null, values, SQLiteDatabase.CONFLICT_IGNORE);
                if (insert == -1)
                    database.update(OfflineDbHelper.TABLE_EMITTER_MISCELLANEOUS, values, OfflineDbHelper.COLUMN_PACKAGE_NAME + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(packageName)), null);
            } catch (SQLiteDatabaseLockedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns 0 when the database is closed or the package has no row.
     */
    public synchronized long getLastResetTime(String packageName) {
        long lastResetTime = 0;

        if (isDatabaseOpen()) {
            Cursor cursor = database.query(true, OfflineDbHelper.TABLE_EMITTER_MISCELLANEOUS, new String[]{OfflineDbHelper.COLUMN_LAST_RESET_TIME}, OfflineDbHelper.COLUMN_PACKAGE_NAME + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(packageName)), null, null, null, null, null);
            if (cursor.moveToFirst()) {
                lastResetTime = cursor.getLong(0);
            }
            cursor.close();
        }

        return lastResetTime;
    }

    /**
     * Returns 0 when the database is closed or the package has no row.
     */
    public synchronized int getTrafficCount(String packageName) {
        int traffic = 0;

        if (isDatabaseOpen()) {
            Cursor cursor = database.query(true, OfflineDbHelper.TABLE_EMITTER_MISCELLANEOUS, new String[]{OfflineDbHelper.COLUMN_TRAFFIC}, OfflineDbHelper.COLUMN_PACKAGE_NAME + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(packageName)), null, null, null, null, null);
            if (cursor.moveToFirst()) {
                traffic = cursor.getInt(0);
            }
            cursor.close();
        }

        return traffic;
    }

    /**
     * True only if exactly one row was deleted. Since (eventId, packageName) is unique, 0 means
     * the event was absent and -1 means the database was closed or locked. The log line is written
     * in every case.
     */
    public synchronized boolean removeEvent(String packageName, long eventId) {
        int deleted = -1;
        if (isDatabaseOpen()) {
            try {
                deleted = database.delete(OfflineDbHelper.TABLE_EVENTS, OfflineDbHelper.COLUMN_PACKAGE_NAME + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(packageName)) + " and " + OfflineDbHelper.COLUMN_EVENT_ID + "=" + eventId, null);
            } catch (SQLiteDatabaseLockedException e) {
                e.printStackTrace();
            }
        }
        Logger.debug(TAG, "Removed event, packageName:" + packageName + ", eventId:" + eventId);
        return (deleted == 1);
    }

    /**
     * Example: with 10001 rows for a package, the subquery selects the 1000 largest eventIds and
     * the other 9001 rows are deleted; with 10000 rows nothing is removed. Rows of other packages
     * are never touched.
     */
    public synchronized void trimOldEvents(String packageName) {
        if (isDatabaseOpen() == true) {
            try {
                long eventCount = countEvents(packageName);

                if (eventCount > maxEventsBeforeTrim) {
                    Logger.debug(TAG, "clear old events, amount of events currently in the database: " + eventCount);

                    // Delete the oldest, keeping the newest trimKeepCount events
                    String quotedPackageName = DatabaseUtils.sqlEscapeString(String.valueOf(packageName));
                    database.execSQL("delete from " + OfflineDbHelper.TABLE_EVENTS +
                            " where (" + OfflineDbHelper.COLUMN_PACKAGE_NAME + " = " + quotedPackageName + ") AND (" + OfflineDbHelper.COLUMN_EVENT_ID + " not in (select " + OfflineDbHelper.COLUMN_EVENT_ID + " from " + OfflineDbHelper.TABLE_EVENTS + " where (" + OfflineDbHelper.COLUMN_PACKAGE_NAME + " = " + quotedPackageName + ") order by " + OfflineDbHelper.COLUMN_EVENT_ID + " desc limit " + trimKeepCount + "))");
                }
            } catch (SQLiteDatabaseLockedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The limit argument goes into query's orderBy slot, so callers pass an ordering expression
     * ending in a LIMIT clause, which SQLite accepts after ORDER BY. Returns an empty list when
     * the database is closed or no row matches.
     */
    private synchronized List<EventRecord> queryEvents(String table, String selection, String limit) {
        List<EventRecord> events = new ArrayList<EventRecord>();
        if (isDatabaseOpen()) {
            Cursor cursor = database.query(table, eventColumns, selection, null, null, null, limit);

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (cursor.isAfterLast() == false) {
                    EventRecord event = new EventRecord();
                    event.setEventId(cursor.getLong(cursor.getColumnIndex(OfflineDbHelper.COLUMN_EVENT_ID)));
                    event.setEventSessionId(cursor.getString(cursor.getColumnIndex(OfflineDbHelper.COLUMN_EVENT_SESSION_ID)));
                    event.setEventSource(cursor.getString(cursor.getColumnIndex(OfflineDbHelper.COLUMN_EVENT_SOURCE)));
                    event.setEncrypt(cursor.getInt(cursor.getColumnIndex(OfflineDbHelper.COLUMN_ENCRYPT)));
                    event.setEventData(cursor.getString(cursor.getColumnIndex(OfflineDbHelper.COLUMN_EVENT_DATA)));
                    event.setDateCreated(cursor.getString(cursor.getColumnIndex(OfflineDbHelper.COLUMN_DATE_CREATED)));

                    events.add(event);

                    cursor.moveToNext();
                }
            }
            cursor.close();
        }
        return events;
    }

    /**
     * Returns the distinct package names that still have stored events. On an empty result
     * isAfterLast is already true, so the loop is skipped and the list stays empty.
     */
    public List<String> getEventPackageNames() {
        List<String> packageNames = new ArrayList<>();
        synchronized (this) {
            if (isDatabaseOpen()) {
                Cursor cursor = database.query(true, OfflineDbHelper.TABLE_EVENTS, new String[]{OfflineDbHelper.COLUMN_PACKAGE_NAME}, null, null, null, null, null, null);

                cursor.moveToFirst();
                while (cursor.isAfterLast() == false) {
                    packageNames.add(cursor.getString(0));
                    cursor.moveToNext();
                }
                cursor.close();
            }
        }
        return packageNames;
    }

    /**
     * Counts the event rows for one package; trimOldEvents uses this count to decide whether to
     * trim.
     */
    public synchronized long countEvents(String packageName) {
        return countRows(OfflineDbHelper.TABLE_EVENTS,
                OfflineDbHelper.COLUMN_PACKAGE_NAME + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(packageName)));
    }

    private synchronized long countRows(String table, String selection) {
        return DatabaseUtils.queryNumEntries(database, table, selection);
    }

    /**
     * Returns up to queryLimit of the oldest event records, if there are so many
     */
    public ArrayList<PendingEvent> getPendingEvents(String packageName) {
        ArrayList<PendingEvent> pendingEventArray = new ArrayList<>();
        synchronized (this) {
            // Reads up to queryLimit (200) rows with the smallest eventIds for this package, in
            // ascending order.
            final List<EventRecord> eventList = queryOldestEvents(OfflineDbHelper.COLUMN_PACKAGE_NAME + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(packageName)), queryLimit);
            for (EventRecord event : eventList) {
                long eventId = event.getEventId();
                TrackerPayload payload = EventRecord.toPayload(event);
                // Rows that cannot be turned back into a payload are skipped, so the result can be
                // shorter than the number of rows read; those rows stay in the table.
                if (payload != null) {
                    PendingEvent pendingEvent = new PendingEvent(packageName,eventId,payload);
                    pendingEventArray.add(pendingEvent);
                }
            }
        }
        return pendingEventArray;
    }

    /**
     * Get the latest inserted events, up to the given limit
     *
     * @param selection The selection statement
     * @param limit     The row limit, integer
     * @return list of ordered entity events
     */
    private synchronized List<EventRecord> queryLatestEvents(String selection, int limit) {
        // Builds "eventId DESC LIMIT n", so a limit of 5 returns the five largest eventIds, newest
        // first.
        return queryEvents(OfflineDbHelper.TABLE_EVENTS, selection, OfflineDbHelper.COLUMN_EVENT_ID + " DESC LIMIT " + limit);
    }


    /**
     * Get the oldest inserted events, up to the given limit
     *
     * @param selection The selection statement
     * @param limit     The row limit, integer
     * @return list of ordered entity events
     */
    private synchronized List<EventRecord> queryOldestEvents(String selection, int limit) {
        return queryEvents(OfflineDbHelper.TABLE_EVENTS, selection, OfflineDbHelper.COLUMN_EVENT_ID + " ASC LIMIT " + limit);
    }

    /**
     * Sets eventSource on every row carrying this session id, across all packages. Returns true if
     * at least one row changed, and false if none matched, the database is closed or the update
     * hit a lock.
     */
    public boolean updateEventSource(String eventSessionId, String eventSource) {
        if (isDatabaseOpen()) {
            try {
                ContentValues values = new ContentValues();
                values.put(OfflineDbHelper.COLUMN_EVENT_SOURCE, eventSource);
                return database.update(OfflineDbHelper.TABLE_EVENTS, values, OfflineDbHelper.COLUMN_EVENT_SESSION_ID + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(eventSessionId)), null) > 0;
            } catch (SQLiteDatabaseLockedException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Replaces the package's whole config row (packageName is the primary key), storing each
     * boolean setting as 1 or 0. Returns the row id, or -1.
     */
    public long insertEmitterConfig(String packageName, EmitterConfig emitterConfig) {
        long result = -1;
        if (isDatabaseOpen()) {
            try {
                ContentValues values = new ContentValues();
                values.put(OfflineDbHelper.COLUMN_PACKAGE_NAME, packageName);
                values.put(OfflineDbHelper.COLUMN_ACTIVE, emitterConfig.isActive() ? 1 : 0);
                values.put(OfflineDbHelper.COLUMN_FLUSH_ON_START, emitterConfig.isFlushOnStart() ? 1 : 0);
                values.put(OfflineDbHelper.COLUMN_FLUSH_ON_CHARGE, emitterConfig.isFlushOnCharge() ? 1 : 0);
                values.put(OfflineDbHelper.COLUMN_FLUSH_ON_RECONNECT, emitterConfig.isFlushOnReconnect() ? 1 : 0);
                values.put(OfflineDbHelper.COLUMN_FLUSH_DELAY_INTERVAL, emitterConfig.getFlushDelayInterval());
                values.put(OfflineDbHelper.COLUMN_FLUSH_CACHE_LIMIT, emitterConfig.getFlushCacheLimit());
                values.put(OfflineDbHelper.COLUMN_FLUSH_MOBILE_TRAFFIC_LIMIT, emitterConfig.getFlushMobileTrafficLimit());
                values.put(OfflineDbHelper.COLUMN_PKG_KEY, emitterConfig.getPkgKey());
                result = database.insertWithOnConflict(OfflineDbHelper.TABLE_EMITTER_CONFIG, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            } catch (SQLiteDatabaseLockedException e) {
                e.printStackTrace();
            }
        }
        Logger.debug(TAG, "inserted emitter config:" + result);
        return result;
    }

    /**
     * Returns null when the database is closed or the package has no row. moveToFirst places the
     * cursor on that single row so readFromCursor can read it; pkgKey is read separately and
     * passed to the constructor.
     */
    public EmitterConfig getEmitterConfig(String packageName) {
        EmitterConfig emitterConfig = null;
        if (isDatabaseOpen()) {

            Cursor cursor = database.query(
                    true,
                    OfflineDbHelper.TABLE_EMITTER_CONFIG,
                    null,
                    OfflineDbHelper.COLUMN_PACKAGE_NAME + " = ?",
                    new String[]{packageName},
                    null,
                    null,
                    null,
                    null);
            cursor.moveToFirst();
            if(cursor.getCount() == 1){
                emitterConfig = new EmitterConfig(cursor.getString(cursor.getColumnIndex(OfflineDbHelper.COLUMN_PKG_KEY)));
                emitterConfig.readFromCursor(cursor);
            }
            cursor.close();
        }

        Logger.debug(TAG, "get emitter config, packageName: " + packageName + ", config: " + emitterConfig);

        return emitterConfig;
    }
}
