/*
 * Reflects over a model's stored fields to give its column types, turn it into ContentValues for
 * saving, rebuild it from cursor rows and query its table, whose name and existence come through
 * Connector.table.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the LitePal stand-in (org.litepal, not served here): maps a LitePalSupport model to its
 * table by reflection. The table is named after the class; every non-static, non-transient field
 * of a type LitePal stores (int, short, long, float, double, boolean, char, String, Date and their
 * boxes) is one column, plus the "id" key held in baseObjId.
 */
public final class DataHandler {

    private DataHandler() {
    }

    public static String tableName(Class<?> modelClass) {
        // The simple class name is used as it stands, while LitePal itself turns table names to
        // lower case by default.
        return modelClass.getSimpleName();
    }

    /** Column name to SQLite type, in field order. */
    public static Map<String, String> columnTypes(Class<?> modelClass) {
        Map<String, String> columns = new LinkedHashMap<>();
        for (Field field : fields(modelClass)) {
            columns.put(field.getName(), sqlType(field.getType()));
        }
        return columns;
    }

    static List<Field> fields(Class<?> modelClass) {
        List<Field> result = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                result.add(field);
            }
        }
        return result;
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == boolean.class
                || type == Boolean.class || type == Date.class) {
            return "integer";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "real";
        }
        if (type == String.class || type == char.class || type == Character.class) {
            return "text";
        }
        // Any other type gives no column and is skipped by fields, including a field holding
        // another model or a list of models, which LitePal itself maps as an association between
        // tables.
        return null;
    }

    static ContentValues toValues(LitePalSupport model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(model.getClass())) {
                String name = field.getName();
                Object v = field.get(model);
                if (v == null) {
                    values.putNull(name);
                } else if (v instanceof Boolean) {
                    values.put(name, (Boolean) v ? 1 : 0);
                } else if (v instanceof Date) {
                    values.put(name, ((Date) v).getTime());
                } else if (v instanceof Character) {
                    values.put(name, v.toString());
                } else if (v instanceof Integer || v instanceof Short) {
                    values.put(name, ((Number) v).intValue());
                } else if (v instanceof Long) {
                    values.put(name, (Long) v);
                } else if (v instanceof Float || v instanceof Double) {
                    values.put(name, ((Number) v).doubleValue());
                } else {
                    values.put(name, (String) v);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /** Builds one model from the current row; the row's id becomes its baseObjId. */
    public static <T> T fromCursor(Class<T> modelClass, Cursor cursor) {
        T model = newInstance(modelClass);
        try {
            for (Field field : fields(modelClass)) {
                int index = cursor.getColumnIndex(field.getName());
                if (index < 0) {
                    continue;
                }
                field.set(model, read(field.getType(), cursor, index));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        int idIndex = cursor.getColumnIndex("id");
        if (idIndex >= 0 && model instanceof LitePalSupport) {
            ((LitePalSupport) model).baseObjId = cursor.getLong(idIndex);
        }
        return model;
    }

    private static Object read(Class<?> type, Cursor cursor, int index) {
        boolean isNull = cursor.isNull(index);
        if (isNull && !type.isPrimitive()) {
            return null;
        }
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) == 1;
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        } else if (type == char.class || type == Character.class) {
            String s = cursor.getString(index);
            return s == null || s.isEmpty() ? '\0' : s.charAt(0);
        } else if (type == Date.class) {
            return new Date(cursor.getLong(index));
        }
        return cursor.getString(index);
    }

    // As LitePal does: the constructor with the fewest parameters, fed default values.
    private static <T> T newInstance(Class<T> modelClass) {
        Constructor<?> best = null;
        for (Constructor<?> c : modelClass.getDeclaredConstructors()) {
            if (c.isSynthetic()) {
                continue;
            }
            if (best == null || c.getParameterTypes().length < best.getParameterTypes().length) {
                best = c;
            }
        }
        if (best == null) {
            throw new IllegalStateException("no constructor for " + modelClass.getName());
        }
        Class<?>[] types = best.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            args[i] = defaultValue(types[i]);
        }
        try {
            best.setAccessible(true);
            return modelClass.cast(best.newInstance(args));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + modelClass.getName(), e);
        }
    }

    private static Object defaultValue(Class<?> type) {
        if (type == String.class) {
            return "";
        } else if (type == int.class || type == Integer.class) {
            return 0;
        } else if (type == long.class || type == Long.class) {
            return 0L;
        } else if (type == short.class || type == Short.class) {
            return (short) 0;
        } else if (type == boolean.class || type == Boolean.class) {
            return false;
        } else if (type == float.class || type == Float.class) {
            return 0f;
        } else if (type == double.class || type == Double.class) {
            return 0d;
        } else if (type == char.class || type == Character.class) {
            return ' ';
        } else if (type == byte.class || type == Byte.class) {
            return (byte) 0;
        }
        return null;
    }

    /** Runs a query on a model's table and maps every row. */
    public static <T> List<T> query(Class<T> modelClass, String selection, String[] args,
                                    String orderBy, String limit) {
        String table = org.litepal.tablemanager.Connector.table(modelClass);
        List<T> result = new ArrayList<>();
        try (Cursor cursor = org.litepal.tablemanager.Connector.getDatabase()
                .query("\"" + table + "\"", null, selection, args, null, null, orderBy, limit)) {
            while (cursor.moveToNext()) {
                result.add(fromCursor(modelClass, cursor));
            }
        }
        return result;
    }
}
