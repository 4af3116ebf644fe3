package com.zenvetia.meiyu.modules.im.beans;

/**
 * The server time of a student's last discussion-list fetch (key: the student's uid).
 */
public class DiscussionLastUpdateBean {
    public int id;
    public String lastUpdateTime;
}
