/*
 * Receives the outcome of an operation on a textbook: the operation response on success, or a
 * no-argument error call.
 */
package com.zenvetia.meiyu.modules.eBook.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.eBook.vo.OperatingBookResponse;

public interface OperatingBookView extends IBaseView {

    /**
     * 操作课本成功
     *
     * @param response
     */
    void OperatingBookCallBack(OperatingBookResponse response);

    /**
     * 操作课本失败
     */
    void OperatingBookError();
}
