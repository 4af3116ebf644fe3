/*
 * Fetches eye-colour power bill data. getEyeColorPowerBill passes a GetEyeColorPowerBillRequest to
 * EyeColorPowerBillModelImpl. The listener then forwards either a parsed
 * GetEyeColorPowerBillResponse or an error signal to EyesColorPowerBillView. The model field is
 * filled in by initModel, which has to be called before any fetch.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.model.EyeColorPowerBillModelImpl;
import com.zenvetia.meiyu.modules.pk.view.EyesColorPowerBillView;
import com.zenvetia.meiyu.modules.pk.vo.request.GetEyeColorPowerBillRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.GetEyeColorPowerBillResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class EyeColorPowerBillPresenter extends BasePresenter<EyesColorPowerBillView> {
    /**
     * Null until initModel runs; getEyeColorPowerBill uses it without a check.
     */
    private EyeColorPowerBillModelImpl eyeColorPowerBillModelImpl;

    public EyeColorPowerBillPresenter(EyesColorPowerBillView view) {
        super(view);
    }

    public void getEyeColorPowerBill(GetEyeColorPowerBillRequest getRequest) {
        eyeColorPowerBillModelImpl.getEyeColorPowerBill(getRequest, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Parses with deserializeWithNull, not deserialize as the level and room
                // presenters do.
                mView.getEyeColorPowerBillCallback(JsonUtils
                        .deserializeWithNull(result, GetEyeColorPowerBillResponse.class));
            }

            @Override
            public void onFailure(NetWorkException error) {
                super.onFailure(error);
                // The view gets no error details, only a signal that the call failed.
                mView.getEyeColorPowerBillError();
            }
        });

    }


    

    @Override
    public void initModel() {
        eyeColorPowerBillModelImpl = new EyeColorPowerBillModelImpl();
    }
}
