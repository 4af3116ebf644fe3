/*
 * Nests a data object of string-typed fields, even id, is_open and is_classroom, and a user list
 * of UserBean entries.
 */
package com.zenvetia.meiyu.modules.im.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;

import java.util.List;

public class GetDiscussionDetailResponse extends CallbackBaseResponse {


    public DataBean data;

    public static class DataBean {

        public String id;
        public String uid;
        public String topic;
        public String head;
        public String size;
        public String del;
        public String is_open;
        public String create_time;
        public String update_time;
        public String is_classroom;

        public List<UserBean> user;

        /**
         * Per-user entry where uid and sex are ints while del stays a string, unlike the string
         * ids of the enclosing data.
         */
        public static class UserBean {
            public int    uid;
            public String name;
            public String head_img;
            public String del;
            public String markname;
            public int sex;
        }
    }
}
