/*
 * Declares the single call that loads practice sets from a LoadPracticesRequest.
 */
package com.zenvetia.meiyu.modules.practice.presenter;

import com.zenvetia.meiyu.modules.practice.vo.request.LoadPracticesRequest;

public interface IPracticePresenter {
    /**
     * 加载专项联系
     * @param designedExcerciseRequest
     */
    void loadPractices(LoadPracticesRequest designedExcerciseRequest);
}
