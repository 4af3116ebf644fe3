/*
 * Holds two ranking lists, school_ranking and all_ranking, of the same entry type. Each entry
 * carries a student id, name, used time, room name, accuracy and rank. All members are plain
 * getters and setters with no logic, and both lists stay null until set.
 */
package com.zenvetia.meiyu.modules.pk.bean;

import java.util.List;

public class AnalysisBillBean {

    private List<SchoolRankingBean> school_ranking;

    public List<SchoolRankingBean> getSchool_ranking() {
        return school_ranking;
    }

    public void setSchool_ranking(List<SchoolRankingBean> school_ranking) {
        this.school_ranking = school_ranking;
    }


    private List<SchoolRankingBean> all_ranking;

    public List<SchoolRankingBean> getAll_ranking() {
        return all_ranking;
    }

    public void setAll_ranking(List<SchoolRankingBean> all_ranking) {
        this.all_ranking = all_ranking;
    }

    public static class SchoolRankingBean {

        private String m_student_id;
        private String name;
        /**
         * used_time is kept as a String; any parsing into a duration is left to callers.
         */
        private String used_time;
        /**
         * Typed as Object, so any value is accepted and callers must check its type before use.
         */
        private Object room_name;
        /**
         * accuracy and ranking are ints that default to 0 when never set.
         */
        private int accuracy;

        private int ranking;

        public String getM_student_id() {
            return m_student_id;
        }

        public void setM_student_id(String m_student_id) {
            this.m_student_id = m_student_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUsed_time() {
            return used_time;
        }

        public void setUsed_time(String used_time) {
            this.used_time = used_time;
        }

        public Object getRoom_name() {
            return room_name;
        }

        public void setRoom_name(Object room_name) {
            this.room_name = room_name;
        }

        public int getAccuracy() {
            return accuracy;
        }

        public void setAccuracy(int accuracy) {
            this.accuracy = accuracy;
        }

        public int getRanking() {
            return ranking;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }
    }


}
