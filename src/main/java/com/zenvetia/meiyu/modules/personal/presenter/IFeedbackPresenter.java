/*
 * Contract for submitting a feedback request, implemented by FeedbackPresenterImpl.
 */
package com.zenvetia.meiyu.modules.personal.presenter;

import com.zenvetia.meiyu.modules.personal.vo.request.FeedbackRequest;

public interface IFeedbackPresenter {
    /**
     * 提交反馈
     */
    public void submitFeedback(FeedbackRequest request);
}
