/*
 * Implements IUnlockGameModel by sending the unlock request through BaseModel's get helper to the
 * URLs.unlockPkGame endpoint.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.pk.vo.request.GetUnlockGameRequest;

public class UnlockGameModelImpl extends BaseModel implements IUnlockGameModel {
    /**
     * The request and callBack are forwarded unchanged; no checks are made here.
     */
    @Override
    public void unlockGame(GetUnlockGameRequest request,TransactionListener callBack) {
        get(URLs.unlockPkGame,request,callBack);
    }
}
