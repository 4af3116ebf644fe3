package com.zenvetia.meiyu.modules.pk.bean;

import java.util.List;

/**
 * The ranking of a piano song: the caller's own row (ranking "0" when not ranked) and the list.
 */
public class PanioGameBillBean {
    private AllRankingBean all_ranking;

    public AllRankingBean getAll_ranking() {
        return all_ranking;
    }

    public static class AllRankingBean {
        private RankingListBean my_ranking;
        private List<RankingListBean> ranking_list;

        public RankingListBean getMy_ranking() {
            return my_ranking;
        }

        public List<RankingListBean> getRanking_list() {
            return ranking_list;
        }

        /**
         * A ranking row; ranking and correct_num are text.
         */
        public static class RankingListBean {
            private String m_student_id;
            private String student_name;
            private String school_name;
            private String head_img;
            private String sex;
            private String ranking;
            private String correct_num;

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

            public String getRanking() {
                return ranking;
            }

            public String getCorrect_num() {
                return correct_num;
            }
        }
    }
}
