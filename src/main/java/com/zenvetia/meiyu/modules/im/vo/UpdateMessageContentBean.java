/*
 * Pairs a discussion id with one user's markname and uid, each kept in its own nested holder.
 */
package com.zenvetia.meiyu.modules.im.vo;

public class UpdateMessageContentBean {


    public DiscussionBean discussion;
    public UserBean user;

    public static class DiscussionBean {
        public int id;
    }

    public static class UserBean {
        public String markname;
        public int uid;
    }
}
