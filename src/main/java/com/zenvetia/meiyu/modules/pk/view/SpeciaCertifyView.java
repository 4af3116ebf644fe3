/*
 * Specialty certificate view with three independent calls, each paired with its own error method:
 * the certificate list as a List of SpecialtyCertificateResponse, the reject reason, and
 * revocation.
 */
package com.zenvetia.meiyu.modules.pk.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.pk.vo.response.SpecialtyCertificateResponse;
import com.zenvetia.meiyu.modules.pk.vo.response.SpecialtyRejectReasonResponse;

import java.util.List;

public interface SpeciaCertifyView extends IBaseView {
    void getCertificateListErrorCallback();

    void getRejectReasonErrorCallback();

    void getCertificateListCallback(List<SpecialtyCertificateResponse> response);

    void getRejectReasonCallback(SpecialtyRejectReasonResponse response);

    void getRevocationErrorCallback();

    /**
     * Revocation reports only a boolean flag and passes no response object.
     */
    void getRevocationCallback(boolean isSuccess);
}
