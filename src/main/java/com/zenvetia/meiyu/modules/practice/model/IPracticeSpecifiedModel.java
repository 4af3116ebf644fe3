/*
 * Contract for loading one specified practice; PracticeSpecifiedModelImpl serves it with a GET to
 * URLs.GETSPECIALQUESTION.
 */
package com.zenvetia.meiyu.modules.practice.model;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.practice.vo.request.LoadSpecifiedPracticeRequest;

public interface IPracticeSpecifiedModel {
    void loadSpecifiedPractice(LoadSpecifiedPracticeRequest loadSpecifiedPracticeRequest, TransactionListener transactionListener);
}
