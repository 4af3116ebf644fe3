/*
 * Contract for loading a practice question list; PracticeModelImpl implements it as a GET.
 */
package com.zenvetia.meiyu.modules.practice.model;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.practice.vo.request.LoadPracticesRequest;

public interface IPracticeModel {
    void loadPractices(LoadPracticesRequest loadPracticesRequest, TransactionListener transactionListener);
}
