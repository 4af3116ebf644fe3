/*
 * Fetches the error-clearing configuration and the error-question list through ClearErrorModelImpl
 * and hands the parsed results to the IClearErrorView. Each fetch passes an anonymous
 * TransactionListener. On success the raw JSON string is parsed and delivered to the matching view
 * callback, while a failure only runs the base listener's handling.
 */
package com.zenvetia.meiyu.modules.myLibrary.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.myLibrary.model.ClearErrorModelImpl;
import com.zenvetia.meiyu.modules.myLibrary.view.IClearErrorView;
import com.zenvetia.meiyu.modules.myLibrary.vo.response.GetClearErrorResponse;
import com.zenvetia.meiyu.modules.myLibrary.vo.response.GetErrorQuestionResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class ClearErrorPresenterImpl extends BasePresenter<IClearErrorView> {
    /**
     * Set only in initModel, so both fetch methods need initModel to have run first or they throw
     * NullPointerException.
     */
    private ClearErrorModelImpl mClearErrorModel;

    public ClearErrorPresenterImpl(IClearErrorView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        mClearErrorModel = new ClearErrorModelImpl();
    }

    public void getErrorClearConf() {
        mClearErrorModel.getErrorConf(new TransactionListener() {
            @Override
            public void onSuccess(String rspData) {
                super.onSuccess(rspData);
                mView.getClearErrorConfCallback(JsonUtils.deserialize(rspData, GetClearErrorResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
            }
        });
    }

    public void getErrorClearQuesList() {
        mClearErrorModel.getErrorQuesList(new TransactionListener() {
            @Override
            public void onSuccess(String rspData) {
                super.onSuccess(rspData);
                // The list is parsed with deserializeWithNull, unlike the configuration response
                // above, which uses deserialize.
                mView.getErrorQuestionListCallback(JsonUtils.deserializeWithNull(rspData, GetErrorQuestionResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
            }
        });
    }

}
