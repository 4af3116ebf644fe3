/*
 * Changes a password by sending the ModifyPasswordRequest with a GET to URLs.RESET_PASSWORD, and
 * the reply goes to the supplied TransactionListener.
 */
package com.zenvetia.meiyu.modules.personal.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.personal.vo.request.ModifyPasswordRequest;

public class ModifyModelImpl extends BaseModel implements IModifyModel {
    @Override
    public void modify(ModifyPasswordRequest request, TransactionListener listener) {
        get(URLs.RESET_PASSWORD, request, listener);
    }

}
