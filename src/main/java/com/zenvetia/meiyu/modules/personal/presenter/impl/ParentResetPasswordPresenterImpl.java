/*
 * Sends a parent's reset-password request through the model and reports the outcome to the view.
 * parentResetPassword depends on initModel having run first, since the model field is set nowhere
 * else. A successful reply is parsed into ParentResetPasswordResponse for the view, while a
 * network failure becomes an error callback with a fixed code.
 */
package com.zenvetia.meiyu.modules.personal.presenter.impl;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.personal.model.IParentResetPasswordModel;
import com.zenvetia.meiyu.modules.personal.model.impl.ParentResetPasswordModelImpl;
import com.zenvetia.meiyu.modules.personal.presenter.IParentResetPasswordPresenter;
import com.zenvetia.meiyu.modules.personal.request.ParentResetPasswordRequest;
import com.zenvetia.meiyu.modules.personal.response.ParentResetPasswordResponse;
import com.zenvetia.meiyu.modules.personal.view.IParentResetPasswordView;
import com.zenvetia.meiyu.utils.JsonUtils;

public class ParentResetPasswordPresenterImpl extends BasePresenter<IParentResetPasswordView> implements IParentResetPasswordPresenter {

    /**
     * Assigned only in initModel and null before it runs.
     */
    private IParentResetPasswordModel iParentResetPasswordModel;

    public ParentResetPasswordPresenterImpl(IParentResetPasswordView mView) {
        super(mView);

    }

    @Override
    public void parentResetPassword(final ParentResetPasswordRequest request) {
        iParentResetPasswordModel.parentResetPassword(request, new TransactionListener(mView){
            @Override
            public void onSuccess(String json) {
                // Unlike onFailure, this override does not call super, so only the parsed response
                // reaches the view.
                ParentResetPasswordResponse parentResetPasswordResponse = JsonUtils.deserialize(json, ParentResetPasswordResponse.class);
                mView.getParentResetPasswordCallback(parentResetPasswordResponse);
            }

            @Override
            public void onFailure(NetWorkException exception) {
                super.onFailure(exception);

                // -2 is the only error code sent; the exception itself is dropped.
                mView.getParentResetPasswordErrorCallback(-2);
            }
        });
    }

    @Override
    public void initModel() {
        iParentResetPasswordModel = new ParentResetPasswordModelImpl();
    }
}
