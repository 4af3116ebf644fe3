/*
 * Callback pair for fetching system messages: success passes the GetSysMessageResponse, while
 * failure is a bare signal with no error detail.
 */
package com.zenvetia.meiyu.modules.im.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.im.vo.response.GetSysMessageResponse;

/**
 * description: 获取系统消息接口
 */
public interface IGetSysMessageView extends IBaseView {
    void getSysMessageCallBack(GetSysMessageResponse response);

    void getSysMessageError();
}
