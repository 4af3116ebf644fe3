/*
 * Sends one invite request to the URLs.inviteFriendJoinRoom endpoint through BaseModel's get
 * helper, passing the caller's listener along unchanged.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.pk.vo.request.InviteFriendPKRequest;

public class InviteFriendPKModelImp extends BaseModel {
    /**
     * The request object and callBack are forwarded as given, with no checks or changes here.
     */
    public void inviteFriendPK(InviteFriendPKRequest request, TransactionListener callBack) {
        get(URLs.inviteFriendJoinRoom,request,callBack);
    }
}
