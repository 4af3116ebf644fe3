package com.zenvetia.meiyu.modules.pk.bean;

import java.util.List;

/**
 * The ranking of the guess-the-word game (wordRankingList): the caller's row (cnt the rank, empty
 * when not ranked; wsort the level reached) and the list.
 */
public class GuessWordBillBean {
    public BillInfo student_info;
    public List<BillInfo> list;

    public static class BillInfo {
        public String m_student_id;
        public String name;
        public String school_name;
        public String head_img;
        public String sex;
        public String cnt;
        public String wsort;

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
    }
}
