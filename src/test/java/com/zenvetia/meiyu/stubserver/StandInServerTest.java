package com.zenvetia.meiyu.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.lidroid.xutils.DbUtils;
import com.lkskt.frame.jni.Liblksjni;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.base.BaseApplication;
import com.zenvetia.meiyu.common.UDPMessage;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.common.net.OkHttpNetCenter;
import com.zenvetia.meiyu.common.net.udpAPI.UDPProxy;
import com.zenvetia.meiyu.common.service.ChatService;
import com.zenvetia.meiyu.modules.im.beans.ChatBean;
import com.zenvetia.meiyu.modules.im.beans.MsgData;
import com.zenvetia.meiyu.modules.login.beans.LoginInfo;
import com.zenvetia.meiyu.modules.login.presenter.CompatibleStudentAccountPresenterImpl;
import com.zenvetia.meiyu.modules.login.presenter.DetailPresenterImpl;
import com.zenvetia.meiyu.modules.login.presenter.DoLoginPresenterImpl;
import com.zenvetia.meiyu.modules.login.presenter.LoginPresenterImpl;
import com.zenvetia.meiyu.modules.login.view.CompatibleStudentAccountView;
import com.zenvetia.meiyu.modules.login.view.IDetailView;
import com.zenvetia.meiyu.modules.login.view.IDoLoginView;
import com.zenvetia.meiyu.modules.login.view.ILoginView;
import com.zenvetia.meiyu.modules.login.vo.request.CheckYzmRequest;
import com.zenvetia.meiyu.modules.login.vo.request.CompatibleStudentAccountRequest;
import com.zenvetia.meiyu.modules.login.vo.request.GetYzmRequest;
import com.zenvetia.meiyu.modules.login.vo.request.LoginRequest;
import com.zenvetia.meiyu.modules.login.vo.request.RegistRequest;
import com.zenvetia.meiyu.modules.login.vo.response.CompatibleStudentAccountResponse;
import com.zenvetia.meiyu.modules.login.vo.response.LoginResponse;
import com.zenvetia.meiyu.modules.login.vo.response.RegistResponse;
import com.zenvetia.meiyu.modules.main.presenter.MyHomeWorkPresenterImplV6;
import com.zenvetia.meiyu.modules.main.vo.request.V6GetMyTaskRequest;
import com.zenvetia.meiyu.modules.myHomeWork.bean.HomeWorkRecordBean;
import com.zenvetia.meiyu.modules.myHomeWork.mapper.PracticeBeanMapper;
import com.zenvetia.meiyu.modules.myHomeWork.view.IMyHomeWorkView;
import com.zenvetia.meiyu.modules.myHomeWork.vo.response.GetMyTaskResponse;
import com.zenvetia.meiyu.modules.performance.presenter.HomeworkAnalysisPresenterImpl;
import com.zenvetia.meiyu.modules.performance.view.IHomeworkAnalyzeView;
import com.zenvetia.meiyu.modules.performance.vo.request.HomeworkAnalysisRequest;
import com.zenvetia.meiyu.modules.performance.vo.response.PerformanceAnalysisResponse;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.modules.practice.presenter.ScantronPresenterImpl;
import com.zenvetia.meiyu.modules.practice.view.IScantronView;
import com.zenvetia.meiyu.modules.practice.vo.request.HomeworkRequest;
import com.zenvetia.meiyu.utils.JsonUtils;
import com.zenvetia.meiyu.utils.MD5;
import com.zenvetia.meiyu.utils.MessageUtil;
import com.zenvetia.meiyu.utils.SharedPreferencesUtils;
import com.zenvetia.meiyu.utils.StringUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The app's own presenters against the stand-in server on free ports, the app's settings pointed at them
 * (R.string.server, R.string.udp_ip): a bad password, register with the code the server "sent", a homework
 * graded, a chat message pushed over UDP.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTests.App.class)
