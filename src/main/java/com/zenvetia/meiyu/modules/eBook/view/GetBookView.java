/*
 * Receives a textbook list request's outcome: the parsed response on success, or a no-argument
 * error call.
 */
package com.zenvetia.meiyu.modules.eBook.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.eBook.vo.GetBookResponse;

public interface GetBookView extends IBaseView{

    /**
     * 获取课本成功
     *
     * @param response
     */
    void GetBookCallBack(GetBookResponse response);

    /**
     * 获取课本失败
     */
    void GetBookError();
}
