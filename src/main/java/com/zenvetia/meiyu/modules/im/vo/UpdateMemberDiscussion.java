/*
 * Discussion member update message that shares most fields with RemoveDiscussion, but its list
 * holds strings, not integers.
 */
package com.zenvetia.meiyu.modules.im.vo;

import java.util.List;

public class UpdateMemberDiscussion {

    public String content;
    public int cmd;
    public int code;
    public int disc_id;
    public int from;
    public int msgid;
    public int time;
    public List<String> list;
}
