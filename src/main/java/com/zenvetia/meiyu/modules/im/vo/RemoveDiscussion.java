/*
 * Discussion removal message whose list holds Integer ids, unlike the String list in
 * UpdateMemberDiscussion.
 */
package com.zenvetia.meiyu.modules.im.vo;

import java.util.List;

public class RemoveDiscussion {

    public String apns_msg;
    public int cmd;
    public int code;
    public String content;
    public int disc_id;
    public int from;
    public int msgid;
    public int time;
    public List<Integer> list;
}
