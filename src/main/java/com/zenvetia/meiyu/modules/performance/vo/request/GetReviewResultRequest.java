/*
 * Request identifying one review by its int id, set through the constructor.
 */
package com.zenvetia.meiyu.modules.performance.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class GetReviewResultRequest extends BaseRequest{

    public int review_id;//阅卷的id

    public GetReviewResultRequest(int review_id) {
        this.review_id = review_id;
    }

}
