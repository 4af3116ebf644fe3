/*
 * Declares the single call that loads one specified practice set from a
 * LoadSpecifiedPracticeRequest.
 */
package com.zenvetia.meiyu.modules.practice.presenter;

import com.zenvetia.meiyu.modules.practice.vo.request.LoadSpecifiedPracticeRequest;

public interface IPracticeSepecifiedPresenter {
    /**
     * 加载指定的专项联系题
     * @param sepecifiedPracticeRequest
     */
    void loadSpecifiedPractice(LoadSpecifiedPracticeRequest sepecifiedPracticeRequest);
}
