/*
 * Contract for loading collected questions: the request selects them and the listener receives the
 * outcome.
 */
package com.zenvetia.meiyu.modules.myLibrary.model;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.myLibrary.vo.GetQuestionCollectionRequest;

public interface ICollectionModel {

    void getQuestionCollection(GetQuestionCollectionRequest request, TransactionListener listener);
}
