/*
 * Contract for submitting a FeedbackRequest, with the outcome reported to a TransactionListener.
 */
package com.zenvetia.meiyu.modules.personal.model;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.personal.vo.request.FeedbackRequest;

public interface IFeedbackModel {
    void submitFeedback(FeedbackRequest request, TransactionListener listener);
}
