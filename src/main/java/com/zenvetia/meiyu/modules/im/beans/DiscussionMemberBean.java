package com.zenvetia.meiyu.modules.im.beans;

/**
 * A member of a group discussion, stored in the IM database under the key "disId_uid" (uuid is
 * the logged-in student who stored it). The add/remove buttons of the member grid are beans of
 * this class too (isFunctionBtn, type).
 */
public class DiscussionMemberBean {
    public String id;
    public int dis_id;
    public int uid;
    public int uuid;
    public String name;
    public String nickName;
    /** The member's name in this discussion. */
    public String disMakeName;
    public String head_img;
    public int sex;
    public int del;
    public boolean isFunctionBtn;
    public int type;

    public DiscussionMemberBean() {
    }

    public DiscussionMemberBean(boolean isFunctionBtn, int type) {
        this.isFunctionBtn = isFunctionBtn;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getDisMakeName() {
        return disMakeName;
    }

    public String getHead_img() {
        return head_img;
    }

    public int getSex() {
        return sex;
    }
}
