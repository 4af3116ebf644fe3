/*
 * Response whose data is one whole CollectExpressionBean rather than a list of its IdsBean.
 */
package com.zenvetia.meiyu.modules.im.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.im.beans.CollectExpressionBean;

public class PostCollectionExpressionResponse extends CallbackBaseResponse {

    public CollectExpressionBean data;

}
