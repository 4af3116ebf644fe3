/*
 * Stand-in for xUtils 2's TableUtils (no registry serves xUtils 2): maps a bean class to its
 * SQLite table for {@link com.lidroid.xutils.DbUtils}. The table is named after the class, its
 * columns are the bean's own and inherited fields of simple types (String, numbers, boolean,
 * Date, byte[]), static and transient fields left out.
 */
package com.lidroid.xutils.db.table;

import android.database.Cursor;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TableUtils {

    private static final Map<Class<?>, Table> TABLES = new ConcurrentHashMap<>();

    private TableUtils() {
    }

    public static String getTableName(Class<?> entityType) {
        return entityType.getName().replace('.', '_').replace('$', '_');
    }

    public static Table get(Class<?> entityType) throws DbException {
        Table table = TABLES.get(entityType);
        if (table == null) {
            table = new Table(entityType);
            TABLES.put(entityType, table);
        }
        return table;
    }

    /** The column model of one bean class. */
    public static class Table {
        public final Class<?> type;
        public final String name;
        public final Field id;
        public final boolean autoIncrement;
        /** Every column, the id included. */
        public final List<Field> columns = new ArrayList<>();

        Table(Class<?> type) throws DbException {
            this.type = type;
            this.name = getTableName(type);
            Field annotated = null;
            Field named = null;
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                            || sqlType(f.getType()) == null || find(f.getName()) != null) {
                        continue;
                    }
                    f.setAccessible(true);
                    columns.add(f);
                    if (f.isAnnotationPresent(Id.class) && annotated == null) {
                        annotated = f;
                    } else if (named == null && ("id".equals(f.getName()) || "_id".equals(f.getName()))) {
                        named = f;
                    }
                }
            }
            id = annotated != null ? annotated : named;
            if (id == null) {
                throw new DbException("no id field in " + type.getName());
            }
            Class<?> t = id.getType();
            autoIncrement = t == int.class || t == Integer.class || t == long.class || t == Long.class;
        }

        public Field find(String column) {
            for (Field f : columns) {
                if (f.getName().equalsIgnoreCase(column)) {
                    return f;
                }
            }
            return null;
        }

        public String createSql() {
            StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append(" (");
            sb.append(id.getName()).append(autoIncrement ? " INTEGER PRIMARY KEY AUTOINCREMENT"
                    : " " + sqlType(id.getType()) + " PRIMARY KEY");
            for (Field f : columns) {
                if (f == id) {
                    continue;
                }
                sb.append(", \"").append(f.getName()).append('"').append(' ').append(sqlType(f.getType()));
                Column column = f.getAnnotation(Column.class);
                if (column != null && column.defaultValue().length() > 0) {
                    sb.append(" DEFAULT ").append(android.database.DatabaseUtils.sqlEscapeString(column.defaultValue()));
                }
            }
            return sb.append(')').toString();
        }

        /** True when the auto-increment id has no value yet (0 or null). */
        public boolean idUnset(Object entity) throws DbException {
            Object value = read(entity, id);
            return value == null || (autoIncrement && ((Number) value).longValue() == 0);
        }

        /** The value to store for this column: a null field takes the column's default value. */
        public Object value(Object entity, Field f) throws DbException {
            Object value = read(entity, f);
            Column column = f.getAnnotation(Column.class);
            if (value == null && column != null && column.defaultValue().length() > 0) {
                return column.defaultValue();
            }
            return value;
        }

        public Object newInstance(Cursor cursor) throws DbException {
            try {
                Constructor<?> ctor = type.getDeclaredConstructor();
                ctor.setAccessible(true);
                Object entity = ctor.newInstance();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    Field f = find(cursor.getColumnName(i));
                    if (f != null && !cursor.isNull(i)) {
                        f.set(entity, fromCursor(cursor, i, f.getType()));
                    }
                }
                return entity;
            } catch (ReflectiveOperationException e) {
                throw new DbException(e);
            }
        }
    }

    public static Object read(Object entity, Field f) throws DbException {
        try {
            return toDb(f.get(entity));
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    /** A Java value as SQLite stores it: booleans as 1/0, dates as milliseconds. */
    public static Object toDb(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1L : 0L;
        }
        if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        if (value instanceof Character) {
            return value.toString();
        }
        return value;
    }

    static String sqlType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class || Date.class.isAssignableFrom(t)) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        if (t == byte[].class) {
            return "BLOB";
        }
        return null;
    }

    static Object fromCursor(Cursor c, int i, Class<?> t) throws ReflectiveOperationException {
        if (t == String.class) {
            return c.getString(i);
        }
        if (t == int.class || t == Integer.class) {
            return c.getInt(i);
        }
        if (t == long.class || t == Long.class) {
            return c.getLong(i);
        }
        if (t == boolean.class || t == Boolean.class) {
            return c.getInt(i) != 0;
        }
        if (t == double.class || t == Double.class) {
            return c.getDouble(i);
        }
        if (t == float.class || t == Float.class) {
            return c.getFloat(i);
        }
        if (t == short.class || t == Short.class) {
            return c.getShort(i);
        }
        if (t == byte.class || t == Byte.class) {
            return (byte) c.getInt(i);
        }
        if (t == char.class || t == Character.class) {
            String s = c.getString(i);
            return s.isEmpty() ? '\0' : s.charAt(0);
        }
        if (t == byte[].class) {
            return c.getBlob(i);
        }
        return t.getConstructor(long.class).newInstance(c.getLong(i));
    }
}
