/*
 * Extends BaseResponse with a private data field reached through getData and setData. The data
 * holds review count, question count and accuracy as strings, plus a list of DataBean records.
 * Each DataBean is a static class with private fields and plain getters and setters. Its fields
 * are mostly strings, with two ints.
 */
package com.zenvetia.meiyu.modules.performance.vo.response;

import com.zenvetia.meiyu.base.BaseResponse;

import java.util.List;

/**
 * 测试历史列表
 */

public class ReviewListResponse extends BaseResponse {


    /**
     * Private, with accessors. It stays null unless set or filled by deserialization.
     */
    private ReviewRecordData data;

    public ReviewRecordData getData() {
        return data;
    }

    public void setData(ReviewRecordData data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing ReviewListResponse.
     */
    public class ReviewRecordData{
        public String review_question_num;
        public String accuracy ;
        public String review_num;
        public List<DataBean> list;
    }

    /**
     * Static, so it can be created without an enclosing instance.
     */
    public static class DataBean {
        private String id;
        private String stype;
        private String question_num;
        private String used_time;
        private String add_gold_num;
        private String create_time ;
        /**
         * Held as an int, as is actual_question_num, while the other fields are strings.
         */
        private int avg_accuracy ;
        private int actual_question_num ;
        private String name ;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStype() {
            return stype;
        }

        public void setStype(String stype) {
            this.stype = stype;
        }

        public String getQuestion_num() {
            return question_num;
        }

        public void setQuestion_num(String question_num) {
            this.question_num = question_num;
        }

        public String getUsed_time() {
            return used_time;
        }

        public void setUsed_time(String used_time) {
            this.used_time = used_time;
        }

        public String getAdd_gold_num() {
            return add_gold_num;
        }

        public void setAdd_gold_num(String add_gold_num) {
            this.add_gold_num = add_gold_num;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getAvg_accuracy() {
            return avg_accuracy;
        }

        public void setAvg_accuracy(int avg_accuracy) {
            this.avg_accuracy = avg_accuracy;
        }

        public int getActual_question_num() {
            return actual_question_num;
        }

        public void setActual_question_num(int actual_question_num) {
            this.actual_question_num = actual_question_num;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
