package org.litepal;

import android.content.Context;
import android.database.DatabaseUtils;

import java.util.List;

import org.litepal.crud.DataHandler;
import org.litepal.tablemanager.Connector;

/**
 * Stand-in for LitePal's org.litepal.LitePal (org.litepal, not served here): the static entry of
 * the ORM. The database is named in assets/litepal.xml; models are the app's LitePalSupport
 * classes, one SQLite table each. Conditions are a where clause followed by its parameters.
 */
public class LitePal {

    /** Call once at start-up. */
    public static void initialize(Context context) {
        Context app = context.getApplicationContext();
        Connector.setContext(app != null ? app : context);
    }

    public static FluentQuery where(String... conditions) {
        FluentQuery query = new FluentQuery();
        query.conditions = conditions;
        return query;
    }

    /** All rows of a model, or only those with the given ids. */
    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids == null || ids.length == 0) {
            return DataHandler.query(modelClass, null, null, null, null);
        }
        StringBuilder where = new StringBuilder("id in (");
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            where.append(i == 0 ? "?" : ", ?");
            args[i] = String.valueOf(ids[i]);
        }
        return DataHandler.query(modelClass, where.append(")").toString(), args, null, null);
    }

    /** Deletes the matching rows (all rows without conditions); returns how many. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String table = Connector.table(modelClass);
        // Only this table's rows go; LitePal also clears the model's association rows.
        return Connector.getDatabase().delete("\"" + table + "\"",
                FluentQuery.selection(conditions), FluentQuery.args(conditions));
    }

    public static <T> boolean isExist(Class<T> modelClass, String... conditions) {
        String table = Connector.table(modelClass);
        return DatabaseUtils.queryNumEntries(Connector.getDatabase(), "\"" + table + "\"",
                FluentQuery.selection(conditions), FluentQuery.args(conditions)) > 0;
    }
}
