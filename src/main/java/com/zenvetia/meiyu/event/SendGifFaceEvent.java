/*
 * Wraps one GifFaceBean reference in mGifFaceBean, set by the only constructor and not copied.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;
import com.zenvetia.meiyu.modules.im.beans.GifFaceBean;

public class SendGifFaceEvent extends BaseEvent {
    public GifFaceBean mGifFaceBean;

    public SendGifFaceEvent(GifFaceBean mGifFaceBean) {
        this.mGifFaceBean = mGifFaceBean;
    }
}
