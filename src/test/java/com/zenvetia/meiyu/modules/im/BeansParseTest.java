package com.zenvetia.meiyu.modules.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.common.newNetWork.BaseCallModel;
import com.zenvetia.meiyu.modules.archive.beans.ZoneBean;
import com.zenvetia.meiyu.modules.archive.vo.NewStudentArchivesResponse;
import com.zenvetia.meiyu.modules.im.beans.FriendsBean;
import com.zenvetia.meiyu.modules.im.map.FriendServerToLocal;
import com.zenvetia.meiyu.modules.im.vo.GetFriendResponse;
import com.zenvetia.meiyu.modules.im.vo.response.GetDiscusstionListResponse;
import com.zenvetia.meiyu.modules.login.vo.response.CompatibleStudentAccountResponse;
import com.zenvetia.meiyu.utils.JsonUtils;
import com.zenvetia.meiyu.utils.StringUtils;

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
 * The stand-in server's answers to login, friend list, discussion list and archive feed, read
 * with the parser each call site uses, into the beans the screens then use.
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

    /** AppStart/LoginActivity go on to log in when Retrofit's Gson gives a student_id of 0 or more. */
    @Test
    public void loginAnswer() throws Exception {
        BaseCallModel<CompatibleStudentAccountResponse> ok = new Gson().fromJson(
                get("compatibleStudentAccount", "mobile=" + ACCOUNT + "&password=" + MD5),
                new TypeToken<BaseCallModel<CompatibleStudentAccountResponse>>() { }.getType());
        assertEquals(0, ok.getCode());
        assertEquals(1001, StringUtils.parseInt(ok.getData().getStudent_id()));

        BaseCallModel<CompatibleStudentAccountResponse> bad = new Gson().fromJson(
                get("compatibleStudentAccount", "mobile=" + ACCOUNT + "&password=0"),
                new TypeToken<BaseCallModel<CompatibleStudentAccountResponse>>() { }.getType());
        assertTrue(bad.getCode() > 0);
    }

    /** GetFriendListPresenterImp's parse, FriendServerToLocal's mapping, and the stored friend list. */
    @Test
    public void friendListAnswerIsStoredAsFriends() throws Exception {
        GetFriendResponse response = JsonUtils.deserializeWithNull(get("getFirendList", "uid=1001&timestamp=0"),
                GetFriendResponse.class);
        Context context = RuntimeEnvironment.getApplication();
        List<FriendsBean> friends = new FriendServerToLocal(context).moreTomore(response.data.getList(),
                new ArrayList<FriendsBean>());
        assertEquals(1, friends.size());
        assertEquals("1001_1002", friends.get(0).getId());
        assertEquals("W", friends.get(0).getSortLetters());

        DbUtils imDb = DBUtil.initIM_DB(context);
        imDb.saveOrUpdateAll(friends);
        List<FriendsBean> stored = imDb.findAll(Selector.from(FriendsBean.class).where("UserID", "=", "1001").and("state", "=", "0"));
        assertEquals(1, stored.size());
        assertEquals("王小红", stored.get(0).getFriend_name());
        assertEquals("1002", stored.get(0).getFriend_id());
    }

    /** DiscussionPresenterImpl's parse: each discussion with its members. */
    @Test
    public void discussionListAnswer() throws Exception {
        GetDiscusstionListResponse response = JsonUtils.deserialize(get("getDiscusstionList", "uid=1001&time=0"),
                GetDiscusstionListResponse.class);
        assertEquals(0, response.code);
        GetDiscusstionListResponse.DataBean.ListBean discussion = response.data.list.get(0);
        assertEquals("三年级一班", discussion.topic);
        assertEquals(11, discussion.classroom_id);
        assertEquals(3, discussion.user.size());
    }

    /** The archive feed of a friend (FriendsGrowUpActivity's request and parse): posts with comments and likes. */
    @Test
    public void archiveFeedAnswer() throws Exception {
        NewStudentArchivesResponse response = JsonUtils.deserialize(
                get("getNewStudentArchives", "fid=1002&last_id=0&last_time=0&type=4"), NewStudentArchivesResponse.class);
        assertEquals(0, response.code);
        ZoneBean post = response.getData().getList().get(0);
        assertEquals("1002", post.getM_student_id());
        assertEquals("王小红", post.getUser_name());
        assertEquals(1, post.getIs_support());
        assertEquals("唱得真好！", post.getComment().get(0).getContext());
        assertEquals("1001", post.getSupport().get(0).getM_student_id());
        assertEquals(1, post.getImg().split(",").length);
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
