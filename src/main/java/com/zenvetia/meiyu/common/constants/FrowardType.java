package com.zenvetia.meiyu.common.constants;

/**
 * 转发类型
 */
public class FrowardType {

    /**
     转发私信
     */
    public static final int ForwardMessageBean = 1;

    /**
     转发好友
     */
    public static final int ForwardFriendBean = 2;

    /**
     转发讨论组
     */
    public static final int ForwardDissBean = 3;
}
