/*
 * Wraps two server calls on BaseModel's helpers: a GET that reads details for an
 * InitiateAuthRequest, and a submit of a SaveInitiateRequest.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.pk.vo.request.InitiateAuthRequest;
import com.zenvetia.meiyu.modules.pk.vo.request.SaveInitiateRequest;

/**
 * description 奖励认证
 */
public class InitiateAuthModelImpl extends BaseModel {
    public void getInitiateAuthDetails(InitiateAuthRequest request, TransactionListener callBack){
        get(URLs.CERTIFICATE, request, callBack);
    }

    public void saveInitiate(SaveInitiateRequest request, TransactionListener callBack){
        // Goes through post rather than get, unlike the details call above.
        post(URLs.saveIntiateAuth, request, callBack);
    }
}
