/*
 * Fetches dialog data from one of two endpoints, chosen by the type fixed at construction. For
 * type 2 the incoming request is rebuilt as a GetjiexiRequest before sending.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.pk.vo.GetPKBillboardDialogRequest;
import com.zenvetia.meiyu.modules.pk.vo.GetjiexiRequest;

public class PKDialogModelImp extends BaseModel implements PKDialogModel {
    int type;

    public PKDialogModelImp(int type) {
        this.type = type;
    }

    @Override
    public void getPKData(GetPKBillboardDialogRequest request, TransactionListener callBack) {
        // A type other than 1 or 2 sends nothing and never touches callBack.
        if (type == 1) {
            get(URLs.ROOMPK, request, callBack);
        }else if (type == 2){
            GetjiexiRequest getjiexiRequest = new GetjiexiRequest();
            // Only gid is carried over, into qid; any other field of request is dropped.
            getjiexiRequest.qid = request.gid;
            get(URLs.JIEXI_QUESTIONRANK, getjiexiRequest, callBack);
        }
    }

}
