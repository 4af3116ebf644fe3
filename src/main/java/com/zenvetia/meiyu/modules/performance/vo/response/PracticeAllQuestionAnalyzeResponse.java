/*
 * Callback response whose data is a flat PracticeBean list. It stays null unless filled.
 */
package com.zenvetia.meiyu.modules.performance.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;

import java.util.ArrayList;

public class PracticeAllQuestionAnalyzeResponse extends CallbackBaseResponse {
    public ArrayList<PracticeBean> data ;
}
