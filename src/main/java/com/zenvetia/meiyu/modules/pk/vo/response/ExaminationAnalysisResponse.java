/*
 * Holds an exam analysis: the pass score, summary statistics in ShowArr, and a list of per-item
 * analysis beans with record and paper IDs. It extends no base response, unlike most responses
 * here, and every statistic, including scores and the pass rate, arrives as a string.
 */
package com.zenvetia.meiyu.modules.pk.vo.response;

import com.zenvetia.meiyu.modules.pk.bean.ExaminationAnalysisBean;

import java.util.List;

/**
 * 考试分析
 */
public class ExaminationAnalysisResponse {
    public String  pass_score;//及格分数
    public ShowArr  show_arr;//考试版块
    public List<ExaminationAnalysisBean>  data;//数据
    public String  record_id; //考试分析 考试记录
    public String  paper_id; //考试分析 试卷ID
    public String  remark; //备注信息

    public class ShowArr{
        public String student_total;//参与学生
        public String  avg_score;
        public String  max_score;
        public String  min_score;
        public String  exam_score;
        public String  pass_num;//及格人数
        public String  pass_rate;//及格率
    }
}
