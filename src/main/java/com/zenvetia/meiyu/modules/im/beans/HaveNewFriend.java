package com.zenvetia.meiyu.modules.im.beans;

/**
 * The count of unanswered friend requests of one student (key: the student's uid).
 */
public class HaveNewFriend {
    public String id;
    public int hasNewFriend;
}
