package com.zenvetia.meiyu.common.service;

/**
 * 作业推送里的 APNs 部分（UDPMessage.apns_msg）：{"aps":{"alert":{"title":…,"body":…}}}，
 * 作为通知的标题和正文显示。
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
