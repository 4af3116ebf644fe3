/*
 * Request carrying one level number for the bubble challenge game.
 */
package com.zenvetia.meiyu.modules.pk.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 闯泡泡
 */
public class ColorLumpLevelRequest extends BaseRequest {
    public int level;//关卡
}
