/*
 * Stores tracked events per package in a local SQLite database and reads them back in batches for
 * sending. It also keeps per-package emitter settings, a traffic counter and a last reset time.
 * The constructor gets the shared helper and opens one writable connection. Every method then
 * checks that the connection is open, and otherwise returns an empty list, 0, -1, false or null.
 * Events are keyed by package name plus event id: insertEvent or bulkInsertEvent write them,
 * getEmittableEvents reads them oldest id first, removeEvent deletes one, and
 * clearOldEventsIfNecessary trims a package's backlog. Most public methods are synchronized on the
 * store, so they serialize on that one connection.
 */
package com.meizu.statsapp.v3.lib.plugin.vccoffline.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteException;

import com.meizu.statsapp.v3.lib.plugin.emitter.EmittableEvent;
import com.meizu.statsapp.v3.lib.plugin.emitter.EmitterConfig;
import com.meizu.statsapp.v3.lib.plugin.emitter.EventBean;
import com.meizu.statsapp.v3.lib.plugin.payload.TrackerPayload;
import com.meizu.statsapp.v3.lib.plugin.secure.SimpleCryptoAES;
import com.meizu.statsapp.v3.lib.plugin.utils.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class EventStore {
    private static String TAG = EventStore.class.getSimpleName();
    /**
     * Maximum number of events getEmittableEvents reads in one call.
     */
    private final int ONCE_EMIT_LIMIT = 200;
    /**
     * A package holding more than this many events gets trimmed by clearOldEventsIfNecessary.
     */
    private final int TOTAL_LIMIT = 10000;
    /**
     * Number of newest events, by eventId, that a package keeps after a trim.
     */
    private final int CLEAR_LIMIT = 1000;
    /**
     * Columns read by queryDatabase. The package name is selected but never copied into the
     * EventBean.
     */
    private String[] allColumns = {EventStoreHelper.COLUMN_EVENT_ID,
            EventStoreHelper.COLUMN_PACKAGE_NAME,
            EventStoreHelper.COLUMN_ENCRYPT,
            EventStoreHelper.COLUMN_SESSION_ID,
            EventStoreHelper.COLUMN_EVENT_SOURCE,
            EventStoreHelper.COLUMN_EVENT_DATA,
            EventStoreHelper.COLUMN_DATE_CREATED };
    private EventStoreHelper dbHelper;
    private SQLiteDatabase database;
    private Context context;

    public EventStore(Context context) {
        this.context = context;
        SimpleCryptoAES.init(context);
        dbHelper = EventStoreHelper.getInstance(context);
        // Must open here, since the log line below dereferences database; a failure in
        // getWritableDatabase propagates out of the constructor.
        open();
        Logger.d(TAG, "DB Path:" + database.getPath());
    }

    /**
     * Builds an ORDER BY clause with a LIMIT appended. For example, limit 200 gives "eventId ASC
     * LIMIT 200", which SQLite accepts because query places the orderBy string at the end of the
     * statement.
     */
    private synchronized List<EventBean> getAscEventsLimit(
            String whereStatement, String[] whereArgs, int limit) {
        String orderSort = new StringBuilder(EventStoreHelper.COLUMN_EVENT_ID).append(" ASC").append(" LIMIT ").append(limit).toString();
        return queryDatabase("events", whereStatement, whereArgs, orderSort);
    }

    /**
     * Same as getAscEventsLimit but newest id first, e.g. "eventId DESC LIMIT 200".
     */
    private synchronized List<EventBean> getDescEventsLimit(
            String whereStatement, String[] whereArgs, int limit) {
        String orderSort = new StringBuilder(EventStoreHelper.COLUMN_EVENT_ID).append(" DESC").append(" LIMIT ").append(limit).toString();
        return queryDatabase("events", whereStatement, whereArgs, orderSort);
    }

    /**
     * Runs a SELECT COUNT(*) over the matching rows. Unlike the query methods, it has no open
     * check of its own.
     */
    private synchronized long getSize(String tableName, String whereStatement, String[] whereArgs) {
        return DatabaseUtils.queryNumEntries(database, tableName,
                whereStatement, whereArgs);
    }

    /**
     * Guard used by almost every method. After close() it stays false, since nothing in this class
     * calls open() again.
     */
    private boolean isDatabaseOpen() {
        return database != null && database.isOpen();
    }

    /**
     * Only reopens when closed. Write-ahead logging lets reads proceed while a write is in
     * progress on the same file.
     */
    private synchronized void open() {
        if (!isDatabaseOpen()) {
            database = dbHelper.getWritableDatabase();
            database.enableWriteAheadLogging();
        }
    }

    /**
     * Copies each row into an EventBean. Column positions are looked up by name, so the order of
     * allColumns does not matter. Returns an empty list when the database is closed or nothing
     * matches.
     */
    private synchronized List<EventBean> queryDatabase(String tableName,
                                                       String whereStatement, String[] whereArgs, String orderSort) {
        List<EventBean> events = new ArrayList<EventBean>();
        if (isDatabaseOpen()) {
            Cursor cursor = database.query(tableName, allColumns,
                whereStatement, whereArgs, null, null, orderSort);
            // With zero rows there is nothing to map; the loop below assumes at least one row.
            if (cursor.getCount() > 0) {
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    EventBean event = new EventBean();
                    event.setId(cursor.getLong(cursor.getColumnIndex(EventStoreHelper.COLUMN_EVENT_ID)));
                    event.setSessionId(cursor.getString(cursor.getColumnIndex(EventStoreHelper.COLUMN_SESSION_ID)));
                    event.setEventSource(cursor.getString(cursor.getColumnIndex(EventStoreHelper.COLUMN_EVENT_SOURCE)));
                    event.setEncrypt(cursor.getInt(cursor.getColumnIndex(EventStoreHelper.COLUMN_ENCRYPT)));
                    event.setEventData(cursor.getString(cursor.getColumnIndex(EventStoreHelper.COLUMN_EVENT_DATA)));
                    event.setDateCreated(cursor.getString(cursor.getColumnIndex(EventStoreHelper.COLUMN_DATE_CREATED)));
                    events.add(event);
                }
            }
            cursor.close();
        }
        return events;
    }

    /**
     * Inserts ids and payloads pairwise in one transaction, stopping at the shorter list. For
     * example, 3 ids and 2 payloads store 2 events. dateCreated is not supplied, so the column
     * default CURRENT_TIMESTAMP fills it. Returns true only when the whole batch was committed.
     */
    public synchronized boolean bulkInsertEvent(String packageName, List<Long> eventIds, List<TrackerPayload> payloads) {
        boolean success = false;
        if (isDatabaseOpen()) {
            try {
                database.beginTransaction();
                for(int i = 0; i< eventIds.size() && i< payloads.size();i++) {
                    long eventId = eventIds.get(i);
                    // Converts the payload into the stored form; the same first argument, 2, is
                    // used by insertEvent.
                    EventBean event = EventBean.fromPayload(2, payloads.get(i));
                    ContentValues valuesToAdd = new ContentValues();
                    valuesToAdd.put(EventStoreHelper.COLUMN_PACKAGE_NAME,
                            packageName);
                    valuesToAdd.put(EventStoreHelper.COLUMN_EVENT_ID, eventId);
                    valuesToAdd.put(EventStoreHelper.COLUMN_SESSION_ID, event.getSessionId());
                    valuesToAdd.put(EventStoreHelper.COLUMN_EVENT_SOURCE, event.getEventSource());
                    valuesToAdd.put(EventStoreHelper.COLUMN_ENCRYPT, event.getEncrypt());
                    valuesToAdd.put(EventStoreHelper.COLUMN_EVENT_DATA, event.getEventData());
                    // CONFLICT_REPLACE deletes any existing row with the same eventId and
                    // packageName and inserts this one in its place.
                    database.insertWithOnConflict(
                            EventStoreHelper.TABLE_EVENTS, null, valuesToAdd,
                            SQLiteDatabase.CONFLICT_REPLACE);
                }
                // Marks the batch for commit; without it, endTransaction rolls back every row
                // inserted in the loop.
                database.setTransactionSuccessful();
                success = true;
            } catch (SQLiteException sqlException) {
                success = false;
            } finally {
                // Always ends the transaction, committing or rolling back, so the connection is
                // not left inside an open transaction.
                database.endTransaction();
            }
        }
        Logger.d(TAG, "Bulk added events " + eventIds + " to database, success:" + success);
        return success;
    }

    /**
     * Trims a package to its newest CLEAR_LIMIT events once it exceeds TOTAL_LIMIT. For example,
     * 10001 stored events delete the 9001 with the lowest ids and keep 1000. Only a
     * locked-database error is caught; other SQLite errors reach the caller.
     */
    public synchronized void clearOldEventsIfNecessary(String packageName) {
        if (isDatabaseOpen()) {
            try {
                long total = getEventsCountForPackageName(packageName);
                if (total > TOTAL_LIMIT) {
                    Logger.d(TAG, "clear old events, amount of events currently in the database: " + total);
                    // keep only the newest CLEAR_LIMIT events of this package
                    StringBuilder removeBuilder = new StringBuilder().append("delete from ")
                            .append(EventStoreHelper.TABLE_EVENTS).append(" where (")
                            .append(EventStoreHelper.COLUMN_PACKAGE_NAME).append(" = ?)")
                            .append(" AND (")
                            .append(EventStoreHelper.COLUMN_EVENT_ID).append(" not in ")
                            .append("(select ").append(EventStoreHelper.COLUMN_EVENT_ID)
                            .append(" from ").append(EventStoreHelper.TABLE_EVENTS)
                            .append(" where (").append(EventStoreHelper.COLUMN_PACKAGE_NAME)
                            .append(" = ?)")
                            .append(" order by ").append(EventStoreHelper.COLUMN_EVENT_ID)
                            .append(" desc limit ").append(CLEAR_LIMIT).append("))");
                    // Both placeholders take the package name: one for the outer delete and one
                    // for the subquery that picks the rows to keep.
                    database.execSQL(removeBuilder.toString(),
                            new Object[] { String.valueOf(packageName), String.valueOf(packageName) });
                }
            } catch (SQLiteDatabaseLockedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The helper is a shared singleton, so closing it closes the connection for every EventStore
     * that uses it.
     */
    public synchronized void close() {
        dbHelper.close();
    }

    /**
     * Reads up to ONCE_EMIT_LIMIT events of the package in ascending eventId order. Rows whose
     * toPayload returns null are skipped, so the list can be shorter than the rows read. Reading
     * deletes nothing; rows stay until removeEvent removes them.
     */
    public synchronized ArrayList<EmittableEvent> getEmittableEvents(String packageName) {
        ArrayList<EmittableEvent> emittableEvents = new ArrayList<EmittableEvent>();
        StringBuilder whereBuilder = new StringBuilder()
                .append(EventStoreHelper.COLUMN_PACKAGE_NAME).append("=?");
        List<EventBean> eventBeans = getAscEventsLimit(whereBuilder.toString(),
                new String[] { String.valueOf(packageName) }, ONCE_EMIT_LIMIT);
        for (EventBean eventBean : eventBeans) {
            long eventId = eventBean.getId();
            TrackerPayload payload = EventBean.toPayload(eventBean);
            if (payload != null) {
                emittableEvents.add(new EmittableEvent(packageName, eventId, payload));
            }
        }
        return emittableEvents;
    }

    /**
     * Returns null when the database is closed or the package has no config row. packageName is
     * the config table's primary key, so at most one row can match.
     */
    public EmitterConfig getEmitterConfig(String packageName) {
        EmitterConfig emitterConfig = null;
        if (isDatabaseOpen()) {
            Cursor cursor = database.query(true,
                    EventStoreHelper.TABLE_EMITTER_CONFIG, null,
                    EventStoreHelper.COLUMN_PACKAGE_NAME + " = ?",
                    new String[] { packageName }, null, null, null, null);
            // Positions the cursor on the row before any column is read.
            cursor.moveToFirst();
            if (cursor.getCount() == 1) {
                String pkgKey = cursor.getString(cursor.getColumnIndex(EventStoreHelper.COLUMN_pkgKey));
                // pkgKey is read first because the EmitterConfig constructor needs it;
                // readFromCursor then fills the remaining fields from the same row.
                emitterConfig = new EmitterConfig(pkgKey);
                emitterConfig.readFromCursor(cursor);
            }
            cursor.close();
        }
        Logger.d(TAG, "get emitter config, packageName: " + packageName + ", config: " + emitterConfig);
        return emitterConfig;
    }

    /**
     * Counts the package's rows in the events table; used by the trim check.
     */
    public synchronized long getEventsCountForPackageName(String packageName) {
        return getSize(EventStoreHelper.TABLE_EVENTS,
                EventStoreHelper.COLUMN_PACKAGE_NAME + "=?",
                new String[] { String.valueOf(packageName) });
    }

    /**
     * Returns 0 when the database is closed or the package has no miscellaneous row.
     */
    public synchronized long getLastResetTime(String packageName) {
        long lastResetTime = 0;
        if (isDatabaseOpen()) {
            Cursor cursor = database
                    .query(true,
                            EventStoreHelper.TABLE_EMITTER_MISCELLANEOUS,
                            new String[] { EventStoreHelper.COLUMN_LAST_RESET_TIME },
                            EventStoreHelper.COLUMN_PACKAGE_NAME + "=?",
                            new String[] { String.valueOf(packageName) }, null, null,
                            null, null);
            if (cursor.moveToFirst()) {
                lastResetTime = cursor.getLong(0);
            }
            cursor.close();
        }
        return lastResetTime;
    }

    /**
     * Lists each package name that still has at least one row in the events table, once each
     * because the query is distinct.
     */
    public synchronized List<String> getPackageNames() {
        List<String> packageNames = new ArrayList<String>();
        if (isDatabaseOpen()) {
            Cursor cursor = database.query(true,
                EventStoreHelper.TABLE_EVENTS,
                new String[] { EventStoreHelper.COLUMN_PACKAGE_NAME },
                null, null, null, null, null, null);
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
                    .moveToNext()) {
                packageNames.add(cursor.getString(0));
            }
            cursor.close();
        }
        return packageNames;
    }

    /**
     * Returns 0 when the database is closed or the package has no miscellaneous row.
     */
    public synchronized int getTraffic(String packageName) {
        int traffic = 0;
        if (isDatabaseOpen()) {
            Cursor cursor = database
                    .query(true,
                            EventStoreHelper.TABLE_EMITTER_MISCELLANEOUS,
                            new String[] { EventStoreHelper.COLUMN_TRAFFIC },
                            EventStoreHelper.COLUMN_PACKAGE_NAME + "=?",
                            new String[] { String.valueOf(packageName) }, null, null,
                            null, null);
            if (cursor.moveToFirst()) {
                traffic = cursor.getInt(0);
            }
            cursor.close();
        }
        return traffic;
    }

    /**
     * Booleans are stored as 1 or 0. sampling is not written. Because REPLACE deletes the old row
     * before inserting, any sampling value already stored for the package becomes NULL. Returns
     * the new row id, or -1 when closed or locked.
     */
    public long insertEmitterConfig(String packageName, EmitterConfig emitterConfig) {
        long insertId = -1;
        if (isDatabaseOpen()) {
            try {
                ContentValues values = new ContentValues();
                values.put(EventStoreHelper.COLUMN_PACKAGE_NAME, packageName);
                values.put(EventStoreHelper.COLUMN_active, emitterConfig.isActive() ? 1
                        : 0);
                values.put(EventStoreHelper.COLUMN_flushOnStart, emitterConfig.isFlushOnStart() ? 1
                        : 0);
                values.put(EventStoreHelper.COLUMN_flushOnCharge, emitterConfig.isFlushOnCharge() ? 1
                        : 0);
                values.put(EventStoreHelper.COLUMN_flushOnReconnect, emitterConfig.isFlushOnReconnect() ? 1
                        : 0);
                values.put(EventStoreHelper.COLUMN_flushDelayInterval, emitterConfig.getFlushDelayInterval());
                values.put(EventStoreHelper.COLUMN_flushCacheLimit, emitterConfig.getFlushCacheLimit());
                values.put(EventStoreHelper.COLUMN_flushMobileTrafficLimit, emitterConfig.getFlushMobileTrafficLimit());
                values.put(EventStoreHelper.COLUMN_pkgKey, emitterConfig.getPkgKey());
                insertId = database.insertWithOnConflict(EventStoreHelper.TABLE_EMITTER_CONFIG, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }catch (SQLiteDatabaseLockedException e) {
                e.printStackTrace();
            }
        }
        Logger.d(TAG, "inserted emitter config:" + insertId);
        return insertId;
    }

    /**
     * Single-event form of bulkInsertEvent without a transaction. A row with the same eventId and
     * package is replaced. Returns the row id, or -1 when closed, locked or the insert fails.
     */
    public synchronized long insertEvent(String packageName, long eventId, TrackerPayload payload) {
        long insertId = -1;
        if (isDatabaseOpen()) {
            try {
                EventBean event = EventBean.fromPayload(2, payload);
                ContentValues values = new ContentValues();
                values.put(EventStoreHelper.COLUMN_PACKAGE_NAME, packageName);
                values.put(EventStoreHelper.COLUMN_EVENT_ID, eventId);
                values.put(EventStoreHelper.COLUMN_SESSION_ID, event.getSessionId());
                values.put(EventStoreHelper.COLUMN_EVENT_SOURCE, event.getEventSource());
                values.put(EventStoreHelper.COLUMN_ENCRYPT, event.getEncrypt());
                values.put(EventStoreHelper.COLUMN_EVENT_DATA, event.getEventData());
                insertId = database.insertWithOnConflict(EventStoreHelper.TABLE_EVENTS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }catch (SQLiteDatabaseLockedException e) {
                e.printStackTrace();
            }
        }
        Logger.d(TAG, "succ add event, eventId:" + eventId + ", inserted:" + insertId);
        return insertId;
    }

    /**
     * Deletes one event of the package. The package name is bound as an argument, while the
     * numeric eventId is written into the clause. The unique (eventId, packageName) pair allows at
     * most one match, so true means the row existed and is gone.
     */
    public synchronized boolean removeEvent(String packageName, long eventId) {
        int rows = -1;
        if (isDatabaseOpen()) {
            try {
                StringBuilder whereStatement = new StringBuilder()
                        .append(EventStoreHelper.COLUMN_PACKAGE_NAME).append("=?")
                        .append(" and ")
                        .append(EventStoreHelper.COLUMN_EVENT_ID).append("=")
                        .append(eventId);
                rows = database.delete(EventStoreHelper.TABLE_EVENTS,
                        whereStatement.toString(), new String[] { String.valueOf(packageName) });
            } catch (SQLiteDatabaseLockedException e) {
                e.printStackTrace();
            }
        }
        Logger.d(TAG, "Removed event, packageName:" + packageName + ", eventId:" + eventId);
        return rows == 1;
    }

    /**
     * Sets the source on every event with this session id, across all packages. Returns true if at
     * least one row changed.
     */
    public boolean updateEventSource(String eventSessionId, String eventSource) {
        if (isDatabaseOpen()) {
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put(EventStoreHelper.COLUMN_EVENT_SOURCE, eventSource);
                int rows = database.update(EventStoreHelper.TABLE_EVENTS, contentValues, EventStoreHelper.COLUMN_SESSION_ID + "=?", new String[] { String.valueOf(eventSessionId) });
                return rows > 0;
            } catch (SQLiteDatabaseLockedException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Upsert on the package's primary key. The IGNORE insert returns -1 when a row for the package
     * already exists, and the update then sets the time on that row. A freshly inserted row leaves
     * traffic NULL, which getTraffic reads as 0 through getInt.
     */
    public synchronized void updateLastResetTime(String packageName, long lastResetTime) {
        if (isDatabaseOpen()) {
            try {
                ContentValues trafficValue = new ContentValues();
                trafficValue.put(EventStoreHelper.COLUMN_PACKAGE_NAME, packageName);
                trafficValue.put(EventStoreHelper.COLUMN_LAST_RESET_TIME, lastResetTime);
                if (database.insertWithOnConflict(EventStoreHelper.TABLE_EMITTER_MISCELLANEOUS, null, trafficValue, SQLiteDatabase.CONFLICT_IGNORE) == -1) {
                    database.update(EventStoreHelper.TABLE_EMITTER_MISCELLANEOUS, trafficValue, EventStoreHelper.COLUMN_PACKAGE_NAME + "=?", new String[] { String.valueOf(packageName) });
                }
            }catch (SQLiteDatabaseLockedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same upsert as updateLastResetTime, for the traffic column. A new row leaves lastResetTime
     * NULL, which getLastResetTime reads as 0.
     */
    public synchronized void updateTraffic(String packageName, int traffic) {
        if (isDatabaseOpen()) {
            try {
                ContentValues values = new ContentValues();
                values.put(EventStoreHelper.COLUMN_PACKAGE_NAME, packageName);
                values.put(EventStoreHelper.COLUMN_TRAFFIC, traffic);
                if (database.insertWithOnConflict(EventStoreHelper.TABLE_EMITTER_MISCELLANEOUS, null, values, SQLiteDatabase.CONFLICT_IGNORE) == -1) {
                    database.update(EventStoreHelper.TABLE_EMITTER_MISCELLANEOUS, values, EventStoreHelper.COLUMN_PACKAGE_NAME + "=?", new String[] { String.valueOf(packageName) });
                }
            }catch (SQLiteDatabaseLockedException e) {
                e.printStackTrace();
            }
        }
    }
}
