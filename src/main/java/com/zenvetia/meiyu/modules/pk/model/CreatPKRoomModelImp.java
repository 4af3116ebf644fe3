/*
 * Issues the room-creation call to createPkRoom through the inherited get overload that takes no
 * request object, only a listener.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;

public class CreatPKRoomModelImp extends BaseModel {
    //  创建PK房间
    public void creatPKRoom(TransactionListener listener) {
        get(URLs.createPkRoom, listener);
    }
}
