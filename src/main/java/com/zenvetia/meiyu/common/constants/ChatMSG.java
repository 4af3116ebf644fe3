/*
 * Defines integer codes for chat Handler messages and the action, category and broadcast name
 * strings for chat callbacks. The codes are matched by value, so each must stay distinct from the
 * others.
 */
package com.zenvetia.meiyu.common.constants;

/**
 * 聊天Activity中Handler消息类型Code定义
 */
public class ChatMSG {
    public static final int MSG_INIT_DATA = 0x010000;
    public static final int MSG_SEND_MESSAGE = 0x020000;
    public static final int MSG_UPLOAD_IMAGE = 0x030000;
    public static final int MSG_BIND = 0x040000;
    public static final int MSG_LOAD_CHAT_LIST = 0x050001;
    public static final int MSG_LOAD_CHAT_LIST_FROM_SEARCH = 0x050002;
    public static final int MSG_LOAD_MORE_CHAT_LIST = 0x060001;
    public static final int MSG_UPLOAD_IMAGE_PROGRESS = 0x080000;
    public static final int MSG_IS_NOT_FRIEND =  0x070000;
    /**
     * Written with five hex digits, 0x20001 equals 0x020001, one above MSG_SEND_MESSAGE.
     */
    public static final int MSG_CALLBACK_SEND_MESSAGE = 0x20001;
    /**
     * 0x50000 equals 0x050000, one below MSG_LOAD_CHAT_LIST (0x050001).
     */
    public static final int MSG_CALLBACK_LOAD_DONE = 0x50000;
    /**
     * 0x60000 equals 0x060000, one below MSG_LOAD_MORE_CHAT_LIST.
     */
    public static final int MSG_CALLBACK_LOAD_MORE_DONE = 0x60000;

    /**接收消息的Action
     */
    public static final String BC_CHAT = "BC_CHAT";
    /**
     * The BC_ names and the ACTION_ strings below are separate constants with different values, so
     * a sender and receiver must use the same one.
     */
    public static final String BC_PROGRESS = "BC_PROGRESS";
    public static final String BC_CALLBACK_SEND_MESSAGE = "BC_CALLBACK_SEND_MESSAGE";
    public static final String BC_CALLBACK_LOAD_DONE = "BC_CALLBACK_LOAD_DONE";
    public static final String BC_CALLBACK_LOAD_MORE_DONE = "BC_CALLBACK_LOAD_MORE_DONE";
    public static final String BC_NOT_FRIEND = "BC_NOT_FRIEND";
    public static final String ACTION_PROGRESS = "ACTION_PROGRESS";
    public static final String ACTION_CALLBACK_SEND_MESSAGE = "ACTION_CALLBACK_SEND_MESSAGE";
    public static final String ACTION_CALLBACK_LOAD_DONE = "ACTION_CALLBACK_LOAD_DONE";
    public static final String ACTION_CALLBACK_LOAD_MORE_DONE = "ACTION_CALLBACK_LOAD_MORE_DONE";
    public static final String ACTION_NOT_FRIEND = "ACTION_NOT_FRIEND";
    public static final String CATEGORY_IS_NOT_FRIEND = "CATEGORY_IS_NOT_FRIEND";
}
