/*
 * Stand-in for xUtils 2's DbUtils (no registry serves xUtils 2): a small ORM on the platform's
 * SQLite. Each bean class is a table (see {@link TableUtils}); beans are saved, updated, deleted
 * and found by id or by a {@link Selector}, values always going in as bind arguments. The
 * database file is named by the {@link DaoConfig}; it is opened on first use, so a name or
 * version set on {@link #getDaoConfig()} right after create() still counts. When the stored
 * version differs from the configured one, the {@link DbUpgradeListener} runs (without one, the
 * old tables are dropped); a new database just takes the version.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.db.table.TableUtils;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DbUtils {

    private static final Map<String, SQLiteDatabase> OPEN = new HashMap<>();

    private final DaoConfig daoConfig;
    private boolean allowTransaction;

    private DbUtils(DaoConfig config) {
        this.daoConfig = config;
    }

    public static DbUtils create(Context context) {
        return new DbUtils(new DaoConfig(context));
    }

    public static DbUtils create(DaoConfig daoConfig) {
        return new DbUtils(daoConfig);
    }

    public static DbUtils create(Context context, String dbName, int dbVersion, DbUpgradeListener listener) {
        DaoConfig config = new DaoConfig(context);
        config.setDbName(dbName);
        config.setDbVersion(dbVersion);
        config.setDbUpgradeListener(listener);
        return new DbUtils(config);
    }

    public DaoConfig getDaoConfig() {
        return daoConfig;
    }

    public DbUtils configAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
        return this;
    }

    public SQLiteDatabase getDatabase() {
        synchronized (OPEN) {
            String name = daoConfig.getDbName();
            String path = daoConfig.getContext().getDatabasePath(name).getAbsolutePath();
            SQLiteDatabase db = OPEN.get(path);
            if (db == null || !db.isOpen()) {
                db = daoConfig.getContext().openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
                OPEN.put(path, db);
                int oldVersion = db.getVersion();
                int newVersion = daoConfig.getDbVersion();
                if (oldVersion != newVersion) {
                    if (oldVersion != 0) {
                        if (daoConfig.getDbUpgradeListener() != null) {
                            daoConfig.getDbUpgradeListener().onUpgrade(this, oldVersion, newVersion);
                        } else {
                            dropTables(db);
                        }
                    }
                    db.setVersion(newVersion);
                }
            }
            return db;
        }
    }

    // ---------------------------------------------------------------- tables

    public void createTableIfNotExist(Class<?> entityType) throws DbException {
        execNonQuery(TableUtils.get(entityType).createSql());
    }

    public boolean tableIsExist(Class<?> entityType) throws DbException {
        Cursor c = execQuery(new SqlInfo("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                TableUtils.getTableName(entityType)));
        try {
            return c.moveToFirst() && c.getInt(0) > 0;
        } finally {
            c.close();
        }
    }

    // ---------------------------------------------------------------- writing

    public void save(Object entity) throws DbException {
        begin();
        try {
            insert(entity, "INSERT");
            success();
        } finally {
            end();
        }
    }

    public void saveAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) return;
        begin();
        try {
            for (Object entity : entities) {
                insert(entity, "INSERT");
            }
            success();
        } finally {
            end();
        }
    }

    /** Inserts the bean, or replaces the stored row with the same id. */
    public void saveOrUpdate(Object entity) throws DbException {
        begin();
        try {
            insert(entity, "INSERT OR REPLACE");
            success();
        } finally {
            end();
        }
    }

    public void saveOrUpdateAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) return;
        begin();
        try {
            for (Object entity : entities) {
                insert(entity, "INSERT OR REPLACE");
            }
            success();
        } finally {
            end();
        }
    }

    /** Writes the given columns (all of them when none is named) of the row with the bean's id. */
    public void update(Object entity, String... columnNames) throws DbException {
        begin();
        try {
            updateRow(entity, columnNames);
            success();
        } finally {
            end();
        }
    }

    public void updateAll(List<?> entities, String... columnNames) throws DbException {
        begin();
        try {
            for (Object entity : entities) {
                updateRow(entity, columnNames);
            }
            success();
        } finally {
            end();
        }
    }

    public void delete(Object entity) throws DbException {
        TableUtils.Table table = TableUtils.get(entity.getClass());
        deleteById(entity.getClass(), TableUtils.read(entity, table.id));
    }

    public void delete(Class<?> entityType, WhereBuilder where) throws DbException {
        if (!tableIsExist(entityType)) {
            return;
        }
        String sql = "DELETE FROM " + TableUtils.getTableName(entityType);
        if (where != null && where.getWhereItemSize() > 0) {
            sql += " WHERE " + where;
        }
        execNonQuery(new SqlInfo(sql, where == null ? new Object[0] : where.getArgs()));
    }

    public void deleteById(Class<?> entityType, Object idValue) throws DbException {
        TableUtils.Table table = TableUtils.get(entityType);
        delete(entityType, WhereBuilder.b(table.id.getName(), "=", idValue));
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        delete(entityType, null);
    }

    public void deleteAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) return;
        begin();
        try {
            for (Object entity : entities) {
                delete(entity);
            }
            success();
        } finally {
            end();
        }
    }

    // ---------------------------------------------------------------- reading

    public <T> T findById(Class<T> entityType, Object idValue) throws DbException {
        TableUtils.Table table = TableUtils.get(entityType);
        return findFirst(Selector.from(entityType).where(table.id.getName(), "=", idValue));
    }

    public <T> T findFirst(Class<T> entityType) throws DbException {
        return findFirst(Selector.from(entityType));
    }

    @SuppressWarnings("unchecked")
    public <T> T findFirst(Selector selector) throws DbException {
        List<Object> list = query(selector, selector.toSql(1));
        return list.isEmpty() ? null : (T) list.get(0);
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        return (List<T>) query(selector, selector.toSql());
    }

    // ---------------------------------------------------------------- plain SQL

    public void execNonQuery(String sql) throws DbException {
        execNonQuery(new SqlInfo(sql));
    }

    public void execNonQuery(SqlInfo sqlInfo) throws DbException {
        try {
            Object[] args = new Object[sqlInfo.getBindArgs().length];
            for (int i = 0; i < args.length; i++) {
                args[i] = TableUtils.toDb(sqlInfo.getBindArgs()[i]);
            }
            getDatabase().execSQL(sqlInfo.getSql(), args);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    /** The caller closes the cursor. */
    public Cursor execQuery(String sql) throws DbException {
        return execQuery(new SqlInfo(sql));
    }

    public Cursor execQuery(SqlInfo sqlInfo) throws DbException {
        Object[] args = sqlInfo.getBindArgs();
        String[] strings = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            strings[i] = String.valueOf(TableUtils.toDb(args[i]));
        }
        try {
            return getDatabase().rawQuery(sqlInfo.getSql(), strings);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    // ---------------------------------------------------------------- inner work

    private List<Object> query(Selector selector, String sql) throws DbException {
        List<Object> result = new ArrayList<>();
        if (!tableIsExist(selector.getEntityType())) {
            return result;
        }
        TableUtils.Table table = TableUtils.get(selector.getEntityType());
        Cursor cursor = execQuery(new SqlInfo(sql, (Object[]) selector.getArgs()));
        try {
            while (cursor.moveToNext()) {
                result.add(table.newInstance(cursor));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    private void insert(Object entity, String verb) throws DbException {
        TableUtils.Table table = TableUtils.get(entity.getClass());
        createTableIfNotExist(entity.getClass());
        boolean bindId = table.autoIncrement && table.idUnset(entity);
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        List<Object> args = new ArrayList<>();
        for (Field f : table.columns) {
            if (bindId && f == table.id) {
                continue;
            }
            names.append(names.length() == 0 ? "" : ",").append('"').append(f.getName()).append('"');
            marks.append(marks.length() == 0 ? "?" : ",?");
            args.add(table.value(entity, f));
        }
        execNonQuery(new SqlInfo(verb + " INTO " + table.name + " (" + names + ") VALUES (" + marks + ")", args.toArray()));
        if (bindId) {
            Cursor c = execQuery("SELECT last_insert_rowid()");
            try {
                if (c.moveToFirst()) {
                    long rowId = c.getLong(0);
                    Class<?> t = table.id.getType();
                    table.id.set(entity, t == int.class || t == Integer.class ? (Object) (int) rowId : (Object) rowId);
                }
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            } finally {
                c.close();
            }
        }
    }

    private void updateRow(Object entity, String... columnNames) throws DbException {
        TableUtils.Table table = TableUtils.get(entity.getClass());
        if (!tableIsExist(entity.getClass())) {
            return;
        }
        StringBuilder sets = new StringBuilder();
        List<Object> args = new ArrayList<>();
        for (Field f : table.columns) {
            if (f == table.id || !named(f, columnNames)) {
                continue;
            }
            sets.append(sets.length() == 0 ? "" : ", ").append('"').append(f.getName()).append("\" = ?");
            args.add(table.value(entity, f));
        }
        if (sets.length() == 0) {
            return;
        }
        args.add(TableUtils.read(entity, table.id));
        execNonQuery(new SqlInfo("UPDATE " + table.name + " SET " + sets + " WHERE " + table.id.getName() + " = ?",
                args.toArray()));
    }

    private static boolean named(Field f, String[] columnNames) {
        if (columnNames == null || columnNames.length == 0) {
            return true;
        }
        for (String name : columnNames) {
            if (f.getName().equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    private static void dropTables(SQLiteDatabase db) {
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%'"
                + " AND name != 'android_metadata'", null);
        List<String> names = new ArrayList<>();
        try {
            while (c.moveToNext()) {
                names.add(c.getString(0));
            }
        } finally {
            c.close();
        }
        for (String name : names) {
            db.execSQL("DROP TABLE IF EXISTS " + name);
        }
    }

    private void begin() {
        if (allowTransaction) {
            getDatabase().beginTransaction();
        }
    }

    private void success() {
        if (allowTransaction) {
            getDatabase().setTransactionSuccessful();
        }
    }

    private void end() {
        if (allowTransaction) {
            getDatabase().endTransaction();
        }
    }

    /** Which database DbUtils opens: its file name, version and upgrade listener. */
    public static class DaoConfig {
        private final Context context;
        private String dbName = "xUtils.db";
        private int dbVersion = 1;
        private DbUpgradeListener dbUpgradeListener;

        public DaoConfig(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Context getContext() {
            return context;
        }

        public String getDbName() {
            return dbName;
        }

        public void setDbName(String dbName) {
            if (dbName != null && dbName.length() > 0) {
                this.dbName = dbName;
            }
        }

        public int getDbVersion() {
            return dbVersion;
        }

        public void setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
        }

        public DbUpgradeListener getDbUpgradeListener() {
            return dbUpgradeListener;
        }

        public void setDbUpgradeListener(DbUpgradeListener dbUpgradeListener) {
            this.dbUpgradeListener = dbUpgradeListener;
        }
    }

    /** Runs when the stored database version differs from the configured one. */
    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }
}
