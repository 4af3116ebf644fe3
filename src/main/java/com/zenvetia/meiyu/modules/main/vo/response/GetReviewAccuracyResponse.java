/*
 * Response that nests the accuracy list one level down, so callers read data.list rather than
 * data.
 */
package com.zenvetia.meiyu.modules.main.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.main.beans.ReviewAccuracyBean;

import java.util.List;

public class GetReviewAccuracyResponse extends CallbackBaseResponse {
    public AccuracyBean data;


    /**
     * Inner, non-static wrapper whose list stays null until it is filled.
     */
    public class AccuracyBean {
        public List<ReviewAccuracyBean> list;
    }
}
