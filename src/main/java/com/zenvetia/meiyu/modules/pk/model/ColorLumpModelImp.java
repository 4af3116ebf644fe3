/*
 * Passes a colour-block level request to the submitYlgGameLevel endpoint through BaseModel's get
 * helper. The void method leaves any outcome to the supplied listener.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.pk.vo.request.ColorLumpLevelRequest;

/**
 * 阴阳怪气色块游戏提交得分
 */
public class ColorLumpModelImp extends BaseModel {
    public void uploadColorLumpLevel(ColorLumpLevelRequest request, TransactionListener listener) {
        get(URLs.submitYlgGameLevel, request, listener);
    }
}
