package com.zenvetia.meiyu.modules.im.beans;

/**
 * The APNs part of a UDP push (apns_msg): {"aps":{"server":{"data":url}}}.
 */
public class PushMessageBean {
    private Aps aps;

    public Aps getAps() {
        return aps;
    }

    public static class Aps {
        private Server server;

        public Server getServer() {
            return server;
        }
    }

    public static class Server {
        private String data;

        public String getData() {
            return data;
        }
    }
}
