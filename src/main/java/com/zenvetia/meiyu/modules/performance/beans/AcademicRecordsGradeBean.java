/*
 * Response shape for a list of per-exam score records; every value in a record is kept as a
 * String, with no parsing into numbers.
 */
package com.zenvetia.meiyu.modules.performance.beans;

import com.zenvetia.meiyu.base.BaseResponse;

import java.util.List;

public class AcademicRecordsGradeBean  extends BaseResponse {


    public DataGrade data;

    public class DataGrade {
        public List<AcademicGradeData> score_record;
        public class AcademicGradeData {
            public String pf;//跑分
            public String grade;//考试名称
            public String year;//年份
            public String my_total_score;//我的分数
        }
    }
}
