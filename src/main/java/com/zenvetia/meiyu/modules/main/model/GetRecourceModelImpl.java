/*
 * Requests resources with a single GET to the fixed resource endpoint, forwarding the caller's
 * request and listener to the inherited helper.
 */
package com.zenvetia.meiyu.modules.main.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.main.vo.request.GetResourceRequest;

public class GetRecourceModelImpl extends BaseModel {

    public void getRecource(GetResourceRequest request, TransactionListener listener) {
        get(URLs.getResource, request, listener);
    }
}
