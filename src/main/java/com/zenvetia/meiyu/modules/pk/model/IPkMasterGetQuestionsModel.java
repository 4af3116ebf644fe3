/*
 * Declares one question-fetch call for PK master. It returns nothing, so questions can only come
 * back through the listener.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.vo.GetPkMasterQuestionsRequest;

public interface IPkMasterGetQuestionsModel {

    void getPkMasterQuestions(GetPkMasterQuestionsRequest request, TransactionListener listener);
}
