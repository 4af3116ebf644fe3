package com.zenvetia.meiyu.common.constants;

/**
 * 聊天相关
 */
public class ChatType {


    /**
     * 单聊
     */
    public static final int CHAT_SINGLE = 30001;

    /**
     * 讨论组聊天
     */
    public static final int CHAT_DISCUSSION = 30002;

}
