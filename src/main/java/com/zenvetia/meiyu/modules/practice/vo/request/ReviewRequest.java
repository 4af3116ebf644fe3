/*
 * Review submission request pairing an integer review id with a result string; fields stay default
 * under the no-argument constructor.
 */
package com.zenvetia.meiyu.modules.practice.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class ReviewRequest extends BaseRequest {
    public int review_id;
    public String result;

    public ReviewRequest(int review_id, String result) {
        this.review_id = review_id;
        this.result = result;
    }

    public ReviewRequest() {
    }
}
