/*
 * Opens xUtils DbUtils handles for several separate SQLite databases, each named by a constant and
 * given a schema version, and creates the tables for that database's bean classes before returning
 * the handle. When DbUtils finds a stored version that differs from the one passed, it calls the
 * upgrade listener, which rebuilds each bean's table: rename it to temp_<table>, create it again
 * from the current class, copy over the columns both tables share, then drop the temp table.
 * updateDb copies from a fixed column list, while updateDbByCls reads the list from the existing
 * table. Only the IM handle is also kept in a static field here; the other methods call
 * DbUtils.create on every call.
 */
package com.zenvetia.meiyu.common.db;

import android.content.Context;
import android.database.Cursor;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.table.TableUtils;
import com.lidroid.xutils.exception.DbException;
import com.zenvetia.meiyu.modules.archive.beans.GrowUpTimeBean;
import com.zenvetia.meiyu.modules.archive.beans.StudentGrowUpBean;
import com.zenvetia.meiyu.modules.archive.db.ZoneCommentDBBean;
import com.zenvetia.meiyu.modules.archive.db.ZoneDBBean;
import com.zenvetia.meiyu.modules.archive.db.ZoneMsgBean;
import com.zenvetia.meiyu.modules.archive.db.ZoneSupportDBBean;
import com.zenvetia.meiyu.modules.archive.db.ZoneUpdateTimeBean;
import com.zenvetia.meiyu.modules.eBook.bean.EBookReadingRecordBean;
import com.zenvetia.meiyu.modules.im.beans.A;
import com.zenvetia.meiyu.modules.im.beans.ChatBean;
import com.zenvetia.meiyu.modules.im.beans.CollectExpressionBean;
import com.zenvetia.meiyu.modules.im.beans.DiscussionBean;
import com.zenvetia.meiyu.modules.im.beans.DiscussionLastUpdateBean;
import com.zenvetia.meiyu.modules.im.beans.DiscussionMemberBean;
import com.zenvetia.meiyu.modules.im.beans.FriendsBean;
import com.zenvetia.meiyu.modules.im.beans.GifFaceBean;
import com.zenvetia.meiyu.modules.im.beans.HaveNewFriend;
import com.zenvetia.meiyu.modules.im.beans.MessageListBean;
import com.zenvetia.meiyu.modules.im.beans.NewFriendBean;
import com.zenvetia.meiyu.modules.im.beans.OffLineBean;
import com.zenvetia.meiyu.modules.im.beans.PackageBean;
import com.zenvetia.meiyu.modules.im.beans.SystemMessageBean;
import com.zenvetia.meiyu.modules.login.beans.LoginInfo;
import com.zenvetia.meiyu.modules.main.beans.DesktopRedBean;
import com.zenvetia.meiyu.modules.main.beans.SplashAdBean;
import com.zenvetia.meiyu.modules.main.widget.RevisionMainActivity;
import com.zenvetia.meiyu.modules.myLibrary.bean.GetDelGoldBean;
import com.zenvetia.meiyu.modules.pk.bean.CDBean;
import com.zenvetia.meiyu.modules.pk.bean.ChuangGuanTypeBean;
import com.zenvetia.meiyu.modules.pk.bean.GameBean;
import com.zenvetia.meiyu.modules.pk.bean.PKClassBean;
import com.zenvetia.meiyu.modules.pk.bean.PanioGameGradeBean;
import com.fenbevel.utils.MyLogUtil;

import java.util.ArrayList;
import java.util.List;

public class DBUtil {
    public static final String A_DB = "a_db";
    public static final String CLASS_PK_BEAN_DB = "class_pk_bean_db";
    public static final String IM_DB = "IM_DB";
    public static final String HAVENEWFRIEND = "have_newfriend_db";
    public static final int HAVE_NEWFRIEND_DB_VERSION = 1;
    public static final String NEW_FRIEND_DB = "new_friend_db";
    public static final String COMMON_DB = "common_db";
    public static final int COMMON_DB_VERSION = 3;
    public static final String CDBEAN_DB = "cdbean_db";
    public static final String PANIOGAMEGRADE_DB = "paniogamegrade_db";
    public static final int PANIOGAMEGRADE_DB_VERSION = 1;
    public static final String DESKTOPRED_DB = "desktop_red_db";
    public static final int DESKTOPRED_DB_VERSION = 5;
    public static final String AD_DB = "ad_db";
    public static final int AD_DB_VERSION = 1;

