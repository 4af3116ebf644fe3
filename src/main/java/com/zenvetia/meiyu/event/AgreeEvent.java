/*
 * An event bundling the friend-request entry, whether it was accepted, and the flow it came from
 * (fromType), all public and set once by the constructor.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;
import com.zenvetia.meiyu.modules.im.beans.NewFriendBean;

/**
 * 提交同意添加好友的时候 android会自己开启LoginActivity 这时需要改变按钮状态
 */
public class AgreeEvent extends BaseEvent {
    public NewFriendBean newFriendBean;
    public boolean isAgree;//添加还是删除 true代表确定 false代表取消

    public int fromType; //0未操作，1创建讨论组，2添加群讨论组
    public AgreeEvent(NewFriendBean newFriendBean, boolean isAgree, int fromType){
        this.newFriendBean = newFriendBean;
        this.isAgree = isAgree;
        this.fromType = fromType;
    }
}
