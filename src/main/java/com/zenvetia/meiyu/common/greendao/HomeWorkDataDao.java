package com.zenvetia.meiyu.common.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenvetia.meiyu.modules.practice.beans.HomeWorkData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The greenDAO DAO of table "HOME_WORK_DATA" (HomeWorkData, key practiceitem_id), written by hand
 * in the form the greenDAO generator gives it.
 */
public class HomeWorkDataDao extends AbstractDao<HomeWorkData, String> {

    public static final String TABLENAME = "HOME_WORK_DATA";

    /** The columns of the table; DaoConfig reads them by reflection. */
    public static class Properties {
        public final static Property Practiceitem_id = new Property(0, String.class, "practiceitem_id", true, "PRACTICEITEM_ID");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Practice_id = new Property(2, String.class, "practice_id", false, "PRACTICE_ID");
        public final static Property Sort = new Property(3, int.class, "sort", false, "SORT");
        public final static Property Select = new Property(4, String.class, "select", false, "SELECT");
    }

    public HomeWorkDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"HOME_WORK_DATA\" ("
                + "\"PRACTICEITEM_ID\" TEXT PRIMARY KEY NOT NULL ,"
                + "\"UID\" TEXT,"
                + "\"PRACTICE_ID\" TEXT,"
                + "\"SORT\" INTEGER NOT NULL ,"
                + "\"SELECT\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOME_WORK_DATA\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HomeWorkData entity) {
        stmt.clearBindings();
        bindString(stmt, 1, entity.getPracticeitem_id());
        bindString(stmt, 2, entity.getUid());
        bindString(stmt, 3, entity.getPractice_id());
        stmt.bindLong(4, entity.getSort());
        bindString(stmt, 5, entity.getSelect());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HomeWorkData entity) {
        stmt.clearBindings();
        if (entity.getPracticeitem_id() != null) {
            stmt.bindString(1, entity.getPracticeitem_id());
        }
        if (entity.getUid() != null) {
            stmt.bindString(2, entity.getUid());
        }
        if (entity.getPractice_id() != null) {
            stmt.bindString(3, entity.getPractice_id());
        }
        stmt.bindLong(4, entity.getSort());
        if (entity.getSelect() != null) {
            stmt.bindString(5, entity.getSelect());
        }
    }

    private static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public HomeWorkData readEntity(Cursor cursor, int offset) {
        HomeWorkData entity = new HomeWorkData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HomeWorkData entity, int offset) {
        entity.setPracticeitem_id(cursor.isNull(offset) ? null : cursor.getString(offset));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPractice_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSort(cursor.getInt(offset + 3));
        entity.setSelect(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final String updateKeyAfterInsert(HomeWorkData entity, long rowId) {
        return entity.getPracticeitem_id();
    }

    @Override
    public String getKey(HomeWorkData entity) {
        return entity != null ? entity.getPracticeitem_id() : null;
    }

    @Override
    public boolean hasKey(HomeWorkData entity) {
        return entity.getPracticeitem_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
