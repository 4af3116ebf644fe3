/*
 * Request for a week's homework answer statistics; the only constructor sets all four int fields.
 */
package com.zenvetia.meiyu.modules.performance.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class WeekHomeworkAnalysisRequest extends BaseRequest {
    public int homework_id;//	课后作业ID
    public int homework_record_id;//		作业写作记录ID
    public int homework_record_week_id;//		作业写作一周记录ID
    public int type;//		查询单元类型  1=为第一大题答案统计，2为第二大题答案统计


    public WeekHomeworkAnalysisRequest(int homeworkId, int homeworkRecordId, int homeworkRecordWeekId, int type) {
        super();
        this.homework_id = homeworkId;
        this.homework_record_id = homeworkRecordId;
        this.homework_record_week_id = homeworkRecordWeekId;
        this.type = type;
    }

}
