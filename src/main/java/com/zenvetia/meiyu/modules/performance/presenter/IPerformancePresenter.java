/*
 * Declares one operation, loading a test result from a LoadTestResultRequest, with no return
 * value.
 */
package com.zenvetia.meiyu.modules.performance.presenter;

import com.zenvetia.meiyu.modules.performance.vo.request.LoadTestResultRequest;

public interface IPerformancePresenter
{
	public void loadTestResult(LoadTestResultRequest request);
}
