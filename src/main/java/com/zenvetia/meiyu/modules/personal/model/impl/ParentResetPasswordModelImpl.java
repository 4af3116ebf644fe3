/*
 * Resets a parent's password by sending the ParentResetPasswordRequest with a GET to
 * URLs.P_URLS.PARENTRESETPASSWORD, and the server's result reaches the supplied
 * TransactionListener.
 */
package com.zenvetia.meiyu.modules.personal.model.impl;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.personal.model.IParentResetPasswordModel;
import com.zenvetia.meiyu.modules.personal.request.ParentResetPasswordRequest;

public class ParentResetPasswordModelImpl extends BaseModel implements IParentResetPasswordModel {

    @Override
    public void parentResetPassword(ParentResetPasswordRequest request, TransactionListener listener) {
        get(URLs.P_URLS.PARENTRESETPASSWORD,request,listener);
    }
}
