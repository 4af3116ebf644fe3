/*
 * Fetches collected questions with a GET request built from the given request object, delivering
 * the outcome to the listener.
 */
package com.zenvetia.meiyu.modules.myLibrary.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.myLibrary.vo.GetQuestionCollectionRequest;

public class CollectionModelImpl extends BaseModel implements ICollectionModel {
    @Override
    public void getQuestionCollection(GetQuestionCollectionRequest request, TransactionListener listener) {
        get(URLs.GETQUESTIONCOLLECTION,request,listener);
    }
}
