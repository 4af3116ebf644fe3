/*
 * Contract for loading error questions, with the result reported to the given listener.
 */
package com.zenvetia.meiyu.modules.myLibrary.model;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.myLibrary.vo.request.GetErrorQeustionRequest;

public interface IErrorModel {

    void getErrorQuestion(GetErrorQeustionRequest request, TransactionListener listener);
}
