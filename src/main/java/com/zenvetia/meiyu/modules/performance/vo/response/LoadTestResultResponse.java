/*
 * Holds exam record data: exam count, pass rate and question count as strings, a float list of
 * chart values, a string list of chart dates, and a list of performance beans.
 */
package com.zenvetia.meiyu.modules.performance.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.performance.beans.PracticePerformanceBean;

import java.util.List;

public class LoadTestResultResponse extends CallbackBaseResponse {

    public ExamRecordData data;


    public class ExamRecordData{
        public String exam_num ;
        public String exam_pass_rate ;
        public List<Float> chart_data_arr ;
        public List<String> chart_date_arr ;
        public List<PracticePerformanceBean> list;
        public String exam_question_num;
    }
}
