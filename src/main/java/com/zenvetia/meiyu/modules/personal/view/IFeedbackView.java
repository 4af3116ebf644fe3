/*
 * View callback that receives the parsed FeedbackResponse after a feedback submission; no error
 * callback is declared.
 */
package com.zenvetia.meiyu.modules.personal.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.personal.vo.response.FeedbackResponse;

public interface IFeedbackView extends IBaseView {
    void submitFeedbackCallback(FeedbackResponse response);
}
