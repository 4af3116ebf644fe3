/*
 * Sends one request to the URLs.inviteeEnterRoom endpoint through BaseModel's get helper, passing
 * the caller's listener along unchanged.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.pk.vo.request.InvitedPKRequest;

public class InviterPKModelImp extends BaseModel {
    /**
     * It shares its method name with InviteFriendPKModelImp but takes an InvitedPKRequest and
     * targets a different endpoint.
     */
    public void inviteFriendPK(InvitedPKRequest request, TransactionListener callBack) {
        get(URLs.inviteeEnterRoom,request,callBack);
    }
}
