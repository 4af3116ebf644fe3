package com.zenvetia.meiyu.modules.archive.vo;

import com.zenvetia.meiyu.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The answer of mobileStudentGrowthArchiversInfo: a student's growth records of every kind
 * (rt_type), the server time, and per kind the ids of records deleted since last_time.
 */
public class StudentArchiversInfoResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        private String time;
        private Map<String, ArrayList<String>> new_delete;

        public List<ListBean> getList() {
            return list;
        }

        public String getTime() {
            return time;
        }

        public Map<String, ArrayList<String>> getNew_delete() {
            return new_delete;
        }

        /** One record; rt_type tells its kind. question_num counts the questions by question type. */
        public static class ListBean {
            private String id;
            private String rt_type;
            private String stype;
            private String type;
            private String tag_name;
            private String create_time;
            private String class_time;
            private String video;
            private String contents;
            private String state;
            private String teacher_name;
            private String course;
            private String score;
            private String total_score;
            private String exam_type;
            private String exam_name;
            private String name;
            private String homework_total_score;
            private double accuracy;
            private String level;
            private String review_question_num;
            private String title;
            private String activity_id;
            private String admin_id;
            private List<String> img_arr;
            private Map<String, Integer> question_num;

            public String getId() {
                return id;
            }

            public String getRt_type() {
                return rt_type;
            }

            public String getStype() {
                return stype;
            }

            public String getType() {
                return type;
            }

            public String getTag_name() {
                return tag_name;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getClass_time() {
                return class_time;
            }

            public String getVideo() {
                return video;
            }

            public String getContents() {
                return contents;
            }

            public String getState() {
                return state;
            }

            public String getTeacher_name() {
                return teacher_name;
            }

            public String getCourse() {
                return course;
            }

            public String getScore() {
                return score;
            }

            public String getTotal_score() {
                return total_score;
            }

            public String getExam_type() {
                return exam_type;
            }

            public String getExam_name() {
                return exam_name;
            }

            public String getName() {
                return name;
            }

            public String getHomework_total_score() {
                return homework_total_score;
            }

            public double getAccuracy() {
                return accuracy;
            }

            public String getLevel() {
                return level;
            }

            public String getReview_question_num() {
                return review_question_num;
            }

            public String getTitle() {
                return title;
            }

            public String getActivity_id() {
                return activity_id;
            }

            public String getAdmin_id() {
                return admin_id;
            }

            public List<String> getImg_arr() {
                return img_arr;
            }

            public Map<String, Integer> getQuestion_num() {
                return question_num;
            }
        }
    }
}
