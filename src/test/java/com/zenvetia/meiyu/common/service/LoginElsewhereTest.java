package com.zenvetia.meiyu.common.service;

import static com.zenvetia.meiyu.ScreenTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lkskt.frame.jni.Liblksjni;
import com.zenvetia.meiyu.modules.login.vo.response.LoginResponse;
import com.zenvetia.meiyu.utils.MD5;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * A login of the same account on another phone reaches the first phone as UdpService's "logged in elsewhere"
 * message (what 100001), through the UDP transport the app logs in with.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginElsewhereTest {
    private final List<Message> received = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            received.add(Message.obtain(msg));
        }
    };
    private StubServer server;

    @After
    public void tearDown() {
        Liblksjni.getInstance().close();
        if (server != null) server.stop();
    }

    @Test
    public void secondLoginElsewhereTellsTheFirstPhone() throws Exception {
        server = StubServer.start(0, 0);
        String login = "13800000001," + MD5.getMD5Code("123456") + ",reg,imei,2,";
        // this phone: the requests UDPProxy.initSocket and UDPProxy.login make, towards the server's free port
        Liblksjni.getInstance().setHandler(handler);
        Liblksjni.getInstance().lksudprequest(30, "127.0.0.1," + server.udpPort() + ",");
        Liblksjni.getInstance().lksudprequest(1, login);
        waitUntil(() -> !received.isEmpty());
        assertEquals(1, received.get(0).what);
        assertEquals(0, ((LoginResponse) received.get(0).obj).code);

        // another phone logs in with the same account
        try (DatagramSocket other = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
            byte[] b = ("{\"cmd\":1,\"data\":\"" + login + "\"}").getBytes(StandardCharsets.UTF_8);
            other.send(new DatagramPacket(b, b.length, InetAddress.getByName("127.0.0.1"), server.udpPort()));
            waitUntil(() -> received.stream().anyMatch(m -> m.what == 100001));
        }
        assertTrue(received.stream().anyMatch(m -> m.what == 100001));
    }
}
