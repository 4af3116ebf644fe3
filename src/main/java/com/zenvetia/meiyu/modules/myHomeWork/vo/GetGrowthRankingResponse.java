package com.zenvetia.meiyu.modules.myHomeWork.vo;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.myHomeWork.bean.GrowUpBillBean;

import java.util.List;

/**
 * The answer of getGrowthRanking: the growth list, the time left in this ranking and the student's
 * own place and value.
 */
public class GetGrowthRankingResponse extends CallbackBaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<GrowUpBillBean> list;
        private String rest_time;
        private StudentInfo student_info;

        public List<GrowUpBillBean> getList() {
            return list;
        }

        public String getRest_time() {
            return rest_time;
        }

        public StudentInfo getStudent_info() {
            return student_info;
        }
    }

    public static class StudentInfo {
        private String cnt;
        private String score;

        public String getCnt() {
            return cnt;
        }

        public String getScore() {
            return score;
        }
    }
}
