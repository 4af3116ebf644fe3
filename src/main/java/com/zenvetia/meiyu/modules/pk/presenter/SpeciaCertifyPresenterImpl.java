/*
 * Drives the specialty certificate screen through three server calls: listing certificates,
 * revoking one, and fetching a rejection reason. Each method turns its request into a map of
 * parameters, or uses an empty map when the request is null. It then queues the matching call on
 * the API service from APIManager and routes the reply through a BaseCallBack bound to the view.
 * On success the typed payload goes straight to the view's callback; on failure the view first
 * gets its error callback and then, only if the message is non-empty, an error toast.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.newNetWork.APIManager;
import com.zenvetia.meiyu.common.newNetWork.BaseCallBack;
import com.zenvetia.meiyu.modules.pk.model.SpeciaCertifyModelImpl;
import com.zenvetia.meiyu.modules.pk.view.SpeciaCertifyView;
import com.zenvetia.meiyu.modules.pk.vo.request.SpecialtyCertificateRequest;
import com.zenvetia.meiyu.modules.pk.vo.request.SpecialtyRejectReasonRequest;
import com.zenvetia.meiyu.modules.pk.vo.request.SpecialtyRevocationRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.SpecialtyCertificateResponse;
import com.zenvetia.meiyu.modules.pk.vo.response.SpecialtyRejectReasonResponse;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SpeciaCertifyPresenterImpl extends BasePresenter<SpeciaCertifyView> {

    private SpeciaCertifyModelImpl mSpeciaCertifyModelImpl;

    public SpeciaCertifyPresenterImpl(SpeciaCertifyView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        mSpeciaCertifyModelImpl = new SpeciaCertifyModelImpl();
    }

    public void getCertificateList(SpecialtyCertificateRequest mRequest) {
        // A null request still sends the call, just with no parameters; the LinkedHashMap keeps
        // insertion order.
        Map<String, String> mMap = mRequest != null ? mRequest.getMapParams() : new LinkedHashMap<>();
        APIManager.getInstance().getAPIService().getCertificateList(mMap).enqueue(new BaseCallBack<List<SpecialtyCertificateResponse>>(mView) {
            @Override
            public void success(List<SpecialtyCertificateResponse> specialtyCertificateResponse, int statusCode, String msg) {

                mView.getCertificateListCallback(specialtyCertificateResponse);
            }

            @Override
            public void failure(int statusCode, String msg) {

                // The error callback always runs, and the toast is only an extra for a non-empty
                // msg, so an empty msg ends with just the error callback.
                mView.getCertificateListErrorCallback();
                if (!StringUtils.isEmpty(msg)) {

                    mView.showErrorToast(msg);
                }

            }
        });
    }

    public void getRevocation(SpecialtyRevocationRequest mRequest) {
        Map<String, String> mMap = mRequest != null ? mRequest.getMapParams() : new LinkedHashMap<>();
        // Unlike the list call, this one passes the view to getAPIService.
        APIManager.getInstance().getAPIService(mView).revocation(mMap).enqueue(new BaseCallBack<Boolean>(mView) {
            @Override
            public void success(Boolean aBoolean, int statusCode, String msg) {

                // The Boolean from the server is passed on unchanged, so the view decides what
                // true and false mean for the screen.
                mView.getRevocationCallback(aBoolean);
            }

            @Override
            public void failure(int statusCode, String msg) {

                mView.getRevocationErrorCallback();
                if (!StringUtils.isEmpty(msg)) {

                    mView.showErrorToast(msg);
                }

            }
        });
    }

    public void getRejectReason(SpecialtyRejectReasonRequest mRequest) {
        Map<String, String> mMap = mRequest != null ? mRequest.getMapParams() : new LinkedHashMap<>();
        // Same pattern as the revocation call: a parameter map, a view-aware API service, and a
        // single response object rather than a list.
        APIManager.getInstance().getAPIService(mView).rejectReason(mMap).enqueue(new BaseCallBack<SpecialtyRejectReasonResponse>(mView) {
            @Override
            public void success(SpecialtyRejectReasonResponse specialtyRejectReasonResponse, int statusCode, String msg) {

                mView.getRejectReasonCallback(specialtyRejectReasonResponse);
            }

            @Override
            public void failure(int statusCode, String msg) {

                mView.getRejectReasonErrorCallback();
                // As in the other two failures, the toast needs a non-empty msg while the error
                // callback runs either way.
                if (!StringUtils.isEmpty(msg)) {

                    mView.showErrorToast(msg);
                }

            }
        });
    }

}
