/*
 * An event carrying the FaceBean passed to its constructor, held in the public field mFaceBean.
 */
package com.zenvetia.meiyu.event.functionEvent;

import com.zenvetia.meiyu.base.BaseEvent;
import com.zenvetia.meiyu.modules.im.beans.FaceBean;

public class SelectStaticFaceEvent extends BaseEvent {
    public FaceBean mFaceBean;

    public SelectStaticFaceEvent(FaceBean bean) {
        mFaceBean = bean;
    }
}
