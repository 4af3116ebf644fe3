package com.zenvetia.meiyu.modules.im.beans;

/**
 * The APNs part of a UDP push (apns_msg): {"aps":{"server":{"data":url}}}.
 */
public class PushMessageBean {
    private Aps aps;

    public Aps getAps() {
        return aps;
    }

    public void setAps(Aps aps) {
        this.aps = aps;
    }

    public static class Aps {
        private Server server;

        public Server getServer() {
            return server;
        }

        public void setServer(Server server) {
            this.server = server;
        }
    }

    public static class Server {
        private String data;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
