/*
 * Defines the schema of the statistics database and opens it through SQLiteOpenHelper. There are
 * three tables: events, one emitter configuration row per package, and one miscellaneous row per
 * package. A single process-wide instance is created lazily, so every EventStore works through one
 * helper and its connection. onCreate builds all three tables for a new file. onUpgrade acts only
 * on a version 1 file, rebuilding the config table and carrying its rows across.
 */
package com.meizu.statsapp.v3.lib.plugin.vccoffline.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meizu.statsapp.v3.lib.plugin.utils.log.Logger;

class EventStoreHelper extends SQLiteOpenHelper {
	private static final String TAG = EventStoreHelper.class.getName();

	public static final String TABLE_EVENTS = "events";
	public static final String COLUMN_PACKAGE_NAME = "packageName";
	public static final String COLUMN_EVENT_ID = "eventId";
	public static final String COLUMN_ENCRYPT = "encrypt";
	public static final String COLUMN_SESSION_ID = "eventSessionId";
	public static final String COLUMN_EVENT_SOURCE = "eventSource";
	public static final String COLUMN_EVENT_DATA = "eventData";
	public static final String COLUMN_DATE_CREATED = "dateCreated";

	public static final String TABLE_EMITTER_MISCELLANEOUS = "emitterMiscellaneous";
	public static final String COLUMN_LAST_RESET_TIME = "lastResetTime";
	public static final String COLUMN_TRAFFIC = "traffic";

	private static final String DATABASE_NAME = "statsvccoffline_v3.db";
	/**
	 * Raising this runs onUpgrade on existing files; onUpgrade changes nothing unless the stored
	 * version is 1.
	 */
	private static final int DATABASE_VERSION = 2;

	// Database creation SQL statement
	private static final String queryCreateTable = "CREATE TABLE IF NOT EXISTS '"
            + TABLE_EVENTS
			+ "' ("
			+ COLUMN_PACKAGE_NAME + " TEXT, "
			+ COLUMN_EVENT_ID + " BIGINT, "
			+ COLUMN_ENCRYPT + " INTEGER, "
            + COLUMN_SESSION_ID + " TEXT, "
			+ COLUMN_EVENT_SOURCE + " TEXT, "
            + COLUMN_EVENT_DATA + " TEXT, "
            + COLUMN_DATE_CREATED + " TIMESTAMP DEFAULT CURRENT_TIMESTAMP"
            + ", unique("
            + COLUMN_EVENT_ID+", "+COLUMN_PACKAGE_NAME
            + "))";
	private static final String queryDropTable = "DROP TABLE IF EXISTS '"
            + TABLE_EVENTS+"'";

