/*
 * Requests an appreciation update by sending an UpdateAppreciationRequest from the performance
 * module as a GET to URLs.updateAppreciation; the reply goes to the supplied TransactionListener.
 */
package com.zenvetia.meiyu.modules.practice.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.performance.vo.request.UpdateAppreciationRequest;

public class UpdateAppreciationModeleImpl  extends BaseModel {
     public void getUpdateAppreciation(UpdateAppreciationRequest updateAppreciationRequest, TransactionListener transactionListener){
         get(URLs.updateAppreciation,updateAppreciationRequest,transactionListener);
     }
}
