/*
 * View contract for loading test results, with one callback for the response and one for failure.
 */
package com.zenvetia.meiyu.modules.performance.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.performance.vo.response.LoadTestResultResponse;

public interface IPerformanceView extends IBaseView {


    /**
     * 数据回掉
     * @param resp
     */
    void loadTestResultCallback(LoadTestResultResponse resp);

    /**
     * 错误回掉
     */
    void loadTestResultErrorCallback();
}
