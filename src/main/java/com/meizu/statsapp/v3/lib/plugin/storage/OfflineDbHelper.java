/*
 * Defines the schema of the offline statistics database and supplies one shared SQLiteOpenHelper
 * for it. getInstance builds the helper lazily from the application context, so every caller
 * shares one helper and the context passed in is not kept. onCreate creates three tables: events,
 * unique on (eventId, packageName), and two per-package tables keyed by packageName. onUpgrade
 * rebuilds only the config table, and only when moving up from version 1.
 */
package com.meizu.statsapp.v3.lib.plugin.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meizu.statsapp.v3.lib.plugin.utils.log.Logger;

class OfflineDbHelper extends SQLiteOpenHelper {

    public static final String TABLE_EVENTS = "events";
    public static final String COLUMN_PACKAGE_NAME = "packageName";
    public static final String COLUMN_EVENT_ID = "eventId";
    public static final String COLUMN_ENCRYPT = "encrypt";
    public static final String COLUMN_EVENT_SESSION_ID = "eventSessionId";
    public static final String COLUMN_EVENT_SOURCE = "eventSource";
    public static final String COLUMN_EVENT_DATA = "eventData";
    public static final String COLUMN_DATE_CREATED = "dateCreated";

    /**
     * The unique (eventId, packageName) pair is what lets EventStore's CONFLICT_REPLACE inserts
     * overwrite an event rather than duplicate it; SQLite fills dateCreated at insert time.
     */
    private static final String CREATE_EVENTS_TABLE = "CREATE TABLE IF NOT EXISTS '" + TABLE_EVENTS + "' ("
            + COLUMN_PACKAGE_NAME + " TEXT, "
            + COLUMN_EVENT_ID + " BIGINT, "
            + COLUMN_ENCRYPT + " INTEGER, "
            + COLUMN_EVENT_SESSION_ID + " TEXT, "
            + COLUMN_EVENT_SOURCE + " TEXT, "
            + COLUMN_EVENT_DATA + " TEXT, "
            + COLUMN_DATE_CREATED + " TIMESTAMP DEFAULT CURRENT_TIMESTAMP, "
            + "unique(" + COLUMN_EVENT_ID + ", " + COLUMN_PACKAGE_NAME + "))";

    public static final String TABLE_EMITTER_MISCELLANEOUS = "emitterMiscellaneous";
    public static final String COLUMN_LAST_RESET_TIME = "lastResetTime";
    public static final String COLUMN_TRAFFIC = "traffic";

    /**
     * With packageName as the primary key, each package has one row holding both counters, which
     * EventStore's ignore-then-update writes rely on.
     */
    private static final String CREATE_EMITTER_MISCELLANEOUS_TABLE = "CREATE TABLE IF NOT EXISTS '" + TABLE_EMITTER_MISCELLANEOUS + "' ("
            + COLUMN_PACKAGE_NAME + " TEXT PRIMARY KEY, "
            + COLUMN_LAST_RESET_TIME + " BIGINT, "
            + COLUMN_TRAFFIC + " INTEGER)";

    public static final String TABLE_EMITTER_CONFIG = "emitterConfig";
    public static final String TABLE_TEMP_EMITTER_CONFIG = "temp_emitterConfig";
    public static final String COLUMN_SAMPLING = "sampling";
    public static final String COLUMN_ACTIVE = "active";
    public static final String COLUMN_FLUSH_ON_START = "flushOnStart";
    public static final String COLUMN_FLUSH_ON_CHARGE = "flushOnCharge";
    public static final String COLUMN_FLUSH_ON_RECONNECT = "flushOnReconnect";
    public static final String COLUMN_FLUSH_DELAY_INTERVAL = "flushDelayInterval";
    public static final String COLUMN_FLUSH_CACHE_LIMIT = "flushCacheLimit";
    public static final String COLUMN_FLUSH_MOBILE_TRAFFIC_LIMIT = "flushMobileTrafficLimit";
    public static final String COLUMN_PKG_KEY = "pkgKey";

