/*
 * Keeps the app context and a lazily built SQLiteOpenHelper made from the parsed litepal.xml, so
 * setContext must come before getDatabase. The shared checked set, cleared by setContext, makes
 * table() create or widen each model's table only once.
 */
package org.litepal.tablemanager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.litepal.crud.DataHandler;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Part of the LitePal stand-in (org.litepal, not served here): opens the SQLite database named in
 * assets/litepal.xml and keeps one table per model class, created from the mapping list when the
 * database is made and for any other model on its first use. Columns a model gained later are
 * added to its table.
 */
public final class Connector {

    private static Context context;
    private static SQLiteOpenHelper helper;
    private static final Set<Class<?>> checked = new HashSet<>();

    private Connector() {
    }

    /** Kept by LitePal.initialize(Context). */
    public static synchronized void setContext(Context appContext) {
        context = appContext;
        helper = null;
        checked.clear();
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            if (context == null) {
                throw new IllegalStateException("LitePal.initialize(Context) has not been called");
            }
            Config config = readConfig(context);
            helper = new Helper(context, config);
        }
        return helper.getWritableDatabase();
    }

    /** The table of a model, made or widened on first use; returns its name. */
    public static String table(Class<?> modelClass) {
        SQLiteDatabase db = getDatabase();
        synchronized (Connector.class) {
            if (checked.add(modelClass)) {
                createOrUpdate(db, modelClass);
            }
        }
        return DataHandler.tableName(modelClass);
    }

    private static void createOrUpdate(SQLiteDatabase db, Class<?> modelClass) {
        String name = DataHandler.tableName(modelClass);
        Map<String, String> columns = DataHandler.columnTypes(modelClass);
        StringBuilder sql = new StringBuilder("create table if not exists \"").append(name)
                .append("\" (id integer primary key autoincrement");
        for (Map.Entry<String, String> column : columns.entrySet()) {
            sql.append(", \"").append(column.getKey()).append("\" ").append(column.getValue());
        }
        db.execSQL(sql.append(")").toString());

        Set<String> existing = new HashSet<>();
        try (Cursor cursor = db.rawQuery("pragma table_info(\"" + name + "\")", null)) {
            int nameIndex = cursor.getColumnIndexOrThrow("name");
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(nameIndex).toLowerCase());
            }
        }
        // Columns are only ever added here, while LitePal itself also drops the column of a field
        // removed from a model when the version is raised.
        for (Map.Entry<String, String> column : columns.entrySet()) {
            if (!existing.contains(column.getKey().toLowerCase())) {
                db.execSQL("alter table \"" + name + "\" add column \"" + column.getKey() + "\" "
                        + column.getValue());
            }
        }
    }

    private static final class Config {
        String dbName;
        int version = 1;
        final List<String> classNames = new ArrayList<>();
    }

    // Reads <dbname>, <version> and the <mapping class> list of assets/litepal.xml.
    private static Config readConfig(Context context) {
        Config config = new Config();
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // Only dbname, version and mapping are read here, and other litepal.xml tags that
                // LitePal honours, such as cases and storage, are ignored.
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = parser.getName();
                if ("dbname".equals(tag)) {
                    config.dbName = parser.getAttributeValue(null, "value");
                } else if ("version".equals(tag)) {
                    config.version = Integer.parseInt(parser.getAttributeValue(null, "value").trim());
                } else if ("mapping".equals(tag)) {
                    config.classNames.add(parser.getAttributeValue(null, "class"));
                }
            }
        } catch (IOException | XmlPullParserException e) {
            throw new IllegalStateException("cannot read assets/litepal.xml", e);
        }
        if (config.dbName == null || config.dbName.trim().isEmpty()) {
            throw new IllegalStateException("litepal.xml names no database");
        }
        if (!config.dbName.endsWith(".db")) {
            config.dbName = config.dbName + ".db";
        }
        return config;
    }

    private static final class Helper extends SQLiteOpenHelper {
        private final Config config;

        Helper(Context context, Config config) {
            super(context, config.dbName, null, config.version);
            this.config = config;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createMapped(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            createMapped(db);
        }

        private void createMapped(SQLiteDatabase db) {
            for (String className : config.classNames) {
                try {
                    Class<?> modelClass = Class.forName(className);
                    createOrUpdate(db, modelClass);
                    checked.add(modelClass);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException("litepal.xml maps a missing class " + className, e);
                }
            }
        }
    }
}
