/*
 * Contract for requesting a page of collected questions from a presenter.
 */
package com.zenvetia.meiyu.modules.myLibrary.presenter;

import com.zenvetia.meiyu.modules.myLibrary.vo.GetQuestionCollectionRequest;

public interface ICollectionPresenter {

    void getQuestionCollection(GetQuestionCollectionRequest request);
}
