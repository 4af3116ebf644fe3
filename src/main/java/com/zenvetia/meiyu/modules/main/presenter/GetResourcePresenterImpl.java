/*
 * Fetches a resource for the view through GetRecourceModelImpl. getRecource hands the request and
 * an anonymous TransactionListener to the model. On success the response string is deserialized
 * with JsonUtils into GetResouceResponse and passed to getRecourceCallBack; on failure
 * getRecourceError is called. initModel must run first, since it assigns getRecourceModel.
 */
package com.zenvetia.meiyu.modules.main.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.main.model.GetRecourceModelImpl;
import com.zenvetia.meiyu.modules.main.view.GetRescource;
import com.zenvetia.meiyu.modules.main.vo.request.GetResourceRequest;
import com.zenvetia.meiyu.modules.main.vo.response.GetResouceResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

/**
 * 获取资源
 */
public class GetResourcePresenterImpl extends BasePresenter<GetRescource>{
    public GetResourcePresenterImpl(GetRescource mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        getRecourceModel = new GetRecourceModelImpl();
    }

    public GetRecourceModelImpl getRecourceModel;
    public void getRecource(GetResourceRequest getResourceRequest) {
        getRecourceModel.getRecource(getResourceRequest, new TransactionListener() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // The parse happens after the base listener's success handling, and the result
                // goes to the view even if it is null.
                mView.getRecourceCallBack(JsonUtils.deserialize(response,GetResouceResponse.class));
            }

            @Override
            public void onFailure(NetWorkException networkException) {
                super.onFailure(networkException);
                // This runs after the base listener's failure handling.
                mView.getRecourceError();
            }
        });
    }

}
