/*
 * Private-message send states: 0 sending, 1 sent, 2 failed.
 */
package com.zenvetia.meiyu.common.constants;

/**
 * 私信常量
 */
public class MessageSendStatus {
    public static final int SENDING = 0;
    public static final int SENDED = 1;
    public static final int SEND_FAILED = 2;
}
