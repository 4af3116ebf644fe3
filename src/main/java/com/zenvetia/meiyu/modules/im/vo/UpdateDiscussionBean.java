/*
 * Carries a discussion's attributes; unlike the nested class in AddDisMemberBean, its flags and
 * timestamp are ints, not strings.
 */
package com.zenvetia.meiyu.modules.im.vo;

public class UpdateDiscussionBean {

    public DiscussionBean discussion;

    public static class DiscussionBean {

        public int id;
        public String topic;
        public int classroom_id;
        public int is_classroom;
        public int is_open;
        public int update_time;

    }
}
