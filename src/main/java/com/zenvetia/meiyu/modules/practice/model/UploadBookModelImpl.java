/*
 * Records textbook study progress by sending the request as a GET, not a POST, to
 * URLs.uploadTextbookStudyRecord, and the reply goes to the listener.
 */
package com.zenvetia.meiyu.modules.practice.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.practice.vo.request.UploadBookRequest;

public class UploadBookModelImpl extends BaseModel {
   public void uploadTextbookStudyRecord(UploadBookRequest request, TransactionListener transactionListener){
       get(URLs.uploadTextbookStudyRecord,request,transactionListener);
       
   }
}
