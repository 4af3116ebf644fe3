/*
 * Declares a single call that loads a test result and reports it through the given listener.
 */
package com.zenvetia.meiyu.modules.performance.model;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.performance.vo.request.LoadTestResultRequest;

public interface IPerformanceModel {

    public void loadTestResult(LoadTestResultRequest request, TransactionListener listener);
}
