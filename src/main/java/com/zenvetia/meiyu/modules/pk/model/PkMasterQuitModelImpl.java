/*
 * Implements IPkMasterQuitModel by sending a PkMasterQuitRequest through BaseModel's get helper to
 * the URLs.quitPkGame endpoint.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.pk.vo.PkMasterQuitRequest;

public class PkMasterQuitModelImpl extends BaseModel implements IPkMasterQuitModel {
    /**
     * The request and callBack are forwarded unchanged.
     */
    @Override
    public void pkMasterQuitGame(PkMasterQuitRequest request,TransactionListener callBack) {
        get(URLs.quitPkGame,request,callBack);
    }
}
