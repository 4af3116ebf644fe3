package com.zenvetia.meiyu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.meiyu.base.BaseRequestHeader;
import com.zenvetia.meiyu.common.net.OkHttpNetCenter;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.common.service.UdpService;
import com.zenvetia.meiyu.common.popupwindow.CheckImgModeWindow;
import com.zenvetia.meiyu.modules.login.beans.LoginInfo;
import com.zenvetia.meiyu.modules.main.beans.GoldPowerConfBean;
import com.zenvetia.meiyu.modules.main.model.GetGoldPowerConfModelImp;
import com.zenvetia.meiyu.modules.main.vo.request.GetGameConfRequest;
import com.zenvetia.meiyu.utils.JsonUtils;
import com.zenvetia.meiyu.utils.MD5;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * What the screen tests share: the stand-in server on free ports with the app pointed at it, a logged-in
 * student (13800000001, uid 1001), screens opened with a caller's "bundle", and waiting for real answers.
 */
public class ScreenTests {
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private StubServer server;

    public void startServer() throws Exception {
        server = StubServer.start(0, 0);
        App.pointAt(server.httpPort(), server.udpPort());
    }

    /**
     * The app (as in the manifest) with its settings pointed at the stand-in server on free ports: R.string.server and
     * the addresses beside it (also the score query's, the knowledge library's and the help pages), and R.string.udp_ip (UDPProxy appends ",7777,": the port given first is the one used).
     * A test class takes it with @Config(application = ScreenTests.App.class).
     */
    public static class App extends AppContext {
        private static String origin;
        private static int udpPort;
        private Resources resources;

        public static void pointAt(int httpPort, int udpPort) {
            App.origin = "http://127.0.0.1:" + httpPort;
            App.udpPort = udpPort;
            URLs.setHost(origin);
            URLs.UPLOAD = origin + "/upload";
        }

        /** Back to the settings, for the tests that follow in this sandbox. */
        public static void reset() {
            origin = null;
            URLs.setHost(RuntimeEnvironment.getApplication().getString(R.string.server));
            URLs.UPLOAD = RuntimeEnvironment.getApplication().getString(R.string.upload);
        }

        /** A free TCP port and a free UDP port, for a server that the test does not start itself. */
        public static int[] freePorts() throws IOException {
            try (ServerSocket tcp = new ServerSocket(0); DatagramSocket udp = new DatagramSocket(0)) {
                return new int[]{tcp.getLocalPort(), udp.getLocalPort()};
            }
        }

