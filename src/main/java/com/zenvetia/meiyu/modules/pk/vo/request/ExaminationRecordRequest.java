package com.zenvetia.meiyu.modules.pk.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 考试记录
 */
public class ExaminationRecordRequest extends BaseRequest {
    /**
     * page has no default here, so it is 0 until set; source and grade hold numeric codes as
     * strings.
     */
    public int page;//页数
    public String source;//来源：1.考试 2.练习
    public String category;//学科
    public String grade;//年级：1-12
    public String day;//开始日期
    public String student_id;//学生ID
}
