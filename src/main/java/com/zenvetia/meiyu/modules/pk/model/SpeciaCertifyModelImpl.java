/*
 * Sends three requests through BaseModel's get helper, all to the same URLs.CERTIFICATE2 endpoint.
 * The methods differ only in the request type they accept, so at that endpoint the request object
 * alone tells the three calls apart.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.pk.vo.request.SpecialtyCertificateRequest;
import com.zenvetia.meiyu.modules.pk.vo.request.SpecialtyRejectReasonRequest;
import com.zenvetia.meiyu.modules.pk.vo.request.SpecialtyRevocationRequest;

/**
 * description 专长认证
 */
public class SpeciaCertifyModelImpl extends BaseModel {
    public void getCertificateList(SpecialtyCertificateRequest request, TransactionListener callBack){
        get(URLs.CERTIFICATE2, request, callBack);
    }

    /**
     * Same endpoint and verb as getCertificateList, with a SpecialtyRevocationRequest.
     */
    public void getRevocation(SpecialtyRevocationRequest request, TransactionListener callBack){
        get(URLs.CERTIFICATE2, request, callBack);
    }

    /**
     * Same endpoint again, with a SpecialtyRejectReasonRequest.
     */
    public void getRejectReason(SpecialtyRejectReasonRequest request, TransactionListener callBack){
        get(URLs.CERTIFICATE2, request, callBack);
    }
}
