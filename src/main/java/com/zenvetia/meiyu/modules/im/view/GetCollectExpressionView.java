/*
 * Callback pair for loading collected expressions; success hands over the whole response, while
 * failure passes nothing, so no error detail reaches the implementer.
 */
package com.zenvetia.meiyu.modules.im.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.im.vo.response.GetCollectExpressionResponse;

public interface GetCollectExpressionView extends IBaseView {
    void getCollectExpressionCallback(GetCollectExpressionResponse response);

    void getCollectExpressionError();
}
