/*
 * Nests data with an int time and a list of ListBean entries, each holding its own UserBean list,
 * giving three levels of static classes.
 */
package com.zenvetia.meiyu.modules.im.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;

import java.util.List;

public class GetDiscusstionListResponse extends CallbackBaseResponse {


    public DataBean data;

    public static class DataBean {
        public int time;

        public List<ListBean> list;

        /**
         * One list entry: id, uid and size arrive as strings, while classroom_id alone is an int.
         */
        public static class ListBean {

            public String id;
            public String uid;
            public String topic;
            public String head;
            public String size;
            public String is_shield;
            public String del;
            public String create_time;
            public String update_time;
            public int classroom_id;

            public List<UserBean> user;

            /**
             * Same fields as GetDiscussionDetailResponse.DataBean.UserBean, yet a distinct type,
             * so instances are not interchangeable.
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
}
