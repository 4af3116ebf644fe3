package com.zenvetia.meiyu.common.constants;

/**
 * UDP接收消息处理
 */
public class UDPMessageType {


    /**
     消息接收
     */
    public static final int MSG= 1;

    /**
     已经连接，但是未登录
     */
    public static final  int CONNECTED_NOT_LOGIN = 2;

    /**
     未连接
     */
    public static final int UNCONNECTED = 3;
}
