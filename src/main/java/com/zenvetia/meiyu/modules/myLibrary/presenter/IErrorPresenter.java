/*
 * Contract for requesting a page of a student's error questions.
 */
package com.zenvetia.meiyu.modules.myLibrary.presenter;

import com.zenvetia.meiyu.modules.myLibrary.vo.request.GetErrorQeustionRequest;

public interface IErrorPresenter {

    void getErrorQuestion(GetErrorQeustionRequest request);
}
