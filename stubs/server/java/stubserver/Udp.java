/*
 * Stand-in for the app's UDP push server (not the real one). One JSON object per datagram, UTF-8.
 * Up (from the app's transport): {"cmd":N,"data":"<the comma-terminated payload of lksudprequest(N, payload)>"}
 *   1 login "account,md5,regId,imei,type,"   2 logout   11 offline fetch "lastMsgid,"   0 heartbeat   30 init
 * Down: the same "cmd" (it is the handler's msg.what) plus fields:
 *   {"cmd":1,"code":0|1,"msg":..}  login answer (1 = bad account or password)
 *   {"cmd":10,"code":<push code>,"msgid":..,...}  a push, the rest being the UDPMessage fields
 *   {"cmd":11,"offlinemsg":[{msgid,from,content,disc_id,code,create_time}]}  group messages missed while away
 *   {"cmd":0|2|30,"code":0}  heartbeat / logout / init answers; {"cmd":4} to a heartbeat or fetch from an address not logged in
 *   {"cmd":100001,"code":0,"msg":..}  to the address an account was logged in at when it logs in at another ("被顶")
 * The server keeps the latest source address of each logged-in uid and pushes there.
 */
package stubserver;

import static stubserver.Json.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Udp {
    private final DatagramSocket sock;
    private final StubServer srv;
    private final Map<Integer, SocketAddress> addr = new ConcurrentHashMap<>();

    Udp(int port, StubServer srv) throws IOException {
        this.srv = srv;
        sock = new DatagramSocket(new InetSocketAddress("127.0.0.1", port));
        Thread t = new Thread(this::loop, "stub-udp");
        t.setDaemon(true);
        t.start();
    }

    int port() {
        return sock.getLocalPort();
    }

    void close() {
        sock.close();
    }

    private void loop() {
        byte[] buf = new byte[65507];
        while (!sock.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                sock.receive(p);
                String text = new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8);
                synchronized (srv.store) {
                    handle(JsonParser.parseString(text).getAsJsonObject(), p.getSocketAddress());
                }
            } catch (IOException e) {
                if (!sock.isClosed()) e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    private void handle(JsonObject m, SocketAddress from) {
        int cmd = n(m, "cmd");
        String[] f = (s(m, "data") + ",").split(",", -1);
        Integer uid = uidAt(from);
        if (cmd == 1) {
            JsonObject st = srv.store.student(f[0]);
            if (st == null || !s(st, "password").equalsIgnoreCase(f[1])) {
                send(from, o("cmd", 1, "code", 1, "msg", "账号或密码错误，请重新登录"));
                return;
            }
            addr.values().remove(from);
            SocketAddress old = addr.put(n(st, "uid"), from);
            if (old != null && !old.equals(from)) send(old, o("cmd", 100001, "code", 0, "msg", "你的账号已在其他地方登录"));
            send(from, o("cmd", 1, "code", 0, "msg", "", "uid", n(st, "uid")));
        } else if (cmd == 2) {
            addr.values().remove(from);
            send(from, o("cmd", 2, "code", 0));
        } else if ((cmd == 0 || cmd == 11) && uid == null) {
            send(from, o("cmd", 4, "code", 1, "msg", "登录已过期"));
        } else if (cmd == 11) {
            JsonArray off = new JsonArray();
            for (JsonObject q : srv.store.where("outbox", "to", uid, "sent", false)) {
                q.addProperty("sent", true);
                JsonObject msg = obj(q, "msg");
                if (n(msg, "code") == 500) {
                    off.add(o("msgid", n(msg, "msgid"), "from", n(msg, "from"), "content", s(msg, "content"),
                            "disc_id", n(msg, "disc_id"), "code", 500, "create_time", n(msg, "time")));
                } else {
                    send(from, datagram(msg));
                }
            }
            send(from, o("cmd", 11, "offlinemsg", off));
        } else {
            send(from, o("cmd", cmd, "code", 0));
        }
    }

    private Integer uidAt(SocketAddress a) {
        for (Map.Entry<Integer, SocketAddress> e : addr.entrySet()) if (e.getValue().equals(a)) return e.getKey();
        return null;
    }

    boolean online(int uid) {
        return addr.containsKey(uid);
    }

    void forget(int uid) {
        addr.remove(uid);
    }

    /**
     * Pushes msg (UDPMessage fields; a "msgid" is given when it has none) to uid; when uid has no known
     * address the message waits for its next offline fetch (cmd 11).
     */
    void push(int uid, JsonObject msg) {
        JsonObject m = o("code", n(msg, "code"), "msgid", msg.has("msgid") ? n(msg, "msgid") : srv.nextMsgId());
        for (Map.Entry<String, com.google.gson.JsonElement> e : msg.entrySet()) if (!m.has(e.getKey())) m.add(e.getKey(), e.getValue());
        if (!m.has("uid")) m.addProperty("uid", uid);
        if (!m.has("time")) m.addProperty("time", now());
        SocketAddress a = addr.get(uid);
        srv.store.all("outbox").add(o("to", uid, "sent", a != null, "msg", m));
        if (a != null) send(a, datagram(m));
    }

    private JsonObject datagram(JsonObject msg) {
        JsonObject d = o("cmd", 10);
        for (Map.Entry<String, com.google.gson.JsonElement> e : msg.entrySet()) d.add(e.getKey(), e.getValue());
        return d;
    }

    private void send(SocketAddress to, JsonObject o) {
        byte[] b = srv.text(o).getBytes(StandardCharsets.UTF_8);
        try {
            sock.send(new DatagramPacket(b, b.length, to));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
