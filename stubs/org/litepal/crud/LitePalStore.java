/*
 * Stand-in for LitePal (org.litepal), which no registry serves in this API: written from this
 * project's callers. The store itself: a SQLite database with one table per class, named after
 * the class, with an id column and one column per non-static, non-transient field of a simple type
 * (String, int, long, double, float, boolean and their boxes).
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePalApplication;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This stub keeps one database, litepal.db, at version 1 whatever litepal.xml says, unlike
 * LitePal, which takes the name, version and mapped classes from that file. Each call opens the
 * database for the current context and creates the class's table if it is missing, with a column
 * for each String, number or boolean field. Fields of other types, such as Date, are skipped here,
 * though LitePal stores them.
 */
public final class LitePalStore {

    private static final String DATABASE_NAME = "litepal.db";

    private static SQLiteOpenHelper helper;
    private static Context helperContext;

    private LitePalStore() {
    }

    public static <T> T findFirst(Class<T> modelClass) {
        SQLiteDatabase db = open(modelClass);
        Cursor cursor = db.query(modelClass.getSimpleName(), null, null, null, null, null, "id", "1");
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            T model = constructor.newInstance();
            for (Field field : columns(modelClass)) {
                int index = cursor.getColumnIndex(field.getName());
                if (index >= 0) {
                    field.set(model, read(cursor, index, field.getType()));
                }
            }
            if (model instanceof LitePalSupport) {
                ((LitePalSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + modelClass.getName(), e);
        } finally {
            cursor.close();
        }
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        SQLiteDatabase db = open(modelClass);
        String where = conditions.length > 0 ? conditions[0] : null;
        String[] whereArgs = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        return db.delete(modelClass.getSimpleName(), where, whereArgs);
    }

    static void save(LitePalSupport model) {
        Class<?> modelClass = model.getClass();
        SQLiteDatabase db = open(modelClass);
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(modelClass)) {
                put(values, field.getName(), field.get(model));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("cannot save " + modelClass.getName(), e);
        }
        String table = modelClass.getSimpleName();
        // A row deleted since it was read is written again as a new row.
        if (model.baseObjId > 0 && db.update(table, values, "id = ?", new String[]{String.valueOf(model.baseObjId)}) > 0) {
            return;
        }
        model.baseObjId = db.insertOrThrow(table, null, values);
    }

    /** Opens the database for the current application context and makes the class's table. */
    private static synchronized SQLiteDatabase open(Class<?> modelClass) {
        Context context = LitePalApplication.getContext();
        if (helper == null || helperContext != context) {
            if (helper != null) {
                helper.close();
            }
            // The version is fixed and onUpgrade is empty, so a field added after its table exists
            // gets no column here and saving it fails. LitePal adds the column once the version in
            // litepal.xml rises.
            helper = new SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            helperContext = context;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(modelClass.getSimpleName())
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            sql.append(", ").append(field.getName()).append(' ').append(sqlType(field.getType()));
        }
        db.execSQL(sql.append(')').toString());
        return db;
    }

    /** The stored fields of the class and its superclasses below LitePalSupport. */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return null;
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof String) {
            values.put(column, (String) value);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Integer || value instanceof Long) {
            values.put(column, ((Number) value).longValue());
        } else {
            values.put(column, ((Number) value).doubleValue());
        }
    }

    /** The column's value as the field's type; NULL only comes from boxed and String fields. */
    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (cursor.isNull(index)) {
            return null;
        }
        if (type == String.class) {
            return cursor.getString(index);
        }
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        }
        if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        }
        if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        }
        if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        }
        return cursor.getDouble(index);
    }
}
