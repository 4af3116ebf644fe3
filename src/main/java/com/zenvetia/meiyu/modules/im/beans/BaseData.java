package com.zenvetia.meiyu.modules.im.beans;

/**
 * One part of a chat message (MsgData): 0 text, 1 picture, 2 face, 3 and 6 game share.
 */
public class BaseData {
    public int type;
}
