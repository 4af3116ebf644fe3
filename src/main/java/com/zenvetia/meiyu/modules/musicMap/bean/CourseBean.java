package com.zenvetia.meiyu.modules.musicMap.bean;

import java.util.List;

/**
 * The courses of a music shop.
 */
public class CourseBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String _id;
        private String shop_id;
        private String subject_name;
        private String class_hour;
        private String duration;
        private List<Integer> class_mode;

        public String get_id() {
            return _id;
        }

        public String getShop_id() {
            return shop_id;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public String getClass_hour() {
            return class_hour;
        }

        public String getDuration() {
            return duration;
        }

        public List<Integer> getClass_mode() {
            return class_mode;
        }
    }
}
