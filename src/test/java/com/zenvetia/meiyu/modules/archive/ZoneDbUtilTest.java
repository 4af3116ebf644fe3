package com.zenvetia.meiyu.modules.archive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lidroid.xutils.DbUtils;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.modules.archive.beans.ZoneBean;
import com.zenvetia.meiyu.modules.archive.beans.ZoneSupportBean;
import com.zenvetia.meiyu.modules.archive.db.ZoneDbUtil;
import com.zenvetia.meiyu.modules.archive.vo.NewStudentArchivesResponse;
import com.zenvetia.meiyu.modules.archive.widget.ZoneFragment;
import com.zenvetia.meiyu.utils.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The archive feed cache in the IM database: pages newest first, keeps likes, and applies the
 * deletions and comments the server reports.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZoneDbUtilTest {
    @Test
    public void feedCachePagesAndFollowsTheServersChanges() {
        DbUtils db = DBUtil.initIM_DB(RuntimeEnvironment.getApplication());
        List<ZoneBean> posts = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            posts.add(JsonUtils.deserialize("{\"id\":\"" + i + "\",\"m_student_id\":\"1002\",\"create_time\":\""
                    + (1000 + i) + "\",\"contents\":\"第" + i + "条\",\"comment\":[],\"support\":[]}", ZoneBean.class));
        }
        ZoneDbUtil.saveZoneToDb(posts, db, ZoneFragment.FRIEND_ZONE, 1001, null);

        List<ZoneBean> first = ZoneDbUtil.getZoneFromDb(new ArrayList<ZoneBean>(), db, ZoneFragment.FRIEND_ZONE, 1001, true);
        assertEquals(10, first.size());
        assertEquals("11", first.get(0).getId());
        assertEquals(2, ZoneDbUtil.getZoneFromDb(first, db, ZoneFragment.FRIEND_ZONE, 1001, false).size());
        assertTrue(ZoneDbUtil.getZoneFromDb(first, db, ZoneFragment.FRIEND_ZONE, 1003, true).isEmpty());

        ZoneBean liked = first.get(1);
        liked.setIs_support(1);
        ZoneSupportBean support = new ZoneSupportBean();
        support.setEvaluation_id(liked.getId());
        support.setM_student_id("1001");
        ZoneDbUtil.addSupportBean(liked, support, db, 1001);

        NewStudentArchivesResponse changes = JsonUtils.deserialize("{\"code\":0,\"data\":{\"new_delete\":[{\"id\":\"11\"}],"
                + "\"new_comment\":[{\"id\":\"5\",\"evaluation_id\":\"10\",\"m_student_id\":\"1003\",\"context\":\"好\"}]}}",
                NewStudentArchivesResponse.class);
        ZoneDbUtil.saveZoneToDb(null, db, ZoneFragment.FRIEND_ZONE, 1001, changes);
        first = ZoneDbUtil.getZoneFromDb(new ArrayList<ZoneBean>(), db, ZoneFragment.FRIEND_ZONE, 1001, true);
        assertEquals("10", first.get(0).getId());
        assertEquals(1, first.get(0).getIs_support());
        assertEquals("1001", first.get(0).getSupport().get(0).getM_student_id());
        assertEquals("好", first.get(0).getComment().get(0).getContext());

        ZoneDbUtil.delFriendZone(db, 1001, 1002);
        assertTrue(ZoneDbUtil.getZoneFromDb(new ArrayList<ZoneBean>(), db, ZoneFragment.FRIEND_ZONE, 1001, true).isEmpty());
    }
}
