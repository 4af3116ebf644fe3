/*
 * Contract for sending a ModifyInfo change request, whose result reaches a TransactionListener.
 */
package com.zenvetia.meiyu.modules.personal.model;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.personal.vo.request.ModifyInfo;

public interface IModifyInfoModel {
    void modify(ModifyInfo request, TransactionListener listener);
}
