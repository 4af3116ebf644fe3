/*
 * Sends one UnLockChuanguanRequest through BaseModel's get helper to the URLs.unlockThroughLevel
 * endpoint. It implements no interface, so callers use this class directly.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.pk.vo.UnLockChuanguanRequest;

public class UnlockThroughLevelModel extends BaseModel {
    /**
     * The request and callBack are forwarded unchanged.
     */
    public void unlockThroughLevel(UnLockChuanguanRequest request, TransactionListener callBack){
        get(URLs.unlockThroughLevel,request,callBack);
    }
}
