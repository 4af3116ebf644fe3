/*
 * Stands in for the app's UDP socket library (com.example.udpsocket): a handle on the same connection as the
 * pure-Java Liblksjni (stubs/java/com/lkskt/frame/jni), which owns the socket.
 */
package com.example.udpsocket;

import android.os.Handler;

import com.lkskt.frame.jni.Liblksjni;

public class udpSocketApi {
    private String ip;
    private int port;

    /** The province selects nothing here: there is one server. */
    public void init(String ip, int port, String province) {
        this.ip = ip;
        this.port = port;
    }

    public boolean connect() {
        return Liblksjni.getInstance().lksudprequest(30, ip + "," + port + ",") >= 0;
    }

    /** Opening again closes the old socket first. */
    public boolean reconnect() {
        return connect();
    }

    public boolean isconnect() {
        return getState() > 0;
    }

    public boolean close() {
        Liblksjni.getInstance().close();
        return true;
    }

    /** Takes the Handler that gets the messages; anything else is refused. */
    public boolean setCallBack(Object callback) {
        if (!(callback instanceof Handler)) {
            return false;
        }
        Liblksjni.getInstance().setHandler((Handler) callback);
        return true;
    }

    public int getState() {
        return Liblksjni.getInstance().getState();
    }
}
