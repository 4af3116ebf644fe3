package com.zenvetia.meiyu.common.db;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.table.TableUtils;
import com.zenvetia.meiyu.modules.myLibrary.bean.GetDelGoldBean;
import com.zenvetia.meiyu.modules.pk.bean.CDBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DBUtilTest {

    /** The PK cooldown records: written per opponent, found again by id (PKSendMessageDialog / PKClassDialogHolder). */
    @Test
    public void cooldownRecordIsSavedAndFoundById() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CDBean cd = new CDBean();
        cd.setId("12_1");
        cd.setCanPK(false);
        cd.setTimeLog(1700000000000L);
        DBUtil.initCD_DB(context).saveOrUpdate(cd);
        cd.setTimeLog(1700000060000L);
        DBUtil.initCD_DB(context).saveOrUpdate(cd);

        DbUtils db = DBUtil.initCD_DB(context);
        CDBean found = db.findById(CDBean.class, "12_1");
        assertFalse(found.isCanPK());
        assertEquals(1700000060000L, found.getTimeLog());
        assertEquals(1, db.findAll(CDBean.class).size());
        assertNull(db.findById(CDBean.class, "34_1"));
    }

    /** Raising COMMON_DB_VERSION rebuilds the table from the bean and keeps the stored rows. */
    @Test
    public void upgradeKeepsRowsOfAnOlderTable() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String table = TableUtils.getTableName(GetDelGoldBean.class);
        SQLiteDatabase old = context.openOrCreateDatabase(DBUtil.COMMON_DB, Context.MODE_PRIVATE, null);
        old.execSQL("CREATE TABLE " + table + " (id TEXT PRIMARY KEY, isGetDelErrorGold INTEGER)");
        old.execSQL("INSERT INTO " + table + " VALUES ('7', 1)");
        old.setVersion(DBUtil.COMMON_DB_VERSION - 1);
        old.close();

        DbUtils db = DBUtil.init_COMMON_DB(context);
        GetDelGoldBean kept = db.findById(GetDelGoldBean.class, "7");
        assertTrue(kept.isGetDelErrorGold());
        kept.setDelErrorGoldDay("2024-05-01");
        db.saveOrUpdate(kept);
        assertEquals("2024-05-01", db.findById(GetDelGoldBean.class, "7").getDelErrorGoldDay());
        assertEquals(DBUtil.COMMON_DB_VERSION, db.getDatabase().getVersion());
    }
}
