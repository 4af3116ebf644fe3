/*
 * Success and failure callbacks for reporting system messages as read; neither carries data.
 */
package com.zenvetia.meiyu.modules.im.view;

import com.zenvetia.meiyu.base.IBaseView;

/**
 * description: 告诉服务器，已读消息
 */
public interface IReadSysMsgView extends IBaseView {
    void readSysMsgCallBack();

    void readSysMsgCallBackError();
}
