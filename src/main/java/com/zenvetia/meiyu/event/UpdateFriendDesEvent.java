/*
 * An event carrying a FriendsBean and an updateType; HEAD, NAME and SEX name the values 1, 2 and 3
 * for updateType, though the constructor accepts any int.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;
import com.zenvetia.meiyu.modules.im.beans.FriendsBean;

public class UpdateFriendDesEvent extends BaseEvent {
    public static final int HEAD = 1;
    public static final int NAME = 2;
    public static final int SEX = 3;
    public FriendsBean mFriendsBean;
    public int updateType;

    public UpdateFriendDesEvent(FriendsBean bean, int updateType) {
        this.mFriendsBean = bean;
        this.updateType=updateType;
    }
}
