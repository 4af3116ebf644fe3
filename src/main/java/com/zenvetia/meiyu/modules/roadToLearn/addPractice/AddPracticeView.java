/*
 * Callbacks the add-practice screen implements to receive the result of submitting a practice
 * record.
 */
package com.zenvetia.meiyu.modules.roadToLearn.addPractice;

import com.zenvetia.meiyu.base.IBaseView;

public interface AddPracticeView extends IBaseView {
    /**
     * 用于提交返回的信息
     */
    void getAddpracticeCallback(String msg);

    /**
     * 用于提交返回信息错误
     */
    void getAddpracticeErrorcallback();
}
