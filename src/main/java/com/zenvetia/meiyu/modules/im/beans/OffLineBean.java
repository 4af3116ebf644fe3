package com.zenvetia.meiyu.modules.im.beans;

/**
 * The id of the last message a student received, from which the offline messages are fetched
 * over UDP (key: the student's uid).
 */
public class OffLineBean {
    public int id;
    public int messageid;

    public OffLineBean() {
    }

    public OffLineBean(int id, int messageid) {
        this.id = id;
        this.messageid = messageid;
    }
}
