package com.zenvetia.meiyu.modules.myHomeWork.vo;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.myHomeWork.bean.GrowUpBillBean;

import java.util.List;

/**
 * getGrowthRanking 的返回：成长榜、本期排名剩余时间，以及学生本人的名次和成长值。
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
