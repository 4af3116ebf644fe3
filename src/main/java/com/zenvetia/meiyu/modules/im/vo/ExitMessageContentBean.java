/*
 * Pairs a discussion summary (head, id, size, classroom_id) with an exit list of strings.
 */
package com.zenvetia.meiyu.modules.im.vo;

import java.util.List;

public class ExitMessageContentBean {

    public DiscussionBean discussion;
    public List<String> exit;

    public static class DiscussionBean {

        public String head;
        public int id;
        public int size;
        public int classroom_id;
    }
}
