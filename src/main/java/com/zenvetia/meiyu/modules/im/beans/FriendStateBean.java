package com.zenvetia.meiyu.modules.im.beans;

import java.util.List;

/**
 * What a friend did lately (studentData): a line of evaluation and the games played with rank and
 * time.
 */
public class FriendStateBean {
    public String evaluation;
    public List<FriendState> data;

    public static class FriendState {
        public String name;
        public String time;
        public String cnt;

        public String getTime() {
            return time;
        }

        public String getCnt() {
            return cnt;
        }
    }
}
