/*
 * Pairs an error signal without details with a callback that delivers the CreatPKRoomResponse for
 * a created PK room.
 */
package com.zenvetia.meiyu.modules.pk.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.pk.vo.response.CreatPKRoomResponse;

public interface CreatPKRoomView extends IBaseView {
    void creatPKRoomError();

    void creatPKRoomCallback(CreatPKRoomResponse roomResponse);
}
