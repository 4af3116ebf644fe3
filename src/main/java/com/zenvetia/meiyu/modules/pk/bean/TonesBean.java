package com.zenvetia.meiyu.modules.pk.bean;

import java.util.List;

/**
 * The notes of a piano piece (the JSON the piano list hands over as "xmljson"): the length in ms
 * and the notes in order.
 */
public class TonesBean {
    private long musictime;
    private List<InfoBean> info;

    public long getMusictime() {
        return musictime;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    /**
     * A note: its tone and its start time in ms from the beginning.
     */
    public static class InfoBean {
        private int tones;
        private long stime;

        public int getTones() {
            return tones;
        }

        public long getStime() {
            return stime;
        }
    }
}
