/*
 * POSTs a review result to URLs.UPLOADREVIEWRESULT, the same endpoint
 * ScantronModelImpl.reviewSubmit uses, and reports the outcome to the listener.
 */
package com.zenvetia.meiyu.modules.practice.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.practice.vo.request.ReviewRequest;

public class ReviewSubmitModelImpl extends BaseModel {
    public void reviewSubmit(ReviewRequest practiceSubmitGroupRequest, TransactionListener listener) {
        post(URLs.UPLOADREVIEWRESULT,practiceSubmitGroupRequest,listener);
    }
}
