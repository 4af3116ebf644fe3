/*
 * Turns JSON text into the two performance response types, using the shared Gson instance from
 * CommonUtils. Each method is a single fromJson call, so malformed text raises Gson's exception to
 * the caller.
 */
package com.zenvetia.meiyu.modules.performance;

import com.zenvetia.meiyu.modules.performance.vo.response.LoadTestResultResponse;
import com.zenvetia.meiyu.modules.performance.vo.response.PerformanceAnalysisResponse;
import com.zenvetia.meiyu.utils.CommonUtils;

public class PerformanceJsonUtils {
    private static final String TAG = "PerformanceJsonUtils";

    public static LoadTestResultResponse readLoadTestResultResponse(String text){
        return CommonUtils.getGson().fromJson(text,LoadTestResultResponse.class);
    }

    public static PerformanceAnalysisResponse readPerformanceAnalysisResponse(String text){
        return CommonUtils.getGson().fromJson(text,PerformanceAnalysisResponse.class);
    }
}
