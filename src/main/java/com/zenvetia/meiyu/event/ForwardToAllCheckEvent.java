/*
 * Pairs a FriendsBean with a checked flag; the constructor takes the bean first and the flag
 * second, the reverse of ForwardCheckEvent's order.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;
import com.zenvetia.meiyu.modules.im.beans.FriendsBean;

/**
 * 收到发送给所有好友  转发消息checbox
 *
 */

public class ForwardToAllCheckEvent extends BaseEvent{

    public boolean isChecked;

    public FriendsBean friendsBean;

    public ForwardToAllCheckEvent(FriendsBean friendsBean,boolean isChecked){
        this.isChecked = isChecked;
        this.friendsBean = friendsBean;
    }

}
