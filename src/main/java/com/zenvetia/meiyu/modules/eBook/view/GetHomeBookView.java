/*
 * Receives the home textbook request's outcome, with a GetHomeBookResponse on success or a
 * no-argument error call otherwise.
 */
package com.zenvetia.meiyu.modules.eBook.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.eBook.vo.GetHomeBookResponse;

public interface GetHomeBookView extends IBaseView {

    /**
     * 获取课本成功
     *
     * @param response
     */
    void GetBookCallBack(GetHomeBookResponse response);

    /**
     * 获取课本失败
     */
    void GetBookError();
}
