/*
 * Request naming a test, a student and a school to fetch practice analysis.
 */
package com.zenvetia.meiyu.modules.pk.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 练习分析
 */
public class PracticeAnalysisRequest extends BaseRequest {
    public String id;//测试ID

    public String student_id;//学生ID

    public String school_id;//学校ID
}
