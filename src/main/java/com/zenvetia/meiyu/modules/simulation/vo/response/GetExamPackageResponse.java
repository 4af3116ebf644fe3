/*
 * Typed form of the paper list response: the base response fields plus a list of ExamBean under
 * data.
 */
package com.zenvetia.meiyu.modules.simulation.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.simulation.beans.ExamBean;

import java.util.List;

public class GetExamPackageResponse extends CallbackBaseResponse {
    public List<ExamBean> data;
}
