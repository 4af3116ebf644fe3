/*
 * View callbacks that receive the parsed error-question list, or an error signal on failure.
 */
package com.zenvetia.meiyu.modules.myLibrary.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;

import java.util.List;

public interface IErrorView extends IBaseView {

    void getErrorQuestionCallback(List<PracticeBean> list);

    void getErrorQuestionCallbackError();
}
