package com.zenvetia.meiyu.common.net.udpAPI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lkskt.frame.jni.Liblksjni;
import com.zenvetia.meiyu.modules.login.vo.response.LoginResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The UDP transport carries a login to a server socket and brings the server's answers to the handler. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UdpTransportTest {
    private final List<Message> received = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            received.add(Message.obtain(msg));
        }
    };

    @After
    public void closeSocket() {
        Liblksjni.getInstance().close();
    }

    @Test
    public void loginGoesUpAndAnswersComeBackToTheHandler() throws Exception {
        try (DatagramSocket server = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
            server.setSoTimeout(5000);
            Liblksjni.getInstance().setHandler(handler);
            // The requests UDPProxy.initSocket and UDPProxy.login make, pointed at this test's socket instead of 7777.
            assertTrue(Liblksjni.getInstance().lksudprequest(30, "127.0.0.1," + server.getLocalPort() + ",") >= 0);
            int loginCode = Liblksjni.getInstance().lksudprequest(1, "13800000001,e10adc3949ba59abbe56e057f20f883e,reg,imei,2,");

            DatagramPacket up = new DatagramPacket(new byte[65507], 65507);
            assertEquals(30, receive(server, up).get("cmd").getAsInt());
            JsonObject login = receive(server, up);
            assertEquals(1, login.get("cmd").getAsInt());
            String data = login.get("data").getAsString();
            assertEquals("13800000001,e10adc3949ba59abbe56e057f20f883e,reg,imei,2,", data);
            assertTrue(loginCode > 0);

            answer(server, up, "{\"cmd\":1,\"code\":0,\"msg\":\"\"}");
            answer(server, up, "{\"cmd\":10,\"code\":400,\"msgid\":7,\"from\":2,\"content\":\"你好\"}");
            for (long end = System.currentTimeMillis() + 5000; received.size() < 2 && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertEquals(2, received.size());
            assertEquals(1, received.get(0).what);
            assertEquals(0, ((LoginResponse) received.get(0).obj).code);
            assertEquals(10, received.get(1).what);
            assertTrue(((String) received.get(1).obj).contains("\"msgid\":7,"));
        }
    }

    private static JsonObject receive(DatagramSocket server, DatagramPacket into) throws Exception {
        into.setLength(into.getData().length);
        server.receive(into);
        return JsonParser.parseString(new String(into.getData(), 0, into.getLength(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static void answer(DatagramSocket server, DatagramPacket to, String json) throws Exception {
        byte[] b = json.getBytes(StandardCharsets.UTF_8);
        server.send(new DatagramPacket(b, b.length, to.getSocketAddress()));
    }
}
