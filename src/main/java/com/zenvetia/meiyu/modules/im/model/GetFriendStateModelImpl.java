/*
 * Implements IGetFriendStateModel: the friend-state request is sent as a GET to
 * URLs.getStudentData through BaseModel, and the reply reaches the given TransactionListener.
 */
package com.zenvetia.meiyu.modules.im.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.im.vo.request.GetFriendStateRequest;

public class GetFriendStateModelImpl extends BaseModel implements
        IGetFriendStateModel {

    @Override
    public void getFriendStateList(GetFriendStateRequest request,TransactionListener transactionListener) {
        get(URLs.getStudentData, request, transactionListener);
    }

}
