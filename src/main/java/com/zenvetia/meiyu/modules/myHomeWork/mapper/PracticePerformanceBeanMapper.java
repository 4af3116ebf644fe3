/*
 * Builds a PracticePerformanceBean from a homework record: it copies id and create_time, and
 * writes the record's score into both score and avg_accuracy.
 */
package com.zenvetia.meiyu.modules.myHomeWork.mapper;

import com.zenvetia.meiyu.modules.myHomeWork.bean.HomeWorkRecordBean;
import com.zenvetia.meiyu.modules.performance.beans.PracticePerformanceBean;

public class PracticePerformanceBeanMapper {
    public static PracticePerformanceBean mapper(HomeWorkRecordBean homeWorkRecordBean) {
        PracticePerformanceBean practicePerformanceBean = new PracticePerformanceBean();
        practicePerformanceBean.avg_accuracy = homeWorkRecordBean.score;
        practicePerformanceBean.create_time = homeWorkRecordBean.create_time;
        practicePerformanceBean.id = homeWorkRecordBean.id;
        practicePerformanceBean.score = homeWorkRecordBean.score;
        return practicePerformanceBean;
    }
}
