/*
 * PK clearing results reach the view as a GetPKClearingResponse, and failure arrives through a
 * separate error method with no arguments.
 */
package com.zenvetia.meiyu.modules.pk.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.pk.vo.response.GetPKClearingResponse;

public interface GetPkClearingView extends IBaseView {
    void getPkClearingError();

    void getPkClearingCallback(GetPKClearingResponse response);
}
