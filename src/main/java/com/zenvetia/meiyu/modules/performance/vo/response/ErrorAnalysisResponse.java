/*
 * Holds an error-analysis result. Accuracy, time used and analysis text are strings, and the
 * questions are grouped by two integer keys that keep insertion order.
 */
package com.zenvetia.meiyu.modules.performance.vo.response;

import com.zenvetia.meiyu.modules.performance.beans.PracticeAnalysisBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ErrorAnalysisResponse implements Serializable {

    public String accuracy ;
    public String used_time ;
    public String analytical ;
    public LinkedHashMap<Integer, LinkedHashMap<Integer,ArrayList<PracticeAnalysisBean>>> questions ;
}
