/*
 * View callbacks for the error-clearing screen: a success method and an error method each for the
 * configuration and for the question list.
 */
package com.zenvetia.meiyu.modules.myLibrary.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.myLibrary.vo.response.GetClearErrorResponse;
import com.zenvetia.meiyu.modules.myLibrary.vo.response.GetErrorQuestionResponse;

public interface IClearErrorView extends IBaseView {
    void getClearErrorConfCallback(GetClearErrorResponse response);

    void getClearErrorConfError();

    void getErrorQuestionListCallback(GetErrorQuestionResponse response);

    void getErrorQuestionListError();

}
