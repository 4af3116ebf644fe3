/*
 * Issues one GET to the shared activeCommUrl endpoint through the inherited BaseModel helper,
 * passing the caller's request and listener straight through.
 */
package com.zenvetia.meiyu.modules.archive.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.archive.vo.request.ActiveCenterRequest;

public class ActiveCenterModelImpl extends BaseModel {

    public void getAcademicRecords(ActiveCenterRequest request, TransactionListener listener){
        get(URLs.activeCommUrl,request,listener);
    }
}
