/*
 * Changes a parent's password by sending the ParentChangePasswordRequest with a GET to
 * URLs.P_URLS.PARENTCHANGEPASSWORD, and the server's result reaches the supplied
 * TransactionListener.
 */
package com.zenvetia.meiyu.modules.personal.model.impl;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.personal.model.IParentChangePasswordModel;
import com.zenvetia.meiyu.modules.personal.request.ParentChangePasswordRequest;

public class ParentChangePasswordModelImpl extends BaseModel implements IParentChangePasswordModel {

    @Override
    public void parentChangePassword(ParentChangePasswordRequest request, TransactionListener listener) {
        get(URLs.P_URLS.PARENTCHANGEPASSWORD,request,listener);
    }
}
