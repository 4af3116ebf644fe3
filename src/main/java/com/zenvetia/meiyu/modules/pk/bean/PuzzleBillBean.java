package com.zenvetia.meiyu.modules.pk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The ranking of a puzzle picture (rankingList), also the answer to a finished puzzle
 * (completeGame) with the gold left and the honour won. The caller's row and the list are handed
 * to PuzzleBillActivity as Serializable extras; less_time is in seconds, cnt the rank (empty when
 * not ranked).
 */
public class PuzzleBillBean {
    public int mine_gold_num;
    public String honor_name;
    public String honor_icon;
    public String honor_sub_id;
    private userInfo student_info;
    private List<PuzzleBillInfo> list;

    public userInfo getStudent_info() {
        return student_info;
    }

    public List<PuzzleBillInfo> getList() {
        return list;
    }

    public static class userInfo implements Serializable {
        public String cnt;
        public String less_time;

        public String getCnt() {
            return cnt;
        }

        public String getLess_time() {
            return less_time;
        }
    }

    public static class PuzzleBillInfo implements Serializable {
        private String m_student_id;
        private String name;
        private String school_name;
        private String head_img;
        private String sex;
        private String cnt;
        private String less_time;

        public String getM_student_id() {
            return m_student_id;
        }

        public String getName() {
            return name;
        }

        public String getSchool_name() {
            return school_name;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getSex() {
            return sex;
        }

        public String getCnt() {
            return cnt;
        }

        public String getLess_time() {
            return less_time;
        }
    }
}
