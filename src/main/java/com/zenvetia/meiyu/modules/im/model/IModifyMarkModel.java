/*
 * Contract for sending a ModifyMarkRequest, with the outcome reported to the given
 * TransactionListener.
 */
package com.zenvetia.meiyu.modules.im.model;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.im.vo.request.ModifyMarkRequest;

public interface IModifyMarkModel {
    void modifyMark(ModifyMarkRequest request,
                    TransactionListener callback);
}
