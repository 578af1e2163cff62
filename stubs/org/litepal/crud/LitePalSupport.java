package org.litepal.crud;

import android.database.sqlite.SQLiteDatabase;

import org.litepal.tablemanager.Connector;

/**
 * Stand-in for LitePal's org.litepal.crud.LitePalSupport (org.litepal, not served here): the base
 * of the app's database models. A model's fields are stored in the table of its class in
 * Android's SQLite; baseObjId is the row id once the model has been saved or read.
 */
public class LitePalSupport {

    long baseObjId;

    /** Inserts the model, or updates its row when it was saved or read before. */
    public boolean save() {
        try {
            String table = Connector.table(getClass());
            SQLiteDatabase db = Connector.getDatabase();
            if (baseObjId > 0) {
                int rows = db.update("\"" + table + "\"", DataHandler.toValues(this), "id = ?",
                        new String[]{String.valueOf(baseObjId)});
                if (rows > 0) {
                    return true;
                }
            }
            long id = db.insert("\"" + table + "\"", null, DataHandler.toValues(this));
            if (id == -1) {
                return false;
            }
            baseObjId = id;
            return true;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Deletes the model's row; returns the number of rows deleted (0 if never saved). */
    public int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        String table = Connector.table(getClass());
        int rows = Connector.getDatabase().delete("\"" + table + "\"", "id = ?",
                new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }
}
