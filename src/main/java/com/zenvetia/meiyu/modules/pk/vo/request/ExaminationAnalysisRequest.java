/*
 * Request naming an exam and a store to fetch that exam's analysis.
 */
package com.zenvetia.meiyu.modules.pk.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 获取考试分析
 */
public class ExaminationAnalysisRequest extends BaseRequest {
    public String id;//考试ID
    public String school_id;//门店ID
}
