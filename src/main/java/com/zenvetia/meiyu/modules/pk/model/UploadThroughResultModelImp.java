/*
 * Sends one UploadThroughResultRequest through BaseModel's get helper to the
 * URLs.uploadThroughResult endpoint. It implements no interface, so callers use it directly.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.pk.vo.request.UploadThroughResultRequest;

public class UploadThroughResultModelImp  extends BaseModel {
    /**
     * The result goes out with get, and the request and callBack are passed unchanged.
     */
    public void uploadThroughResult(UploadThroughResultRequest request, TransactionListener callBack){
        get(URLs.uploadThroughResult,request,callBack);
    }
}
