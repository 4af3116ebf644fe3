/*
 * Response whose data is a list of ExamScheduleModel entries, which stays null until it is filled.
 */
package com.zenvetia.meiyu.modules.main.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.main.beans.ExamScheduleModel;

import java.util.List;

public class GetExamScheduleResponse extends CallbackBaseResponse {
    public List<ExamScheduleModel> data;
}
