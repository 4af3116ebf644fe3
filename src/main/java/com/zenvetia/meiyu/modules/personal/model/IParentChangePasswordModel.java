/*
 * Contract for a parent's password change, taking a ParentChangePasswordRequest and reporting back
 * through a TransactionListener.
 */
package com.zenvetia.meiyu.modules.personal.model;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.personal.request.ParentChangePasswordRequest;

public interface IParentChangePasswordModel {
    void parentChangePassword(ParentChangePasswordRequest request, TransactionListener listener);
}
