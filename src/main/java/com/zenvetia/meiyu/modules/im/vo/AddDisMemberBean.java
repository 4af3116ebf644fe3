/*
 * Plain data holder, with no logic, that pairs a discussion's attributes with a list of users.
 */
package com.zenvetia.meiyu.modules.im.vo;

import java.util.List;

public class AddDisMemberBean {
    public DiscussionBean discussion;
    public List<UserBean> user;

    public static class DiscussionBean {

        /**
         * Every discussion attribute here is a String, including numeric-looking ones such as id
         * and size; only classroom_id is an int.
         */
        public String create_time;
        public String del;
        public String head;
        public String id;
        public String is_classroom;
        public String is_open;
        public String size;
        public String topic;
        public String uid;
        public String update_time;
        public int classroom_id;

    }

    /**
     * Minimal user record: avatar, name, sex and uid, all held as strings.
     */
    public static class UserBean {

        public String head_img;
        public String name;
        public String sex;
        public String uid;
    }
}
