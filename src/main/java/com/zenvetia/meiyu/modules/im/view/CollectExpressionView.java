/*
 * Callbacks for collecting an expression, with three separate outcomes: a response, an error, or
 * an "added" signal.
 */
package com.zenvetia.meiyu.modules.im.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.im.vo.response.PostCollectionExpressionResponse;

public interface CollectExpressionView extends IBaseView {
    void postCollectExpressionCallBack(PostCollectionExpressionResponse response);

    void postCollectExpressionError();

    /**
     * Takes no arguments, so only the choice of method tells this outcome apart from success and
     * error.
     */
    void postCollectExpressionAdded();
}
