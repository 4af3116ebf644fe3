/*
 * Fetches a profile list with one GET to the shared activeCommUrl endpoint via the inherited
 * BaseModel helper; the request and listener pass through unchanged.
 */
package com.zenvetia.meiyu.modules.archive.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.archive.vo.request.ActivePartakeRequest;

public class ActivePartakeModelImpl extends BaseModel{

    public void getMyActivityProfileList(ActivePartakeRequest request, TransactionListener listener){
        get(URLs.activeCommUrl,request,listener);
    }

}
