package com.zenvetia.meiyu.modules.pk.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 测试结果信息--新
 */
public class GetTestResultInfoNewRequest extends BaseRequest {
    public String student_id;//学生ID
    /**
     * These optional fields default to empty strings rather than null, while student_id stays
     * null.
     */
    public String school_id="";//学校ID
    public String record_id="";//测试记录ID
    public String id="";//测试ID
    public String type="";//展示类型 1错题数量排序 2错题年级排序 3作答分析图型 考试才有
    public String qid="";//题目ID
    public String ctype="";//是否包含专业答案

}
