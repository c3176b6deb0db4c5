// Stand-in for LitePal 1.x (not on Maven Central): opens the app's LitePal SQLite database (name and version from
// assets/litepal.xml when present, else "litepal" version 1); tables are created per model class on first use.
package org.litepal.tablemanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.InputStream;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Connector {
    private static SQLiteOpenHelper helper;
    private static Context context;

    public static synchronized SQLiteDatabase getWritableDatabase() {
        return helper().getWritableDatabase();
    }

    public static SQLiteDatabase getReadableDatabase() {
        return helper().getReadableDatabase();
    }

    public static SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    private static synchronized SQLiteOpenHelper helper() {
        // A new Application (as each Robolectric test makes) gets its own database.
        if (context != null && context != currentApplication()) {
            context = null;
            helper = null;
        }
        if (helper == null) {
            Context ctx = context();
            String name = "litepal";
            int version = 1;
            // LitePal fails when litepal.xml is missing; this stub reads only dbname and version
            // from it and ignores the mapping list.
            try (InputStream in = ctx.getAssets().open("litepal.xml")) {
                String xml = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                name = attribute(xml, "dbname", name);
                version = Integer.parseInt(attribute(xml, "version", String.valueOf(version)));
            } catch (Exception ignored) {
            }
            if (!name.endsWith(".db")) {
                name = name + ".db";
            }
            helper = new SQLiteOpenHelper(ctx, name, null, version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper;
    }

    private static String attribute(String xml, String tag, String fallback) {
        Matcher m = Pattern.compile("<" + tag + "\\s+value\\s*=\\s*\"([^\"]*)\"").matcher(xml);
        return m.find() ? m.group(1) : fallback;
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("LitePal has no Context", e);
        }
    }

    private static Context context() {
        if (context == null) {
            context = currentApplication();
            if (context == null) {
                throw new IllegalStateException("LitePal has no Context");
            }
        }
        return context;
    }
}
