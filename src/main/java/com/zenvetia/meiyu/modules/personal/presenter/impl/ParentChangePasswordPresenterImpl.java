/*
 * Sends a parent's change-password request through the model and routes the result back to the
 * view. initModel must run before parentChangePassword, because that is the only place the model
 * field is assigned. On success the JSON is parsed into ParentChangePasswordResponse and handed to
 * the view. On a network failure the view gets an error callback with a fixed code.
 */
package com.zenvetia.meiyu.modules.personal.presenter.impl;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.personal.model.IParentChangePasswordModel;
import com.zenvetia.meiyu.modules.personal.model.impl.ParentChangePasswordModelImpl;
import com.zenvetia.meiyu.modules.personal.presenter.IParentChangePasswordPresenter;
import com.zenvetia.meiyu.modules.personal.request.ParentChangePasswordRequest;
import com.zenvetia.meiyu.modules.personal.response.ParentChangePasswordResponse;
import com.zenvetia.meiyu.modules.personal.view.IParentChangePasswordView;
import com.zenvetia.meiyu.utils.JsonUtils;

public class ParentChangePasswordPresenterImpl extends BasePresenter<IParentChangePasswordView> implements IParentChangePasswordPresenter {

    /**
     * Null until initModel assigns it.
     */
    private IParentChangePasswordModel iParentChangePasswordModel;

    public ParentChangePasswordPresenterImpl(IParentChangePasswordView mView) {
        super(mView);
    }

    @Override
    public void parentChangePassword(final ParentChangePasswordRequest request) {
        // The listener is built with the same view, and both overrides call super first, so
        // TransactionListener's own success and failure handling runs before the view callbacks
        // below.
        iParentChangePasswordModel.parentChangePassword(request, new TransactionListener(mView){
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                ParentChangePasswordResponse parentChangePasswordResponse = JsonUtils.deserialize(json, ParentChangePasswordResponse.class);
                mView.getParentChangePasswordCallback(parentChangePasswordResponse);
            }

            @Override
            public void onFailure(NetWorkException exception) {
                super.onFailure(exception);

                // The exception is not passed on; every network failure reaches the view as -2.
                mView.getParentChangePasswordErrorCallback(-2);
            }


        });
    }

    @Override
    public void initModel() {
        iParentChangePasswordModel = new ParentChangePasswordModelImpl();
    }
}
