/*
 * Response whose data is a list of CollectExpressionBean.IdsBean entries, not a single bean as in
 * PostCollectionExpressionResponse.
 */
package com.zenvetia.meiyu.modules.im.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.im.beans.CollectExpressionBean;

import java.util.List;

public class GetCollectExpressionResponse extends CallbackBaseResponse{
    public List<CollectExpressionBean.IdsBean> data;
}