        @Override
        public Resources getResources() {
            Resources base = super.getResources();
            if (resources == null && base != null) {
                resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public String getString(int id) throws NotFoundException {
                        if (origin != null) {
                            if (id == R.string.server) return origin;
                            if (id == R.string.server_p) return origin + "/parent/";
                            if (id == R.string.upload) return origin + "/upload";
                            if (id == R.string.check_update_url) return origin + "/api/getClientVersion";
                            if (id == R.string.udp_ip) return "127.0.0.1," + udpPort;
                            if (id == R.string.query_exam_result) return origin + "/zk/check_zk_result";
                            if (id == R.string.repository_url) return origin + "/zhishi";
                            if (id == R.string.help_url) return origin + "/help";
                        }
                        return super.getString(id);
                    }
                };
            }
            return resources == null ? base : resources;
        }
    }

    /** The stand-in server's address, e.g. http://127.0.0.1:41234 */
    public String origin() {
        return "http://127.0.0.1:" + server.httpPort();
    }

    public static void login() {
        LoginInfo info = new LoginInfo();
        info.uid = "1001";
        info.name = "李小明";
        info.account = "13800000001";
        AppContext.getInstance().loginSuccess(info);
        BaseRequestHeader.createAuth("13800000001", MD5.getMD5Code("123456"));
    }

    /** A request to the stand-in server with the logged-in student's credentials, as the app's clients send them. */
    public static HttpURLConnection asStudent(String url) throws IOException {
        return as("13800000001", url);
    }

    /** A request to the stand-in server with a seeded account's credentials (password 123456), as the app's clients send them. */
    public static HttpURLConnection as(String account, String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestProperty("Authorization", "Basic " + Base64.encodeToString((account + ":" + MD5.getMD5Code("123456"))
                .getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        return c;
    }

    /** The text of the page at url, as a WebView fetches it (fails unless it is served). */
    public static String page(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (c.getResponseCode() != 200) throw new AssertionError(url + " answers " + c.getResponseCode());
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The game configuration that the login fetches and keeps (gold, power, the games' values), kept as the login keeps it. */
    public static void loadGameConf() {
        GetGameConfRequest since = new GetGameConfRequest();
        since.update_time = "0";
        boolean[] answered = {false};
        new GetGoldPowerConfModelImp().getGoldPowerConf(since, new TransactionListener() {
            @Override
            public void onSuccess(String response) {
                GoldPowerConfBean going = JsonUtils.deserialize(response, GoldPowerConfBean.class);
                if (going != null && going.data != null && going.data.conf != null) AppContext.goldPowerConfBean = going;
                answered[0] = true;
            }
        });
        waitUntil(() -> answered[0]);
    }

    /** Stops UdpService's power timer (MyThread) and waits for its thread to end (a tick: 1 s), its last tick run. */
    public static void stopPowerTimer(UdpService udp) throws InterruptedException {
        udp.stopGamePower();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement e : t.getStackTrace()) {
                // a timer of another service, not stopped here, would never end
                if (e.getClassName().equals(UdpService.MyThread.class.getName())) t.join(3000);
            }
        }
        idle();
    }

    /** Destroys the opened screens (they are on the app-wide event bus) and stops the server. */
    public void finish() {
        for (ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the screen itself
            }
        }
        if (server != null) server.stop();
        OkHttpNetCenter.getInstance().removeAllHeaders();
        App.reset();
    }

    public static Intent intent(Class<? extends Activity> screen, Bundle bundle) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (bundle != null) intent.putExtra("bundle", bundle);
        return intent;
    }

    public <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        idleFor(100);
        return c.get();
    }

    public <T extends Activity> T open(Class<T> screen, Bundle bundle) {
        return open(screen, intent(screen, bundle));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Scrolls the view's scrolling parents as a finger's drag does, until the view shows; tells whether its middle, where a finger lands, then shows. */
    public static boolean reach(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle();
        Rect seen = new Rect();
        return view.isShown() && view.getGlobalVisibleRect(seen) && seen.height() * 2 > view.getHeight();
    }

    /** Stores 1001's friend (its id, name and index letter) as the friend list stores one. */
    public static void storeFriend(String id, String name, String letter) throws Exception {
        com.zenvetia.meiyu.modules.im.beans.FriendsBean friend = new com.zenvetia.meiyu.modules.im.beans.FriendsBean();
        friend.setId("1001_" + id);
        friend.setUserID("1001");
        friend.setFriend_id(id);
        friend.setFriend_name(name);
        friend.setState("0");
        friend.setSortLetters(letter);
        com.zenvetia.meiyu.common.db.DBUtil.initIM_DB(RuntimeEnvironment.getApplication()).saveOrUpdate(friend);
    }

    /** A finger down and up in the middle of the view (scrolled to), sent to its window's root as the phone sends it. */
    public static void finger(View view) {
        if (!reach(view)) throw new AssertionError("out of reach: " + view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
        }
    }

    /** Whether the views of a dialog (or a pop-up's view), named top down, lie on the screen each below the one before it. */
    public static boolean topDown(Object root, int... ids) {
        int top = Integer.MIN_VALUE, bottom = Integer.MIN_VALUE;
        for (int id : ids) {
            View view = root instanceof android.app.Dialog ? ((android.app.Dialog) root).findViewById(id) : ((View) root).findViewById(id);
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            if (at[1] <= top || at[1] < bottom) return false;
            top = at[1];
            bottom = at[1] + view.getHeight();
        }
        return true;
    }

    /** Runs the main looper, the clock going with real time, until the condition holds (an HTTP answer has come back), at most 10 s. */
    public static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            idleFor(10);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Picks the pictures from the gallery for the grid's add cell (its last) and waits until their uploads end and the grid shows them. */
    public static void pickPictures(Activity screen, RecyclerView grid, Uri... pictures) {
        ((CheckImgModeWindow.OnCheckImgModeListener) screen).openGallery(grid.getAdapter().getItemCount() - 1);
        Intent pick = shadowOf(screen).getNextStartedActivity();
        Intent picked = new Intent();
        ClipData clip = ClipData.newRawUri("", pictures[0]);
        for (int i = 1; i < pictures.length; i++) {
            clip.addItem(new ClipData.Item(pictures[i]));
        }
        picked.setClipData(clip);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, picked);
        idle();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        waitUntil(() -> grid.getChildCount() == grid.getAdapter().getItemCount());
    }

    /** A picture in the screen's cache under the given name, as the gallery hands one on. */
    public static Uri picture(Activity screen, String name) throws IOException {
        File f = new File(screen.getCacheDir(), name);
        Files.copy(Paths.get("stubs/server/files/img.png"), f.toPath());
        return Uri.fromFile(f);
    }

    /** The next screen the given one started, waiting for it when an HTTP answer has to come first. */
    public static Intent nextStarted(Activity from) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The next screen of that class started (the phone's list of started screens is shared: others are passed over). */
    public static Intent nextStarted(Activity from, Class<? extends Activity> screen) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null && next[0].getComponent() != null
                && screen.getName().equals(next[0].getComponent().getClassName()));
        return next[0];
    }
}
