package com.zenvetia.meiyu.modules.musicMap.bean;

import java.util.List;

/**
 * The detail of a course.
 */
public class CourseDetailBean {
    private SubjectBean subject;

    public SubjectBean getSubject() {
        return subject;
    }

    public static class SubjectBean {
        private String class_hour;
        private String duration;
        private String describe;
        private List<Integer> class_mode;

        public String getClass_hour() {
            return class_hour;
        }

        public String getDuration() {
            return duration;
        }

        public String getDescribe() {
            return describe;
        }

        public List<Integer> getClass_mode() {
            return class_mode;
        }
    }
}
