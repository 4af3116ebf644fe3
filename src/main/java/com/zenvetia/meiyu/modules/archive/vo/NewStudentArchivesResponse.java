/*
 * Response for the student archive feed, holding one DataBean. The DataBean carries the page of
 * ZoneBean entries plus side lists of changes (comments, supports, deletions, unapprovals, comment
 * deletions), activity entries and expired activity ids. Each getter returns the held reference
 * itself, so a caller that edits a returned list edits this response.
 */
package com.zenvetia.meiyu.modules.archive.vo;

import com.zenvetia.meiyu.base.BaseResponse;
import com.zenvetia.meiyu.modules.archive.beans.CommentsBean;
import com.zenvetia.meiyu.modules.archive.beans.ZoneBean;
import com.zenvetia.meiyu.modules.archive.beans.ZoneSupportBean;

import java.util.List;

public class NewStudentArchivesResponse extends BaseResponse {

    /**
     * Private, reached through getData and setData; it stays null until set, so callers must check
     * it before reading any list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Plain holder with one getter and one setter per field; the class fills in no field itself,
     * so each list is null unless it is set.
     */
    public static class DataBean {
        private List<ZoneBean> list;
        /**
         * Kept as an int, unlike activity_time which is a String, so the two cannot be compared
         * without converting one of them.
         */
        private int time;
        /**
         * new_comment and new_comment_delete both hold CommentsBean, while new_delete,
         * new_unapprove and activity_list hold ZoneBean just like list.
         */
        private List<CommentsBean> new_comment;
        private List<ZoneSupportBean> new_support;
        private List<ZoneBean> new_delete;
        private List<ZoneBean> new_unapprove;
        private List<CommentsBean> new_comment_delete;
        private List<ZoneBean> activity_list;

        private String activity_time;
        /**
         * Holds activity ids as Strings rather than numbers.
         */
        private List<String> expired_activity_ids;


        public List<String> getExpired_activity_ids() {
            return expired_activity_ids;
        }

        public void setExpired_activity_ids(List<String> expired_activity_ids) {
            this.expired_activity_ids = expired_activity_ids;
        }

        public String getActivity_time() {
            return activity_time;
        }

        public void setActivity_time(String activity_time) {
            this.activity_time = activity_time;
        }

        public List<ZoneBean> getActivity_list() {
            return activity_list;
        }

        public void setActivity_list(List<ZoneBean> activity_list) {
            this.activity_list = activity_list;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public List<ZoneBean> getList() {
            return list;
        }

        public void setList(List<ZoneBean> list) {
            this.list = list;
        }

        public List<CommentsBean> getNew_comment() {
            return new_comment;
        }

        public void setNew_comment(List<CommentsBean> new_comment) {
            this.new_comment = new_comment;
        }

        public List<ZoneSupportBean> getNew_support() {
            return new_support;
        }

        public void setNew_support(List<ZoneSupportBean> new_support) {
            this.new_support = new_support;
        }

        public List<ZoneBean> getNew_delete() {
            return new_delete;
        }

        public void setNew_delete(List<ZoneBean> new_delete) {
            this.new_delete = new_delete;
        }

        public List<ZoneBean> getNew_unapprove() {
            return new_unapprove;
        }

        public void setNew_unapprove(List<ZoneBean> new_unapprove) {
            this.new_unapprove = new_unapprove;
        }

        public List<CommentsBean> getNew_comment_delete() {
            return new_comment_delete;
        }

        public void setNew_comment_delete(List<CommentsBean> new_comment_delete) {
            this.new_comment_delete = new_comment_delete;
        }
    }


}
