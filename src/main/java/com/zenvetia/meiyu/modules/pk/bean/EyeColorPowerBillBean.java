package com.zenvetia.meiyu.modules.pk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The ranking of the colour-eye game (ylgRankingList): the caller's rank (cnt, empty when not
 * ranked) and the list; both are handed to the ranking screen as Serializable extras.
 */
public class EyeColorPowerBillBean {
    public useInfo student_info;
    public List<BillInfo> list;

    public static class useInfo implements Serializable {
        public String cnt;
    }

    public static class BillInfo implements Serializable {
        public String m_student_id;
        public String name;
        public String school_name;
        public String head_img;
        public String sex;
        public String cnt;
        public String max_level;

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
