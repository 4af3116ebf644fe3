/*
 * Callback response carrying the exam record beans as a list in data.
 */
package com.zenvetia.meiyu.modules.pk.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.pk.bean.ExaminationRecordBean;

import java.util.List;

/**
 * 考试记录
 */
public class GetExaminationRecordResponse extends CallbackBaseResponse {
    public List<ExaminationRecordBean>  data;//数据
}
