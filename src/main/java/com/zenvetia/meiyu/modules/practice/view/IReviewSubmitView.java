/*
 * Callbacks that hand a view the review response after a submission, or signal that the submission
 * failed.
 */
package com.zenvetia.meiyu.modules.practice.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.practice.vo.response.ReviewResponse;

public interface IReviewSubmitView extends IBaseView {

    void reviewSubmitCallback(ReviewResponse reviewResponse);
    void reviewSubmitError();

}
