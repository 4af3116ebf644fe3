/*
 * Success and failure callbacks for deleting a collected expression; neither passes any data.
 */
package com.zenvetia.meiyu.modules.im.view;

import com.zenvetia.meiyu.base.IBaseView;

public interface DeleteCollectedExpressionView extends IBaseView {
    void deleteExpressionCallBack();

    void deleteExpressionError();
}
