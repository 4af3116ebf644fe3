package com.zenvetia.meiyu.common.service;

import static com.zenvetia.meiyu.ScreenTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lkskt.frame.jni.Liblksjni;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.base.BaseActivity;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.common.net.udpAPI.UDPProxy;
import com.zenvetia.meiyu.modules.im.beans.ChatBean;
import com.zenvetia.meiyu.modules.im.beans.DiscussionBean;
import com.zenvetia.meiyu.modules.im.beans.DiscussionMemberBean;
import com.zenvetia.meiyu.modules.im.beans.MsgData;
import com.zenvetia.meiyu.modules.im.beans.SimpleData;
import com.zenvetia.meiyu.utils.MD5;
import com.zenvetia.meiyu.utils.MessageUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;

/** A member removed from a group (push 505 to the members' UdpService) leaves the group's local member list; a group a member is added to (504) stays listed, also on the phone of the one added (the push names only it), which stores its member list and the invitation in the group's chat. A friend's chat message (400) alerts on its own channel, not the service's low one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTests.App.class)
public class GroupMemberPushTest {
    private final ScreenTests screens = new ScreenTests();
    private ServiceController<UdpService> udp;

    @Before
    public void setUp() throws Exception {
        screens.startServer();
        ScreenTests.login();
    }

    @After
    public void tearDown() {
        if (udp != null) udp.destroy();
        Liblksjni.getInstance().close();
        screens.finish();
    }

    @Test
    public void aRemovedMemberLeavesTheLocalList() throws Exception {
        // group 1 (members 1001, 1002, 1003) as the group list stores it
        DbUtils db = DBUtil.initIM_DB(RuntimeEnvironment.getApplication());
        DiscussionBean group = new DiscussionBean();
        group.id = "1001_1";
        group.uid = 1001;
        group.dis_id = 1;
        db.saveOrUpdate(group);
        for (int uid : new int[]{1002, 1003}) {
            DiscussionMemberBean m = new DiscussionMemberBean();
            m.id = "1_" + uid;
            m.dis_id = 1;
            m.uid = uid;
            m.uuid = 1001;
            db.saveOrUpdate(m);
        }
        udp = Robolectric.buildService(UdpService.class).create();
        UDPProxy.login("13800000001", MD5.getMD5Code("123456"), "", 2);
        waitUntil(() -> Liblksjni.getInstance().getState() == 2);

        // the group's owner removes 1003
        assertEquals(200, ScreenTests.asStudent(screens.origin() + "/api2/exitDiscussion?disc_id=1&uids=1003").getResponseCode());
        waitUntil(() -> del(db, "1_1003") == 1);
        assertEquals(1, del(db, "1_1003"));
        assertEquals(0, del(db, "1_1002"));
    }

    @Test
    public void aGroupWithAnAddedMemberStaysListed() throws Exception {
        DbUtils db = DBUtil.initIM_DB(RuntimeEnvironment.getApplication());
        udp = Robolectric.buildService(UdpService.class).create();
        UDPProxy.login("13800000001", MD5.getMD5Code("123456"), "", 2);
        waitUntil(() -> Liblksjni.getInstance().getState() == 2);

        // the owner adds 1003 to 合唱兴趣小组 (group 2): the push (504) stores the group and its members
        assertEquals(200, ScreenTests.asStudent(screens.origin() + "/api2/addDiscussionUser?disc_id=2&add_uid=1003").getResponseCode());
        waitUntil(() -> del(db, "2_1003") == 0);
        // the discussion list shows the groups stored with del 0
        assertEquals("0", db.findById(DiscussionBean.class, "1001_2").del);

        // 13800000002 makes a group (3) with 1003 and adds 13800000001: the push names 13800000001 alone
        assertEquals(200, ScreenTests.as("13800000002", screens.origin() + "/api2/setDiscussion?uids=1003").getResponseCode());
        assertEquals(200, ScreenTests.as("13800000002", screens.origin() + "/api2/addDiscussionUser?disc_id=3&add_uid=1001").getResponseCode());
        waitUntil(() -> find(db) != null);
        assertEquals("0", find(db).del);
    }

    @Test
    public void theOneAddedAloneGetsTheMembersAndTheNotice() throws Exception {
        DbUtils db = DBUtil.initIM_DB(RuntimeEnvironment.getApplication());
        udp = Robolectric.buildService(UdpService.class).create();
        UDPProxy.login("13800000001", MD5.getMD5Code("123456"), "", 2);
        waitUntil(() -> Liblksjni.getInstance().getState() == 2);

        // 13800000002 makes a group (3) with 1003 and adds 13800000001: the push (504) names 13800000001 alone
        assertEquals(200, ScreenTests.as("13800000002", screens.origin() + "/api2/setDiscussion?uids=1003").getResponseCode());
        assertEquals(200, ScreenTests.as("13800000002", screens.origin() + "/api2/addDiscussionUser?disc_id=3&add_uid=1001").getResponseCode());
        waitUntil(() -> find(db) != null);
        assertEquals("its member list keeps the one added", 0, del(db, "3_1001"));
        ChatBean notice = db.findFirst(Selector.from(ChatBean.class).where("uid", "=", 1001).and("disId", "=", 3));
        assertNotNull("the group's chat shows the invitation", notice);
        assertTrue(((SimpleData) MessageUtil.parseMessage(notice.content).datas.get(0)).content.endsWith("邀请加入了群聊"));
    }

    @Test
    public void aChatMessageAlertsOnItsOwnChannel() throws Exception {
        DBUtil.initIM_DB(RuntimeEnvironment.getApplication()).deleteAll(ChatBean.class); // no stored message with the new one's msgid
        udp = Robolectric.buildService(UdpService.class).create().startCommand(0, 1); // the foreground notification's channel: low
        UDPProxy.login("13800000001", MD5.getMD5Code("123456"), "", 2);
        waitUntil(() -> Liblksjni.getInstance().getState() == 2);

        // 13800000002 (a friend) writes while the app is not in front: the push (400) posts a notification (id 0)
        BaseActivity.isForeground = false;
        MsgData hello = new MsgData();
        hello.datas.add(new SimpleData("你好"));
        String content = URLEncoder.encode(MessageUtil.generateMessageContent(hello), "UTF-8");
        assertEquals(200, ScreenTests.as("13800000002", screens.origin() + "/api2/sendMessage?fid=1001&content=" + content).getResponseCode());
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        waitUntil(() -> shadowOf(nm).getNotification(0) != null);
        NotificationChannel channel = nm.getNotificationChannel(shadowOf(nm).getNotification(0).getChannelId());
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, channel.getImportance());
        assertEquals("消息", channel.getName().toString());
    }

    private static DiscussionBean find(DbUtils db) {
        try {
            return db.findById(DiscussionBean.class, "1001_3");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static int del(DbUtils db, String id) {
        try {
            DiscussionMemberBean m = db.findById(DiscussionMemberBean.class, id);
            return m == null ? -1 : m.del;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