public class StandInServerTest {
    private StubServer server;
    private ServiceController<ChatService> chat;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0, 0);
        ScreenTests.App.pointAt(server.httpPort(), server.udpPort());
    }

    @After
    public void stopServer() {
        if (chat != null) chat.destroy();
        Liblksjni.getInstance().close();
        if (server != null) server.stop();
        OkHttpNetCenter.getInstance().removeAllHeaders();
        BaseApplication.isLogOut = false;
        ScreenTests.App.reset();
    }

    @Test
    public void badPasswordIsRefused() {
        String badMd5 = MD5.getMD5Code("654321");
        Calls check = new Calls();
        new CompatibleStudentAccountPresenterImpl(check.view(CompatibleStudentAccountView.class))
                .check(new CompatibleStudentAccountRequest("13800000001", badMd5));
        Object[] error = check.await("compatibleStudentAccountError");
        assertEquals(1, error[0]);
        assertEquals("账号或密码错误，", error[1]);

        // The login itself answers 700: no callback, the app is marked logged out (re-login).
        Calls login = new Calls();
        new DoLoginPresenterImpl(login.view(IDoLoginView.class)).login(new LoginRequest("13800000001", badMd5));
        waitUntil(() -> BaseApplication.isLogOut);
        assertTrue(BaseApplication.isLogOut);
        assertEquals("[hideProgress]", login.names.toString());
    }

    @Test
    public void registerWithTheSmsCodeThenLogin() {
        String mobile = "13900000009";
        Calls yzm = new Calls();
        LoginPresenterImpl codes = new LoginPresenterImpl(yzm.view(ILoginView.class));
        codes.getYzm(new GetYzmRequest(mobile, 1));
        yzm.await("getYzmCallback");
        String code = server.lastCode(mobile);
        assertNotNull("no SMS code printed", code);
        codes.check(new CheckYzmRequest(mobile, code, 1));
        yzm.await("checkYzmCallback");

        // DetailFragment sends the MD5 of the password and of its confirmation.
        Calls detail = new Calls();
        String md5 = MD5.getMD5Code("654321");
        new DetailPresenterImpl(detail.view(IDetailView.class)).done(new RegistRequest(2, mobile, "陈小新", md5, md5, 3, 1));
        assertEquals(0, ((RegistResponse) detail.await("doneCallback")[0]).code);

        LoginInfo info = login(mobile, "654321");
        assertEquals(mobile, info.account);
        assertEquals("陈小新", info.name);
    }

    @Test
    public void homeworkIsGraded() {
        LoginInfo me = login("13800000001", "123456");
        // GeneralHomeWorkFragment's list; an item of homework_type "1" opens TestingActivity.
        V6GetMyTaskRequest list = new V6GetMyTaskRequest();
        list.school_id = me.school_id;
        list.homework_id = "0";
        list.limit = "20";
        list.uid = me.uid;
        list.state = "1";
        list.time = "0";
        list.stype = "1";
        Calls tasks = new Calls();
        new MyHomeWorkPresenterImplV6(tasks.view(IMyHomeWorkView.class)).getMyTask(list);
        HomeWorkRecordBean homework = null;
        for (HomeWorkRecordBean b : ((GetMyTaskResponse) tasks.await("getMyTaskCallback")[0]).list) {
            if ("第三单元音乐作业".equals(b.homework_name)) homework = b;
        }
        assertNotNull(homework);
        assertEquals("1", homework.homework_type);

        // TestingActivity keeps each answer in the bean's select; ScantronActivity.getResult joins them.
        Map<String, String> answers = new HashMap<>();
        answers.put("101", "0");  // right
        answers.put("102", "1");  // wrong
        answers.put("113", "1");  // right; 106 (singing) stays unanswered
        StringBuilder result = new StringBuilder();
        for (LinkedHashMap<Integer, ArrayList<PracticeBean>> byType : PracticeBeanMapper.mapperLinkedHashMapPracticeBean(homework.questions).values()) {
            for (ArrayList<PracticeBean> beans : byType.values()) {
                for (PracticeBean bean : beans) {
                    if (answers.containsKey(bean.id)) bean.select = answers.get(bean.id);
                    bean.time = 5;
                    result.append(bean.id);
                    if (!StringUtils.isEmpty(bean.custom_select_id)) result.append(",").append(bean.custom_select_id);
                    result.append(":").append(bean.time).append(":").append(bean.select).append("|");
                }
            }
        }
        result.deleteCharAt(result.length() - 1);

        Calls scantron = new Calls();
        new ScantronPresenterImpl(scantron.view(IScantronView.class)).homeworkSubmit(new HomeworkRequest(
                Integer.parseInt(me.school_id), homework.homeworks_id, homework.homeworks_record_id, result.toString()));
        scantron.await("homeworkSubmitCallback");

        // UploadPerformanceActivity's "look at the result".
        Calls analysis = new Calls();
        new HomeworkAnalysisPresenterImpl(analysis.view(IHomeworkAnalyzeView.class))
                .homeworkResultAnalyze(new HomeworkAnalysisRequest(homework.homeworks_id, homework.homeworks_record_id));
        PerformanceAnalysisResponse grade = (PerformanceAnalysisResponse) analysis.await("homeworkResultAnalyzeCallback")[0];
        assertEquals("20", grade.test_score);
        assertEquals("40", grade.paper_score);
        assertEquals("50", grade.accuracy);
    }

    @Test
    public void chatMessageIsPushedOverUdp() throws Exception {
        // The friend (13800000002) is online: logged in over UDP through UDPProxy and the transport.
        List<Message> received = new ArrayList<>();
        Handler friend = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                received.add(Message.obtain(msg));
            }
        };
        UDPProxy.initUDP(friend);
        UDPProxy.login("13800000002", MD5.getMD5Code("123456"), BaseApplication.regId, UDPProxy.IS_STUDENT);
        waitUntil(() -> !received.isEmpty());
        assertEquals(1, received.get(0).what);
        assertEquals(0, ((LoginResponse) received.get(0).obj).code);

        // 13800000001 sends a text through ChatService, as ChatDemoActivity does.
        LoginInfo me = login("13800000001", "123456");
        chat = Robolectric.buildService(ChatService.class).create();
        MsgData data = new MsgData();
        data.datas = MessageUtil.parseEtContentStr("明天一起练琴");
        ChatBean bean = new ChatBean();
        bean.content = MessageUtil.generateMessageContent(data);
        bean.uid = Integer.parseInt(me.uid);
        bean.timeLog = System.currentTimeMillis();
        bean.createTime = bean.timeLog;
        bean.sex = me.sex;
        bean.friend_name = "王小红";
        bean.fromId = 1002;
        bean.id = me.uid + "_1002_" + bean.timeLog;
        Message send = new Message();
        send.what = 131072;
        send.obj = bean;
        new Messenger(chat.get().onBind(new Intent())).send(send);

        waitUntil(() -> received.size() > 1);
        assertEquals(10, received.get(1).what);
        UDPMessage push = JsonUtils.deserialize((String) received.get(1).obj, UDPMessage.class);
        assertEquals(400, push.code);
        assertEquals(1001, push.from);
        assertEquals(bean.content, push.content);
        DbUtils imDB = DBUtil.initIM_DB(RuntimeEnvironment.getApplication());
        waitUntil(() -> sendStatus(imDB, bean.id) == 1);
        assertEquals(1, sendStatus(imDB, bean.id));
    }

    private static int sendStatus(DbUtils db, String id) {
        try {
            ChatBean saved = db.findById(ChatBean.class, id);
            return saved == null ? -1 : saved.message_send_status;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** LoginActivity's way: doLogin saves the account, checks it, realLogin logs in, loginCallback saves the login. */
    static LoginInfo login(String account, String password) {
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "account", account);
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "password", password);
        Calls check = new Calls();
        new CompatibleStudentAccountPresenterImpl(check.view(CompatibleStudentAccountView.class))
                .check(new CompatibleStudentAccountRequest(account, MD5.getMD5Code(password)));
        CompatibleStudentAccountResponse found = (CompatibleStudentAccountResponse) check.await("compatibleStudentAccount")[0];
        assertTrue(StringUtils.parseInt(found.getStudent_id()) >= 0);
        Calls login = new Calls();
        new DoLoginPresenterImpl(login.view(IDoLoginView.class)).login(new LoginRequest(account, MD5.getMD5Code(password)));
        LoginInfo info = (LoginInfo) login.await("loginCallback")[0];
        AppContext.getInstance().saveLoginInfo2Db(info);
        return info;
    }

    /** Runs the main looper, with real time passing, until the condition holds or 10 s have gone. */
    private static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** A view of any of the app's view interfaces that records the calls it gets (some come on the HTTP client's threads). */
    public static class Calls {
        final List<String> names = new CopyOnWriteArrayList<>();
        final Map<String, Object[]> args = new ConcurrentHashMap<>();

        @SuppressWarnings("unchecked")
        public <V> V view(Class<V> type) {
            return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, a) -> {
                switch (method.getName()) {
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    case "equals":
                        return proxy == a[0];
                    case "toString":
                        return type.getSimpleName();
                    default:
                        args.put(method.getName(), a == null ? new Object[0] : a);
                        names.add(method.getName());
                        return null;
                }
            });
        }

        /** The arguments of the callback once it came; fails (listing the calls) when an error came or none did. */
        public Object[] await(String callback) {
            waitUntil(() -> args.containsKey(callback)
                    || names.stream().anyMatch(n -> n.contains("rror") || n.contains("Failure")));
            assertTrue("expected " + callback + ", got " + names, args.containsKey(callback));
            return args.get(callback);
        }
    }
}
