/*
 * Friend-search status codes 0 to 3; the fields lack final, so any code may reassign them.
 */
package com.zenvetia.meiyu.common.constants;

public class FriendAddStatus {
    /**
     * 未添加之前的状态类型
     */
    public static int FRIEND_NO_ADDED = 0;

    /**
     * 已是自己的好友
     */
    public static int FRIEND_ADDED = 1;

    /**
     * 当前搜索的用户是自己
     */
    public static int FRIEND_SELF = 2;
    /**
     * 当前搜索好友的结果为空
     */
    public static int FRIEND_SEARCHED = 3;
}
