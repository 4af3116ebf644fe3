package com.zenvetia.meiyu.modules.pk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The PK ranking: the school and the nationwide lists, plus the caller's own best (max_num), time
 * and number of answers.
 */
public class PKBillboradBean {
    private List<SchoolRankingBean> school_ranking;
    private List<SchoolRankingBean> all_ranking;
    private String max_num;
    private int used_time;
    private int answer_num;

    public List<SchoolRankingBean> getSchool_ranking() {
        return school_ranking;
    }

    public List<SchoolRankingBean> getAll_ranking() {
        return all_ranking;
    }

    public String getMax_num() {
        return max_num;
    }

    public int getUsed_time() {
        return used_time;
    }

    public int getAnswer_num() {
        return answer_num;
    }

    /**
     * One row of a ranking; used_time in seconds, correct_num the number (or accuracy) shown.
     */
    public static class SchoolRankingBean implements Serializable {
        private String m_student_id;
        private String student_name;
        private String room_name;
        private String correct_num;
        private String used_time;
        private int ranking;

        public String getM_student_id() {
            return m_student_id;
        }

        public void setM_student_id(String m_student_id) {
            this.m_student_id = m_student_id;
        }

        public String getStudent_name() {
            return student_name;
        }

        public void setStudent_name(String student_name) {
            this.student_name = student_name;
        }

        public String getRoom_name() {
            return room_name;
        }

        public void setRoom_name(String room_name) {
            this.room_name = room_name;
        }

        public String getCorrect_num() {
            return correct_num;
        }

        public void setCorrect_num(String correct_num) {
            this.correct_num = correct_num;
        }

        public String getUsed_time() {
            return used_time;
        }

        public void setUsed_time(String used_time) {
            this.used_time = used_time;
        }

        public int getRanking() {
            return ranking;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }
    }
}
