package com.zenvetia.meiyu.modules.im.presenter;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

import com.zenvetia.meiyu.modules.im.vo.request.SendGMessageRequest;
import com.zenvetia.meiyu.modules.im.vo.request.SendMessageRequest;

import java.io.File;

/**
 * 发送消息
 */

public interface ISendMessagePresenter {

    /**
     * 发送消息（非文件）
     *
     * @param request 请求对象
     */
    void sendMessage(SendMessageRequest request);

    /**
     * 发送文件
     *
     * @param file     文件
     * @param showList 发送对象类
     */
    void sendImageMessage(File file, Object showList, ProgressListener progressListener);

    /**
     * 发送群消息
     */
    void sendGMessage(SendGMessageRequest request);
}
