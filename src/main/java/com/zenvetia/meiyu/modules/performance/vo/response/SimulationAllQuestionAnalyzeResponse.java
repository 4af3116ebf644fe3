/*
 * Callback response whose data maps an outer integer key to an inner integer key to PracticeBean
 * lists, in insertion order at both levels.
 */
package com.zenvetia.meiyu.modules.performance.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class SimulationAllQuestionAnalyzeResponse extends CallbackBaseResponse {
    public LinkedHashMap<Integer, LinkedHashMap<Integer,ArrayList<PracticeBean>>> data ;
}