    /**
     * One row per package; EventStore stores each boolean setting as INTEGER 0 or 1.
     */
    private static final String CREATE_EMITTER_CONFIG_TABLE = "CREATE TABLE IF NOT EXISTS '" + TABLE_EMITTER_CONFIG + "' ("
            + COLUMN_PACKAGE_NAME + " TEXT PRIMARY KEY, "
            + COLUMN_SAMPLING + " INTEGER, "
            + COLUMN_ACTIVE + " INTEGER, "
            + COLUMN_FLUSH_ON_START + " INTEGER, "
            + COLUMN_FLUSH_ON_CHARGE + " INTEGER, "
            + COLUMN_FLUSH_ON_RECONNECT + " INTEGER, "
            + COLUMN_FLUSH_DELAY_INTERVAL + " INTEGER, "
            + COLUMN_FLUSH_CACHE_LIMIT + " INTEGER, "
            + COLUMN_FLUSH_MOBILE_TRAFFIC_LIMIT + " INTEGER, "
            + COLUMN_PKG_KEY + " TEXT)";

    private static final String DROP_EVENTS_TABLE = "DROP TABLE IF EXISTS '" + TABLE_EVENTS + "'";
    private static final String DROP_EMITTER_MISCELLANEOUS_TABLE = "DROP TABLE IF EXISTS '" + TABLE_EMITTER_MISCELLANEOUS + "'";
    private static final String DROP_EMITTER_CONFIG_TABLE = "DROP TABLE IF EXISTS '" + TABLE_EMITTER_CONFIG + "'";
    private static final String DROP_TEMP_EMITTER_CONFIG_TABLE = "DROP TABLE " + TABLE_TEMP_EMITTER_CONFIG;

    private static final String RENAME_EMITTER_CONFIG_TO_TEMP = "ALTER TABLE "
            + TABLE_EMITTER_CONFIG + " RENAME TO " + TABLE_TEMP_EMITTER_CONFIG;

    /**
     * SELECT * copies columns by position, so the renamed table must have these ten columns in
     * this same order.
     */
    private static final String COPY_TEMP_EMITTER_CONFIG = "INSERT INTO "
            + TABLE_EMITTER_CONFIG + " ("
            + COLUMN_PACKAGE_NAME + ", "
            + COLUMN_SAMPLING + ", "
            + COLUMN_ACTIVE + ", "
            + COLUMN_FLUSH_ON_START + ", "
            + COLUMN_FLUSH_ON_CHARGE + ", "
            + COLUMN_FLUSH_ON_RECONNECT + ", "
            + COLUMN_FLUSH_DELAY_INTERVAL + ", "
            + COLUMN_FLUSH_CACHE_LIMIT + ", "
            + COLUMN_FLUSH_MOBILE_TRAFFIC_LIMIT + ", "
            + COLUMN_PKG_KEY + ") SELECT * FROM " + TABLE_TEMP_EMITTER_CONFIG;

    private final static String DATABASE_NAME = "statsvccoffline_v3.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade with the stored version the next time the
     * database is opened.
     */
    private final static int DATABASE_VERSION = 2;

    private static final String TAG = "com.meizu.statsapp.v3.lib.plugin.k.a.b";
    private static OfflineDbHelper instance;

    /**
     * Synchronized so that concurrent first calls create only one helper.
     */
    public static synchronized OfflineDbHelper getInstance(Context context){
        if(instance == null){
            instance = new OfflineDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    private OfflineDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        Logger.debug(TAG, "DATABASE_VERSION " + DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_EVENTS_TABLE);
        db.execSQL(CREATE_EMITTER_MISCELLANEOUS_TABLE);
        db.execSQL(CREATE_EMITTER_CONFIG_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.debug(TAG, "Upgrading database from version " + oldVersion + " to " + newVersion);

        // Tables other than the config table are left unchanged. The old config table is moved
        // aside, the current one is created, rows are copied across and the moved table is
        // dropped. SQLiteOpenHelper runs onUpgrade inside a transaction, so a failing step leaves
        // the old schema in place.
        if(oldVersion == 1) {
            db.execSQL(RENAME_EMITTER_CONFIG_TO_TEMP);
            db.execSQL(CREATE_EMITTER_CONFIG_TABLE);
            db.execSQL(COPY_TEMP_EMITTER_CONFIG);
            db.execSQL(DROP_TEMP_EMITTER_CONFIG_TABLE);
        }
    }
}
