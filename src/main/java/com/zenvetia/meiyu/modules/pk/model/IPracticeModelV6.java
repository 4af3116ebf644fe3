/*
 * Declares one call, getMyTask, that sends a GetPracticeResquest with a TransactionListener
 * callback.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.vo.response.GetPracticeResquest;

public interface IPracticeModelV6 {
    void getMyTask(GetPracticeResquest resquest, TransactionListener callBack);
}
