package com.zenvetia.meiyu.common.service;

/**
 * The APNs part of a homework push (UDPMessage.apns_msg): {"aps":{"alert":{"title":…,"body":…}}},
 * shown as the notification's title and text.
 */
public class ApnsBean {
    private Aps aps;

    public Aps getAps() {
        return aps;
    }

    public static class Aps {
        private Alert alert;

        public Alert getAlert() {
            return alert;
        }
    }

    public static class Alert {
        private String title;
        private String body;

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
