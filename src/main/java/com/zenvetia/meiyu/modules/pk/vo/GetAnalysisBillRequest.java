/*
 * Request object whose only own field is the integer question_id; everything else comes from
 * BaseRequest.
 */
package com.zenvetia.meiyu.modules.pk.vo;

import com.zenvetia.meiyu.base.BaseRequest;

public class GetAnalysisBillRequest extends BaseRequest {
    public int question_id;
}
