/*
 * Contract for sending a ModifyPasswordRequest, with the server's answer delivered to a
 * TransactionListener.
 */
package com.zenvetia.meiyu.modules.personal.model;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.personal.vo.request.ModifyPasswordRequest;

public interface IModifyModel {
    void modify(ModifyPasswordRequest request, TransactionListener listener);
}
