/*
 * Stands in for the app's native UDP library (Liblksjni, JNI in the original): the same calls, in pure Java over a
 * DatagramSocket. One JSON object per datagram (UTF-8), the format of the stand-in server (stubs/server Udp.java):
 * up {"cmd":N,"data":"<the comma-terminated payload>"}; down {"cmd":N,...}, handed to the handler as msg.what = cmd
 * and msg.obj = a LoginResponse for cmd 1, the datagram's text otherwise (acks of 0, 2 and 30 are not handed on).
 * It keeps the session alive with a heartbeat (cmd 0) and posts 3000 when a login gets no answer and 3003 when the
 * server stops answering the heartbeat.
 * cmd 32 ("<path of a MusicXML score>,") is answered here, not by the server, as the native code did: msg.obj is the
 * score as the piano game reads it, {"musictime":<length in ms>,"info":[{"tones":<MIDI number>,"stime":<start in ms>}]},
 * the notes in order of their start, moved by octaves onto the game's keys (36-72).
 */
package com.lkskt.frame.jni;

import android.os.Handler;
import android.util.Xml;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.xmlpull.v1.XmlPullParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class Liblksjni {
    /** The answer object of a login, built by class name as the native code did through JNI. */
    private static final String LOGIN_RESPONSE = "com.zenvetia.meiyu.modules.login.vo.response.LoginResponse";
    private static final int CMD_HEARTBEAT = 0, CMD_LOGIN = 1, CMD_LOGOUT = 2, CMD_INIT = 30, CMD_MUSIC_JSON = 32;
    private static final int LOGIN_TIMEOUT = 3000, HEARTBEAT_TIMEOUT = 3003;
    private static final long LOGIN_WAIT_MS = 10_000, HEARTBEAT_MS = 30_000;

    private static Liblksjni instance;

    private final AtomicInteger seq = new AtomicInteger();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "lksudp-timer");
        t.setDaemon(true);
        return t;
    });
    private final Gson gson = new Gson();
    private volatile Handler handler;
    private volatile DatagramSocket socket;
    private volatile boolean loggedIn;
    private volatile int pendingLogin;
    private volatile long lastHeard;

    private Liblksjni() {
        timer.scheduleWithFixedDelay(this::heartbeat, HEARTBEAT_MS, HEARTBEAT_MS, TimeUnit.MILLISECONDS);
    }

    public static synchronized Liblksjni getInstance() {
        if (instance == null) {
            instance = new Liblksjni();
        }
        return instance;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * cmd 30 opens the socket towards "ip,port,"; any other cmd is sent as it is. Returns the request's number
     * (which the app keeps for a login), or -1 when there is no socket or the send fails.
     */
    public int lksudprequest(int cmd, String payload) {
        if (cmd == CMD_INIT && !open(payload)) {
            return -1;
        }
        final int id = seq.incrementAndGet();
        if (cmd == CMD_MUSIC_JSON) {
            String path = payload.endsWith(",") ? payload.substring(0, payload.length() - 1) : payload;
            timer.execute(() -> {
                try {
                    post(cmd, musicJson(path));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            return id;
        }
        if (cmd == CMD_LOGIN) {
            pendingLogin = id;
            timer.schedule(() -> {
                if (pendingLogin == id) {
                    pendingLogin = 0;
                    post(LOGIN_TIMEOUT, null);
                }
            }, LOGIN_WAIT_MS, TimeUnit.MILLISECONDS);
        } else if (cmd == CMD_LOGOUT) {
            loggedIn = false;
        }
        return send(cmd, payload) ? id : -1;
    }

    /** 0 without a socket, 1 connected, 2 logged in. */
    public int getState() {
        return socket == null ? 0 : loggedIn ? 2 : 1;
    }

    public void close() {
        DatagramSocket s = socket;
        socket = null;
        loggedIn = false;
        if (s != null) {
            s.close();
        }
    }

    private boolean open(String payload) {
        String[] f = payload.split(",");
        try {
            DatagramSocket s = new DatagramSocket();
            s.connect(InetAddress.getByName(f[0].trim()), Integer.parseInt(f[1].trim()));
            close();
            socket = s;
            lastHeard = System.currentTimeMillis();
            Thread reader = new Thread(() -> read(s), "lksudp-reader");
            reader.setDaemon(true);
            reader.start();
            return true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    private boolean send(int cmd, String payload) {
        DatagramSocket s = socket;
        if (s == null) {
            return false;
        }
        JsonObject o = new JsonObject();
        o.addProperty("cmd", cmd);
        o.addProperty("data", payload);
        byte[] b = o.toString().getBytes(StandardCharsets.UTF_8);
        try {
            s.send(new DatagramPacket(b, b.length));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void read(DatagramSocket s) {
        byte[] buf = new byte[65507];
        while (!s.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                s.receive(p);
                lastHeard = System.currentTimeMillis();
                receive(new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8));
            } catch (IOException e) {
                if (!s.isClosed()) {
                    e.printStackTrace();
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    private void receive(String text) {
        JsonObject o = JsonParser.parseString(text).getAsJsonObject();
        int cmd = o.get("cmd").getAsInt();
        if (cmd == CMD_LOGIN) {
            pendingLogin = 0;
            loggedIn = o.has("code") && o.get("code").getAsInt() == 0;
            try {
                post(cmd, gson.fromJson(text, Class.forName(LOGIN_RESPONSE)));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        } else if (cmd != CMD_HEARTBEAT && cmd != CMD_LOGOUT && cmd != CMD_INIT) {
            post(cmd, text);
        }
    }

    private void heartbeat() {
        if (!loggedIn) {
            return;
        }
        if (System.currentTimeMillis() - lastHeard > HEARTBEAT_MS * 5 / 2) {
            loggedIn = false;
            post(HEARTBEAT_TIMEOUT, null);
        } else {
            send(CMD_HEARTBEAT, "");
        }
    }

    private void post(int what, Object obj) {
        Handler h = handler;
        if (h != null) {
            h.obtainMessage(what, obj).sendToTarget();
        }
    }

    /** MusicXML (score-partwise) to the piano game's notes: each part from 0 ms, the tempo from <sound tempo> (120 without). */
    static String musicJson(String path) throws Exception {
        List<long[]> notes = new ArrayList<>();
        double pos = 0, start = 0, end = 0, divisions = 1, tempo = 120;
        String step = null;
        int alter = 0, octave = 0;
        double duration = 0;
        boolean chord = false, rest = false, grace = false, tied = false;
        try (InputStream in = new FileInputStream(path)) {
            XmlPullParser p = Xml.newPullParser();
            p.setInput(in, null);
            for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
                String tag = p.getName();
                if (e == XmlPullParser.START_TAG) {
                    switch (tag) {
                        case "part": pos = start = 0; break;
                        case "note": step = null; alter = 0; duration = 0; chord = rest = grace = tied = false; break;
                        case "divisions": divisions = Double.parseDouble(p.nextText().trim()); break;
                        case "sound": if (p.getAttributeValue(null, "tempo") != null) tempo = Double.parseDouble(p.getAttributeValue(null, "tempo")); break;
                        case "duration": duration = Double.parseDouble(p.nextText().trim()) * 60000 / divisions / tempo; break;
                        case "step": step = p.nextText().trim(); break;
                        case "alter": alter = (int) Math.round(Double.parseDouble(p.nextText().trim())); break;
                        case "octave": octave = Integer.parseInt(p.nextText().trim()); break;
                        case "chord": chord = true; break;
                        case "rest": rest = true; break;
                        case "grace": grace = true; break;
                        case "tie": tied |= "stop".equals(p.getAttributeValue(null, "type")); break;
                    }
                } else if (e == XmlPullParser.END_TAG) {
                    if (tag.equals("note") && !grace) {
                        if (!chord) start = pos;
                        if (!rest && !tied && step != null) {
                            int tone = (octave + 1) * 12 + new int[]{9, 11, 0, 2, 4, 5, 7}[step.charAt(0) - 'A'] + alter;
                            while (tone < 36) tone += 12;
                            while (tone > 72) tone -= 12;
                            notes.add(new long[]{Math.round(start), tone});
                        }
                        if (!chord) pos += duration;
                    } else if (tag.equals("backup")) {
                        pos -= duration;
                    } else if (tag.equals("forward")) {
                        pos += duration;
                    }
                    end = Math.max(end, pos);
                }
            }
        }
        notes.sort((a, b) -> Long.compare(a[0], b[0]));
        JsonArray info = new JsonArray();
        for (long[] n : notes) {
            JsonObject o = new JsonObject();
            o.addProperty("tones", n[1]);
            o.addProperty("stime", n[0]);
            info.add(o);
        }
        JsonObject out = new JsonObject();
        out.addProperty("musictime", Math.round(end));
        out.add("info", info);
        return out.toString();
    }
}
