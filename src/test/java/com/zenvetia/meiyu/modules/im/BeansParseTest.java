package com.zenvetia.meiyu.modules.im;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.modules.im.beans.FriendsBean;
import com.zenvetia.meiyu.modules.im.map.FriendServerToLocal;
import com.zenvetia.meiyu.modules.im.vo.GetFriendResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import stubserver.StubServer;

/**
 * The friend list answer, read with the parser its call site uses, mapped and stored as the
 * friend list the screens then use.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BeansParseTest {
    private static final String ACCOUNT = "13800000001";
    private static final String MD5 = "e10adc3949ba59abbe56e057f20f883e";
    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = StubServer.start(0, 0);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /** GetFriendListPresenterImp's parse, FriendServerToLocal's mapping, and the stored friend list. */
    @Test
    public void friendListAnswerIsStoredAsFriends() throws Exception {
        GetFriendResponse response = JsonUtils.deserializeWithNull(get("getFirendList", "uid=1001&timestamp=0"),
                GetFriendResponse.class);
        Context context = RuntimeEnvironment.getApplication();
        List<FriendsBean> friends = new FriendServerToLocal(context).moreTomore(response.data.getList(),
                new ArrayList<FriendsBean>());
        assertEquals(2, friends.size());
        assertEquals("1001_1002", friends.get(0).getId());
        assertEquals("W", friends.get(0).getSortLetters());

        DbUtils imDb = DBUtil.initIM_DB(context);
        imDb.saveOrUpdateAll(friends);
        List<FriendsBean> stored = imDb.findAll(Selector.from(FriendsBean.class).where("UserID", "=", "1001").and("state", "=", "0"));
        assertEquals(2, stored.size());
        assertEquals("王小红", stored.get(0).getFriend_name());
        assertEquals("1002", stored.get(0).getFriend_id());
    }

    private static String get(String api, String query) throws Exception {
        URL url = new URL("http://127.0.0.1:" + server.httpPort() + "/api2/" + api + "?" + query);
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder()
                .encodeToString((ACCOUNT + ":" + MD5).getBytes(StandardCharsets.UTF_8)));
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                out.write(b, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
