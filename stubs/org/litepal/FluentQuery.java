package org.litepal;

import java.util.Arrays;
import java.util.List;

import org.litepal.crud.DataHandler;

/**
 * Stand-in for LitePal's org.litepal.FluentQuery (org.litepal, not served here): collects the
 * where clause, order and limit of a query; find and findFirst run it on the model's table. The
 * where values go in as SQL parameters.
 */
public class FluentQuery {

    String[] conditions;
    String orderBy;
    String limit;

    FluentQuery() {
    }

    public FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    public FluentQuery limit(int value) {
        limit = String.valueOf(value);
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataHandler.query(modelClass, selection(conditions), args(conditions), orderBy, limit);
    }

    /** The first matching row, or null. */
    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = DataHandler.query(modelClass, selection(conditions), args(conditions), orderBy, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    static String selection(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null
                : Arrays.copyOfRange(conditions, 1, conditions.length);
    }
}
