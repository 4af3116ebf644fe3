/*
 * Implements IPkMasterUploadAnwModel by sending the answer request through BaseModel's get helper
 * to the URLs.uploadPKMasterAnw endpoint.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.pk.vo.PkMasterUploadAnwRequest;

public class PkMasterUploadAnwModelImpl extends BaseModel implements IPkMasterUploadAnwModel {
    /**
     * The upload goes out with get, and the request object is passed as is.
     */
    @Override
    public void pkMasterUploadAnw(PkMasterUploadAnwRequest request, TransactionListener callBack) {
        get(URLs.uploadPKMasterAnw,request,callBack);
    }
}
