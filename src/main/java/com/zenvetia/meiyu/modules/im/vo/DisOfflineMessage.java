/*
 * Data holder for a batch of offline discussion messages, tagged with a command code.
 */
package com.zenvetia.meiyu.modules.im.vo;

import java.util.List;

public class DisOfflineMessage {

    public int cmd;

    public List<OfflinemsgBean> offlinemsg;

    public static class OfflinemsgBean {
        public int msgid;
        public int from;
        public String content;
        public int disc_id;
        public int code;
        /**
         * Creation time is an int, so any time value stored here must fit in 32 bits.
         */
        public int create_time;
    }
}
