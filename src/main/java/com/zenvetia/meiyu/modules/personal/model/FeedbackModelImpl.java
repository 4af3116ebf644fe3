/*
 * Submits user feedback by sending the request with a GET to the fixed URLs.FEEDBACK address, and
 * the outcome reaches the supplied TransactionListener.
 */
package com.zenvetia.meiyu.modules.personal.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.personal.vo.request.FeedbackRequest;

public class FeedbackModelImpl extends BaseModel implements IFeedbackModel {
    @Override
    public void submitFeedback(FeedbackRequest request, TransactionListener listener) {
        get(URLs.FEEDBACK, request, listener);
    }
}