    public static final String ARCHIVERS_DB = "archivers_db";
    public static final int ARCHIVERS_DB_VERSION = 1;


    /**
     * Five databases pass this one version (IM_DB, CDBEAN_DB, CLASS_PK_BEAN_DB, NEW_FRIEND_DB,
     * A_DB), so raising it runs the upgrade listener of each of them the next time it is opened.
     * It is not final, so a value assigned before an open is the version passed.
     */
    public static int DB_VERSION = 1206;//当前的版本号


    /**
     * Set once, inside the synchronized initIM_DB, and handed back unchanged on every later call.
     */
    private static DbUtils imDb;

    /**
     * The upgrade rebuilds both tables, and the createTableIfNotExist calls after it cover a fresh
     * file. A DbException is only printed, and the handle is still returned.
     */
    public static DbUtils initArchiversDb(Context context) {
        DbUtils db = DbUtils.create(context, ARCHIVERS_DB, ARCHIVERS_DB_VERSION, new DbUtils.DbUpgradeListener() {
            @Override
            public void onUpgrade(DbUtils dbUtils, int OldVersion, int NewVersion) {
                updateDbByCls(dbUtils, StudentGrowUpBean.class);
                updateDbByCls(dbUtils, GrowUpTimeBean.class);
            }
        });
        try {
            db.createTableIfNotExist(StudentGrowUpBean.class);
            db.createTableIfNotExist(GrowUpTimeBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return db;
    }


    /**
     * The upgrade copies only the named columns; sharedColumns drops any name that is missing from
     * the old or the new table, so a renamed field loses its data instead of failing the copy.
     */
    public static DbUtils initPANIOGAMEGRADE_DB(Context context) {
        DbUtils db = DbUtils.create(context
                , PANIOGAMEGRADE_DB
                , PANIOGAMEGRADE_DB_VERSION
                , new DbUtils.DbUpgradeListener() {

                    @Override
                    public void onUpgrade(DbUtils dbUtils, int OldVersion
                            , int NewVersion) {
                        updateDb(dbUtils, PanioGameGradeBean.class, "id,music_NAME,music_TOTLE_MAX_SCORE,music_MY_MAX_SCORE");
                    }
                });
        try {
            db.createTableIfNotExist(PanioGameGradeBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return db;
    }

    /**
     * Version 3 means that files stored at an earlier version go through the listener, which
     * rebuilds both tables from the existing tables' own columns.
     */
    public static DbUtils init_COMMON_DB(Context context) {
        DbUtils db = DbUtils.create(context, COMMON_DB, COMMON_DB_VERSION, new DbUtils.DbUpgradeListener() {
            @Override
            public void onUpgrade(DbUtils dbUtils, int OldVersion, int NewVersion) {
                updateDbByCls(dbUtils, GetDelGoldBean.class);
                updateDbByCls(dbUtils, EBookReadingRecordBean.class);
            }
        });
        try {
            db.createTableIfNotExist(GetDelGoldBean.class);
            db.createTableIfNotExist(EBookReadingRecordBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return db;
    }


    public static DbUtils init_AD_DB(Context context) {
        DbUtils db = DbUtils.create(context
                , AD_DB
                , AD_DB_VERSION
                , new DbUtils.DbUpgradeListener() {

                    @Override
                    public void onUpgrade(DbUtils dbUtils, int OldVersion
                            , int NewVersion) {
                        updateDbByCls(dbUtils, SplashAdBean.class);
                    }
                });
        try {
            db.createTableIfNotExist(SplashAdBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return db;
    }

    /**
     * Version 5 here is independent of the other databases; only a change to DESKTOPRED_DB_VERSION
     * rebuilds this table.
     */
    public static DbUtils initHave_DESKTOPRED_DB(Context context) {
        DbUtils dbs = DbUtils.create(context
                , DESKTOPRED_DB
                , DESKTOPRED_DB_VERSION
                , new DbUtils.DbUpgradeListener() {

                    @Override
                    public void onUpgrade(DbUtils dbUtils, int OldVersion
                            , int NewVersion) {
                        updateDbByCls(dbUtils, DesktopRedBean.class);
                    }
                });
        try {
            dbs.createTableIfNotExist(DesktopRedBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return dbs;
    }

    /* IM初始化 这个 */
    public static synchronized DbUtils initIM_DB(Context context) {

        // The method is synchronized, so two threads cannot both see null and build two handles.
        // After the first call the context argument is ignored and the cached handle comes back.
        if (imDb == null) {

            imDb = DbUtils.create(context
                    , IM_DB
                    , DB_VERSION
                    , new DbUtils.DbUpgradeListener() {

                        @Override
                        public void onUpgrade(DbUtils dbUtils, int OldVersion, int NewVersion) {
                            // The listener runs inside DbUtils.create, before any
                            // createTableIfNotExist below. A bean whose table does not exist yet
                            // makes its select fail; the DbException is printed in updateDbByCls
                            // and the table is then made by the creation step.
                            updateDbByCls(dbUtils, FriendsBean.class);
                            updateDbByCls(dbUtils, ChatBean.class);
                            updateDbByCls(dbUtils, MessageListBean.class);
                            updateDbByCls(dbUtils, DiscussionBean.class);
                            updateDbByCls(dbUtils, DiscussionMemberBean.class);
                            updateDbByCls(dbUtils, DiscussionLastUpdateBean.class);
                            updateDbByCls(dbUtils, LoginInfo.class);
                            updateDbByCls(dbUtils, OffLineBean.class);
                            updateDbByCls(dbUtils, PackageBean.class);
                            updateDbByCls(dbUtils, GifFaceBean.class);
                            updateDbByCls(dbUtils, CollectExpressionBean.IdsBean.class);
                            updateDbByCls(dbUtils, SystemMessageBean.class);
                            updateDbByCls(dbUtils, GameBean.class);
                            updateDbByCls(dbUtils, ChuangGuanTypeBean.class);
                            updateDbByCls(dbUtils, ZoneDBBean.class);
                            updateDbByCls(dbUtils, ZoneCommentDBBean.class);
                            updateDbByCls(dbUtils, ZoneSupportDBBean.class);
                            updateDbByCls(dbUtils, ZoneMsgBean.class);
                            updateDbByCls(dbUtils, ZoneUpdateTimeBean.class);
                        }
                    });

            // Set only on this handle among those built here, which lets DbUtils wrap its writes
            // in transactions.
            imDb.configAllowTransaction(true);
            // The tables are created before the handle is returned, so a caller can query at once.
            new Runnable() {

                @Override
                public void run() {
                    // run() is called directly, not started on a thread, so creation happens on
                    // the caller's thread. A single try covers every call, so the first exception
                    // skips every table after it.
                    try {
                        imDb.createTableIfNotExist(ChatBean.class);

                        imDb.createTableIfNotExist(FriendsBean.class);

                        imDb.createTableIfNotExist(MessageListBean.class);

                        imDb.createTableIfNotExist(DiscussionBean.class);

                        imDb.createTableIfNotExist(DiscussionMemberBean.class);

                        imDb.createTableIfNotExist(DiscussionLastUpdateBean.class);

                        imDb.createTableIfNotExist(LoginInfo.class);

                        imDb.createTableIfNotExist(OffLineBean.class);

                        imDb.createTableIfNotExist(PackageBean.class);

                        imDb.createTableIfNotExist(GifFaceBean.class);

                        imDb.createTableIfNotExist(CollectExpressionBean.IdsBean.class);

                        imDb.createTableIfNotExist(SystemMessageBean.class);

                        imDb.createTableIfNotExist(GameBean.class);

                        imDb.createTableIfNotExist(ChuangGuanTypeBean.class);

                        imDb.createTableIfNotExist(ZoneDBBean.class);

                        imDb.createTableIfNotExist(ZoneCommentDBBean.class);

                        imDb.createTableIfNotExist(ZoneSupportDBBean.class);

                        imDb.createTableIfNotExist(ZoneMsgBean.class);

                        imDb.createTableIfNotExist(ZoneUpdateTimeBean.class);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.run();
        }


        // The cached handle comes back even when table creation threw, since the exception was
        // only printed.
        return imDb;
    }

    /**
     * At version 1 the listener does not run until HAVE_NEWFRIEND_DB_VERSION is raised; its copy
     * keeps id and hasNewFriend where both tables have them.
     */
    public static DbUtils initHave_Newfriend_Db(Context context) {


        DbUtils db = DbUtils.create(context
                , HAVENEWFRIEND
                , HAVE_NEWFRIEND_DB_VERSION
                , new DbUtils.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(DbUtils dbUtils, int OldVersion, int NewVersion) {
                        updateDb(dbUtils, HaveNewFriend.class, "id,hasNewFriend");
                    }
                });
        try {
            db.createTableIfNotExist(HaveNewFriend.class);
        } catch (DbException e) {
            e.printStackTrace();
        }

        return db;
    }


    /**
     * Because this uses the shared DB_VERSION, any bump made for the IM database also rebuilds the
     * CDBean table.
     */
    public static DbUtils initCD_DB(Context context) {
        DbUtils db = DbUtils.create(context, CDBEAN_DB, DB_VERSION, new DbUtils.DbUpgradeListener() {

            @Override
            public void onUpgrade(DbUtils dbUtils, int OldVersion, int NewVersion) {
                updateDb(dbUtils, CDBean.class, "id,timeLog,canPK");

            }
        });
        try {
            db.createTableIfNotExist(CDBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return db;
    }

    public static DbUtils initClass_PK_DB(Context context) {

        DbUtils db = DbUtils.create(context
                , CLASS_PK_BEAN_DB
                , DB_VERSION
                , new DbUtils.DbUpgradeListener() {

            @Override
            public void onUpgrade(DbUtils dbUtils, int OldVersion
                    , int NewVersion) {
                // Ten fixed column names; a column added to PKClassBean but left out of this
                // string is not copied and starts with its default.
                updateDb(dbUtils
                        , PKClassBean.class
                        , "id,school_id,student_no,name,home_mobile,create_time,state,room_id,ranking,isCheck");
            }
        });

        try {
            db.createTableIfNotExist(PKClassBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return db;
    }
    public static DbUtils initNew_Friend_DB(Context context) {
        // Unlike the other methods, DbUtils.create sits inside the try, so if it throws, null is
        // returned and callers must check for it.
        DbUtils db = null;
        try {
            db = DbUtils.create(context, NEW_FRIEND_DB, DB_VERSION, new DbUtils.DbUpgradeListener() {
                @Override
                public void onUpgrade(DbUtils dbUtils, int OldVersion, int NewVersion) {
                    // The two literals join as school_id,admin_id because the second starts with a
                    // comma, giving one list of 21 names.
                    updateDb(dbUtils
                            , NewFriendBean.class
                            , "id,u_id,from_id,mobile,name,password,sex,school_id" +
                                    ",admin_id,student_id,student_no,grade,semester,client,head_img,state,vip_id,room_id,reason,create_time,status");

                }
            });

            db.createTableIfNotExist(NewFriendBean.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return db;
    }



    /**
     * Takes the activity type instead of any Context; the activity is passed to DbUtils.create as
     * its context.
     */
    public static DbUtils initA_DB(RevisionMainActivity context) {

        DbUtils db = DbUtils.create(context, A_DB, DB_VERSION, new DbUtils.DbUpgradeListener() {
            @Override
            public void onUpgrade(DbUtils dbUtils, int OldVersion, int NewVersion) {
                updateDb(dbUtils, A.class, "id,name");

            }
        });
        try {
            db.createTableIfNotExist(A.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return db;
    }





    /**
     * Delegates with update set to false.
     */
    private static void updateDb(DbUtils dbs, Class clz, String comlumn) {
        updateDb(dbs, clz, comlumn, false);
    }

    /**
     * Delegates with update set to false.
     */
    private static void updateDbByCls(DbUtils dbs, Class clz) {
        updateDbByCls(dbs,clz,false);
    }

    /**
     * The rename must come before createTableIfNotExist, because that call does nothing while a
     * table of the same name exists. An exception at any step is printed and the steps after it
     * are skipped.
     */
    private static void updateDb(DbUtils dbs,Class clz, String comlumn, boolean update) {

        try {
            String tableName = TableUtils.getTableName(clz);

            dbs.execNonQuery("ALTER TABLE " + tableName + " RENAME TO temp_" + tableName);
            dbs.createTableIfNotExist(clz);
            // The copy runs before the drop. Only the listed columns that both tables have are
            // copied, so a column missing from either table does not make the INSERT fail.
            String columns = sharedColumns(dbs, tableName, comlumn);
            dbs.execNonQuery("INSERT INTO  " + tableName + " (" + columns + ") SELECT " + columns + " FROM temp_" + tableName);
            dbs.execNonQuery("DROP TABLE IF EXISTS temp_" + tableName);

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * The columns of the comma-separated list that both temp_<table> and <table> have, in the
     * list's order.
     */
    private static String sharedColumns(DbUtils dbs, String tableName, String comlumn) throws DbException {
        // Both lists are read after the rename and the new create, so temp_<table> has the old
        // layout and <table> the layout of the current class.
        List<String> oldColumns = columnsOf(dbs, "temp_" + tableName);
        List<String> newColumns = columnsOf(dbs, tableName);
        StringBuilder stringBuilder = new StringBuilder();
        for (String columnName : comlumn.split(",")) {
            // Compared in lower case because columnsOf stores lower-case names, while the trimmed
            // name is appended in its own case. Example: with the list "id, music_NAME" and an old
            // table holding music_name, the result is id,music_NAME.
            String name = columnName.trim().toLowerCase();
            if (oldColumns.contains(name) && newColumns.contains(name)) {
                // The comma goes in only between kept names, so skipped names leave no empty
                // entries behind.
                if (stringBuilder.length() > 0) stringBuilder.append(",");
                stringBuilder.append(columnName.trim());
            }
        }
        return stringBuilder.toString();
    }

    private static List<String> columnsOf(DbUtils dbs, String tableName) throws DbException {
        // limit 0 returns no rows, but the cursor still reports the table's column names.
        Cursor cursor = dbs.execQuery("select * from " + tableName + " limit 0");
        try {
            List<String> columns = new ArrayList<>();
            for (String columnName : cursor.getColumnNames()) {
                columns.add(columnName.toLowerCase());
            }
            return columns;
        } finally {
            // Closed in finally, so the cursor is released even if reading the names throws.
            cursor.close();
        }
    }
    /**
     * Unlike updateDb, the column list here is taken from the existing table. Columns new to the
     * class receive their defaults. A column present in the old table but missing from the class
     * is left out of the copy.
     */
    private static void updateDbByCls(DbUtils dbs, Class clz, boolean update) {
        try {
            // Read before the rename, so these are the columns of the table as it is stored now,
            // not those of the current class.
            Cursor cursor = dbs.execQuery("select * from " + TableUtils.getTableName(clz));

            String[] columnNames;
            try {
                // The names are copied into an array and the cursor is closed before any ALTER
                // runs on the same table.
                columnNames = cursor.getColumnNames();
            } finally {
                cursor.close();
            }

            StringBuilder stringBuilder = new StringBuilder();
            for (String columnName : columnNames) {
                stringBuilder.append(columnName);
                stringBuilder.append(",");
            }

            // Removes the comma the loop leaves after the last name: id,name, becomes id,name.
            stringBuilder.deleteCharAt(stringBuilder.lastIndexOf(","));

            // Logs the old column list at error level on every upgrade of this table.
            MyLogUtil.e("DBUtil", "updateDbByCls: \n" + stringBuilder.toString());

            String tableName = TableUtils.getTableName(clz);

            dbs.execNonQuery("ALTER TABLE " + tableName + " RENAME TO temp_" + tableName);
            dbs.createTableIfNotExist(clz);
            // Example: an old table with id,name,age and a class with id,name,score gives id,name;
            // age is dropped with the temp table and score takes its default.
            String columns = sharedColumns(dbs, tableName, stringBuilder.toString());
            dbs.execNonQuery("INSERT INTO  " + tableName + " (" + columns + ") SELECT " + columns + " FROM temp_" + tableName);
            dbs.execNonQuery("DROP TABLE IF EXISTS temp_" + tableName);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
