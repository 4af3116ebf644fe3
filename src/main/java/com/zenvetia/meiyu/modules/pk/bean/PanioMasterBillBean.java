package com.zenvetia.meiyu.modules.pk.bean;

import java.util.List;

/**
 * The ranking of a piano master piece: the caller's row (ranking "0" when not ranked) and the list.
 */
public class PanioMasterBillBean {
    public PanioMasterBill my_ranking;
    public List<PanioMasterBill> ranking_list;

    public static class PanioMasterBill {
        public String m_student_id;
        public String student_name;
        public String school_name;
        public String head_img;
        public String sex;
        public String ranking;
        public String score;

        public String getM_student_id() {
            return m_student_id;
        }

        public String getStudent_name() {
            return student_name;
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