    public static final String TABLE_EMITTER_CONFIG = "emitterConfig";
    public static final String COLUMN_sampling = "sampling";
    public static final String COLUMN_active = "active";
    public static final String COLUMN_flushOnStart = "flushOnStart";
    public static final String COLUMN_flushOnCharge = "flushOnCharge";
    public static final String COLUMN_flushOnReconnect = "flushOnReconnect";
    public static final String COLUMN_flushDelayInterval = "flushDelayInterval";
    public static final String COLUMN_flushCacheLimit = "flushCacheLimit";
    public static final String COLUMN_flushMobileTrafficLimit = "flushMobileTrafficLimit";
    public static final String COLUMN_pkgKey = "pkgKey";
    /**
     * packageName is the primary key, so each package has at most one config row.
     * EventStore.insertEmitterConfig relies on this to replace the row.
     */
    private static final String queryCreateEmitterConfigTable = "CREATE TABLE IF NOT EXISTS '"
            + TABLE_EMITTER_CONFIG
            + "' ("
            + COLUMN_PACKAGE_NAME + " TEXT PRIMARY KEY, "
            + COLUMN_sampling + " INTEGER, "
            + COLUMN_active + " INTEGER, "
            + COLUMN_flushOnStart + " INTEGER, "
            + COLUMN_flushOnCharge + " INTEGER, "
            + COLUMN_flushOnReconnect + " INTEGER, "
            + COLUMN_flushDelayInterval + " INTEGER, "
            + COLUMN_flushCacheLimit + " INTEGER, "
            + COLUMN_flushMobileTrafficLimit + " INTEGER, "
            + COLUMN_pkgKey + " TEXT)";
    private static final String queryDropEmitterConfigTable = "DROP TABLE IF EXISTS '"
            + TABLE_EMITTER_CONFIG + "'";
    public static final String TABLE_TEMP_EMITTER_CONFIG = "temp_emitterConfig";
    /**
     * Moves the existing config rows aside so the table can be recreated under its original name.
     */
    private static final String CREATE_TEMP_EMITTER_CONFIG_TABLE = "ALTER TABLE "+TABLE_EMITTER_CONFIG+" RENAME TO "+TABLE_TEMP_EMITTER_CONFIG;
    private static final String DROP_TEMP_EMITTER_CONFIG_TABLE = "DROP TABLE " + TABLE_TEMP_EMITTER_CONFIG;
    /**
     * SELECT * copies by column position, so the renamed table must hold exactly these ten columns
     * in this order.
     */
    private static final String DATA_COPY_TO_EMITTER_CONFIG_TABLE_FROM_1 ="INSERT INTO "+TABLE_EMITTER_CONFIG+" ("
            + COLUMN_PACKAGE_NAME + ", "
            + COLUMN_sampling + ", "
            + COLUMN_active + ", "
            + COLUMN_flushOnStart + ", "
            + COLUMN_flushOnCharge + ", "
            + COLUMN_flushOnReconnect + ", "
            + COLUMN_flushDelayInterval + ", "
            + COLUMN_flushCacheLimit + ", "
            + COLUMN_flushMobileTrafficLimit + ", "
            + COLUMN_pkgKey + ") SELECT * FROM " + TABLE_TEMP_EMITTER_CONFIG;


    /**
     * One row per package holding the last reset time and the traffic counter, both written by
     * EventStore upserts keyed on packageName.
     */
    private static final String queryCreateEmitterMiscellaneousTable = "CREATE TABLE IF NOT EXISTS '"
            + TABLE_EMITTER_MISCELLANEOUS
            + "' ("
            + COLUMN_PACKAGE_NAME + " TEXT PRIMARY KEY, "
            + COLUMN_LAST_RESET_TIME + " BIGINT, "
            + COLUMN_TRAFFIC +" INTEGER)";
    private static final String queryDropEmitterMiscellaneousTable = "DROP TABLE IF EXISTS '"
            + TABLE_EMITTER_MISCELLANEOUS + "'";

    /**
     * Created once by getInstance and kept for the life of the process.
     */
    private static EventStoreHelper sInstance;
	
	private EventStoreHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        Logger.d(TAG, "DATABASE_VERSION " + DATABASE_VERSION);
    }

    /**
     * Synchronized so concurrent first calls cannot build two helpers for the same file.
     */
    public static synchronized EventStoreHelper getInstance(Context context) {
        // Use the application context, which will ensure that you
        // don't accidentally leak an Activity's context.
        if (sInstance == null) {
            sInstance = new EventStoreHelper(context.getApplicationContext());
        }
        return sInstance;
    }

	@Override
	public void onCreate(SQLiteDatabase database) {
		database.execSQL(queryCreateTable);
        database.execSQL(queryCreateEmitterMiscellaneousTable);
        database.execSQL(queryCreateEmitterConfigTable);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	    Logger.d(TAG, "Upgrading database from version " + oldVersion + " to " + newVersion);
        // Upgrades from any version other than 1 run no statements. The order matters: rename,
        // create, copy, then drop; dropping earlier would lose the rows.
        if(oldVersion == 1){
            db.execSQL(CREATE_TEMP_EMITTER_CONFIG_TABLE);
            db.execSQL(queryCreateEmitterConfigTable);
            db.execSQL(DATA_COPY_TO_EMITTER_CONFIG_TABLE_FROM_1);
            db.execSQL(DROP_TEMP_EMITTER_CONFIG_TABLE);
        }
	}
}
