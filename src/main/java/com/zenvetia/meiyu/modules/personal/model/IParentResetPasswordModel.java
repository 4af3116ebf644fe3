/*
 * Contract for a parent's password reset, taking a ParentResetPasswordRequest and reporting back
 * through a TransactionListener.
 */
package com.zenvetia.meiyu.modules.personal.model;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.personal.request.ParentResetPasswordRequest;

public interface IParentResetPasswordModel {
    void parentResetPassword(ParentResetPasswordRequest request, TransactionListener listener);
}
