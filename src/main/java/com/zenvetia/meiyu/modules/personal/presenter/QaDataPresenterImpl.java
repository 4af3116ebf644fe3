/*
 * Loads Q&A data through its model and reports either the deserialized QaDataResponse or a failure
 * signal to the view. initModel must run before getQaData, because it creates the model getQaData
 * uses. The listener is built with the view, and both overrides call the base method first.
 */
package com.zenvetia.meiyu.modules.personal.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.personal.model.GetQaDataModelImpl;
import com.zenvetia.meiyu.modules.personal.view.IGetQaDataView;
import com.zenvetia.meiyu.modules.personal.vo.request.GetQaDataRequest;
import com.zenvetia.meiyu.modules.personal.vo.response.QaDataResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

/**
 * Q & A  数据
 */
public class QaDataPresenterImpl extends BasePresenter<IGetQaDataView> {

    private GetQaDataModelImpl mGetQaDataModel;

    public QaDataPresenterImpl(IGetQaDataView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        mGetQaDataModel = new GetQaDataModelImpl();
    }

    public void getQaData(GetQaDataRequest request) {
        mGetQaDataModel.getQaData(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String apiResponse) {
                super.onSuccess(apiResponse);
                mView.getQaDataCallBack(JsonUtils.deserialize(apiResponse, QaDataResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                // After the base failure handling, getQaDataError is called without the exception,
                // so the view learns only that loading failed.
                super.onFailure(exception);
                mView.getQaDataError();
            }
        });
    }
}
